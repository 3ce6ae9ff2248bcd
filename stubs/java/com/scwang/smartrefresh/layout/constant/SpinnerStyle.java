/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), written from this app's calls:
 * RefreshHeader.getSpinnerStyle().
 */
package com.scwang.smartrefresh.layout.constant;

/** Translate: the content moves down with the header. FixedFront: the header slides over the content. */
public enum SpinnerStyle {
    /**
     * The library also defines Scale, FixedBehind and MatchLayout.
     */
    Translate,
    FixedFront
}
