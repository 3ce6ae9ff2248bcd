/*
 * Sets the height of an ImageView equal to its measured width.
 */
package com.zalvemex.distribution.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height always equals its measured width, for the square goods pictures in the
 * search and article item layouts.
 */
public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's width rule is kept and the height spec is ignored, so the height always
        // equals the width.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
