/*
 * Turns each string of a list into a tag view for a FlowLayout. It inflates item_tag_suggest fresh
 * for every position and sets the string as its text, so that layout's root must be a TextView for
 * the cast to succeed.
 */
package com.zalvemex.distribution.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zalvemex.distribution.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * Suggested keyword tags of SearchDataActivity (getKeyword).
 */
public class TagSuggestAdapter extends TagAdapter<String> {

    public TagSuggestAdapter(List<String> data) {
        super(data);
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        // Inflated against the parent but not attached, so the view gets the parent's layout
        // params while FlowLayout still adds it itself.
        TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag_suggest, parent, false);
        tv.setText(s);
        return tv;
    }
}
