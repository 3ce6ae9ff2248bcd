/*
 * Logs the user in through an embedded WebView, takes the session cookie and token, then fetches
 * the user's ad-zone list and lets them pick one. The WebView client watches every finished page;
 * once the cookie holds the token plus the cookie31 and cookie32 entries, it posts message 4 to
 * mHandler. The handler is the single point where all steps meet: it runs getPid, fills the wheel
 * from the result (message 5), and on confirm calls getName (message 8), which saves the nickname
 * and avatar (message 7) and closes the screen. Network callbacks never touch views directly; they
 * only post message codes that the handler acts on.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.AliUsername;
import com.zalvemex.distribution.bean.my_data.Binding;
import com.zalvemex.distribution.bean.my_data.Pid;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.view.WheelView;

import java.io.File;
import java.util.Arrays;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ALiLoginActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.tv_auto_write)
    TextView tvAutoWrite;
    @BindView(R.id.et_pid1)
    EditText etPid1;
    @BindView(R.id.et_pid2)
    EditText etPid2;
    @BindView(R.id.wv_1)
    WheelView wv1;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Loaded once in initView; the query asks for the mini login style and a full redirect after
     * login.
     */
    private String url = "https://login.taobao.com/member/login.jhtml?style=mini&from=alimama&redirectURL=http%3A%2F%2Flogin.taobao.com%2Fmember%2Ftaobaoke%2Flogin.htm%3Fis_login%3d1&full_redirect=true&disableQuickLogin=true";
    /**
     * Cut out of the cookie string in onPageFinished and stored under "token2".
     */
    private String _tb_token_;
    /**
     * Cookie string of the last finished page; getName sends it as the cookie header, so getName
     * needs at least one page to have finished first.
     */
    private String CookieStr;
    private String test;

    private Pid pid;

    /**
     * Wheel selection as reported by the listener, starting at 1; the confirm button reads pid1 -
     * 1, so if nothing is selected entry 0 is saved.
     */
    private int pid1 = 1;
    /**
     * sb and sb2 hold the chosen names and pids joined with a leading "+", and are stored as
     * "pidName" and "pidValue".
     */
    private String sb = "";
    private String sb2 = "";
    private String sb3 = "";

    /**
     * flag1 is true when the list has any entry tagged "29", and time1 counts those entries to
     * size the arrays.
     */
    private boolean flag1;

    private int time1, width;

    private AliUsername aliUsername;
    private Binding binding;

    /**
     * Every step reports here by message code: 0 bind account, 1 login error, 2 save cookie and
     * close, 3 server message, 4 fetch pids, 5 show pids, 6 not verified, 7 save profile and
     * close, 8 fetch name.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Needs aliUsername to be already loaded by getName, or getData() fails on
                    // null.
                    bangding(Utils2.getData(mContext, "username", ""), aliUsername.getData().getMmNick());
                    break;
                case 1:
                    Utils2.showToast(mContext, "登陆异常", 1);
                    break;
                case 2:
                    Utils2.saveData(mContext, "cookie", CookieStr);
                    Utils2.saveData(mContext, "token2", _tb_token_);
                    finish();

                    break;
                case 3:
                    String messageWrong = (String) msg.obj;
                    Utils2.showToast(mContext, messageWrong, 1);
                    break;
                case 4:
                    // Marks the fetch as started, so later page loads that still carry the cookie
                    // do not call getPid again until the user refreshes.
                    time = 1;
                    getPid();
                    break;
                case 5:
                    //通用
                    if (pid.getData() != null && pid.getData().getPagelist() != null) {
                        flag1 = false;
                        time1 = 0;
                        // First pass only counts tag "29" entries, so the arrays below are sized
                        // exactly.
                        for (int i = 0; i < pid.getData().getPagelist().size(); i++) {
                            if (pid.getData().getPagelist().get(i).getTag().equals("29")) {
                                flag1 = true;
                                time1++;
                            }
                        }
                        if (flag1) {
                            String[] timepFlag1 = new String[time1];
                            final String[] timepPid1 = new String[time1];
                            String[] ss = new String[time1];
                            sb = "";
                            sb2 = "";
                            int index = 0;
                            // Second pass fills the arrays in list order, so wheel position i maps
                            // to timepPid1[i].
                            for (int i = 0; i < pid.getData().getPagelist().size(); i++) {
                                if (pid.getData().getPagelist().get(i).getTag().equals("29")) {
                                    flag1 = true;
                                    timepFlag1[index] = pid.getData().getPagelist().get(i).getName();
                                    timepPid1[index] = pid.getData().getPagelist().get(i).getAdzonePid();
                                    // For entries named A and B with pids p1 and p2, sb becomes
                                    // "+A+B" and sb2 becomes "+p1+p2".
                                    sb = sb + "+" + timepFlag1[index];
                                    sb2 = sb2 + "+" + timepPid1[index];
                                    time1++;
                                    index++;
                                }
                            }
                            if (wv1 != null) {
                                Utils2.saveData(mContext, "pidName", sb);
                                Utils2.saveData(mContext, "pidValue", sb2);
                                // Offset 1 matches the pid1 - 1 used on confirm.
                                wv1.setOffset(1);
                                wv1.setItems(Arrays.asList(timepFlag1));
                                wv1.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                                    @Override
                                    public void onSelected(int selectedIndex, String item) {
                                        pid1 = selectedIndex;
                                    }
                                });
                                btnSure.setVisibility(View.VISIBLE);
                                btnSure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // With pid1 at 2, index 1 is saved as "pidWhere", and the
                                        // same pid is stored as both "pid1" and "pid2".
                                        Utils2.saveData(mContext, "pidWhere", String.valueOf(pid1 - 1));
                                        Utils2.saveData(mContext, "pid1", timepPid1[pid1 - 1]);
                                        Utils2.saveData(mContext, "pid2", timepPid1[pid1 - 1]);
                                        // The one-second delay comes before getName, which reads
                                        // the nickname and then closes the screen.
                                        mHandler.sendEmptyMessageDelayed(8, 1000);
                                    }
                                });
                            }
                        } else if (!flag1) {//无Pid
                            Utils2.showToast(mContext, "阿里妈妈没有通用pid", 1);
                        }
                    } else {
                        Utils2.showToast(mContext, "没有pid,请在电脑端设置", 1);
                    }
                    break;
                case 6:
                    Utils2.showToast(mContext, "阿里妈妈未认证或网络受限,请点击上方按钮", 0);
                    break;
                case 7:
                    if (aliUsername.getData().getAvatar() != null) {
                        Utils2.saveData(mContext, "pic", "http:" + aliUsername.getData().getAvatar());
                        Utils2.saveData(mContext, "name", aliUsername.getData().getMmNick());
                    }
                    finish();
                    break;
                case 8:
                    getName();
                    break;
            }
        }
    };
    /**
     * Guard for the automatic getPid: 0 allows it, 1 after it has fired; initData and the refresh
     * button set it back to 0.
     */
    private int time = 0;


    @Override
    public int getLayoutID() {
        return R.layout.activity_ali_login;
    }

    @Override
    protected void initData() {
        // Runs before initView loads the page, so no database or cache left from an earlier
        // session is reused.
        clearWebViewCache();
        time = 0;
        etPid1.setText(Utils2.getData(mContext, "pid1", ""));
        etPid2.setText(Utils2.getData(mContext, "pid2", ""));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //渲染优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //支持DomStorage,LocalStorage
        settings.setDomStorageEnabled(true);
        //开启数据资源
        settings.setDatabaseEnabled(true);
        //webView存放数据资源的路径
        String cacheDirPath = getFilesDir().getAbsolutePath() + "abc";
        settings.setDatabasePath(cacheDirPath);
        settings.setAppCachePath(cacheDirPath);
        //开启AppCache
        settings.setAppCacheEnabled(true);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                CookieManager cookieManager = CookieManager.getInstance();
                // Cookies are read for the URL that just finished, so each redirect step is
                // checked in turn.
                CookieStr = cookieManager.getCookie(url);
                //保存前缀为v=0或thw=cn的cookie
                if (CookieStr != null && (CookieStr.startsWith("v=0;") || CookieStr.startsWith("thw=cn;"))) {
                    Utils2.saveData(mContext, "cookiev0", CookieStr);
                }

                if (CookieStr != null && CookieStr.contains("_tb_token_")) {
                    //开始获取
                    final String temp1 = CookieStr.split("_tb_token_=")[1];
                    _tb_token_ = temp1.split("\\;")[0];
                    // Cookie and token are saved only when both named entries are present; the
                    // bare token alone is not enough.
                    if (CookieStr.contains("cookie31") && CookieStr.contains("cookie32")) {
                        Utils2.saveData(mContext, "cookie", CookieStr);
                        Utils2.saveData(mContext, "token2", _tb_token_);
                        // The 100 ms delay posts the work to the handler instead of running it
                        // inside the page callback.
                        if (time == 0) {
                            mHandler.sendEmptyMessageDelayed(4, 100);
                        }
                    }
                }
            }
        });
    }


    /**
     * Sends the in-memory cookie and parses the reply into aliUsername; both branches post 7, so
     * the screen closes either way. An error response posts nothing.
     */
    private void getName() {
        RequestParams params = new RequestParams("https://pub.alimama.com/common/getUnionPubContextInfo.json");
        params.addQueryStringParameter("wd", "xUtils");

        params.addHeader("cookie", CookieStr);


        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e("name", result);
                aliUsername = gson.fromJson(result, AliUsername.class);
                if (aliUsername.getData().getMmNick() != null) {
                    mHandler.sendEmptyMessage(7);
                } else {

                    mHandler.sendEmptyMessage(7);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Uses the saved "cookie" value instead of CookieStr; onPageFinished stores it before posting
     * 4, so the two are equal on that path.
     */
    private void getPid() {
        RequestParams params = new RequestParams("https://pub.alimama.com/common/adzone/adzoneManage.json?&tab=3&toPage=1&perPageSize=100&gcid=8");
        params.addQueryStringParameter("wd", "xUtils");

        params.addHeader("cookie", Utils2.getData(mContext, "cookie", ""));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("pid", result);
                // An HTML page in place of JSON means the session was not accepted, so message 6
                // asks the user to retry.
                if (result.contains("<!DOCTYPE html>")) {
                    mHandler.sendEmptyMessage(6);
                } else {
                    Gson gson = new Gson();
                    pid = gson.fromJson(result, Pid.class);
                    mHandler.sendEmptyMessage(5);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Takes timestamp, nonce and sign from positions 0, 1 and 2 of the list from
     * MD5.getVerifySignature and sends them with the username and account name. Status "200" leads
     * to message 2; any other status sends the server's msg text as message 3.
     */
    private void bangding(String username, String aliname) {
        String timeStr = (String) MD5.getVerifySignature("1").get(0);
        String nonceStr = (String) MD5.getVerifySignature("1").get(1);
        String signStr = (String) MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.backend.example/index.php?m=App&a=locktaobao&timestamp=" + timeStr +
                "&nonce=" + nonceStr + "&sign=" + signStr);
        params.addBodyParameter("username", username);
        params.addBodyParameter("taobao_account", aliname);
        params.addQueryStringParameter("wd", "xUtils");

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                binding = gson.fromJson(result, Binding.class);
                if (binding.getStatus().equals("200")) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    Message message = new Message();
                    message.what = 3;
                    message.obj = binding.getMsg();
                    mHandler.sendMessage(message);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }




    @OnClick({R.id.tv_auto_write, R.id.tv_refresh_web})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_auto_write:
                // Saves the two text fields by hand under the keys initData reads back.
                Utils2.saveData(mContext,"pid1",etPid1.getText().toString());
                Utils2.saveData(mContext,"pid2",etPid2.getText().toString());
                Utils2.showToast(mContext,"已保存",1);
                break;
            case R.id.tv_refresh_web:
                // Resetting time lets the next finished page with a valid cookie start getPid
                // again.
                time =0;
                webView.reload();
                break;
        }
    }
    /**
     * Replaces the cookies for url: session cookies are removed, the given string is set, and sync
     * writes the change out.
     */
    public static void synCookies(Context context, String url, String cookies) {
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Deletion errors on the databases are printed and skipped, so directory cleanup still runs.
     */
    public void clearWebViewCache() {
        //清理Database和缓存目录
        try {
            deleteDatabase("webview.db");
            deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }
        File appCacheDir = new File(getFilesDir().getAbsolutePath() + "abc");
        File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache");

        //删除webview 缓存目录
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }
        //删除AppCache目录
        if (appCacheDir.exists()) {
            deleteFile(appCacheDir);
        }
    }

    /**
     * 递归删除 文件/文件夹
     * @param file
     */
    public void deleteFile(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory; the final
        // delete then removes the now-empty folder or the file.
        if(file.exists()){
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flag1 = false;
    }


    /**
     * Back arrow closes the screen and discards any unconfirmed choice.
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
