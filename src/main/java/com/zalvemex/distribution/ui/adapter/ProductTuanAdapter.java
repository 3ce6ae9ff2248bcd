/*
 * Binds team-member rows showing name, post, a masked phone and the effect value as text. tv_3 is
 * cleared before any number is set, so a recycled row never shows a previous member's phone, and a
 * null or non-11-character number leaves it blank.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.my_data.TuanNum;
import com.zalvemex.distribution.utils.Utils2;

import java.util.List;

public class ProductTuanAdapter extends BaseQuickAdapter<TuanNum.DataBean, BaseViewHolder> {

    private Context mContext;
    private Intent intent;


    public ProductTuanAdapter(List<TuanNum.DataBean> data, Context mContext) {
        super(R.layout.item_tuan_num, data);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, TuanNum.DataBean dataBean) {
        ((TextView) baseViewHolder.getView(R.id.tv_1)).setText(dataBean.getName());
        ((TextView) baseViewHolder.getView(R.id.tv_2)).setText(dataBean.getPost());
        ((TextView) baseViewHolder.getView(R.id.tv_3)).setText("");
        if (dataBean.getPhone() != null) {
            // Only 11-character numbers are masked and shown. A missing or other-length number
            // leaves tv_3 empty.
            if (dataBean.getPhone().length() == 11) {
                ((TextView) baseViewHolder.getView(R.id.tv_3)).setText(Utils2.phoneNoHide(dataBean.getPhone()));
            }
        }
        ((TextView) baseViewHolder.getView(R.id.tv_5)).setText(dataBean.getEffect() + "");
    }
}
