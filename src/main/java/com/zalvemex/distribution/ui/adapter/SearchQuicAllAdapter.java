/*
 * Binds CouponBean2 search results into the item_search_coupon2 row, working out a displayed
 * commission rate and amount, and opens a detail screen when the row's get button is tapped. The
 * displayed rate is the item's rate multiplied by a value stored under "bili" through Utils2.
 * convert chooses between two price layouts by testing whether the item's info equals "无". Without
 * a coupon it shows a plain price and hides the coupon badge; otherwise it shows a parsed original
 * price, the post-coupon price and the coupon amount. On tap the item is copied into a DataBean,
 * and the same info test picks which activity receives it.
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
import com.zalvemex.distribution.bean.my_data.CouponBean2;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.ui.activity.TransformLink7Activity;
import com.zalvemex.distribution.utils.Utils2;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SearchQuicAllAdapter extends BaseQuickAdapter<CouponBean2,BaseViewHolder>{
    /**
     * Holds the application context rather than the caller's context, which is why the click
     * handler adds FLAG_ACTIVITY_NEW_TASK when starting activities.
     */
    private Context mContext;

    public SearchQuicAllAdapter(Context context,ArrayList<CouponBean2> list) {
        super(R.layout.item_search_coupon2,list);
        mContext=context.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CouponBean2 dataBean) {
        //加载图片
        if(dataBean.getImgPic().startsWith("http")){
            Glide.with(mContext)
                    .load(dataBean.getImgPic())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pic));//View对象
        }else{
            Glide.with(mContext)
                    .load("http:"+dataBean.getImgPic())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pic));//View对象
        }
        //设置标题
        baseViewHolder.setText(R.id.tv_title, dataBean.getTitle());
        //设置比例
        DecimalFormat df = new DecimalFormat("######0.00");
        // The item's rate is multiplied by the value stored under "bili", which defaults to "0"
        // and then shows 0.00%; e.g. "20" × "0.5" gives 10.00. A non-numeric string makes
        // parseDouble throw NumberFormatException.
        Double yongjinBili = Double.parseDouble(dataBean.getBili()) * Double.parseDouble(Utils2.getData(mContext, "bili", "0"));
        baseViewHolder.setText(R.id.tv_bili, "比例:" + df.format(yongjinBili) + "%");
        //设置价格
        if(dataBean.getInfo().equals("无")){
            // Items whose info is "无" have no coupon: the plain price is shown, the post-coupon
            // field is blanked, and tv_price_quan2 takes the place of the hidden coupon badge.
            baseViewHolder.setText(R.id.tv_price,"￥"+dataBean.getPrice());
            baseViewHolder.setText(R.id.tv_price_hou,"");
            baseViewHolder.getView(R.id.tv_price_quan).setVisibility(View.INVISIBLE);
            baseViewHolder.getView(R.id.tv_price_quan2).setVisibility(View.VISIBLE);
            // The commission is the price times the rate as a fraction, e.g. price "50" at 10.00%
            // gives 5.00.
            double yongJin = Double.parseDouble(dataBean.getPrice()) * (yongjinBili/100);//佣金
            baseViewHolder.setText(R.id.tv_yongjin, "佣金:" + df.format(yongJin));
        }else{
            // The original price is the text before "券后价", taken after its first colon, e.g.
            // "原价:99.00券后价:79.00" gives "99.00". If that part has no colon, index 1 is out of
            // range and this throws.
            baseViewHolder.setText(R.id.tv_price_hou,"￥"+dataBean.getPrice().split("券后价")[0].split("[:]")[1]);
            baseViewHolder.setText(R.id.tv_price, "￥"+dataBean.getPriceHou());//券后价
            // Only the coupon's integer part is shown, e.g. "10.00" becomes "10".
            baseViewHolder.setText(R.id.tv_price_quan, "" + dataBean.getPriceYouhui().split("[.]")[0]);
            baseViewHolder.getView(R.id.tv_price_quan).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tv_price_quan2).setVisibility(View.INVISIBLE);
            // With a coupon, the commission is based on the post-coupon price instead.
            double yongJin = Double.valueOf(dataBean.getPriceHou()) * (yongjinBili/100);//佣金
            baseViewHolder.setText(R.id.tv_yongjin, "佣金:" + df.format(yongJin));
        }
        baseViewHolder.setText(R.id.tv_sales, "销量" + dataBean.getSales());
        baseViewHolder.getView(R.id.tv_get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is copied into a DataBean, the type sent as the "data" extra. Fields
                // with no CouponBean2 source get fixed values.
                DataBean data=new DataBean();
                data.setYouhuiquanPrice(dataBean.getPriceYouhui());
                data.setGoodsId(dataBean.getGoodsId());
                data.setBussName(dataBean.getTitle());
                data.setUrlShop(dataBean.getShopUrl());
                data.setPriceShoujia(dataBean.getPriceYuan());
                data.setPriceJuanhou(dataBean.getPriceHou());
                data.setYouhuiquanLink("");
                data.setYouhuiquanNumShengyu(dataBean.getAllNum());
                data.setYouhuiquanNumLing("");
                data.setCommissionType("");
                data.setCommissionRate("");
                data.setGuidContent("1");
                data.setSales(dataBean.getSales());
                data.setClassName("其他");
                data.setYouhuiquanLink("");
                data.setThumb(dataBean.getImgPic());
                data.setTmall("1");
                data.setIsTop("no");
                Intent intent = new Intent();
                // The same "无" test used in binding picks TransformLink7Activity for items without
                // a coupon and TransformLink2Activity otherwise.
                if(dataBean.getInfo().equals("无")){
                    intent.setClass(mContext, TransformLink7Activity.class);
                }else{
                    intent.setClass(mContext, TransformLink2Activity.class);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        }
}
