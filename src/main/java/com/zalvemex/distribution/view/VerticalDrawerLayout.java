/*
 * Lays out a full-size content view and a drawer placed above the top edge, shifted down by
 * onScreen, the shown fraction from 0 to 1. Two paths change onScreen: animateTo runs a
 * ValueAnimator through setOnScreen, and ViewDragHelper drags report through
 * onViewPositionChanged. Both pass each change to the listener. A release is always finished by
 * animateTo and never by the helper's own settle. setDragState is the single place where the drag
 * state and the opened flag change, and the open and close callbacks fire there only once the
 * motion is idle.
 */
package com.zalvemex.distribution.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Drawer that slides down from the top edge over the content. The first child of the layout is
 * the content and fills the view; the second is the drawer, measured at its own height. The drawer
 * opens and closes through openDrawerView/closeDrawer, by dragging it down from the top edge or
 * up by itself, and closes on a tap on the content below it.
 */
public class VerticalDrawerLayout extends ViewGroup {

    /**
     * The helper's constants are reused, so listeners get the values that ViewDragHelper uses.
     */
    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;

    /**
     * Milliseconds for a full move from closed to open; shorter moves get a share of it.
     */
    private static final int BASE_SETTLE_DURATION = 250;

    private View contentView;
    private View drawerView;
    private ViewDragHelper dragHelper;
    /**
     * Only one animation runs at a time; a new animateTo or a captured drag cancels the old one.
     */
    private ValueAnimator animator;
    private DrawerListener mListener;

    /** How much of the drawer is shown: 0 closed, 1 open. */
    private float onScreen = 0;
    /**
     * Changes only in setDragState, once the drawer is idle and fully open or fully closed.
     */
    private boolean opened = false;
    private int dragState = STATE_IDLE;
    /**
     * True from a down event below an open drawer until the up event; it closes the drawer on a
     * tap outside it.
     */
    private boolean tapOutside = false;

