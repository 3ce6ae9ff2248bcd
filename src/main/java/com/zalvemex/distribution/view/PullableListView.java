/*
 * Reports whether the list is scrolled to its very top or bottom, measured against its padding, so
 * pulls start only at an edge.
 */
package com.zalvemex.distribution.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * ListView that tells PullToRefreshLayout when it sits at its top (pull down to refresh) or at its
 * bottom (pull up to load more). An empty list allows both.
 */
public class PullableListView extends ListView implements Pullable {

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        if (getCount() == 0) {
            return true;
        }
        View first = getChildAt(0);
        // The first visible row must be row 0 and its top must not be above the top padding,
        // meaning the list is not scrolled at all.
        return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= getPaddingTop();
    }

    @Override
    public boolean canPullUp() {
        if (getCount() == 0) {
            return true;
        }
        // The last row must be the last visible one before its bottom edge is even looked at.
        if (getLastVisiblePosition() != getCount() - 1) {
            return false;
        }
        // Child indexes count from the first visible row, so the difference picks out the view of
        // the last row.
        View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
        return last != null && last.getBottom() <= getMeasuredHeight() - getPaddingBottom();
    }
}
