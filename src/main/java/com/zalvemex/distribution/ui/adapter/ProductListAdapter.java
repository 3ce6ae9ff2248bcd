/*
 * Fills product rows for a list from DataBean entries: image, shop icon, title, prices, sales,
 * coupon value and counts, commission ratio and commission amount. Rows are recycled through a
 * ViewHolder stored in the row's tag. The holder records the layout's default texts and progress
 * when the row is inflated, so getView can restore them when a product lacks numeric coupon
 * counts. The commission figures combine each item's rate with the "bili" value read from Utils2.
 * Taps open DetailActivity with the shop URL, or TransformLink2Activity with the whole DataBean.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.DetailActivity;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.utils.Utils2;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 商品适配器 Adapter
 *
 */
public class ProductListAdapter extends BaseAdapter {
    /**
     * Holds the application context, so every startActivity call below adds
     * FLAG_ACTIVITY_NEW_TASK, because this context is not an activity.
     */
    private Context mContext;
    private List<DataBean> dataList;

    public ProductListAdapter(Context context, List<DataBean> data) {
        this.mContext = context.getApplicationContext();
        this.dataList = data;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not tied to particular products.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first four characters choose the URL form. A thumb starting with "http" (which also
        // covers "https") loads as it is; otherwise "http:" is prepended. The thumb must be at
        // least four characters long for substring to work.
        String xx = dataList.get(position).getThumb();
        String substring = xx.substring(0, 4);
        if (substring.equals("http")) {
            Glide.with(mContext).load(xx)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivLogo);
        } else {
            Glide.with(mContext).load("http:" + xx)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivLogo);
        }

        //产品名称
        holder.tvTitle.setText(dataList.get(position).getBussName());
        //天猫 淘宝
        if ("0".equals(dataList.get(position).getTmall())) {
            // Only the exact string "0" selects the Taobao icon; null, "1" or any other value
            // shows the Tmall icon.
            holder.ivTmTaoBao.setImageResource(R.mipmap.taobao);
        } else {
            holder.ivTmTaoBao.setImageResource(R.mipmap.tianmao);
        }
        //在售价
        holder.tvPriceOnLine.setText("在售价:" + dataList.get(position).getPriceShoujia()+"元");
        //月销量
        if (dataList.get(position).getSales() != null) {
            holder.tvSellCount.setText("月销量:" + dataList.get(position).getSales());
        } else {
            // Null sales clear the text, so a recycled row does not keep the previous product's
            // count.
            holder.tvSellCount.setText("");
        }

        //券后价
        holder.tvQuanHouPrice.setText("券后:" + dataList.get(position).getPriceJuanhou()+"元");

        Double aDouble = Double.valueOf(dataList.get(position).getYouhuiquanPrice());
        // The coupon value is parsed as a double and truncated toward zero: "5.50" and "5.99" both
        // show "优惠券:5元".
        holder.tvQuanPrice.setText("优惠券:" + new Double(aDouble).intValue()+ "元");
        //领取剩余量
        holder.tvQuanShengYu.setText(dataList.get(position).getYouhuiquanNumShengyu()+"张");


        try {
            // Both counts must parse as ints before the total-issued layout is used. For example,
            // 30 remaining and 70 claimed show "100张" with a full progress bar, and the
            // remaining-count views are hidden.
            int aInt = Integer.parseInt(dataList.get(position).getYouhuiquanNumShengyu());
            int aInt1 = Integer.parseInt(dataList.get(position).getYouhuiquanNumLing());
            holder.tvChange.setText("发行量:");
            holder.tvChange_.setVisibility(View.GONE);
            holder.tvQuanShengYu.setVisibility(View.GONE);
            holder.tvQuanCount.setText((aInt + aInt1)+"张");
            holder.progressBar.setProgress(100);
        } catch (NumberFormatException e) {
            // A null or non-numeric count lands here. The texts, visibility and progress captured
            // in the holder are restored, which undoes any total layout a recycled row still
            // shows.
            e.printStackTrace();
            holder.tvChange.setText(holder.defaultChangeText);
            holder.tvChange_.setVisibility(View.VISIBLE);
            holder.tvQuanShengYu.setVisibility(View.VISIBLE);
            holder.tvQuanCount.setText(holder.defaultQuanCountText);
            holder.progressBar.setProgress(holder.defaultProgress);
        }

