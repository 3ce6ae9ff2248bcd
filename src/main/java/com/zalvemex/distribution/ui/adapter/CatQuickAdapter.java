/*
 * Binds each DataBean product into an item_miao_miao_product row: a Glide-loaded thumbnail, the
 * title, the post-coupon price, the coupon amount, the sales and the guide text. A flag set in the
 * constructor and by changeState decides whether the row's tv_now button is enabled. When it is
 * enabled, a click opens TransformLink2Activity with the bound item as a serializable extra. The
 * flag is read only inside convert, so the caller has to get rows rebound (for example by
 * notifying the adapter) before rows already on screen show a new state.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.utils.Utils2;

import java.text.DecimalFormat;
import java.util.List;

public class CatQuickAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {
    private Context mContext;

    private Intent intent;
    private boolean isClickable;

    public CatQuickAdapter(List<DataBean> data, Context mContext,boolean state) {

        super(R.layout.item_miao_miao_product, data);
        // The application context does not tie the adapter to an Activity, but it is not an
        // Activity context, so the activity launch in the click handler adds
        // FLAG_ACTIVITY_NEW_TASK.
        this.mContext = mContext.getApplicationContext();
        this.isClickable=state;

    }
    /**
     * Only stores the flag; each row picks it up the next time convert runs for it.
     */
    public void changeState(boolean state){
        isClickable=state;
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DataBean dataBean) {
        if (dataBean.getThumb().startsWith("http")) {
            Glide.with(mContext).load(dataBean.getThumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pic));
        } else {
            Glide.with(mContext).load("http:" + dataBean.getThumb())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into((ImageView) baseViewHolder.getView(R.id.iv_pic));
        }


        baseViewHolder.setText(R.id.tv_title, dataBean.getBussName());
        DecimalFormat df = new DecimalFormat("######0.00");
        // parseDouble throws NumberFormatException for a non-numeric commission rate; such an
        // item is bound without it.
        Double str;
        try {
            // The value is the commission rate times the "bili" value read through Utils2.getData,
            // with "0" passed as the default; e.g. a rate of "20" and a stored "0.5" give 10.0.
            str = Double.parseDouble(dataBean.getCommissionRate()) * Double.parseDouble(Utils2.getData(mContext, "bili", "0"));
        } catch (NumberFormatException e) {
            str = null;
        }

        baseViewHolder.setText(R.id.tv_price_hou, "￥" + dataBean.getPriceJuanhou());
        // Only the text before the first dot is shown: "5.00" becomes "5", and a value with no dot
        // is shown whole.
        baseViewHolder.setText(R.id.tv_price_quan, "" + dataBean.getYouhuiquanPrice().split("[.]")[0]);
        baseViewHolder.setText(R.id.tv_sales,"销量"+ dataBean.getSales());
        baseViewHolder.setText(R.id.tv_guid, dataBean.getGuidContent());
        Log.e("timess",dataBean.getPriceJuanhou());

        // Both branches reset the background and clickability because BaseQuickAdapter rows are
        // recycled, so a row keeps the previous item's state unless it is set again.
        if (isClickable==false)
        {
            baseViewHolder.getView(R.id.tv_now).setClickable(false);
            ((TextView)baseViewHolder.getView(R.id.tv_now)).setBackgroundResource(R.drawable.button_get_gray);//背景
        }else{
            baseViewHolder.getView(R.id.tv_now).setClickable(true);
            ((TextView)baseViewHolder.getView(R.id.tv_now)).setBackgroundResource(R.drawable.fcs_shape);//背景
            // The listener captures this bind's dataBean. Rebinding a recycled row replaces the
            // listener, so a click opens the item now shown.
            baseViewHolder.getView(R.id.tv_now)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent();
                            intent.setClass(mContext, TransformLink2Activity.class);
                            Bundle bundle = new Bundle();
                            // The whole item goes under the key "data", which is the key the
                            // receiving activity has to read.
                            bundle.putSerializable("data", dataBean);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    });

        }


    }
}
