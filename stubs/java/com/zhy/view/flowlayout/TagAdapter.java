/*
 * Stand-in for hongyang FlowLayout (com.zhy:flowlayout-lib), written from this app's calls:
 * ui.adapter.TagHistoryAdapter / TagSuggestAdapter extend TagAdapter<String> (ctor with the list, getView,
 * notifyDataChanged after the list is edited in place) and are set on a TagFlowLayout.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/** Makes one tag view per entry of the list it wraps (the same list object, so edits show after notifyDataChanged). */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.changeAdapter();
        }
    }

    void setLayout(TagFlowLayout layout) {
        mLayout = layout;
    }
}
