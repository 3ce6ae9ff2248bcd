/*
 * Binds each dangjia DataBean to an item_ding row showing its name, click count and effect value,
 * and opens MoreDangJiaActivity with that item's id when the row's more area is tapped.
 * startActivity is called without FLAG_ACTIVITY_NEW_TASK, so the context passed in needs to be an
 * Activity.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.dangjia.DataBean;
import com.zalvemex.distribution.ui.activity.MoreDangJiaActivity;

import java.util.List;

public class ProductQuickAdapter3 extends BaseQuickAdapter<DataBean, BaseViewHolder> {

    private Intent intent;
    private Context mContext;

    public ProductQuickAdapter3(List<DataBean> data, Context mContext) {
        super(R.layout.item_ding, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DataBean goodsListBean) {

        baseViewHolder.setText(R.id.tv_name, goodsListBean.getName());
        // Joining with "" makes the argument a String, so setText takes its text form whatever
        // type the getter returns.
        baseViewHolder.setText(R.id.tv_count, "" + goodsListBean.getClick());
        baseViewHolder.setText(R.id.tv_price, "" + goodsListBean.getEffect());

        baseViewHolder.getView(R.id.rl_more_baobiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MoreDangJiaActivity.class);
                intent.putExtra("id",goodsListBean.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