    public VerticalDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        // Lets a drag from the top edge catch the drawer while it is off screen; onEdgeDragStarted
        // gets these.
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        drawerView = getChildAt(1);
        // Stays hidden until some part of it shows; setOnScreen and onViewPositionChanged turn it
        // back on.
        drawerView.setVisibility(INVISIBLE);
    }

    public void setDrawerListener(DrawerListener listener) {
        mListener = listener;
    }

    /**
     * True once the drawer has fully opened, false again once it has fully closed.
     */
    public boolean isDrawerOpen() {
        return opened;
    }

    public void openDrawerView() {
        animateTo(1);
    }

    public void closeDrawer() {
        animateTo(0);
    }

    private void animateTo(float target) {
        // The old animation is cancelled first, so two animators never push the drawer at the same
        // time.
        if (animator != null) {
            animator.cancel();
        }
        // Already at the target: only the idle state is reported, which can still fire opened or
        // closed.
        if (onScreen == target) {
            setDragState(STATE_IDLE);
            return;
        }
        animator = ValueAnimator.ofFloat(onScreen, target);
        // Scaled by distance: going from 0.4 to 1 takes 0.6 × 250 = 150 ms.
        animator.setDuration((long) (BASE_SETTLE_DURATION * Math.abs(target - onScreen)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOnScreen((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after a cancel as well; the flag stops a
            // cancelled run from reporting idle while a newer animation or a drag is in control.
            private boolean canceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    setDragState(STATE_IDLE);
                }
            }
        });
        // Reported before start, so listeners see settling before the first slide update.
        setDragState(STATE_SETTLING);
        animator.start();
    }

    private void setOnScreen(float value) {
        onScreen = value;
        int height = drawerView.getMeasuredHeight();
        // Example: a 400 px drawer at onScreen 0.25 has its top at -400 + 100 = -300.
        int top = -height + (int) (height * onScreen);
        // Moves the drawer by the difference without a layout pass; onLayout works out the same
        // top from onScreen.
        drawerView.offsetTopAndBottom(top - drawerView.getTop());
        drawerView.setVisibility(onScreen > 0 ? VISIBLE : INVISIBLE);
        invalidate();
        if (mListener != null) {
            mListener.onDrawerSlide(drawerView, onScreen);
        }
    }

    private void setDragState(int state) {
        if (state == STATE_IDLE) {
            // Open and close fire only on a change, so a second idle report does not repeat them.
            if (onScreen == 1 && !opened) {
                opened = true;
                if (mListener != null) {
                    mListener.onDrawerOpened(drawerView);
                }
            } else if (onScreen == 0 && opened) {
                opened = false;
                if (mListener != null) {
                    mListener.onDrawerClosed(drawerView);
                }
            }
        }
        // The state is reported to the listener only when it actually changes.
        if (state != dragState) {
            dragState = state;
            if (mListener != null) {
                mListener.onDrawerStateChanged(state);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The sizes come from the specs whatever the mode is, so the view and its content always
        // fill what the parent offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        LayoutParams lp = drawerView.getLayoutParams();
        // The drawer follows its own layout params, for example wrap_content for its height.
        drawerView.measure(getChildMeasureSpec(widthMeasureSpec, 0, lp.width),
                getChildMeasureSpec(heightMeasureSpec, 0, lp.height));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        int height = drawerView.getMeasuredHeight();
        // Same top as setOnScreen, so a new layout keeps the drawer where the slide left it.
        int top = -height + (int) (height * onScreen);
        drawerView.layout(0, top, drawerView.getMeasuredWidth(), top + height);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper sees every event, including ones it does not claim, so it can notice edge
        // drags.
        boolean intercept = dragHelper.shouldInterceptTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A touch below an open drawer is intercepted, so the content under it does not get
            // the tap.
            tapOutside = opened && ev.getY() > drawerView.getBottom();
        }
        return intercept || tapOutside;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        dragHelper.processTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            tapOutside = opened && ev.getY() > drawerView.getBottom();
        } else if (action == MotionEvent.ACTION_UP) {
            // Closes only when both the down and the up events fall below the drawer; a captured
            // drag clears tapOutside first.
            if (tapOutside && ev.getY() > drawerView.getBottom()) {
                closeDrawer();
            }
            tapOutside = false;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            tapOutside = false;
        }
        // Always true, so the rest of the gesture keeps coming here for the helper.
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // A touch can pick up only the drawer, never the content.
            return child == drawerView;
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            // An edge drag captures the drawer even while it is fully hidden above the top.
            dragHelper.captureChildView(drawerView, pointerId);
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            // A drag replaces both a pending tap and any running animation.
            tapOutside = false;
            if (animator != null) {
                animator.cancel();
            }
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            // A nonzero range for the drawer lets the helper take vertical drags on it.
            return child == drawerView ? child.getMeasuredHeight() : 0;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            // Keeps the top between -height (fully closed) and 0 (fully open).
            return Math.max(-child.getMeasuredHeight(), Math.min(top, 0));
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the current left, so the drawer never moves sideways.
            return child.getLeft();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            int height = changedView.getMeasuredHeight();
            // Example: a 400 px drawer with its top at -100 gives (−100 + 400) / 400 = 0.75.
            onScreen = height == 0 ? 0 : (float) (top + height) / height;
            changedView.setVisibility(onScreen > 0 ? VISIBLE : INVISIBLE);
            invalidate();
            if (mListener != null) {
                mListener.onDrawerSlide(changedView, onScreen);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Settling after a release is done by animateTo, which reports it.
            if (state == ViewDragHelper.STATE_DRAGGING) {
                // Only the start of a drag is taken from the helper; the idle state comes from
                // animateTo when the release motion ends.
                setDragState(STATE_DRAGGING);
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A downward fling opens and an upward one closes; with no speed the drawer opens when
            // more than half of it shows, for example at 0.6.
            boolean open = yvel > 0 || (yvel == 0 && onScreen > 0.5f);
            animateTo(open ? 1 : 0);
        }
    }

    /**
     * 抽屉状态的回调，与 DrawerLayout.DrawerListener 相同
     */
    public interface DrawerListener {
        /**
         * slideOffset runs from 0 to 1 and comes both from drags and from the animator.
         */
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }
}
