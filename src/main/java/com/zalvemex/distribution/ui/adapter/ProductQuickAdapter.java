/*
 * Binds order records (MsgBean) to adapter_ding_detail rows through BaseQuickAdapter's convert.
 * Missing values are replaced on display: a null title or shop shows fallback text, and null or
 * zero money, rate and time values show "-". The settlement time and the block tied to it appear
 * only when a real settlement time exists.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.goods_detail.MsgBean;

import java.util.List;

/**
 * 订单
 *
 */
public class ProductQuickAdapter extends BaseQuickAdapter<MsgBean, BaseViewHolder> {
    private Context context;
    private Intent intent;

    public ProductQuickAdapter(List<MsgBean> data, Context context) {
        super(R.layout.adapter_ding_detail, data);
        // Stored as passed in and used only for Glide.
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, MsgBean item) {

        // Title and shop text are set in both branches, so a recycled row never keeps the previous
        // order's text.
        if (item.getGoodsName() != null) {
            helper.setText(R.id.tv_title, item.getGoodsName());
        } else {
            helper.setText(R.id.tv_title, "标题跑丢了");
        }

        if (item.getBussName() != null) {
            helper.setText(R.id.tv_dianpu, "所属店铺:" + item.getBussName());
        } else {
            helper.setText(R.id.tv_dianpu, "店铺跑丢了");
        }

        if (item.getOrderStatus() != null) {
            // Codes "0", "1" and "2" each set a label and a badge background. A null or other code
            // leaves both as the recycled view last showed them.
            switch (item.getOrderStatus()) {
                case "0":
                    helper.setText(R.id.tv_state, "已付款");
                    ((TextView) helper.getView(R.id.tv_state)).setBackgroundResource(R.drawable.transform_type_back5);
                    break;
                case "1":
                    helper.setText(R.id.tv_state, "已结算");
                    ((TextView) helper.getView(R.id.tv_state)).setBackgroundResource(R.drawable.transform_type_back8);
                    break;
                case "2":
                    helper.setText(R.id.tv_state, "已失效");
                    ((TextView) helper.getView(R.id.tv_state)).setBackgroundResource(R.drawable.transform_type_back7);
                    break;
                default:
                    break;
            }
        }


        // "0.00" counts as empty, just like null: "12.50" shows as it is, while "0.00" shows "-".
        // The same rule applies to the effect and rate fields below.
        if (item.getPayMoney() != null && !item.getPayMoney().equals("0.00")) {
            helper.setText(R.id.tv_pay_money, item.getPayMoney());
        } else {
            helper.setText(R.id.tv_pay_money, "-");
        }


        if (item.getEffect() != null && !item.getEffect().equals("0.00")) {
            helper.setText(R.id.tv_can_get_money, item.getEffect());
        } else {
            helper.setText(R.id.tv_can_get_money, "-");
        }

        if (item.getCommissionRate() != null && !item.getCommissionRate().equals("0.00")) {
            // The rate gets a percent sign appended, e.g. "20.00" shows "20.00%".
            helper.setText(R.id.tv_bili, item.getCommissionRate() + "%");
        } else {
            helper.setText(R.id.tv_bili, "-");
        }
        // The all-zero timestamp is treated like null and shows "-".
        if (item.getSetTime() != null && !item.getSetTime().equals("0000-00-00 00:00:00")) {
            helper.setText(R.id.tv_create_time, item.getSetTime() + " 创建");
        } else {
            helper.setText(R.id.tv_create_time, "-");
        }


        // This branch shows the end time and ll_gone, and the else branch hides both. Both
        // branches are needed because a recycled row may arrive in either state.
        if (item.getJiesuanTime() != null && !item.getJiesuanTime().equals("0000-00-00 00:00:00")) {
            helper.setText(R.id.tv_end_time, item.getJiesuanTime() + " 结算");
            TextView tv = (TextView) helper.getView(R.id.tv_end_time);
            LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_gone);
            tv.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);

            if (item.getJiesuan() != null) {
                helper.setText(R.id.tv_jisuan, item.getJiesuan());
            } else {
                helper.setText(R.id.tv_jisuan, "-");
            }
            if (item.getYugu() != null) {
                helper.setText(R.id.tv_yugu, item.getYugu());
            } else {
                helper.setText(R.id.tv_yugu, "-");
            }

        }else {
            TextView tv = (TextView) helper.getView(R.id.tv_end_time);
            LinearLayout ll = (LinearLayout) helper.getView(R.id.ll_gone);
            tv.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
        }


        // The thumbnail loads exactly as given, with no "http:" prefix added.
        Glide.with(context).load(item.getThumb()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv));

    }


}
