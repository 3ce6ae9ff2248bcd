/*
 * Turns vertical finger moves into a pull distance, either pullDownY for the head or pullUpY for
 * the foot, in dispatchTouchEvent; onLayout then places the head, the content and the foot by
 * those distances. A small state machine (INIT, RELEASE_TO_*, REFRESHING or LOADING, DONE) sets
 * the head and foot texts and decides whether letting go calls the listener. backRunnable, run on
 * the main handler, slides the offsets to where the state wants them; finishRunnable starts that
 * slide one second after a finish call. Only one of the two offsets is nonzero at a time, because
 * each pull branch needs the other offset to be zero.
 */
package com.zalvemex.distribution.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh container. Its one child from the layout is the content and must implement
 * Pullable; the layout adds a refresh head above it and a load-more foot below it. Pulling the
 * content down past the head's height and letting go calls onRefresh; pulling it up past the
 * foot's height calls onLoadMore. The head or foot stays in view until refreshFinish or
 * loadmoreFinish is called, shows the result for a second, then slides away.
 */
public class PullToRefreshLayout extends FrameLayout {

    // 状态
    public static final int INIT = 0;
    /**
     * States moved to on touch or by the finish methods; DONE covers the time from a finish call
     * until the head or foot has slid away.
     */
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;

    /** Finger distance divided by this gives the pull distance. */
    private static final float RADIO = 2;

    /**
     * Pull gestures start a new refresh or load only from INIT; the other states keep the
     * thresholds from changing it.
     */
    private int state = INIT;
    private OnRefreshListener mListener;

    /**
     * Head offset in pixels, 0 or more; pullUpY is the foot offset, 0 or less.
     */
    private float pullDownY = 0;
    private float pullUpY = 0;
    private float lastY;
    /**
     * Set when a pointer goes down or up, so the next move only records a position and does not
     * jump.
     */
    private boolean skipMove = false;
    /**
     * While a finger is down, finishRunnable does not slide the head away; ACTION_UP does that
     * instead.
     */
    private boolean touching = false;

    private float density;
    private int refreshDist;
    private int loadmoreDist;

    private TextView headView;
    private TextView footView;
    private View pullableView;

