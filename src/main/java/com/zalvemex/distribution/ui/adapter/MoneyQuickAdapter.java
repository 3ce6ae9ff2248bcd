/*
 * Binds withdrawal records into item_money rows. The withdraw time is split at spaces into two
 * text views, and the amount is shown with a "￥" prefix. A null record or a null field skips its
 * setText calls, so on a recycled row those views keep the previous record's text.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.my_data.MoneyRerun;

import java.util.List;

public class MoneyQuickAdapter extends BaseQuickAdapter<MoneyRerun.DataBeanX.DataBean, BaseViewHolder> {
    private Context mContext;
    private Intent intent;

    public MoneyQuickAdapter(List<MoneyRerun.DataBeanX.DataBean> data, Context mContext) {

        super(R.layout.item_money, data);
        this.mContext = mContext.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MoneyRerun.DataBeanX.DataBean goodsListBean) {
        if (goodsListBean != null&&goodsListBean.getWithdraw_time()!=null){
            // Only a time containing a space is split: parts [0] and [1] go to time1 and time2,
            // and any further parts are dropped. Text with no space sets neither view.
            if (goodsListBean.getWithdraw_time().contains(" ")){
            baseViewHolder.setText(R.id.time1, goodsListBean.getWithdraw_time().split(" ")[0]);
            baseViewHolder.setText(R.id.time2, goodsListBean.getWithdraw_time().split(" ")[1]);

            }
        }
        if (goodsListBean != null&&goodsListBean.getWithdraw_money()!=null){
            baseViewHolder.setText(R.id.money,"￥"+ goodsListBean.getWithdraw_money());
        }
    }
}
