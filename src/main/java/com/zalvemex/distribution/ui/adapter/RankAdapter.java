/*
 * Binds ranking rows showing the position prefixed with "NO.", the name, a masked phone and the
 * effect amount as currency with two decimals.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.my_data.Ranking;
import com.zalvemex.distribution.utils.Utils2;

import java.text.DecimalFormat;
import java.util.List;

public class RankAdapter extends BaseQuickAdapter<Ranking.DataBean, BaseViewHolder> {

    private Context mContext;
    private Intent intent;

    public RankAdapter(List<Ranking.DataBean> data, Context mContext) {
        super(R.layout.item_rank, data);
        // Only the application context is kept, so the adapter holds no reference to an activity.
        this.mContext = mContext.getApplicationContext();
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Ranking.DataBean dataBean) {
        // The pattern gives at least one integer digit and exactly two decimals, so an effect of
        // 12.5 shows as ￥12.50 and 0.256 as ￥0.26.
        DecimalFormat df = new DecimalFormat("######0.00");
        ((TextView) baseViewHolder.getView(R.id.tv_num)).setText("NO." + dataBean.getRanking());
        ((TextView) baseViewHolder.getView(R.id.tv_name)).setText(dataBean.getName());
        ((TextView) baseViewHolder.getView(R.id.tv_phone)).setText(Utils2.phoneNoHide(dataBean.getPhone()));
        ((TextView) baseViewHolder.getView(R.id.tv_money)).setText("￥" + df.format(Double.valueOf(dataBean.getEffect())));

    }

}
