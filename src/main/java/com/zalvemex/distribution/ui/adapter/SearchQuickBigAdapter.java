/*
 * Binds DataBean search results into the same item_search_coupon2 row as the coupon adapter,
 * always using the coupon price layout. Tapping the get button starts TransformLink2Activity with
 * the bound item as the "data" extra. The displayed rate multiplies the item's commission rate by
 * the value stored under "bili" through Utils2. The commission applies that rate to the
 * post-coupon price.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.utils.Utils2;

import java.text.DecimalFormat;
import java.util.List;

public class SearchQuickBigAdapter extends BaseQuickAdapter<DataBean,BaseViewHolder>{

    private Context mContext;
    private Intent intent;
    public SearchQuickBigAdapter(List<DataBean> dataBean, Context context) {
        super(R.layout.item_search_coupon2, dataBean);
        // Only the application context is kept, so starting activities from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        mContext = context.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DataBean dataBean) {
        //加载图片
        if(dataBean.getThumb().startsWith("http")){
            Glide.with(mContext)
                    .load(dataBean.getThumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pic));//View对象
        }else{
            Glide.with(mContext)
                    .load("http:"+dataBean.getThumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pic));//View对象
        }
        //设置标题
        baseViewHolder.setText(R.id.tv_title, dataBean.getBussName());
        //设置比例
        DecimalFormat df = new DecimalFormat("######0.00");
        // The stored value defaults to "0" when nothing is saved, which gives 0.00%; e.g.
        // commission rate "20" times "0.5" shows 10.00%. Non-numeric strings throw
        // NumberFormatException.
        Double yongjinBili = Double.parseDouble(dataBean.getCommissionRate()) * Double.parseDouble(Utils2.getData(mContext, "bili", "0"));
        baseViewHolder.setText(R.id.tv_bili, "比例:" + df.format(yongjinBili) + "%");
        //设置原价
        baseViewHolder.setText(R.id.tv_price_hou,"￥"+dataBean.getPriceShoujia());
        baseViewHolder.setText(R.id.tv_price, "￥"+dataBean.getPriceJuanhou());//券后价
        // Only the digits before the first dot are shown, e.g. "10.00" becomes "10". INVISIBLE on
        // the alternate badge keeps its space in the layout.
        baseViewHolder.setText(R.id.tv_price_quan, "" + dataBean.getYouhuiquanPrice().split("[.]")[0]);
        baseViewHolder.getView(R.id.tv_price_quan).setVisibility(View.VISIBLE);
        baseViewHolder.getView(R.id.tv_price_quan2).setVisibility(View.INVISIBLE);
        // E.g. a post-coupon price of 79.00 at 10.00% gives 7.90.
        double yongJin = Double.valueOf(dataBean.getPriceJuanhou()) * (yongjinBili/100);//佣金
        baseViewHolder.setText(R.id.tv_yongjin, "佣金:" + df.format(yongJin));
        baseViewHolder.setText(R.id.tv_sales, "销量" + dataBean.getSales());
        baseViewHolder.getView(R.id.tv_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, TransformLink2Activity.class);
                Bundle bundle = new Bundle();
                // The bound DataBean is put directly as the Serializable "data" extra.
                bundle.putSerializable("data", dataBean);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        }
}
