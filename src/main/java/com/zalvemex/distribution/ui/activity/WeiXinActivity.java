/*
 * Drives a background WeiXin3Service that works with the WeChat web login. Refreshing fetches a
 * login uuid, shows its QR code in a WebView and passes the uuid to the service. The begin, pause,
 * restart and stop buttons send the service short command codes in the id extra. Progress comes
 * back as FirstEvent messages over EventBus, which the screen receives only between onStart and
 * onStop and writes into a log text box. A checkbox's state is saved under the CHECK key.
 */
package com.zalvemex.distribution.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.FirstEvent;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.okhttp.FastHttpClient;
import com.zalvemex.distribution.okhttp.HttpClient;
import com.zalvemex.distribution.service.WeiXin3Service;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.wx.api.WeixinApiService;
import com.zalvemex.distribution.wx.utils.WxCookieJar;

import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeiXinActivity extends BaseActivity {
    public static final String API_URL = "https://login.weixin.qq.com";

    private HttpClient httpClient;
    private String uuid;
    /**
     * Static, so this one cookie store outlives any single activity and is shared by every
     * instance and by the httpClient built in initData.
     */
    public static WxCookieJar cookieJar = new WxCookieJar();
    public WeixinApiService apiService;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_notice2)
    TextView tvNotice2;
    @BindView(R.id.web)
    WebView web;
    private ImageView view;
    private MaterialDialog mMaterialDialog;
    @BindView(R.id.btn_refresh)
    Button btnRefresh;
    @BindView(R.id.tv_things)
    EditText etThings;
    @BindView(R.id.btn_begin)
    Button btnBegin;
    @BindView(R.id.btn_pause)
    Button btnPause;
    @BindView(R.id.btn_restart)
    Button btnRestart;
    @BindView(R.id.btn_stop)
    Button btnStop;
    @BindView(R.id.cb_jiqi)
    CheckBox cbJiqi;
    @BindView(R.id.tv_notice1)
    TextView tvNotice1;


    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Sticky, so an event posted before registration is still delivered when the screen starts; it
     * runs on the main thread because it edits the view. A non-null state replaces the whole text,
     * while otherwise the message is appended on a new line. Either way the cursor moves to the
     * end.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FirstEvent event) {
        if (event.getState() != null) {
            etThings.setText(event.getState());
            etThings.setSelection(etThings.getText().length());
        } else {
            String temp = etThings.getText().toString() + "\n";
            etThings.setText(temp + event.getMsg());
            etThings.setSelection(etThings.getText().length());
        }


    }

    @Override
    protected void initData() {
        httpClient = FastHttpClient.newBuilder().cookieJar(cookieJar).build();
        Intent workIntent = new Intent(mContext, WeiXin3Service.class);
        // If the service is already running when the screen opens, it is sent the ee command;
        // otherwise nothing is started here.
        if (isServiceRunning(mContext, "com.zalvemex.distribution.service.WeiXin3Service")) {
            workIntent.putExtra("id", "ee");
            mContext.startService(workIntent);
        }
        // Restores the checkbox from the string saved below; any value other than "true",
        // including the empty default, leaves it unchecked.
        if (Utils2.getData(mContext, "CHECK", "").equals("true")) {
            cbJiqi.setChecked(true);
        } else {
            cbJiqi.setChecked(false);
        }
        cbJiqi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    Utils2.saveData(mContext, "CHECK", "true");
                } else {
                    Utils2.saveData(mContext, "CHECK", "false");
                }
            }
        });

        // Built once here and shown only from the tv_notice2 click.
        mMaterialDialog = new MaterialDialog(this)
                .setTitle("提示")
                .setMessage("1.扫码所使用的微信账号已成为机器人账号,在服务期间不能再在电脑上登陆微信,且不能在手机版微信登出,否则服务掉线.\n" +
                        "2.为保证机器人长期稳定在线,强烈建议您使用微信小号创建机器人并管理群\n" +
                        "3.请身边好友用手机拍摄二维码(或截图传到电脑进行扫描)\n" +
                        "4.微信群发为后台群发,不影响手机前台操作\n" +
                        "5.群间隔建议10秒以上")
                .setPositiveButton("OK", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });

        WebSettings webSettings = web.getSettings();
        //允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //允许加载javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        //使用localStorage则必须打开
        webSettings.setDomStorageEnabled(true);

        //使用WebSettings的数据库需要先开启数据库
        webSettings.setDatabaseEnabled(true);
        String dir = this.getFilesDir().getAbsolutePath() + "abc";
        //数据库与application cache的存放路径
        webSettings.setDatabasePath(dir);
        webSettings.setAppCachePath(dir);

        //使用application Caches
        webSettings.setAppCacheEnabled(true);

    }

    /**
     * 获取uuid并加载登录二维码
     *
     * @throws Exception
     */
    public void getUuid() throws Exception {
        // The request runs on a new thread because Android does not allow network calls on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The _ parameter carries the current time in milliseconds. For a reply like a
                    // = "xyz"; the uuid is xyz. A reply without quotes makes substring throw,
                    // which the catch below only logs.
                    String rsp = httpClient.get()
                            .url(API_URL + "/jslogin")
                            .addParams("appid", "YOUR_WX_APP_ID")
                            .addParams("fun", "new")
                            .addParams("lang", "zh_CN")
                            .addParams("_", String.valueOf(System.currentTimeMillis()))
                            .build().execute().string();

                    //截取第一个与最后一个引号之间的uuid
                    final String uuid = rsp.substring(rsp.indexOf('\"') + 1, rsp.lastIndexOf('\"'));
                    Log.e("aaaaaaaa", uuid);


                    new Thread() {
                        @Override
                        public void run() {
                            // The WebView may only be touched on the UI thread, so loading the QR
                            // code page and starting the service with the uuid extra are posted
                            // there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    web.loadUrl(API_URL + "/qrcode/" + uuid);
                                    Intent workIntent = new Intent(mContext, WeiXin3Service.class);
                                    workIntent.putExtra("uuid", uuid);
                                    startService(workIntent);
                                }
                            });
                        }
                    }.start();

                } catch (Exception e) {
                    Log.e("aaaaaaaa", e.toString());
                    e.printStackTrace();
                }
            }
        }).start();

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_weixin;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }


    @OnClick({R.id.btn_refresh, R.id.btn_begin, R.id.btn_pause, R.id.tv_notice2, R.id.iv_back, R.id.btn_restart, R.id.btn_stop, R.id.tv_notice1})
    public void onClick(View view) {
        // All cases share this intent to WeiXin3Service, with the command carried in the id extra.
        Intent intent = new Intent(mContext, WeiXin3Service.class);
        switch (view.getId()) {
            case R.id.btn_restart:
                // Restart and pause go only to a running service. Begin and stop call startService
                // unconditionally, which creates the service if it is not running.
                if (isServiceRunning(mContext, "com.zalvemex.distribution.service.WeiXin3Service")) {
                    intent.putExtra("id", "cc");
                    mContext.startService(intent);
                }
                break;
            case R.id.btn_pause:
                if (isServiceRunning(mContext, "com.zalvemex.distribution.service.WeiXin3Service")) {
                    intent.putExtra("id", "bb");
                    mContext.startService(intent);
                }
                break;
            case R.id.btn_begin:
                intent.putExtra("id", "aa");
                mContext.startService(intent);
                break;

            case R.id.iv_back:
                WeiXinActivity.this.finish();
                break;

            case R.id.btn_stop:
                intent.putExtra("id", "dd");
                mContext.startService(intent);
                break;

            case R.id.btn_refresh:
                // Stops the service before fetching a new uuid; getUuid starts it again with the
                // uuid extra when it loads the QR code.
                mContext.stopService(intent);
                web.setVisibility(View.VISIBLE);
                try {
                    getUuid();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_notice2:
                mMaterialDialog.show();
                break;

            case R.id.tv_notice1:
                startActivity(new Intent(mContext, AutomaticMass2Activity.class));
                break;
        }
    }

    /**
     * Scans the running services from ActivityManager for an exact class-name match; an empty list
     * returns false at once.
     */
    public boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
        if (!(serviceList.size() > 0)) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);
            ComponentName serviceName = serviceInfo.service;
            if (serviceName.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }


}
