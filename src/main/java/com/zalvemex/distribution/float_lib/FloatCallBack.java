/*
 * Callbacks to show or hide a floating element, update its count, toggle clicks and guide users.
 */
package com.zalvemex.distribution.float_lib;

/**
 * 回调接口
 */
public interface FloatCallBack {
    void show();
    void hide();
    void addObtainNumer();
    void setObtainNumber(int number);
    void setFloatClick(boolean is);
    void guideUser(int index);
}
