/*
 * Shows products as ListView rows, using the TaobaoDB list passed in together with the local
 * xUtils database "taobao.db". Titles, prices and the expired state come from the list objects.
 * The pinned icon instead reads is_top from the database by goods_id on every getView. Tapping the
 * icon flips is_top in the database and calls notifyDataSetChanged so that every row reads it
 * again. Clicks on the promote label go to the supplied Callback, and the label's tag holds the
 * row position.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.dao.TaobaoDB;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class MyProductAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    private List<TaobaoDB> taobaoDBList;
    private Callback mCallback;
    DbManager.DaoConfig daoConfig;
    /**
     * Scratch values rewritten on each getView call; they only ever hold the numbers of the row
     * bound most recently.
     */
    private Double quanPrice;
    private Double salePrice;
    private Double quanHou;
    private Double commonRate;
    private Double dingRate;
    private Double highRate;
    private DbManager db;

    public MyProductAdapter(Context mContext, List<TaobaoDB> taobaoDBList, Callback callback) {
        // WAL is turned on each time the database opens. The upgrade listener is empty, so a
        // version change runs no migration here.
        daoConfig = new DbManager.DaoConfig()
                .setDbName("taobao.db")
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL, 对写入加速提升巨大
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        this.mContext = mContext;
        this.taobaoDBList = taobaoDBList;
        this.mCallback = callback;
        // The manager is obtained once per adapter and shared by getView and the icon click
        // handler.
        db = x.getDb(daoConfig);

    }

    @Override
    public void onClick(View v) {
        // The adapter is the click listener for every promote label and forwards the view as is.
        // The receiver reads the position from the view's tag.
        mCallback.click(v);
    }

    public interface Callback {
        void click(View v);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows. getItem has no such guard.
        return taobaoDBList != null ? taobaoDBList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return taobaoDBList.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_my_product, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        try {
            // is_top is read from the database because the click handler writes only there. The
            // TaobaoDB objects in the list are never updated with the new value.
            TaobaoDB taoBaoBean = db.selector(TaobaoDB.class)
                    .where("goods_id", "=", taobaoDBList.get(position).getIdGoods())
                    .findFirst();

            // Only the exact string "yes" shows the selected icon. Any other value, including
            // "no", shows the unselected one.
            if (taoBaoBean.getIsTop().equals("yes")) {
                holder.ivXZ.setImageResource(R.mipmap.xz);
            } else {
                holder.ivXZ.setImageResource(R.mipmap.wx);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // The anonymous listener needs a final variable, and holder cannot be final because it is
        // assigned in two branches.
        final ViewHolder holder1 = holder;
        holder.ivXZ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TaobaoDB taoBaoBean = db.selector(TaobaoDB.class)
                            .where("goods_id", "=", taobaoDBList.get(position).getIdGoods())
                            .findFirst();
                    // Flips yes to no and anything else to yes. The update matches by goods_id, so
                    // every database row with that id changes.
                    if (taoBaoBean.getIsTop().equals("yes")) {
                        db.update(TaobaoDB.class, WhereBuilder.b("goods_id", "=", taobaoDBList.get(position).getIdGoods()), new KeyValue("is_top", "no"));
                        holder1.ivXZ.setImageResource(R.mipmap.wx);
                    } else {
                        db.update(TaobaoDB.class, WhereBuilder.b("goods_id", "=", taobaoDBList.get(position).getIdGoods()), new KeyValue("is_top", "yes"));
                        holder1.ivXZ.setImageResource(R.mipmap.xz);
                    }
                    // The icon was already updated directly; the notify rebinds all visible rows
                    // so each re-reads is_top.
                    notifyDataSetChanged();
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
        // The pattern keeps at least one integer digit and exactly two decimals; e.g. 12.5 becomes
        // "12.50" and 0.456 becomes "0.46".
        DecimalFormat df = new DecimalFormat("######0.00");
        String thumb = taobaoDBList.get(position).getUrlPic();
        // A thumb that does not start with "http" gets "http:" prepended.
        if (thumb.startsWith("http")) {
            Glide.with(mContext).load(thumb)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivLogo);
        } else {
            Glide.with(mContext).load("http:" + thumb)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.ivLogo);
        }
        holder.tvTitle.setText(taobaoDBList.get(position).getTitleName());
        holder.tvPriceOnLine.setText("在售价:" + taobaoDBList.get(position).getSalePrice() + "元");
        holder.tvSellCount.setText("月销量" + "0");
        // Comparing from the "yes" literal means a null invalid value falls into the promote
        // branch.
        if ("yes".equals(taobaoDBList.get(position).getInvalid())) {
            holder.tvTuiGuang.setText("已过期");
            holder.tvTuiGuang.setBackgroundResource(R.drawable.shi_xiao_back);
        } else {
            holder.tvTuiGuang.setText("立即推广");
            holder.tvTuiGuang.setBackgroundResource(R.drawable.tui_guang_back);
        }
        // Double.valueOf throws on null or non-numeric text, and getView does not catch it.
        quanPrice = Double.valueOf(taobaoDBList.get(position).getQuanPrice());
        Double q = new Double(quanPrice);
        // intValue truncates, so a coupon of 5.9 is shown as 5.
        holder.tvQuan.setText("券" + q.intValue());
        salePrice = Double.valueOf(taobaoDBList.get(position).getSalePrice());
        // The post-coupon price is the sale price minus the coupon; e.g. 39.9 − 10 = 29.9, shown
        // as "29.90".
        quanHou = salePrice - quanPrice;
        holder.tvQuanHou.setText("券后价:" + df.format(quanHou) + "元");
        commonRate = Double.valueOf(taobaoDBList.get(position).getCommonRate());
        holder.tvBiLi.setText("比例:" + commonRate + "%");
        // The commission is the post-coupon price times rate/100; e.g. 29.9 × 20 / 100 = 5.98,
        // shown as "5.98".
        double yJin = quanHou * (commonRate / 100);
        holder.tvYongJin.setText("" + df.format(yJin));

        holder.tvTuiGuang.setOnClickListener(this);
        // The tag is set again on every bind because a reused row would otherwise report the
        // position of the item it showed before.
        holder.tvTuiGuang.setTag(position);


        return convertView;
    }

    /**
     * Caches the row's views so they are looked up once per inflated row.
     */
    class ViewHolder {
        ImageView ivLogo;
        ImageView ivXZ;
        TextView tvTitle;
        TextView tvPriceOnLine;
        TextView tvSellCount;
        TextView tvQuanHou;
        TextView tvQuan;
        TextView tvYongJin;
        TextView tvBiLi;
        TextView tvTuiGuang;

        public ViewHolder(View view) {
            ivLogo = (ImageView) view.findViewById(R.id.iv_logo);
            ivXZ = (ImageView) view.findViewById(R.id.iv_xz);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvPriceOnLine = (TextView) view.findViewById(R.id.tv_price_on_line);
            tvSellCount = (TextView) view.findViewById(R.id.tv_sell_count);
            tvQuanHou = (TextView) view.findViewById(R.id.tv_quan_hou_price);
            tvQuan = (TextView) view.findViewById(R.id.tv_quan);
            tvYongJin = (TextView) view.findViewById(R.id.tv_yong_jin);
            tvBiLi = (TextView) view.findViewById(R.id.tv_bi_li);
            tvTuiGuang = (TextView) view.findViewById(R.id.tv_tui_guang);
        }
    }
}
