/*
 * Makes a WebView as tall as all of its content, so the RecyclerView scrolls the whole article.
 */
package com.zalvemex.distribution.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for the article body in the header of a RecyclerView. The list scrolls, not the page, so
 * the view measures to the full height of its content instead of the height the list offers.
 */
public class MyWebView extends WebView {

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec stores the mode in the top two bits, so the size is shifted down to fit;
        // AT_MOST with this very large size lets the page take its own height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
