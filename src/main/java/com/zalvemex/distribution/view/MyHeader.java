/*
 * Builds a pull-down refresh header from code: a 20 dp icon slot that holds either a drawn arrow
 * or a spinner, beside a title line and a last-update line. SmartRefreshLayout drives it through
 * onStateChanged, which sets the title and turns the arrow, and through onStartAnimator and
 * onFinish, which swap the arrow for the spinner and back and stamp the time. mFormat and
 * mLastTime together make the second line, and setLastUpdateTime is the only place that writes it.
 * setPrimaryColors repaints the background, both texts, the arrow and the spinner together.
 */
package com.zalvemex.distribution.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.CircularProgressDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新头 installed for every SmartRefreshLayout by App: an arrow that turns when the pull is far
 * enough, a spinner while refreshing, the state text and the time of the last successful refresh
 * written with the time format set by setTimeFormat. The content moves down with it.
 */
public class MyHeader extends LinearLayout implements RefreshHeader {

    /**
     * Title texts, one for each stage of a pull.
     */
    private static final String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    private static final String REFRESH_HEADER_REFRESHING = "正在刷新...";
    private static final String REFRESH_HEADER_RELEASE = "释放立即刷新";
    private static final String REFRESH_HEADER_FINISH = "刷新完成";

    /**
     * Returned from onFinish as the number of milliseconds the header keeps showing the finished
     * text before it closes.
     */
    private static final int FINISH_DURATION = 500;

    private TextView mTitleText;
    private TextView mLastUpdateText;
    private ImageView mArrowView;
    private ImageView mProgressView;
    private ArrowDrawable mArrowDrawable;
    private CircularProgressDrawable mProgressDrawable;
    /**
     * Default label, for example "上次更新 3-7 09:05"; setTimeFormat can replace it.
     */
    private DateFormat mFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    /**
     * Starts as the time the header was built, so the second line shows that time until the first
     * refresh finishes.
     */
    private Date mLastTime = new Date();