    /**
     * Main-thread handler, because both runnables change views and call requestLayout.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Moves the head and foot a step towards where the state wants them each 10 ms: the head stays
     * fully shown while refreshing, the foot while loading, otherwise both go back out of view.
     */
    private final Runnable backRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: let go at 250 px while refreshing, with refreshDist 180, and the head
            // slides back to 180 and stays fully shown; in any other state it goes back to 0.
            float downTarget = (state == REFRESHING && pullDownY > 0) ? refreshDist : 0;
            float upTarget = (state == LOADING && pullUpY < 0) ? -loadmoreDist : 0;
            pullDownY = approach(pullDownY, downTarget);
            pullUpY = approach(pullUpY, upTarget);
            // onLayout reads the offsets, so every step needs a new layout pass.
            requestLayout();
            if (pullDownY == downTarget && pullUpY == upTarget) {
                // The return to INIT comes only once everything is hidden, so a new pull cannot
                // start while the result is still sliding away.
                if (state == DONE && pullDownY == 0 && pullUpY == 0) {
                    changeState(INIT);
                }
                return;
            }
            // Runs again every 10 ms until both offsets reach their targets.
            handler.postDelayed(this, 10);
        }
    };

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            // If a finger is still down, the slide is left for ACTION_UP, which always calls hide.
            if (!touching) {
                hide();
            }
        }
    };

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        density = getResources().getDisplayMetrics().density;
        // 60 dp, which is 180 px at density 3, is both the refresh threshold and the height of the
        // head.
        refreshDist = (int) (60 * density);
        loadmoreDist = refreshDist;
        headView = createStateView(context);
        footView = createStateView(context);
    }

    private TextView createStateView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(Color.parseColor("#666666"));
        return textView;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child from the layout and must implement Pullable,
        // otherwise the first move throws ClassCastException.
        pullableView = getChildAt(0);
        // Head and foot are added after the content, so getChildAt(0) above still finds the
        // content; their heights equal the pull thresholds.
        addView(headView, new LayoutParams(LayoutParams.MATCH_PARENT, refreshDist));
        addView(footView, new LayoutParams(LayoutParams.MATCH_PARENT, loadmoreDist));
        changeState(INIT);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * Ends a refresh started by pulling down. Does nothing unless a refresh is running.
     *
     * @param refreshResult 0 (success), the only result the callers report
     */
    public void refreshFinish(int refreshResult) {
        // A second call, or a call when no refresh is running, does nothing.
        if (state != REFRESHING) {
            return;
        }
        // The success text is shown whatever refreshResult holds.
        headView.setText("刷新成功");
        finish();
    }

    /**
     * Ends a load started by pulling up. Does nothing unless a load is running.
     *
     * @param loadmoreResult 0 (success), the only result the callers report
     */
    public void loadmoreFinish(int loadmoreResult) {
        if (state != LOADING) {
            return;
        }
        footView.setText("加载成功");
        finish();
    }

    private void finish() {
        changeState(DONE);
        // If the head or foot has already gone back to zero, nothing is left to hide, so the state
        // goes straight to INIT.
        if (pullDownY == 0 && pullUpY == 0) {
            changeState(INIT);
        } else {
            // Removed first, so finishing twice within a second still gives one hide, one second
            // after the last call.
            handler.removeCallbacks(finishRunnable);
            handler.postDelayed(finishRunnable, 1000);
        }
    }

    /**
     * Only the texts change here; positions are set by the touch code and backRunnable.
     */
    private void changeState(int to) {
        state = to;
        switch (state) {
            case INIT:
                headView.setText("下拉刷新");
                footView.setText("上拉加载更多");
                break;
            case RELEASE_TO_REFRESH:
                headView.setText("释放立即刷新");
                break;
            case REFRESHING:
                headView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                footView.setText("释放立即加载");
                break;
            case LOADING:
                footView.setText("正在加载...");
                break;
            // DONE keeps the result text written by refreshFinish or loadmoreFinish.
            default:
                break;
        }
    }

    private void hide() {
        handler.removeCallbacks(backRunnable);
        handler.post(backRunnable);
    }

    private float approach(float value, float target) {
        // Each step covers a fifth of what is left, but at least 2 dp. At density 3, going from
        // 180 to 0 gives 144, then 115.2, and so on; once 6 px or less remain it snaps to the
        // target, so the exact equality test in backRunnable can end the loop.
        float distance = Math.abs(target - value);
        float step = Math.max(distance / 5, 2 * density);
        if (distance <= step) {
            return target;
        }
        return value + Math.signum(target - value) * step;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                skipMove = false;
                lastY = ev.getY();
                // A new touch stops any slide in progress, so the pull goes on from where the head
                // or foot is now.
                handler.removeCallbacks(backRunnable);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The tracked pointer may change; the next move only takes up its position.
                skipMove = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (skipMove) {
                    skipMove = false;
                    // Only records where the finger is; this move does not change the offsets.
                    lastY = ev.getY();
                    break;
                }
                // Change since the last event, using the first pointer's position.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                boolean pulled = false;
                // Goes on with a pull already in progress, which lets the finger move back up to
                // shrink it, or starts a new one only when the content is at its top, no load is
                // running and the foot is hidden.
                if (pullDownY > 0 || (dy > 0 && pullUpY == 0 && state != LOADING
                        && ((Pullable) pullableView).canPullDown())) {
                    // Dividing by RADIO halves the finger distance (100 px of finger gives 50 px);
                    // the result stays between 0 and this view's height.
                    pullDownY = Math.min(Math.max(0, pullDownY + dy / RADIO), getMeasuredHeight());
                    pulled = true;
                } else if (pullUpY < 0 || (dy < 0 && pullDownY == 0 && state != REFRESHING
                        && ((Pullable) pullableView).canPullUp())) {
                    // Mirrors the pull-down branch, going negative and staying above minus this
                    // view's height.
                    pullUpY = Math.max(Math.min(0, pullUpY + dy / RADIO), -getMeasuredHeight());
                    pulled = true;
                }
                if (pulled) {
                    requestLayout();
                    // Example with refreshDist 180: going past 180 from INIT arms the refresh, and
                    // dropping back below 180 undoes it. In REFRESHING, LOADING or DONE none of
                    // these branches apply.
                    if (state == INIT && pullDownY >= refreshDist) {
                        changeState(RELEASE_TO_REFRESH);
                    } else if (state == RELEASE_TO_REFRESH && pullDownY < refreshDist) {
                        changeState(INIT);
                    } else if (state == INIT && -pullUpY >= loadmoreDist) {
                        changeState(RELEASE_TO_LOAD);
                    } else if (state == RELEASE_TO_LOAD && -pullUpY < loadmoreDist) {
                        changeState(INIT);
                    }
                }
                // This also covers a head held open during a refresh, so touches on the moved
                // content are cancelled while the head shows.
                if (pullDownY > 0 || pullUpY < 0) {
                    // While the layout is pulled the content must not scroll, press or click.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // The state changes before the listener runs, so a refreshFinish called directly
                // inside onRefresh finds REFRESHING and is not ignored.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                // Called on every release: with no refresh or load it slides back to zero,
                // otherwise it slides to the held position.
                hide();
                break;
            default:
                break;
        }
        // Children still get the event, possibly turned into a cancel; returning true keeps the
        // rest of the gesture coming here even when no child takes it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        // At most one offset is nonzero. With pullDownY 90 and a 180 px head, the content top is
        // at 90 and the head spans -90 to 90, half shown.
        int offset = (int) (pullDownY + pullUpY);
        int contentBottom = offset + pullableView.getMeasuredHeight();
        headView.layout(0, offset - headView.getMeasuredHeight(), width, offset);
        pullableView.layout(0, offset, width, contentBottom);
        // The foot hangs under the content's bottom, so a negative offset lifts it into view.
        footView.layout(0, contentBottom, width, contentBottom + footView.getMeasuredHeight());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending steps, so no runnable changes this view after it leaves the window.
        handler.removeCallbacks(backRunnable);
        handler.removeCallbacks(finishRunnable);
    }

    /**
     * 刷新/加载更多的回调
     */
    public interface OnRefreshListener {
        /**
         * Called on the main thread when a pull-down is released past the threshold; the head
         * stays until refreshFinish is called.
         */
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        /**
         * The pull-up match; the foot stays until loadmoreFinish is called.
         */
        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
