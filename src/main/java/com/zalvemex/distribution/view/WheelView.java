/*
 * Vertical single-choice wheel: a ScrollView whose only child is a column of equal-height
 * TextViews. setItems pads and rebuilds the rows, sizes the view to offset * 2 + 1 rows and
 * scrolls to the top. Every scroll recolors the row under the middle band, and dispatchDraw draws
 * two lines around that band. A lifted finger starts a polling task that waits for the fling to
 * stop, snaps to a row and reports the middle row to the listener.
 */
package com.zalvemex.distribution.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker built on a ScrollView. It shows offset * 2 + 1 rows with the chosen one in the
 * middle between two lines, and snaps to a whole row when scrolling stops. The item list is
 * padded with offset empty rows before and after, so the index passed to onSelected counts those
 * rows: with offset 1 the first real item is index 1.
 */
public class WheelView extends ScrollView {

    public static final int OFF_SET_DEFAULT = 1;

    private static final int SELECTED_COLOR = Color.parseColor("#0288ce");
    private static final int NORMAL_COLOR = Color.parseColor("#bbbbbb");
    private static final int LINE_COLOR = Color.parseColor("#83cde6");
    private static final int CHECK_DELAY = 50;

    /**
     * The single child a ScrollView allows; its children are the rows, one per entry in items and
     * in the same order, so a child index is an items index.
     */
    private LinearLayout views;
    /**
     * Copy of the caller's list with the padding rows added, so its size is the real count plus
     * offset * 2.
     */
    private List<String> items;
    private int offset = OFF_SET_DEFAULT;
    private int displayItemCount;
    private int selectedIndex = OFF_SET_DEFAULT;
    /**
     * Measured from the first row ever created and then kept for the life of the view, also across
     * later setItems calls; every method that divides by it returns early while it is 0.
     */
    private int itemHeight = 0;
    /**
     * Last scroll position sampled by scrollerTask; two equal samples 50 ms apart mean scrolling
     * has stopped.
     */
    private int initialY;
    private Paint linePaint;
    private OnWheelViewListener onWheelViewListener;

    /**
     * Runs every 50 ms after the finger lifts until the scroll position stops changing, then
     * snaps to the nearest row and reports it.
     */
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            int newY = getScrollY();
            if (newY != initialY) {
                initialY = newY;
                postDelayed(this, CHECK_DELAY);
                return;
            }
            if (itemHeight == 0) {
                return;
            }
            // Rounds to the row whose top is nearest the top of the viewport: with itemHeight 100
            // and newY 260, index is 3 and the view snaps to 300. The chosen row sits offset rows
            // lower, so with offset 1 selectedIndex becomes 4, the middle of the three rows shown.
            int index = Math.round((float) newY / itemHeight);
            int target = index * itemHeight;
            if (target != newY) {
                smoothScrollTo(0, target);
            }
            selectedIndex = index + offset;
            // The listener is called at once, while smoothScrollTo may still be moving the view.
            onSelectedCallBack();
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint = new Paint();
        linePaint.setColor(LINE_COLOR);
        linePaint.setStrokeWidth(dip2px(1));
    }

    /**
     * Number of rows shown above and below the chosen one. Call before setItems.
     */
    public void setOffset(int offset) {
        // Only stored; it takes effect at the next setItems, which pads with and lays out this
        // many rows.
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // The caller's later changes to its list do not show here. Each loop pass adds one empty
        // row at each end, so offset 2 turns a, b into two empty rows, a, b, two empty rows.
        items = new ArrayList<>(list);
        for (int i = 0; i < offset; i++) {
            items.add(0, "");
            items.add("");
        }
        initData();
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private void initData() {
        displayItemCount = offset * 2 + 1;
        selectedIndex = offset;
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.height = itemHeight * displayItemCount;
            setLayoutParams(lp);
        }
        scrollTo(0, 0);
        refreshItemView(0);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        int padding = dip2px(15);
        tv.setPadding(padding, padding, padding, padding);
        // An unspecified measure gives the text's natural height plus the 15 dp padding on each
        // side; only the first row is measured, so all rows are taken to be this tall.
        if (itemHeight == 0) {
            tv.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Same rounding as scrollerTask, so the highlighted row during a scroll is the one that
        // would be chosen if scrolling stopped there.
        int position = Math.round((float) y / itemHeight) + offset;
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView itemView = (TextView) views.getChildAt(i);
            itemView.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
        }
    }

    private void onSelectedCallBack() {
        if (onWheelViewListener != null && items != null && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            // A fling may still be moving the view; removing any pending task first keeps a single
            // polling chain running per lift.
            initialY = getScrollY();
            removeCallbacks(scrollerTask);
            postDelayed(scrollerTask, CHECK_DELAY);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (itemHeight == 0) {
            return;
        }
        // The canvas is in content coordinates, so the lines follow the scroll position.
        float top = getScrollY() + itemHeight * offset;
        // With offset 1, itemHeight 100 and scrollY 300 the lines fall at 400 and 500, the edges
        // of row 4, which is the row scrollerTask would choose.
        float bottom = top + itemHeight;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    private int dip2px(float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 15 dp at density 1.5 is 22.5,
        // which becomes 23.
        return (int) (dpValue * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 选中回调。selectedIndex counts the offset rows before the first item.
     */
    public static class OnWheelViewListener {
        /**
         * Does nothing by default; callers subclass and override it. It is called on the main
         * thread from scrollerTask.
         */
        public void onSelected(int selectedIndex, String item) {
        }
    }
}
