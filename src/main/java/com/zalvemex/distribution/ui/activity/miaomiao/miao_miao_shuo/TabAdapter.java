/*
 * Shows the category tabs as a list of names and marks one selected tab with a paw icon. The
 * selected index is held in layoutPosition, which starts at 0. A click stores the tapped row's
 * position, rebinds every row so the icon moves, and then reports the click to the listener.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.miao_shuo_classname.DataBean;

import java.util.List;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.ItemViewHolder> {
    private List<DataBean> array;
    private Resources resources;
    /**
     * This field is static, so one listener is shared by every TabAdapter, and setting it on one
     * instance replaces it for all.
     */
    private static OnRecyclerViewItemClickListener mListener;
    private int layoutPosition;

    /**
     * This only stores the index, and rows show it after their next bind.
     */
    public void setPosition(int position){
        layoutPosition = position;
    }

    public void setOnRecyclerItemClickListener(OnRecyclerViewItemClickListener listener) {
        mListener = listener;
    }

    public TabAdapter(List<DataBean> array) {
        this.array = array;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_miao_shuo_tab, parent, false);
        // Kept for onBindViewHolder, which for any holder runs after that holder's
        // onCreateViewHolder.
        resources = parent.getContext().getResources();
        return new ItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return array.size();
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        holder.tvItem.setText(""+array.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutPosition = holder.getLayoutPosition();
                notifyDataSetChanged();
                // The listener must be set before a tab is clicked. It receives the row view, that
                // view's tag cast to String, and the new position.
                mListener.onItemClickListener(holder.itemView, (String) holder.itemView.getTag(), layoutPosition);
            }
        });
        // Rows are recycled, so unselected ones clear the drawable that an earlier selected row
        // may have set.
        if (position == layoutPosition) {
            holder.tvItem.setCompoundDrawablePadding(6);
            Drawable drawable = resources.getDrawable(R.mipmap.maozhua);
            holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            holder.tvItem.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    //定义一个点击事件的接口
    public interface OnRecyclerViewItemClickListener {
        void onItemClickListener(View view, String data, int position);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvItem;

        public ItemViewHolder(View itemView) {
            super(itemView);

            tvItem = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
