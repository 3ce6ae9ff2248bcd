/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), written from this app's calls:
 * App's header creator returns one (view.MyHeader); MaterialHeader is one. The layout calls these members.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnStateChangedListener;

public interface RefreshHeader extends OnStateChangedListener {
    /** The view the layout places above its content. */
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** The colours given to the layout with setPrimaryColorsId. */
    void setPrimaryColors(int... colors);

    /** While the finger pulls: percent is offset / headerHeight (1 and more means "release to refresh"). */
    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    /** While the header slides after the finger is lifted. */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    /** The refresh has started. */
    void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight);

    /** The refresh has ended; returns how many milliseconds to wait before the header slides back. */
    int onFinish(RefreshLayout layout, boolean success);
}
