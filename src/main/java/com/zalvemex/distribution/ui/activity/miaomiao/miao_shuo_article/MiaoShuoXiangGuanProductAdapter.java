/*
 * Shows the products related to an article, and turns a tap on a row's promote button into a
 * launch of TransformLink2Activity. For each ProductsBean, convert writes the title, coupon
 * amount, price after coupon, play marker and thumbnail. It then attaches a click listener that
 * copies the product's fields into a product_library DataBean and passes that bean as the
 * serializable extra "data". The Context from the constructor serves both the Glide loads and
 * startActivity.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.miao_shuo_article_info.ProductsBean;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.view.SquareImageView;

import java.util.List;

public class MiaoShuoXiangGuanProductAdapter extends BaseQuickAdapter<ProductsBean, BaseViewHolder> {
    private Context mContext;

    public MiaoShuoXiangGuanProductAdapter(List<ProductsBean> data, Context context) {
        super(R.layout.item_article_product, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ProductsBean productsBean) {
        Log.e("sfsdffd", "" + productsBean.getCouponTotal() + "  ");
        if (!TextUtils.isEmpty(productsBean.getTitle())) {
            baseViewHolder.setText(R.id.tv_item_title, productsBean.getTitle());
        } else {
            baseViewHolder.setText(R.id.tv_item_title, "喵喵说");
        }

        // The coupon amount keeps only the part before the first dot: "5.00" split on a literal
        // dot gives "5". The trimmed value is written back into the bean, so the click handler
        // later copies "5" rather than "5.00". An empty amount shows "0" and leaves the bean
        // untouched.
        if (!TextUtils.isEmpty(productsBean.getCouponAmount())) {
            if (productsBean.getCouponAmount().contains(".")) {
                productsBean.setCouponAmount(productsBean.getCouponAmount().split("[.]")[0]);
            }
            baseViewHolder.setText(R.id.tv_coupon, "" + productsBean.getCouponAmount());
        } else {
            baseViewHolder.setText(R.id.tv_coupon, "0");
        }


        // An empty price after coupon shows "0"; any other string is shown as given.
        if (!TextUtils.isEmpty(productsBean.getPriceCoupon())) {
            baseViewHolder.setText(R.id.tv_price_after_coupon, "" + productsBean.getPriceCoupon());
        } else {
            baseViewHolder.setText(R.id.tv_price_after_coupon, "0");
        }

        ImageView ivPlayBtn = baseViewHolder.getView(R.id.play_btn);
        if (TextUtils.isEmpty(productsBean.getVideoUrl())){
            ivPlayBtn.setVisibility(View.GONE);
        }else {
            ivPlayBtn.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(productsBean.getThumb())){
            if (productsBean.getThumb().contains("http")){
                Glide.with(mContext).load(productsBean.getThumb()).into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            }else{
                Glide.with(mContext).load("http:"+productsBean.getThumb()).into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            }
        }

        baseViewHolder.getView(R.id.tuiguang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Fields with no source in ProductsBean get fixed values: zero claimed
                    // coupons, an empty commission type, a fixed class name and isTop "no".
                    // shopType is turned into text for setTmall.
                    DataBean dataBean = new DataBean();
                    dataBean.setYouhuiquanPrice(productsBean.getCouponAmount());
                    dataBean.setGoodsId(productsBean.getTaobaoId());
                    dataBean.setBussName(productsBean.getTitle());
                    dataBean.setUrlShop(productsBean.getOriginUrl());
                    dataBean.setPriceShoujia(productsBean.getPrice());
                    dataBean.setPriceJuanhou(productsBean.getPriceCoupon());
                    dataBean.setYouhuiquanLink(productsBean.getCouponUrl());
                    dataBean.setYouhuiquanNumShengyu(productsBean.getCouponTotal());
                    dataBean.setYouhuiquanNumLing("0");
                    dataBean.setCommissionType("");
                    dataBean.setCommissionRate(productsBean.getCommissionRate());
                    dataBean.setGuidContent(productsBean.getGuidContent());
                    dataBean.setSales(productsBean.getSales());
                    dataBean.setClassName("其他");
                    dataBean.setThumb(productsBean.getThumb());
                    dataBean.setTmall("" + productsBean.getShopType());
                    dataBean.setIsTop("no");

                    Intent intent = new Intent();
                    intent.setClass(mContext, TransformLink2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", dataBean);
                    intent.putExtras(bundle);
                    // FLAG_ACTIVITY_NEW_TASK is needed because mContext may not be an Activity,
                    // and starting an activity from a non-Activity Context without this flag
                    // throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
            }
        });
    }
}
