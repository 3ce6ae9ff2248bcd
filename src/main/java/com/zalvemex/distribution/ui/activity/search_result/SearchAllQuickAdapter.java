/*
 * Binds CouponBean2 search results into list rows. Each row shows a badge chosen by getTaoOrTian,
 * a highlighted title, the commission rate and estimated earnings, coupon and price fields, sales
 * and an image. The commission figures multiply the item's own rate by the "bili" value read
 * through Utils2.getData, so every row depends on that stored setting. Tapping a row copies the
 * bean into a DataBean and opens TransformLink7Activity when getInfo is "无", or
 * TransformLink5Activity otherwise, passing the DataBean under the key "data".
 */
package com.zalvemex.distribution.ui.activity.search_result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.my_data.CouponBean2;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.TransformLink5Activity;
import com.zalvemex.distribution.ui.activity.TransformLink7Activity;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.view.SquareImageView;

import java.text.DecimalFormat;
import java.util.List;

public class SearchAllQuickAdapter extends BaseQuickAdapter<CouponBean2, BaseViewHolder> {
    /**
     * Used for the Glide loads, the Utils2.getData lookups and starting activities; it need not be
     * an Activity, because of the flag set before startActivity.
     */
    private Context mContext;

    public SearchAllQuickAdapter(@LayoutRes int layoutResId, @Nullable List<CouponBean2> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponBean2 dataBean) {

        // Only the exact string "0" gives the taobao badge; null or any other value gives tianmao.
        if ("0".equals(dataBean.getTaoOrTian())) {
            ((ImageView) baseViewHolder.getView(R.id.iv_tm_tb)).setImageResource(R.mipmap.taobao);
        } else {
            ((ImageView) baseViewHolder.getView(R.id.iv_tm_tb)).setImageResource(R.mipmap.tianmao);
        }
        if (dataBean.getTitle() != null) {
            // Turns each <span class=H> into a #ff307e font tag so that Html.fromHtml colours the
            // text wrapped in that span; for example "a<span class=H>b</span>" shows b coloured.
            baseViewHolder.setText(R.id.tv_item_title, Html.fromHtml(dataBean.getTitle().replaceAll("<span class=H>", "<font color=#ff307e>").replaceAll("</span>", "</font>")));
        } else {
            baseViewHolder.setText(R.id.tv_item_title, "标题丢失");
        }
        baseViewHolder.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Repacks the CouponBean2 into a DataBean, the Serializable type both target
                // activities read from the "data" extra; fields that CouponBean2 lacks get fixed
                // values such as "0", "", "1", "其他" and "no".
                DataBean data = new DataBean();
                data.setYouhuiquanPrice(dataBean.getPriceYouhui());
                data.setGoodsId(dataBean.getGoodsId());
                //标题
                data.setBussName(dataBean.getTitle());
                //店铺链接
                data.setUrlShop(dataBean.getShopUrl());
                //卖价
                data.setPriceShoujia(dataBean.getPriceYuan());

                data.setPriceJuanhou(dataBean.getPriceHou());
                Log.e("qwqw11234", dataBean.getYouhuiLink() + "===>");
                data.setYouhuiquanNumShengyu(dataBean.getAllNum());
                data.setYouhuiquanNumLing("0");
                data.setCommissionType("");
                data.setCommissionRate("");
                data.setGuidContent("1");

                //销量
                data.setSales(dataBean.getSales());
                //类目
                data.setClassName("其他");
                //优惠链接
                data.setYouhuiquanLink(dataBean.getYouhuiLink());
                //图
                data.setThumb(dataBean.getImgPic());

                // Concatenating with "" stores the value as a String, whatever type getTaoOrTian
                // returns.
                data.setTmall("" + dataBean.getTaoOrTian());
                data.setIsTop("no");


                Intent intent = new Intent();
                //没有优惠券
                if (dataBean.getInfo().equals("无")) {
                    // The same getInfo test also decides whether the coupon block is hidden
                    // further down, so rows without a coupon open TransformLink7Activity and rows
                    // with one open TransformLink5Activity.
                    intent.setClass(mContext, TransformLink7Activity.class);
                } else {
                    intent.setClass(mContext, TransformLink5Activity.class);
                }

                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                // Android throws when an activity is launched from a non-Activity context without
                // this flag, such as an application context passed as mContext.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        // The pattern always prints two decimals and at least one integer digit; for example 12.5
        // becomes "12.50" and 0.456 becomes "0.46".
        DecimalFormat df = new DecimalFormat("######0.00");
        // The shown commission rate is the item rate times the stored "bili" factor: getBili "20"
        // with bili "0.5" gives 10.0, shown as "佣金10.00%".
        Double biLi1 = Double.valueOf(dataBean.getBili()) * Double.parseDouble(Utils2.getData(mContext, "bili", "0"));

        baseViewHolder.setText(R.id.common_rate, "佣金" + df.format(biLi1) + "%");
        Log.e("aaaaaaaff", dataBean.getPriceHou() + "===>");
        double yongJin;
        // An empty getPriceHou means there is no post-coupon price, so getPrice becomes the base
        // for the estimate and is shown as the price, and the money badge is hidden.
        if (dataBean.getPriceHou().isEmpty()) {
            //无券情况
            Double quanHou = Double.valueOf(dataBean.getPrice());
            Double biLi = Double.valueOf(dataBean.getBili()) * Double.parseDouble(Utils2.getData(mContext, "bili", "0"));
            // The estimate is price times rate percent: a price of 50 with biLi 10 gives 50 × 0.10
            // = 5.0, shown later as "(预估￥5.00)".
            yongJin = quanHou * (biLi / 100);
            baseViewHolder.setText(R.id.common_rate, "佣金" + df.format(biLi) + "%");
            baseViewHolder.setText(R.id.tv_price_after_coupon, dataBean.getPrice());

            // Visibility is set in both branches because BaseQuickAdapter reuses row views, so a
            // coupon block hidden for an earlier item must be shown again.
            if (dataBean.getInfo().equals("无")) {
                baseViewHolder.getView(R.id.ll_coupon).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.ll_coupon).setVisibility(View.VISIBLE);
            }

            // The layout passed to the constructor may lack a money view; getView then returns
            // null and the branch is skipped.
            if (baseViewHolder.getView(R.id.money) != null) {
                baseViewHolder.getView(R.id.money).setVisibility(View.GONE);
            }
        } else {
            Double quanHou = Double.valueOf(dataBean.getPriceHou());
            Double biLi = Double.valueOf(dataBean.getBili()) * Double.parseDouble(Utils2.getData(mContext, "bili", "0"));
            yongJin = quanHou * (biLi / 100);
            if (dataBean.getInfo().equals("无")) {
                baseViewHolder.getView(R.id.ll_coupon).setVisibility(View.GONE);
            } else {
                baseViewHolder.getView(R.id.ll_coupon).setVisibility(View.VISIBLE);
            }

            baseViewHolder.setText(R.id.tv_price_after_coupon, dataBean.getPriceHou());
            if (baseViewHolder.getView(R.id.money) != null) {
                baseViewHolder.getView(R.id.money).setVisibility(View.VISIBLE);
                // Keeps only the integer part of the coupon price: "10.00" split on the dot gives
                // "10", so the badge reads "券￥10"; a value without a dot is shown whole.
                baseViewHolder.setText(R.id.money, "券￥" + dataBean.getPriceYouhui().split("[.]")[0]);
            }

            if (baseViewHolder.getView(R.id.ll_coupon) != null) {
                baseViewHolder.setText(R.id.tv_coupon, dataBean.getPriceYouhui());
            }

        }
        //销量
        if (dataBean.getSales() != null) {
            baseViewHolder.setText(R.id.tv_sales, "销量:" + dataBean.getSales());
        } else {
            baseViewHolder.getView(R.id.tv_sales).setVisibility(View.GONE);
        }
        if (dataBean.getPrice().contains("券后价")) {
            // Extracts the original price from a combined string: "原价:99券后价59" split on "券后价"
            // gives "原价:99", then split on "原价:" gives "" and "99", and index 1 yields "99".
            baseViewHolder.setText(R.id.tv_original_price, dataBean.getPrice().split("券后价")[0].split("原价:")[1]);
        } else {
            baseViewHolder.getView(R.id.tv_original_price).setVisibility(View.GONE);
        }


        baseViewHolder.setText(R.id.yuji, "(预估￥" + df.format(yongJin) + ")");
        if (dataBean.getImgPic() != null) {
            if (dataBean.getImgPic().startsWith("http")) {
                Glide.with(mContext).load(dataBean.getImgPic()).crossFade().placeholder(R.mipmap.place_holder_product).into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            } else {
                Glide.with(mContext).load("http:" + dataBean.getImgPic()).crossFade().placeholder(R.mipmap.place_holder_product).into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            }
        }
    }

}
