/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), written from this app's calls:
 * layout.setPrimaryColorsId(...) in App's header creator; the listener and headers get the layout as this type.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Colour resources handed to the header as its primary colours (background, then foreground). */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    /** Ends the refresh started by the pull: the header finishes and slides back. */
    RefreshLayout finishRefresh();

    boolean isRefreshing();
}
