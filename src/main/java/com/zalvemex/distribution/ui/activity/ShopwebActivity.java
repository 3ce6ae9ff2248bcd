/*
 * Opens the URL passed as the "url" extra in a WebView and shows that URL as the title. A copy
 * button puts the URL on the clipboard, and the back button closes the screen. All setup runs in
 * initData; initView is left empty. The back key steps through the page history before it falls
 * back to closing the activity.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.utils.Utils2;

public class ShopwebActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.web)
    WebView web;
    private String url;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.tv_copy)
    TextView tvCopy;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // The title shows the raw URL text rather than the page title.
        tvTitle.setText(url);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The field url is read when the click happens, which is after initData has set
                // it.
                copy(mContext,url);
                Utils2.showToast(mContext, "已复制", Toast.LENGTH_LONG);
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        WebSettings webSettings = web.getSettings();
        // Enables JavaScript plus DOM and database storage, so pages that rely on scripts and
        // local storage can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);
        // Database storage and the application cache share this single path under the app's files
        // directory.
        String cacheDirPath = getFilesDir().getAbsolutePath() + "abc";
        //设置数据库缓存路径
        webSettings.setDatabasePath(cacheDirPath);
        //设置Application Cache缓存目录
        webSettings.setAppCachePath(cacheDirPath);
        //开启Application Cache存储机制
        webSettings.setAppCacheEnabled(true);
        // setMixedContentMode exists only from API 21; always allowing mixed content lets http
        // resources load inside https pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        web.loadUrl(url);

        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //处理自定义scheme
                if (url.startsWith("scheme:") || url.startsWith("scheme:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // no installed app handles this scheme
                    }
                }
                // Returning false lets the WebView load every URL itself, including the ones just
                // handed to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key moves back through WebView history while it can; when there is no history,
        // the default handling closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && web.canGoBack()) {
            web.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_shopweb;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }
    //复制文本到粘贴板
    private void copy(Context context, String temp) {
        //得到剪贴板管理器
        android.content.ClipboardManager cmb = (android.content.ClipboardManager)

                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard contents with the given text.
        cmb.setText(temp);
    }
}
