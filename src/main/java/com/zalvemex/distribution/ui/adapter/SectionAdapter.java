/*
 * Renders a sectioned list of MySection items. Header rows show the header text and an optional
 * "more" button. Content rows show a DataBean's thumbnail, post-coupon price and coupon amount.
 * Tapping a content image opens TransformLink2Activity with the item's DataBean as the "data"
 * extra. Clicks on "more" are registered with the adapter, so the owner receives them through the
 * library's child-click callback.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.MySection;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;

import java.io.Serializable;
import java.util.List;

public class SectionAdapter extends BaseSectionQuickAdapter<MySection,BaseViewHolder>{


    public SectionAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.header,item.header);
        helper.setVisible(R.id.more,item.isMore());
        // This routes clicks on the more button to the adapter's item-child click listener instead
        // of handling them here.
        helper.addOnClickListener(R.id.more);
    }

    @Override
    protected void convert(BaseViewHolder helper,final MySection item) {
        // Content rows must carry a DataBean in item.t; any other type fails this cast with
        // ClassCastException.
        final DataBean video = (DataBean) item.t;
        ViewGroup.LayoutParams lp = helper.getView(R.id.iv).getLayoutParams();
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The image height is set to one third of the display width on each bind, e.g. a display
        // 1080 px wide gives 360 px.
        lp.height = wm.getDefaultDisplay().getWidth()/3;
        helper.getView(R.id.iv).setLayoutParams(lp);
        helper.getView(R.id.iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TransformLink2Activity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("data", (Serializable) item.t);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        //加载图片
        if(video.getThumb().startsWith("http")){
            Glide.with(mContext)
                    .load(video.getThumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                    .into((ImageView) helper.getView(R.id.iv));//View对象
            }else{
            Glide.with(mContext)
                    .load("http:"+video.getThumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                    .into((ImageView) helper.getView(R.id.iv));//View对象
        }
        helper.setText(R.id.tv, "券后价￥" + video.getPriceJuanhou());
        // Coupon values with a decimal part are cut to the integer and get the 券 suffix, e.g.
        // "5.00" gives "￥5券". Values without a dot are shown unchanged and without the suffix.
        if(video.getYouhuiquanPrice().contains(".")){
            helper.setText(R.id.money, "￥" + video.getYouhuiquanPrice().split("[.]")[0]+"券");
        }else{
            helper.setText(R.id.money, "￥" + video.getYouhuiquanPrice());
        }
        }
    }
