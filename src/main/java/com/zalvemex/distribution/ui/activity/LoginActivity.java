/*
 * Shows a login screen that checks a username and password with a signed request and opens
 * MainActivity when the reply's status is "200". A launch without a "flag" extra and with a saved
 * username logs in automatically from initView; otherwise a click on the login view runs the same
 * validateMethod. The success callback hands off to Handler message 0, which opens MainActivity
 * unless it is already on top, and message 4 resets the flag for the double back-press exit.
 */
package com.zalvemex.distribution.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.login.LoginBean;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.cb_save)
    CheckBox cbSave;

    private String username;
    private String password;


    /**
     * Static, so the flag is shared by every instance of this screen and lasts as long as the
     * process.
     */
    private static boolean isExit = false;

    private LoginBean loginBean;

    /**
     * Created on the thread that builds the activity, so its messages are handled on that thread's
     * looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:


                    ActivityManager manager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
                    if (!info.topActivity.getClassName().equals("com.zalvemex.distribution.ui.activity.MainActivity")) {


                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    break;
                // Arrives 2000 ms after the first back press and clears the flag, so the next
                // press starts over.
                case 4:
                    isExit = false;
                    break;

            }

        }
    };

    @Override
    protected void initData() {

        tvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, HelpInfoActivity.class);
                // The id goes in as a String, so it has to be read back with getStringExtra.
                intent.putExtra("id", "44");
                startActivity(intent);
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Any non-null flag, even an empty one, turns off the auto login below, while the saved
        // values are still filled in.
        String flag = intent.getStringExtra("flag");
        if (!Utils2.getData(this, "username", "").equals("")) {
            etUsername.setText(Utils2.getData(this, "username", ""));
            etPassword.setText(Utils2.getData(this, "password", ""));
            if (flag == null) {
                //自动登陆
                validateMethod(Utils2.getData(this, "username", ""), Utils2.getData(this, "password", ""));
            }
        }
    }

    //登陆验证
    private void validateMethod(String username, String password) {

        // Elements 0, 1 and 2 of the returned list serve as timestamp, nonce and sign; they go
        // into the query string and are also saved under those same keys.
        String timeStr = MD5.getVerifySignature("1").get(0);
        String nonceStr = MD5.getVerifySignature("1").get(1);
        String signStr = MD5.getVerifySignature("1").get(2);

        RequestParams params = new RequestParams("http://api.agentcenter.example/index.php?m=App&a=isuser&timestamp=" + timeStr + "&nonce=" + nonceStr + "&sign=" + signStr);
        Utils2.saveData(this, "timestamp", timeStr);
        Utils2.saveData(this, "nonce", nonceStr);
        Utils2.saveData(this, "sign", signStr);
        params.addBodyParameter("username", username);
        params.addBodyParameter("pwd", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("sfsdfsdf", result);
                Toast.makeText(mContext, result, Toast.LENGTH_LONG).show();
                Gson gson = new Gson();
                loginBean = gson.fromJson(result, LoginBean.class);
                // The status is a string here, and only the exact text "200" counts as success.
                if (loginBean.getStatus().equals("200")) {
                    // The reply's data is saved under "days" before message 0 moves on to
                    // MainActivity.
                    Utils2.saveData(LoginActivity.this, "days", loginBean.getData());
                    handler.sendEmptyMessage(0);
                } else {
                    Toast.makeText(LoginActivity.this, loginBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                Log.e("result", ex.toString());
                Toast.makeText(mContext, "登陆异常", Toast.LENGTH_LONG).show();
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
     * Bound to the login view's click by LoginActivity_ViewBinding.
     */
    @OnClick(R.id.tv_login)
    public void onClick() {
        username = etUsername.getText().toString().trim();
        password = etPassword.getText().toString().trim();
        if (username.isEmpty() || password.isEmpty()) {
            Utils2.showToast(this, "用户名或密码不能为空!", Toast.LENGTH_SHORT);
        } else {
            // Credentials are saved before the request, so a checked box stores them even if the
            // login then fails; both branches validate the same trimmed values.
            if (cbSave.isChecked()) {
                Utils2.saveData(this, "username", username);
                Utils2.saveData(this, "password", password);
                validateMethod(username, password);
            } else {
                validateMethod(username, password);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key super.onKeyDown is skipped and false is returned, so exit() alone
        // decides what the press does.
        boolean isback = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        } else {
            isback = super.onKeyDown(keyCode, event);
        }
        return isback;
    }

    /**
     * Two back presses within 2000 ms close the screen: the first sets isExit and schedules
     * message 4 to clear it, and a second press before then finishes.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessageDelayed(4, 2000);
        } else {
            isExit = false;
            finish();
        }
    }
}
