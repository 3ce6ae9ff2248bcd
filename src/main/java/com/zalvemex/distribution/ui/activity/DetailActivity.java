/*
 * Configures a WebView, then loads the URL passed in the intent's "url" extra. The back key steps
 * through the page history before leaving, while the toolbar back button closes the screen at
 * once.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;

/**
 * Product / coupon page: shows the "url" extra in a WebView. Started when the Taobao app is not
 * installed (coupon links from the product lists, miaomiao cards and articles).
 */
public class DetailActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;
    private String url;

    @Override
    public int getLayoutID() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebSettings webSettings = web.getSettings();
        // Pages that rely on scripts would not run without this.
        webSettings.setJavaScriptEnabled(true);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from API 21, hence the guard; it lets HTTPS pages load
        // HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // Returning false lets the WebView follow every link itself instead of handing it to
        // another app.
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // http(s) pages stay in this WebView
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        web.loadUrl(url);
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * Consumes the back key while the WebView has history; once none is left, the default handling
     * runs and finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先回退网页
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
