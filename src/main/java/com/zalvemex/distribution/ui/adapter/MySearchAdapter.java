/*
 * Lists CouponBean2 search results in item_search_coupon rows, showing the picture, price, ratio,
 * info, type and title. Tapping the picture opens DetailActivity with the item's shop URL under
 * "url". Tapping the promote area copies the available coupon fields into a new DataBean and fills
 * the rest with fixed defaults. It then opens TransformLink5Activity with that bean under "data".
 * The list is stored by reference and read on every adapter call.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.my_data.CouponBean2;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.DetailActivity;
import com.zalvemex.distribution.ui.activity.TransformLink5Activity;

import java.util.List;

public class MySearchAdapter extends BaseAdapter {


    private Context mContext;
    private List<CouponBean2> bean;

    public MySearchAdapter(Context mContext, List<CouponBean2> bean) {
        this.mContext = mContext;
        this.bean = bean;
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // An inflated row stores its ViewHolder as its tag, so reused rows skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_coupon, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Same rule as the other adapters: a picture path without a leading "http" gets "http:"
        // prepended.
        if (bean.get(position).getImgPic().startsWith("http")) {
            Glide.with(mContext).load(bean.get(position).getImgPic())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivPic);
        } else {
            Glide.with(mContext).load("http:" + bean.get(position).getImgPic())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivPic);
        }
        holder.tvPrice.setText(bean.get(position).getPrice());
        holder.tvBili.setText(bean.get(position).getBili());
        holder.tvNeed.setText(bean.get(position).getInfo());
        holder.tvType.setText(bean.get(position).getType());
        holder.tvTitle.setText(bean.get(position).getTitle());

        // Both listeners are set on every bind and capture this call's position, so a recycled row
        // opens the item it now shows.
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No FLAG_ACTIVITY_NEW_TASK is added to either launch in this class, so the
                // constructor's context has to be one that can start activities directly, such as
                // an Activity.
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("url",bean.get(position).getShopUrl());
                mContext.startActivity(intent);
            }
        });

        holder.llTuiGuang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the fields a search result has are mapped: coupon price, id, title, shop
                // URL, original and post-coupon prices, sales and picture. The coupon link and
                // counts, commission type and rate become empty strings, the guide and tmall
                // fields become "1", isTop becomes "no", and the class name gets a fixed label.
                DataBean data = new DataBean(); //商品数据
                data.setYouhuiquanPrice(bean.get(position).getPriceYouhui()); //优惠券价格
                data.setGoodsId(bean.get(position).getGoodsId());      //商品Id
                data.setBussName(bean.get(position).getTitle()); //商品名称
                data.setUrlShop(bean.get(position).getShopUrl());                 //商品详情链接
                data.setPriceShoujia(bean.get(position).getPriceYuan());               //商品原价
                data.setPriceJuanhou(bean.get(position).getPriceHou());                 //券后价
                data.setYouhuiquanLink("");               //优惠券链接
                data.setYouhuiquanNumShengyu("");         //优惠券张数
                data.setYouhuiquanNumLing(""); //优惠券领取数量
                data.setCommissionType("");
                data.setCommissionRate("");     //比例
                data.setGuidContent("1");           //引导
                data.setSales(bean.get(position).getSales());                     //销量
                data.setClassName("其他");                //分类
                data.setYouhuiquanLink("");    //优惠券链接
                data.setThumb(bean.get(position).getImgPic());                      //图片链接
                data.setTmall("1");  //天猫
                data.setIsTop("no");

                Intent intent = new Intent(mContext, TransformLink5Activity.class);
                Bundle bundle = new Bundle();
                // The bean goes under "data", the key the receiving activity reads.
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the row's views; llTuiGuang is the clickable promote area.
     */
    class ViewHolder {

        ImageView ivPic;
        TextView tvPrice;
        TextView tvBili;
        TextView tvNeed;
        LinearLayout llTuiGuang;
        TextView tvType;
        TextView tvTitle;

        public ViewHolder(View view) {
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvBili = (TextView) view.findViewById(R.id.tv_bili);
            tvNeed = (TextView) view.findViewById(R.id.tv_need);
            llTuiGuang = (LinearLayout) view.findViewById(R.id.ll_tui_guang);
            tvType = (TextView) view.findViewById(R.id.tv_type);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
