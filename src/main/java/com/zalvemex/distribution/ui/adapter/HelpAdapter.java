/*
 * Supplies one list row per help entry. Each row is inflated from item_help once, and its title
 * TextView is cached in a ViewHolder kept as the view's tag. Reused rows only get their text
 * replaced. The constructor keeps the caller's list object, so later changes to that list show
 * after the adapter is notified.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.help_title.DataBean;

import java.util.List;

/**
 * Rows of the help centre (HelpFragment): one title per help article.
 */
public class HelpAdapter extends BaseAdapter {

    private Context mContext;
    private List<DataBean> list;

    public HelpAdapter(Context mContext, List<DataBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing. getItem
        // and getView assume a non-null list because AdapterView only asks for positions below
        // this count.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder in the tag, so inflation and findViewById run
        // only for rows that are new.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_help, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvTitle.setText(list.get(position).getTitle());
        return convertView;
    }

    /**
     * Holds the tv_title lookup of one row view so binding a reused row needs no search.
     */
    class ViewHolder {
        TextView tvTitle;

        public ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
        }
    }
}
