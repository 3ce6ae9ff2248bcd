/*
 * Binds group-buy order records (TuanDetail.DataBean) to adapter_tuan_detail rows through
 * BaseQuickAdapter, which calls convert with a recycled holder for each visible item. Each row
 * shows the payment, income, source, creation time, goods name and order number, a status label
 * whose badge colour follows its text, and a thumbnail.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.my_data.TuanDetail;

import java.util.List;

/**
 * 拼团
 */
public class ProductDetailAdapter extends BaseQuickAdapter<TuanDetail.DataBean, BaseViewHolder> {
    private Context context;
    private Intent intent;

    public ProductDetailAdapter(List<TuanDetail.DataBean> data, Context context) {
        super(R.layout.adapter_tuan_detail, data);
        // Keeps the application context, so the adapter holds no reference to the screen that
        // created it; here it is used only for Glide.
        this.context = context.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder helper, TuanDetail.DataBean item) {
        ((TextView) helper.getView(R.id.tv_fukuan)).setText(item.getPay_money());
        ((TextView) helper.getView(R.id.tv_shouru)).setText(item.getEffect());
        ((TextView) helper.getView(R.id.tv_laiyuan)).setText(item.getAgent_name());
        ((TextView) helper.getView(R.id.tv_create_time)).setText(item.getSet_time() + "创建");
        ((TextView) helper.getView(R.id.tv_title)).setText(item.getGoods_name());
        ((TextView) helper.getView(R.id.tv_dingdan)).setText("订单号:" + item.getOrder_number());

        ((TextView) helper.getView(R.id.tv_state)).setText(item.getOrder_status());
        // The status text itself picks the badge background. Any other text leaves the background
        // unchanged, so the row keeps whatever background the recycled view already had.
        switch (item.getOrder_status()) {
            case "已付款":
                ((TextView) helper.getView(R.id.tv_state)).setBackgroundResource(R.drawable.transform_type_back5);
                break;
            case "已结算":
                ((TextView) helper.getView(R.id.tv_state)).setBackgroundResource(R.drawable.transform_type_back8);
                break;
            case "已失效":
                ((TextView) helper.getView(R.id.tv_state)).setBackgroundResource(R.drawable.transform_type_back7);
                break;
            default:
                break;
        }


        // The thumbnail URL is loaded exactly as given, with no "http:" prefix added.
        Glide.with(context).load(item.getThumb()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.iv));

    }


}