        // Always prints at least one integer digit and exactly two decimals, e.g. 10 becomes
        // "10.00".
        DecimalFormat df=new DecimalFormat("######0.00");

        //比例
        Double yongjinBili = Double.parseDouble(dataList.get(position).getCommissionRate()) *
                Double.parseDouble(Utils2.getData(mContext,"bili","0"));
        // The ratio is the item's commission rate times the stored "bili" value, which defaults to
        // "0" and so gives 0. A rate of 20 with bili 0.5 gives 10, shown as "比例:10.00".
        holder.tvBiLi.setText("比例:" + df.format(yongjinBili));
        //佣金
        Double aDouble1 = Double.valueOf(dataList.get(position).getPriceJuanhou());
        Double aDouble2 = yongjinBili;
        // The commission treats the unrounded ratio as a percent of the post-coupon price: a price
        // of 50 with ratio 10 gives 50 × 0.10 = 5, shown as "5.00".
        double z = aDouble1 * (aDouble2 / 100);
        holder.tvYongJin.setText("" + df.format(z));


        holder.llTuiguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TransformLink2Activity.class);
                Bundle bundle = new Bundle();
                // The whole DataBean of this row goes to TransformLink2Activity under the key
                // "data".
                bundle.putSerializable("data", (Serializable) dataList.get(position));
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        // The image and the detail area both open DetailActivity with this product's shop URL.
        holder.ivLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("url", dataList.get(position).getUrlShop());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("url", dataList.get(position).getUrlShop());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views together with the default texts and progress read right after
     * inflation, before any binding changes them.
     */
    class ViewHolder {
        ImageView ivLogo;       //图片
        ImageView ivTmTaoBao;   //天猫 淘宝 图片
        TextView tvTitle;       //产品项目名称
        TextView tvPriceOnLine;
        TextView tvSellCount;
        TextView tvQuanHouPrice;
        TextView tvQuanPrice;
        TextView tvQuanShengYu;
        TextView tvQuanCount;
        TextView tvYongJin;
        TextView tvBiLi;
        TextView tvTuiGuang;
        ProgressBar progressBar;
        LinearLayout llDetail;
        LinearLayout llTuiguang;
        TextView tvChange;
        TextView tvChange_;
        /**
         * These defaults are what the parse-failure branch in getView restores.
         */
        CharSequence defaultChangeText;
        CharSequence defaultQuanCountText;
        int defaultProgress;
        public ViewHolder(View view) {
            ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            ivTmTaoBao = (ImageView) view.findViewById(R.id.iv_tm_tb);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPriceOnLine = (TextView) view.findViewById(R.id.tv_price_on_line);
            tvSellCount = (TextView) view.findViewById(R.id.tv_sell_count);
            tvQuanHouPrice = (TextView) view.findViewById(R.id.tv_quan_hou_price);
            tvQuanPrice = (TextView) view.findViewById(R.id.tv_quan_price);
            tvQuanShengYu = (TextView) view.findViewById(R.id.tv_quan_sheng);
            tvQuanCount = (TextView) view.findViewById(R.id.tv_quan_count);
            tvYongJin = (TextView) view.findViewById(R.id.tv_yong_jin);
            tvBiLi = (TextView) view.findViewById(R.id.tv_bi_li);
            tvTuiGuang = (TextView) view.findViewById(R.id.tv_tui_guang);
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            llDetail=(LinearLayout)view.findViewById(R.id.ll_detail);
            llTuiguang=(LinearLayout)view.findViewById(R.id.ll_tuiguang);
            tvChange=(TextView)view.findViewById(R.id.tv_change);
            tvChange_=(TextView)view.findViewById(R.id.tv_change_);
            defaultChangeText = tvChange.getText();
            defaultQuanCountText = tvQuanCount.getText();
            defaultProgress = progressBar.getProgress();
        }
    }

}
