/*
 * Shows a list of plain strings, one item_search row each, with the string written into
 * tv_search_item. BaseQuickAdapter manages the holders and calls convert for each row it binds.
 */
package com.zalvemex.distribution.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvemex.distribution.R;

import java.util.List;

/**
 * Completion lines under the search box of SearchDataActivity (suggest.taobao.com).
 */
public class SearchItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SearchItemAdapter(List<String> data) {
        super(R.layout.item_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_search_item, item);
    }
}
