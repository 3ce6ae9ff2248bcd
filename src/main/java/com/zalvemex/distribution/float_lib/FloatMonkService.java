/*
 * Builds a column of two TextViews, adds it to the WindowManager as an overlay window, and then
 * registers with FloatActionController, which forwards calls here. The fields obtainNumber,
 * selecting and floatClick decide the ball's text and whether 取消 shows, and every change to them
 * ends in updateView. onDestroy undoes the registration and the window in reverse order.
 */
package com.zalvemex.distribution.float_lib;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.SuperIntentEvent;
import com.zalvemex.distribution.float_lib.util.Constants_LM;

import org.greenrobot.eventbus.EventBus;

/**
 * 悬浮按钮服务。Puts a draggable round button over other windows for the batch conversion in
 * ProductLibrary2Fragment. The first tap posts "click_home", which puts the goods list into
 * selection mode; the button then shows how many goods are chosen, and another tap posts
 * "click_home" again to convert them. The "取消" button under it posts "dismiss" to clear the
 * selection. Both arrive as SuperIntentEvent.
 */
public class FloatMonkService extends Service implements FloatCallBack {

    private WindowManager windowManager;
    /**
     * The overlay's only LayoutParams. The drag code changes its x and y in place and hands it
     * back through updateViewLayout.
     */
    private WindowManager.LayoutParams params;
    private LinearLayout floatView;
    private TextView tvBall;
    private TextView tvCancel;

    /**
     * The count shown on the ball. It becomes 0 after 取消 or after a negative count.
     */
    private int obtainNumber = 0;
    /** The list is in selection mode: set by a tap, cleared by 取消 or when a batch is over. */
    private boolean selecting = false;
    /** A batch conversion is running; taps are ignored. */
    private boolean floatClick = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        createFloatView();
        // Registering after the view exists means a forwarded call such as show never meets a null
        // floatView.
        FloatActionController.getInstance().registerCallLittleMonk(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without the extra the current count is kept, e.g. a restart with no extra leaves 3 as 3.
        // A -1 in the extra ends the selection.
        setObtainNumber(intent.getIntExtra(Constants_LM.OBTAIN_NUMBER, obtainNumber));
        // If the system kills the process, the service is not recreated until startMonkServer runs
        // again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means calls that arrive during teardown are dropped by the
        // controller and never touch the removed view.
        FloatActionController.getInstance().registerCallLittleMonk(null);
        windowManager.removeView(floatView);
        super.onDestroy();
    }

    private void createFloatView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        floatView = new LinearLayout(this);
        floatView.setOrientation(LinearLayout.VERTICAL);
        floatView.setGravity(Gravity.CENTER_HORIZONTAL);

        tvBall = new TextView(this);
        tvBall.setGravity(Gravity.CENTER);
        tvBall.setTextColor(Color.WHITE);
        tvBall.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        GradientDrawable ballBg = new GradientDrawable();
        ballBg.setShape(GradientDrawable.OVAL);
        ballBg.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        tvBall.setBackgroundDrawable(ballBg);
        floatView.addView(tvBall, new LinearLayout.LayoutParams(dp(56), dp(56)));

        tvCancel = new TextView(this);
        tvCancel.setGravity(Gravity.CENTER);
        tvCancel.setTextColor(Color.WHITE);
        tvCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tvCancel.setText("取消");
        GradientDrawable cancelBg = new GradientDrawable();
        cancelBg.setShape(GradientDrawable.OVAL);
        cancelBg.setColor(Color.parseColor("#99000000"));
        tvCancel.setBackgroundDrawable(cancelBg);
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(dp(40), dp(40));
        cancelLp.topMargin = dp(6);
        floatView.addView(tvCancel, cancelLp);

        tvBall.setOnTouchListener(new FloatTouchListener());
        tvBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (floatClick) {
                    return;
                }
                // selecting is set on every tap, not toggled. 取消 stays visible until
                // setFloatClick(true) or a negative count arrives.
                selecting = true;
                updateView();
                EventBus.getDefault().post(new SuperIntentEvent("click_home"));
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selecting = false;
                obtainNumber = 0;
                updateView();
                EventBus.getDefault().post(new SuperIntentEvent("dismiss"));
            }
        });

        params = new WindowManager.LayoutParams();
        // From API 26 TYPE_PHONE is not allowed for app overlays, so TYPE_APPLICATION_OVERLAY is
        // used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        params.format = PixelFormat.RGBA_8888;
        // NOT_FOCUSABLE leaves key focus with the app below. NOT_TOUCH_MODAL passes touches
        // outside the column through to it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // START|TOP makes x and y offsets from the top-left corner, which the drag arithmetic
        // relies on.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The button starts near the right edge, half way down. On a 1080x1920 screen at density
        // 3, x = 1080 - 216 = 864 and y = 960.
        params.x = dm.widthPixels - dp(72);
        params.y = dm.heightPixels / 2;

        updateView();
        windowManager.addView(floatView, params);
    }

    /**
     * floatClick takes priority over selecting. With 4 chosen the ball reads 转链 over 4, but once a
     * batch runs it reads 转链中 and 取消 hides.
     */
    private void updateView() {
        if (floatClick) {
            tvBall.setText("转链中");
        } else if (selecting) {
            tvBall.setText("转链\n" + obtainNumber);
        } else {
            tvBall.setText("批量\n转链");
        }
        tvCancel.setVisibility(selecting && !floatClick ? View.VISIBLE : View.GONE);
    }

    /**
     * Rounds to the nearest pixel: 6dp at density 2.75 gives 16.5, plus 0.5 is 17 after the cast.
     */
    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void show() {
        // Hides the whole column, ball and 取消 together. The window stays added and keeps its
        // place.
        floatView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        floatView.setVisibility(View.GONE);
    }

    /** Nothing in the app calls this (FloatActionController passes nothing on). */
    @Override
    public void addObtainNumer() {
    }

    /**
     * A count of -1 means the batch is over: the selection is gone and the button goes back to its
     * first state.
     */
    @Override
    public void setObtainNumber(int number) {
        if (number < 0) {
            selecting = false;
            obtainNumber = 0;
        } else {
            obtainNumber = number;
        }
        updateView();
    }

    @Override
    public void setFloatClick(boolean is) {
        floatClick = is;
        updateView();
    }

    /** Nothing in the app calls this (FloatActionController passes nothing on). */
    @Override
    public void guideUser(int index) {
    }

    /**
     * Moves the window with the finger once it has moved past the touch slop; a touch that never
     * moved that far is a click.
     */
    private class FloatTouchListener implements View.OnTouchListener {
        private final int touchSlop = ViewConfiguration.get(FloatMonkService.this).getScaledTouchSlop();
        private float downRawX;
        private float downRawY;
        private int startX;
        private int startY;
        private boolean dragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    // The window's position at touch-down. Each move adds the total offset to it,
                    // not to the last position, so rounding errors do not build up.
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Raw screen coordinates are used because the view itself moves under the
                    // finger, which would make view-relative values jump.
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    // With a slop of 24 px, a move 10 px right and 15 px down is about 18 long and
                    // stays a tap. Once past 24 the drag starts and stays on until the next DOWN.
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(floatView, params);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        // The listener returns true, so the view's own click handling never runs.
                        // This call is what reaches the OnClickListener.
                        v.performClick();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
