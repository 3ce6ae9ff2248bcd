/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout:FlycoTabLayout_Lib), written from this app's calls:
 * SegmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {...}) in TuanActivity.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
