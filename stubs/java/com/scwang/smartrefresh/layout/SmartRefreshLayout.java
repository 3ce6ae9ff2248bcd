/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh:SmartRefreshLayout), written from this app's calls:
 * static setDefaultRefreshHeaderCreater (App), and on the layouts bound in HugeActivity and ProductLibrary2Fragment:
 * setRefreshHeader(MaterialHeader), setOnRefreshListener, isRefreshing, finishRefresh.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view (its first child in XML). Pulling down while the content is at its top
 * brings the header in; letting go past the header's height starts a refresh (the listener's
 * onRefresh) and the header stays until finishRefresh, or for 3 s when no listener is set.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreater sHeaderCreater;

    private RefreshHeader mRefreshHeader;
    private View mContent;
    private OnRefreshListener mRefreshListener;
    private RefreshState mState = RefreshState.None;
    private int[] mPrimaryColors;
    private final int mHeaderHeight;
    private final int mExtendHeight;
    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;
    private int mSpinner;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderHeight = (int) (100 * context.getResources().getDisplayMetrics().density);
        mExtendHeight = mHeaderHeight * 3 / 2;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With no creator set, the library falls back to a built-in default header. This stub then
        // has no header at all, so a pull only moves the content (see moveSpinner).
        if (mRefreshHeader == null && sHeaderCreater != null) {
            setRefreshHeader(sHeaderCreater.createRefreshHeader(getContext(), this));
        }
    }

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        // Added last, so a FixedFront header draws over the content.
        addView(header.getView());
        if (mPrimaryColors != null) {
            header.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        mPrimaryColors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            mPrimaryColors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (mState != RefreshState.Refreshing) {
            return this;
        }
        int delay = mRefreshHeader != null ? mRefreshHeader.onFinish(this, true) : 0;
        setState(RefreshState.RefreshFinish);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateSpinner(0, RefreshState.None);
            }
        }, delay);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int innerWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
            } else {
                child.measure(innerWidth, MeasureSpec.makeMeasureSpec(
                        height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (mRefreshHeader != null && child == mRefreshHeader.getView()) {
                // Waits just above the top edge until the spinner moves it down.
                child.layout(left, top - mHeaderHeight, left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startDragIfPulled(ev);
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev);
                if (mDragging) {
                    pull(ev.getY() - mTouchY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    release();
                }
                break;
        }
        return true;
    }

    private void startDragIfPulled(MotionEvent ev) {
        if (!mDragging && mState == RefreshState.None && mContent != null
                && ev.getY() - mTouchY > mTouchSlop && !mContent.canScrollVertically(-1)) {
            mDragging = true;
            mTouchY = ev.getY();
            setState(RefreshState.PullDownToRefresh);
        }
    }

    /** The header follows half the finger's travel, up to its height plus the extend height. */
    private void pull(float dy) {
        // The library damps the pull with a curve that approaches the maximum gradually. Here the
        // header moves half the finger's travel in a straight line and stops dead at the cap: with
        // density 3 (header 300 px, extend 450 px), a 1800 px drag gives min(900, 750) = 750.
        int spinner = (int) Math.min(Math.max(0, dy) / 2, mHeaderHeight + mExtendHeight);
        moveSpinner(spinner);
        setState(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        if (mRefreshHeader != null) {
            mRefreshHeader.onPullingDown(spinner / (float) mHeaderHeight, spinner, mHeaderHeight, mExtendHeight);
        }
    }

    private void release() {
        if (mState == RefreshState.ReleaseToRefresh) {
            setState(RefreshState.RefreshReleased);
            animateSpinner(mHeaderHeight, RefreshState.Refreshing);
        } else {
            setState(RefreshState.PullDownCanceled);
            animateSpinner(0, RefreshState.None);
        }
    }

    /** Slides the header to target, then enters endState (Refreshing starts the refresh). */
    private void animateSpinner(int target, final RefreshState endState) {
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int spinner = (Integer) animation.getAnimatedValue();
                moveSpinner(spinner);
                if (mRefreshHeader != null) {
                    mRefreshHeader.onReleasing(spinner / (float) mHeaderHeight, spinner, mHeaderHeight, mExtendHeight);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setState(endState);
                if (endState == RefreshState.Refreshing) {
                    if (mRefreshHeader != null) {
                        mRefreshHeader.onStartAnimator(SmartRefreshLayout.this, mHeaderHeight, mExtendHeight);
                    }
                    if (mRefreshListener != null) {
                        mRefreshListener.onRefresh(SmartRefreshLayout.this);
                    } else {
                        // no listener: the refresh ends by itself
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finishRefresh();
                            }
                        }, 3000);
                    }
                }
            }
        });
        animator.start();
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        if (mRefreshHeader != null) {
            mRefreshHeader.getView().setTranslationY(spinner);
        }
        if (mContent != null && (mRefreshHeader == null || mRefreshHeader.getSpinnerStyle() != SpinnerStyle.FixedFront)) {
            mContent.setTranslationY(spinner);
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old != state) {
            mState = state;
            if (mRefreshHeader != null) {
                mRefreshHeader.onStateChanged(this, old, state);
            }
        }
    }
}
