/*
 * A singleton that stands between app code and FloatMonkService. startMonkServer and
 * stopMonkServer drive the service, and show, hide, setObtainNumber and setFloatClick go to
 * whichever FloatCallBack is registered. The service fills that slot in its onCreate and empties
 * it in onDestroy, so the calls take effect only while it runs.
 */
package com.zalvemex.distribution.float_lib;

import android.content.Context;
import android.content.Intent;

import com.zalvemex.distribution.float_lib.util.Constants_LM;

/**
 * 悬浮按钮的控制入口。Starts and stops FloatMonkService and passes every call on to the floating
 * button the service registers. Calls made before the service has registered are dropped, except
 * the count, which the controller keeps and hands to the service when it starts.
 */
public class FloatActionController implements FloatCallBack {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final FloatActionController instance = new FloatActionController();

    private FloatCallBack mFloatCallBack;
    /**
     * Holds the last count seen. It goes into the start intent, so a newly started service shows
     * it at once, e.g. 5 chosen goods.
     */
    private int obtainNumber = 0;

    public static FloatActionController getInstance() {
        return instance;
    }

    private FloatActionController() {
    }

    /**
     * 开启悬浮服务. Starting it again while it runs only re-sends the count.
     */
    public void startMonkServer(Context context) {
        Intent intent = new Intent(context, FloatMonkService.class);
        // The service reads this extra in onStartCommand and passes it through its
        // setObtainNumber, so a stored -1 makes a new service start with no selection.
        intent.putExtra(Constants_LM.OBTAIN_NUMBER, obtainNumber);
        context.startService(intent);
    }

    /**
     * 关闭悬浮服务. The count starts again from 0 for the next service.
     */
    public void stopMonkServer(Context context) {
        obtainNumber = 0;
        context.stopService(new Intent(context, FloatMonkService.class));
    }

    /**
     * Called by FloatMonkService when its button is in the window, and with null when it is gone.
     */
    public void registerCallLittleMonk(FloatCallBack callLittleMonk) {
        mFloatCallBack = callLittleMonk;
    }

    @Override
    public void show() {
        if (mFloatCallBack == null) {
            return;
        }
        mFloatCallBack.show();
    }

    @Override
    public void hide() {
        if (mFloatCallBack == null) {
            return;
        }
        mFloatCallBack.hide();
    }

    /** Nothing in the app calls this. */
    @Override
    public void addObtainNumer() {
    }

    /**
     * @param number the count of selected goods, or -1 when the batch is over and the selection
     *               has been cleared
     */
    @Override
    public void setObtainNumber(int number) {
        // The count is stored even when no service is registered, so the next start can carry it.
        obtainNumber = number;
        if (mFloatCallBack == null) {
            return;
        }
        mFloatCallBack.setObtainNumber(number);
    }

    /**
     * @param is true while a batch conversion runs; the button ignores clicks until it is false
     */
    @Override
    public void setFloatClick(boolean is) {
        if (mFloatCallBack == null) {
            return;
        }
        mFloatCallBack.setFloatClick(is);
    }

    /** Nothing in the app calls this. */
    @Override
    public void guideUser(int index) {
    }
}
