/*
 * Binds DataBean products into rows showing a badge from getTmall, the title, commission rate and
 * estimate, coupon value, post-coupon price, struck-through original price, sales and a thumbnail.
 * The commission rate is getCommissionRate multiplied by the "bili" value read through
 * Utils2.getData, and the estimate applies that percentage to getPriceJuanhou. Tapping the image,
 * rather than the whole row, opens TransformLink2Activity with the bound bean itself under the key
 * "data".
 */
package com.zalvemex.distribution.ui.activity.search_result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.view.SquareImageView;

import java.text.DecimalFormat;
import java.util.List;

public class SearchBigQuickAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    private Context mContext;

    public SearchBigQuickAdapter(@LayoutRes int layoutResId, @Nullable List<DataBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DataBean dataBean) {
        DecimalFormat df = new DecimalFormat("######0.00");
        ImageView ivTmTb = baseViewHolder.getView(R.id.iv_tm_tb);
        // A null getTmall leaves the badge as the layout or a previously bound item left it; "0"
        // gives taobao and any other value gives tianmao.
        if (dataBean.getTmall() != null) {
            if ("0".equals(dataBean.getTmall())) {
                ivTmTb.setImageResource(R.mipmap.taobao);
            } else {
                ivTmTb.setImageResource(R.mipmap.tianmao);
            }
        }

        baseViewHolder.getView(R.id.iv_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TransformLink2Activity.class);
                Bundle bundle = new Bundle();
                // The bound DataBean is put into the extras as is, so the target activity gets
                // every field this row was built from.
                bundle.putSerializable("data", dataBean);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        //商品名字
        if (dataBean.getBussName() != null) {
            baseViewHolder.setText(R.id.tv_item_title, dataBean.getBussName());
        } else {
            baseViewHolder.setText(R.id.tv_item_title, "标题丢失");
        }

        // quanHou stays null when there is no post-coupon price, which switches the estimate to
        // the "--" placeholder below.
        Double quanHou = dataBean.getPriceJuanhou() != null ? Double.valueOf(dataBean.getPriceJuanhou()) : null;
        // The rate is getCommissionRate times the stored "bili" factor: "30" × "0.5" = 15.0, shown
        // as "佣金15.00%"; the estimate for a price of 40 is then 40 × 0.15 = 6.00.
        Double biLi = Double.valueOf(dataBean.getCommissionRate()) * Double.parseDouble(Utils2.getData(mContext, "bili", "0"));
        baseViewHolder.setText(R.id.common_rate, "佣金" + df.format(biLi) + "%");
        if (quanHou != null) {
            double yongJin = quanHou * (biLi / 100);
            baseViewHolder.setText(R.id.yuji, "(预估￥" + df.format(yongJin) + ")");
        } else {
            baseViewHolder.setText(R.id.yuji, "(预估￥--)");
        }
        //优惠券
        if (baseViewHolder.getView(R.id.money) != null) {
            baseViewHolder.getView(R.id.money).setVisibility(View.GONE);
        }
        if (dataBean.getYouhuiquanPrice() != null) {
            // Only the integer part is shown: "5.00" split on the escaped dot gives "5", so the
            // row shows "5" and "券￥5"; a value without a dot, such as "5", goes to tv_coupon only
            // and leaves money hidden.
            if (dataBean.getYouhuiquanPrice().contains(".")) {
                String[] strings = dataBean.getYouhuiquanPrice().split("\\.");
                baseViewHolder.setText(R.id.tv_coupon, "" + strings[0]);
                if (baseViewHolder.getView(R.id.money)!=null){
                    baseViewHolder.getView(R.id.money).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.money,"券￥"+strings[0]);
                }
            } else {
                baseViewHolder.setText(R.id.tv_coupon, "" + dataBean.getYouhuiquanPrice());
            }
        } else {
            baseViewHolder.setText(R.id.tv_coupon, "--");
        }
        //券后价
        if (dataBean.getPriceJuanhou() != null) {
            // Parsing and reformatting gives two decimals, so "19.9" shows as "19.90".
            double priceAfterCoupon = Double.parseDouble(dataBean.getPriceJuanhou());
            baseViewHolder.setText(R.id.tv_price_after_coupon, "" + df.format(priceAfterCoupon));
        } else {
            baseViewHolder.setText(R.id.tv_price_after_coupon, "--");
        }
        //原价
        TextView tvShouJia = baseViewHolder.getView(R.id.tv_original_price);
        if (dataBean.getPriceShoujia() != null) {
            double priceAfterCoupon = Double.parseDouble(dataBean.getPriceShoujia());
            baseViewHolder.setText(R.id.tv_original_price, "¥ " + df.format(priceAfterCoupon));
        } else {
            baseViewHolder.setText(R.id.tv_original_price, "¥ --");
        }
        // The strike-through is applied on every bind, including when the price shows "¥ --".
        tvShouJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //销量
        if (dataBean.getSales() != null) {
            baseViewHolder.setText(R.id.tv_sales, "销量 " + dataBean.getSales());
        } else {
            baseViewHolder.setText(R.id.tv_sales, "销量 --");
        }
        //图片

        if (dataBean.getThumb() != null) {
            if (dataBean.getThumb().startsWith("http")) {
                Glide.with(mContext).load(dataBean.getThumb()).crossFade().placeholder(R.mipmap.place_holder_product).into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            } else {
                Glide.with(mContext).load("http:" + dataBean.getThumb()).crossFade().placeholder(R.mipmap.place_holder_product).into((SquareImageView) baseViewHolder.getView(R.id.iv_logo));
            }
        }
    }

}
