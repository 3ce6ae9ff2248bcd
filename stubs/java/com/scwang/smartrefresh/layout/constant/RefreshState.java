/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), written from this app's calls:
 * the states a refresh header is told about through OnStateChangedListener.
 */
package com.scwang.smartrefresh.layout.constant;

/** The states a pull-down refresh goes through, in order (PullDownCanceled when let go too early). */
public enum RefreshState {
    /**
     * The library also has pull-up load states such as Loading; only the pull-down states are
     * here.
     */
    None,
    PullDownToRefresh,
    PullDownCanceled,
    ReleaseToRefresh,
    RefreshReleased,
    Refreshing,
    RefreshFinish
}
