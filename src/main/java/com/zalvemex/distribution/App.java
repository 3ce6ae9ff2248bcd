/*
 * Application subclass that sets up process-wide state in three stages. When the class loads, the
 * static block sets the default header for every SmartRefreshLayout. attachBaseContext installs
 * MultiDex and the Gbu crash settings before anything else runs. onCreate stores the instance for
 * getInstance and calls UMConfigure.init with the phone device type.
 */
package com.zalvemex.distribution;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDex;
import android.support.v7.app.AppCompatDelegate;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.commonsdk.UMConfigure;
import com.zalvemex.distribution.utils.DynamicTimeFormat;
import com.zalvemex.distribution.view.MyHeader;

import god.bless.you.Gbu;

import org.xutils.x;

public class App extends Application {

    /**
     * Set in onCreate, so getInstance returns null before then, including during
     * attachBaseContext.
     */
    private static App application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        x.Ext.init(this);

        UMConfigure.init(this,UMConfigure.DEVICE_TYPE_PHONE,null);

    }

    public static App getInstance() {
        return application;
    }

    //下拉刷新
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // SmartRefreshLayout calls this for each layout that is given no header of its own, so
        // each such layout gets a new MyHeader and these primary colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(R.color.colortou, android.R.color.white);//主背景色和白色。
                return new MyHeader(context).setTimeFormat(new DynamicTimeFormat(""));
            }
        });
    }

    //捕获异常
    @Override
    protected void attachBaseContext(@Nullable Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate and before any class from a secondary dex file is loaded.
        MultiDex.install(base);
        Gbu.INSTANCE.init(this)
                .enableLifecycleCrash(true)
                .enableOtherCrash(true)
                .install();
    }
}
