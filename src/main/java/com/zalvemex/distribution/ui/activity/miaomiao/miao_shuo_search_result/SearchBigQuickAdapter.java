/*
 * Adapter for the product grid: convert binds one product bean per card with a store badge, title,
 * coupon amount, two prices formatted to two decimals, sales count and a thumbnail loaded with
 * Glide. A thumbnail click opens TransformLink5Activity with the whole bean serialized under
 * "data". The Context given to the constructor is used both for Glide and for starting that
 * activity.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_search_result;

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
import com.zalvemex.distribution.ui.activity.TransformLink5Activity;
import com.zalvemex.distribution.view.SquareImageView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Binds one product card. Each missing field shows a placeholder ("--" or a fixed title), a
 * missing tmall value leaves that view as it already was, and a missing thumbnail clears the
 * image and its click.
 */
public class SearchBigQuickAdapter  extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    /**
     * Used by Glide and startActivity; may be any Context, which is why the launch adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;
    public SearchBigQuickAdapter(@LayoutRes int layoutResId, @Nullable List<DataBean> data, Context context) {
        super(layoutResId, data);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder,final DataBean dataBean) {
        // At least one integer digit and exactly two decimals: 9.5 shows as "9.50", 0.3 as "0.30".
        DecimalFormat df = new DecimalFormat("######0.00");
        ImageView ivTmTb = baseViewHolder.getView(R.id.iv_tm_tb);
        if (dataBean.getTmall() != null) {
            // "0" picks the taobao image; any other non-null value picks tianmao.
            if ("0".equals(dataBean.getTmall())) {
                ivTmTb.setImageResource(R.mipmap.taobao);
            }else {
                ivTmTb.setImageResource(R.mipmap.tianmao);
            }

        }
        if (dataBean.getBussName() != null) {
            baseViewHolder.setText(R.id.tv_item_title,dataBean.getBussName());
        }else {
            baseViewHolder.setText(R.id.tv_item_title,"\u6807\u9898\u4e22\u5931");
        }
        if (dataBean.getYouhuiquanPrice() != null) {
            // Only the integer part is shown, without rounding: "5.00" becomes "5", "5.99" also
            // becomes "5", and a value without a dot is shown as it is.
            if (dataBean.getYouhuiquanPrice().contains(".")) {
                String[] strings = dataBean.getYouhuiquanPrice().split("\\.");
                baseViewHolder.setText(R.id.tv_coupon,""+strings[0]);
            }else {
                baseViewHolder.setText(R.id.tv_coupon,""+dataBean.getYouhuiquanPrice());
            }
        }else {
            baseViewHolder.setText(R.id.tv_coupon,"--");
        }

        if (dataBean.getPriceJuanhou() != null) {
            // Prices arrive as strings and are parsed to double only so the two-decimal pattern
            // can be applied.
            double priceAfterCoupon = Double.parseDouble(dataBean.getPriceJuanhou());
            baseViewHolder.setText(R.id.tv_price_after_coupon,""+df.format(priceAfterCoupon));
        }else {
            baseViewHolder.setText(R.id.tv_price_after_coupon,"--");
        }

        TextView tvShouJia = baseViewHolder.getView(R.id.tv_original_price);
        if (dataBean.getPriceShoujia() != null) {
            double priceAfterCoupon = Double.parseDouble(dataBean.getPriceShoujia());
            baseViewHolder.setText(R.id.tv_original_price,"\u00a5 "+df.format(priceAfterCoupon));
        }else {
            baseViewHolder.setText(R.id.tv_original_price,"\u00a5 --");
        }
        // The original price is drawn struck through on every bind, placeholder included.
        tvShouJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        if (dataBean.getSales() != null) {
            baseViewHolder.setText(R.id.tv_sales,"\u9500\u91cf "+dataBean.getSales());
        }else {
            baseViewHolder.setText(R.id.tv_sales,"\u9500\u91cf --");
        }

        ImageView playBtn = baseViewHolder.getView(R.id.play_btn);
        // The play button is hidden on every card in this list.
        playBtn.setVisibility(View.GONE);

        if (dataBean.getThumb() != null) {
            if (dataBean.getThumb().contains("http")) {
                Glide.with(mContext).load(dataBean.getThumb()).crossFade().into((SquareImageView)baseViewHolder.getView(R.id.iv_logo));
            }else {
                Glide.with(mContext).load("http:"+dataBean.getThumb()).crossFade().into((SquareImageView)baseViewHolder.getView(R.id.iv_logo));
            }
            // The listener captures this bind's dataBean, so a recycled card opens the item it was
            // last bound to.
            baseViewHolder.getView(R.id.iv_logo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, TransformLink5Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", dataBean);
                    intent.putExtras(bundle);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Holders are recycled, so the pending Glide load, drawable and click are cleared;
            // otherwise the previous item's image or click would remain.
            Glide.clear((ImageView) baseViewHolder.getView(R.id.iv_logo));
            ((ImageView) baseViewHolder.getView(R.id.iv_logo)).setImageDrawable(null);
            baseViewHolder.getView(R.id.iv_logo).setOnClickListener(null);
        }

    }
}
