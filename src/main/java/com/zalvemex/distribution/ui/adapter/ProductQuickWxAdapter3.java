/*
 * Binds each WxData.DataBean to an item_ding row with its nickname, click count and effect value.
 * Tapping the more area opens MoreDangJia2Activity for that entry. The context is used as given
 * with no FLAG_ACTIVITY_NEW_TASK, so it needs to be an Activity.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.my_data.WxData;
import com.zalvemex.distribution.ui.activity.MoreDangJia2Activity;

import java.util.List;

public class ProductQuickWxAdapter3 extends BaseQuickAdapter<WxData.DataBean, BaseViewHolder> {

    private Intent intent;
    private Context mContext;

    public ProductQuickWxAdapter3(List<WxData.DataBean> data, Context mContext) {
        super(R.layout.item_ding, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final WxData.DataBean goodsListBean) {

        baseViewHolder.setText(R.id.tv_name, goodsListBean.getNickname());
        // Joining with "" hands setText a String, so the value is shown as text whatever type the
        // getter returns.
        baseViewHolder.setText(R.id.tv_count, "" + goodsListBean.getClick());
        baseViewHolder.setText(R.id.tv_price, "" + goodsListBean.getEffect());

        baseViewHolder.getView(R.id.rl_more_baobiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MoreDangJia2Activity.class);
                // The id is turned into a String before being put, so the receiving activity must
                // read the "id" extra as a String.
                intent.putExtra("id", goodsListBean.getId() + "");
                mContext.startActivity(intent);
            }
        });
    }
}