    public MyHeader(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        float density = getResources().getDisplayMetrics().density;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        FrameLayout iconLayout = new FrameLayout(context);
        // Icon slot size in pixels: 20 dp at density 3 gives 60.
        int iconSize = (int) (20 * density);
        mArrowDrawable = new ArrowDrawable(density);
        mArrowView = new ImageView(context);
        mArrowView.setImageDrawable(mArrowDrawable);
        // Arrow and spinner share one FrameLayout cell, so they sit at the same spot and only one
        // is visible at a time.
        iconLayout.addView(mArrowView, new FrameLayout.LayoutParams(iconSize, iconSize));
        mProgressDrawable = new CircularProgressDrawable(context);
        mProgressDrawable.setStrokeWidth(2 * density);
        mProgressDrawable.setCenterRadius(8 * density);
        mProgressDrawable.setColorSchemeColors(0xff666666);
        mProgressView = new ImageView(context);
        mProgressView.setImageDrawable(mProgressDrawable);
        // Stays hidden until onStartAnimator shows it.
        mProgressView.setVisibility(GONE);
        iconLayout.addView(mProgressView, new FrameLayout.LayoutParams(iconSize, iconSize));
        LayoutParams iconLp = new LayoutParams(iconSize, iconSize);
        // Keeps a 20 dp gap between the icon and the texts.
        iconLp.rightMargin = (int) (20 * density);
        addView(iconLayout, iconLp);

        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(VERTICAL);
        textLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleText.setTextColor(0xff666666);
        mTitleText.setText(REFRESH_HEADER_PULLDOWN);
        textLayout.addView(mTitleText);
        mLastUpdateText = new TextView(context);
        mLastUpdateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLastUpdateText.setTextColor(0xff7c7c7c);
        textLayout.addView(mLastUpdateText);
        addView(textLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Must come after mLastUpdateText is built, because it writes into that view.
        setLastUpdateTime(mLastTime);
    }

    /**
     * Format for the time of the last refresh, e.g. utils.DynamicTimeFormat.
     */
    public MyHeader setTimeFormat(DateFormat format) {
        mFormat = format;
        // Formats the stored time again, so a new format shows at once and not only after the next
        // refresh.
        setLastUpdateTime(mLastTime);
        return this;
    }

    private void setLastUpdateTime(Date time) {
        mLastTime = time;
        // Both mLastTime and the text change here, so the label always matches the stored time.
        mLastUpdateText.setText(mFormat.format(time));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down with the content, not stay fixed behind it.
        return SpinnerStyle.Translate;
    }

    /**
     * The first colour is the background, the second the colour of the texts, arrow and spinner.
     */
    @Override
    public void setPrimaryColors(int... colors) {
        // colors needs at least two entries; with fewer, colors[1] throws
        // ArrayIndexOutOfBoundsException.
        setBackgroundColor(colors[0]);
        mTitleText.setTextColor(colors[1]);
        mLastUpdateText.setTextColor(colors[1]);
        mArrowDrawable.setColor(colors[1]);
        mProgressDrawable.setColorSchemeColors(colors[1]);
    }

    @Override
    public void onPullingDown(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headerHeight, int extendHeight) {
        // The refresh animation starts, so the arrow gives way to the spinning progress drawable.
        mArrowView.setVisibility(GONE);
        mProgressView.setVisibility(VISIBLE);
        mProgressDrawable.start();
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // The spinner is stopped and hidden; the arrow stays hidden from the Refreshing state, so
        // only the finished text remains.
        mProgressDrawable.stop();
        mProgressView.setVisibility(GONE);
        mTitleText.setText(REFRESH_HEADER_FINISH);
        // Stamps the current time on every finish; the success flag is not read here.
        setLastUpdateTime(new Date());
        return FINISH_DURATION;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the title text and the arrow are set here; the spinner is shown by onStartAnimator
        // and hidden by onFinish.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mTitleText.setText(REFRESH_HEADER_PULLDOWN);
                mArrowView.setVisibility(VISIBLE);
                mProgressView.setVisibility(GONE);
                // animate() turns the arrow back to pointing down, smoothly when the pull drops
                // back below the release distance.
                mArrowView.animate().rotation(0);
                break;
            case ReleaseToRefresh:
                mTitleText.setText(REFRESH_HEADER_RELEASE);
                // A turn of 180 makes the downward arrow point up, showing that letting go now
                // starts a refresh.
                mArrowView.animate().rotation(180);
                break;
            case RefreshReleased:
            case Refreshing:
                mTitleText.setText(REFRESH_HEADER_REFRESHING);
                // The arrow goes away here; the spinner takes its place when onStartAnimator runs.
                mArrowView.setVisibility(GONE);
                break;
            // Any other state, such as the finishing one, keeps the text and views that onFinish
            // set.
            default:
                break;
        }
    }

    /**
     * A downward arrow: a shaft with a two-stroke head.
     */
    private static class ArrowDrawable extends Drawable {
        /**
         * One stroked, anti-aliased paint draws the whole arrow; setColor, setAlpha and
         * setColorFilter all change this paint.
         */
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        ArrowDrawable(float density) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(0xff666666);
        }

        void setColor(int color) {
            paint.setColor(color);
            // Redraws with the new colour; without this the old colour would stay until the next
            // redraw.
            invalidateSelf();
        }

        @Override
        public void draw(Canvas canvas) {
            float w = getBounds().width();
            float h = getBounds().height();
            float left = getBounds().left;
            float top = getBounds().top;
            // Inset by the stroke width, so the round line ends are not cut off at the top and
            // bottom edges.
            float inset = paint.getStrokeWidth();
            // The path is reused on each draw, so it is cleared first to stop old lines from
            // building up.
            path.reset();
            path.moveTo(left + w / 2, top + inset);
            path.lineTo(left + w / 2, top + h - inset);
            // Example with 60 px bounds at 0,0 and a 6 px stroke: the shaft runs from (30,6) to
            // (30,54), and the two head strokes run from (10,34) and (50,34) down to the tip at
            // (30,54).
            path.moveTo(left + w / 2 - w / 3, top + h - inset - w / 3);
            path.lineTo(left + w / 2, top + h - inset);
            path.lineTo(left + w / 2 + w / 3, top + h - inset - w / 3);
            canvas.drawPath(path, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent, because the lines cover only part of the bounds.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
