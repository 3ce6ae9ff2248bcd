/*
 * Stand-in for SmartRefreshHeader 1.0.x MaterialHeader (com.scwang.smartrefresh:SmartRefreshHeader), written from this
 * app's calls: refreshLayout.setRefreshHeader(new MaterialHeader(context)) in HugeActivity and ProductLibrary2Fragment.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * The Material pull-to-refresh circle: it slides over the content, its arrow grows with the pull and
 * it spins while refreshing.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {

    private final CircularProgressDrawable mProgress;

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgress = new CircularProgressDrawable(context);
        mProgress.setStyle(CircularProgressDrawable.DEFAULT);
        mProgress.setArrowEnabled(true);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xfffafafa);
        ImageView view = new ImageView(context);
        view.setBackground(circle);
        view.setImageDrawable(mProgress);
        view.setScaleType(ImageView.ScaleType.CENTER);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(view, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedFront;
    }

    /** The circle keeps its own colours; the layout's primary colours are not used by this header. */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
        float drag = Math.min(1f, percent);
        mProgress.setArrowScale(drag);
        mProgress.setStartEndTrim(0f, 0.8f * drag);
        mProgress.setProgressRotation(0.5f * percent);
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
        if (!mProgress.isRunning()) {
            onPullingDown(percent, offset, headerHeight, extendHeight);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight) {
        mProgress.setArrowEnabled(false);
        mProgress.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // This only stops the spin. The library's header also scales its circle down to nothing
        // when the refresh finishes, so in this stub the circle keeps its full size while it
        // slides back out.
        mProgress.stop();
        return 0;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (newState == RefreshState.None) {
            mProgress.setArrowEnabled(true);
        }
    }
}
