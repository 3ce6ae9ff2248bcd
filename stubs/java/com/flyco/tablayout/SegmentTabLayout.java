/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib), written from this app's calls:
 * SegmentTabLayout tl_1 (TuanActivity, RankingActivity) with setTabData(String[]) and setOnTabSelectListener.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/** A segmented control: one framed row of titles, the selected one filled. Starts on tab 0. */
public class SegmentTabLayout extends LinearLayout {

    private static final int COLOR = 0xff222831;

    private final float mDensity;
    private OnTabSelectListener mListener;
    private int mCurrentTab;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        // The library reads its tl_ styling attributes from attrs; this stub hands attrs only to
        // LinearLayout, so the colours, corner radius and text size below are fixed and any set in
        // XML have no effect.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mDensity = context.getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(4 * mDensity);
        frame.setStroke((int) mDensity, COLOR);
        setBackground(frame);
    }

    public void setTabData(String[] titles) {
        // An empty array just leaves no tabs here, while the library throws IllegalStateException
        // on a null or empty titles array.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(13);
            int padding = (int) (10 * mDensity);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position != mCurrentTab) {
                        mCurrentTab = position;
                        updateTabs();
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == mCurrentTab;
            GradientDrawable fill = null;
            if (selected) {
                fill = new GradientDrawable();
                fill.setCornerRadius(4 * mDensity);
                fill.setColor(COLOR);
            }
            tab.setBackground(fill);
            tab.setTextColor(selected ? 0xffffffff : COLOR);
        }
    }
}
