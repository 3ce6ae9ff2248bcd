/*
 * Shows a phone-and-password login screen that, on a successful login, chains three POST requests
 * before opening MainActivity. getLogin sends the entered values, stores the account fields from
 * the reply through Utils2, then calls initToken, whose success calls initTokenAll; each step
 * starts only from the previous step's success callback. The loading dialog is shown at the start
 * of the chain and dismissed on any error or rejected status, or when initTokenAll opens
 * MainActivity. The saved username and password are written back into the fields at start and on
 * every resume.
 */
package com.zalvemex.distribution.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.mingle.widget.ShapeLoadingDialog;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.LoginMes;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Login2Activity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_find_pass)
    TextView tvFindPass;
    @BindView(R.id.tv_new)
    TextView tvNew;


    /**
     * Shared by all three requests of the chain; getLogin is only reachable from the button
     * listener set up after it is created, so it is never null there.
     */
    private ShapeLoadingDialog loadingDialog;
    /**
     * Holds the last parsed login reply and is replaced on each success callback.
     */
    private LoginMes mLoginMes;

    @Override
    protected void initData() {
        loadingDialog = new ShapeLoadingDialog(mContext);
        loadingDialog.setLoadingText("加载中...");
        loadingDialog.setBackground(0xffffff);

        // An empty string means nothing has been saved, so the field keeps whatever the layout
        // gave it.
        if (!Utils2.getData(mContext, "username", "").equals("")) {
            etUsername.setText(Utils2.getData(mContext, "username", ""));
        }
        if (!Utils2.getData(mContext, "password", "").equals("")) {
            etPassword.setText(Utils2.getData(mContext, "password", ""));
        }
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check uses the untrimmed text, so a field of only spaces passes here even
                // though the copy saved after login is trimmed.
                if (!etUsername.getText().toString().isEmpty() && !etPassword.getText().toString().isEmpty()) {
                    getLogin();
                } else {
                    Utils2.showToast(mContext, "请输入用户名密码", 1);
                }

            }
        });

        tvNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, Register2Activity.class);
                startActivity(intent);
            }
        });
        tvFindPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RePasswordActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the phone and password as form fields; the outcome arrives in the callback, not as a
     * return value.
     */
    private void getLogin() {
        loadingDialog.show();
        RequestParams params = new RequestParams("http://wxapi.agentcenter.example/api/agents/login");
        params.addBodyParameter("phone", etUsername.getText().toString());
        params.addBodyParameter("password", etPassword.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The reply is parsed as JSON, and the status code inside it decides success, not
                // the HTTP status.
                mLoginMes = gson.fromJson(result, LoginMes.class);
                if (mLoginMes.getStatusCode() == 200) {

                    // Stored values are trimmed while the request sent untrimmed text, so an entry
                    // of " 138 " is posted as " 138 " but saved and later prefilled as "138".
                    Utils2.saveData(mContext, "username", etUsername.getText().toString().trim());
                    Utils2.saveData(mContext, "password", etPassword.getText().toString().trim());
                    Utils2.saveData(mContext, "pidLogin", mLoginMes.getPid().trim());
                    // Non-string fields are stored in string form, so an id of 42 becomes "42" and
                    // the leader flag below becomes "true" or "false".
                    Utils2.saveData(mContext, "userId", "" + mLoginMes.getId());
                    Utils2.saveData(mContext, "bili", "" + mLoginMes.getRate().trim());
                    Utils2.saveData(mContext, "url", mLoginMes.getUrl());
                    Utils2.saveData(mContext, "sub", mLoginMes.getSub());
                    Utils2.saveData(mContext, "sub1", mLoginMes.getSub1());
                    Utils2.saveData(mContext, "wechat_sub", mLoginMes.getWechatSub());
                    Utils2.saveData(mContext, "surl", mLoginMes.getSurl());
                    Utils2.saveData(mContext, "code", mLoginMes.getCode());
                    Utils2.saveData(mContext, "content", mLoginMes.getContent());
                    Utils2.saveData(mContext, "access_token", mLoginMes.getTaobaoToken());
                    Utils2.saveData(mContext, "is_leader_team", mLoginMes.isLeaderTeam() + "");

                    // The token step runs only after every account field is saved, because
                    // initTokenAll reads username and password back from storage.
                    initToken();

                } else {
                    // A status other than 200 ends the chain here, and the dialog is closed so the
                    // user can try again.
                    Log.e("getLogin", mLoginMes.getMessage());
                    Utils2.showToast(mContext, mLoginMes.getMessage(), 1);
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("getLogin", ex.toString());
                loadingDialog.dismiss();
                Utils2.showToast(mContext, "登陆异常", 1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_login2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Requests a token and saves it with its timing values; on success it leaves the dialog to
     * initTokenAll.
     */
    private void initToken() {
        Utils2.getData(mContext, "username", "0");
        Utils2.getData(mContext, "password", "0");
        // The body carries fixed account values, independent of what was typed into the fields.
        RequestParams params = new RequestParams("http://newapi.agentcenter.example/api/user/access_token");
        params.addBodyParameter("username", "10000000000");
        params.addBodyParameter("password", "PASSWORD_PLACEHOLDER");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                // When the reply has no data or no token, nothing is saved and the chain stops
                // without calling initTokenAll.
                if (myToken.getData() != null && myToken.getData().getToken() != null) {

                    Utils2.saveData(mContext, "token", myToken.getData().getToken());
                    // TIMEALL records the local fetch time in milliseconds and TIMETEMP the expiry
                    // value from the reply, both as strings.
                    Utils2.saveData(mContext, "TIMEALL", System.currentTimeMillis() + "");
                    Utils2.saveData(mContext, "TIMETEMP", myToken.getData().getExpiredTime() + "");

                    initTokenAll();

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("initToken", ex.toString());
                loadingDialog.dismiss();
                Utils2.showToast(mContext, "登陆异常,请重试", 1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Fetches the second token with the credentials saved by getLogin; the default "0" is used
     * only if they were never stored.
     */
    private void initTokenAll() {

        final String username = Utils2.getData(mContext, "username", "0");
        final String password = Utils2.getData(mContext, "password", "0");
        RequestParams params = new RequestParams("http://wxapi.agentcenter.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                if (myToken.getData() != null && myToken.getData().getToken() != null) {

                    // Saved under its own keys, so it does not overwrite the token from initToken.
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(mContext, "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(mContext, "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");

                    ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                    // Only the top activity of the current task is checked; if MainActivity is
                    // already there, nothing more happens and this screen stays open.
                    ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
                    if (!info.topActivity.getClassName().equals("com.zalvemex.distribution.ui.activity.MainActivity")) {
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        // Dismissing before finish() keeps the dialog from outliving the window it
                        // belongs to.
                        loadingDialog.dismiss();
                        finish();
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("initTokenAll", ex.toString());
                loadingDialog.dismiss();
                Utils2.showToast(mContext, "登陆异常,请重试", 1);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (!Utils2.getData(this, "username", "").equals("")) {
            etUsername.setText(Utils2.getData(this, "username", ""));
            etPassword.setText(Utils2.getData(this, "password", ""));
        }
    }
}
