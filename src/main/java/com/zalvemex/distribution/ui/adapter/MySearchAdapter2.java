/*
 * Binds a list of CouponBean2 entries to list rows, each showing an image, title, original price,
 * post-coupon price and coupon value. getView reuses rows through a ViewHolder stored in the row's
 * tag, so the view lookups run once per inflated row. Tapping the image opens DetailActivity with
 * the entry's shop URL. Tapping the get button copies the entry into a product-library DataBean
 * and passes it to TransformLink5Activity.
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.my_data.CouponBean2;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.DetailActivity;
import com.zalvemex.distribution.ui.activity.TransformLink5Activity;

import java.util.List;

/**
 * 优惠券 自定义适配器
 *
 */

public class MySearchAdapter2 extends BaseAdapter {
    /**
     * Used for inflating rows, loading images and starting activities; it is kept exactly as
     * passed in, and no new-task flag is added when starting screens.
     */
    private Context mContext;
    /**
     * Backing list read directly by getCount, getItem and getView, so every position handed in
     * must be a valid index into it.
     */
    private List<CouponBean2> bean;

    public MySearchAdapter2(Context mContext, List<CouponBean2> bean) {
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
        // The position doubles as the row id, so an id follows the slot and not the entry when the
        // list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // holder is attached as the tag for later reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_coupon2, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Values already starting with "http" load as they are; any other value gets "http:"
        // prepended, so a value beginning with "//" becomes an http URL.
        if (bean.get(position).getImgPic().startsWith("http")) {
            Glide.with(mContext).load(bean.get(position).getImgPic())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivPic);

        } else {
            Glide.with(mContext).load("http:" + bean.get(position).getImgPic())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivPic);
        }

        // Keeps only the text before the first "券后价" marker: "39.9券后价29.9" shows "39.9", and a
        // price without the marker is shown whole.
        holder.tvPrice.setText(bean.get(position).getPrice().split("券后价")[0]);
        holder.tvTitle.setText(bean.get(position).getTitle());
        holder.tvPriceHou.setText("￥" + bean.get(position).getPriceHou() + "(券后价)");
        holder.tvQuan.setText("券￥" + bean.get(position).getPriceYouhui());

        // Listeners are set again on every bind because the row may be recycled, and the final
        // position makes each click read the entry this row currently shows.
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("url",bean.get(position ).getShopUrl());
                mContext.startActivity(intent);
            }
        });
        holder.tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the coupon value, goods id, title, shop URL, prices, sales and image come
                // from the entry; the link, count and commission fields are set empty and the rest
                // get fixed values, so the next screen receives a DataBean shaped like a
                // product-library item.
                DataBean data =new DataBean();
                data.setYouhuiquanPrice(bean.get(position).getPriceYouhui());
                data.setGoodsId(bean.get(position).getGoodsId());
                data.setBussName(bean.get(position).getTitle());
                data.setUrlShop(bean.get(position).getShopUrl());
                data.setPriceShoujia(bean.get(position).getPriceYuan());
                data.setPriceJuanhou(bean.get(position).getPriceHou());
                data.setYouhuiquanLink("");
                data.setYouhuiquanNumShengyu("");
                data.setYouhuiquanNumLing("");
                data.setCommissionType("");
                data.setCommissionRate("");
                data.setGuidContent("1");
                data.setSales(bean.get(position).getSales());
                data.setClassName("其他");
                data.setYouhuiquanLink("");
                data.setThumb(bean.get(position).getImgPic());
                data.setTmall("1");
                data.setIsTop("no");

                Intent intent=new Intent(mContext, TransformLink5Activity.class);
                Bundle bundle=new Bundle();
                // The built DataBean travels as a Serializable extra under the key "data".
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the six views of item_search_coupon2, looked up once when the row is inflated.
     */
    class ViewHolder {
        ImageView ivPic;
        TextView tvTitle;
        TextView tvPrice;
        TextView tvPriceHou;
        TextView tvQuan;
        TextView tvGet;

        public ViewHolder(View view) {
            ivPic = (ImageView) view.findViewById(R.id.iv_pic);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
            tvPriceHou = (TextView) view.findViewById(R.id.tv_price_hou);
            tvQuan = (TextView) view.findViewById(R.id.tv_price_quan);
            tvGet = (TextView) view.findViewById(R.id.tv_get);
        }
    }
}
