/*
 * Registration screen. The user checks a phone number with the server, requests an SMS code and
 * submits phone, password and code to create an account. The check button posts the number to a
 * status endpoint. On 200 it shows the server's message with a tick icon and reveals rlGone; on
 * any other code it shows a cross icon and hides rlGone. The code request is signed the same way
 * as the reset screen's but uses type 0, and its one-minute countdown starts only after the server
 * answers 200. validateMethod logs in against a separate members endpoint and then opens
 * MainActivity.
 */
package com.zalvemex.distribution.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.login.LoginBean;
import com.zalvemex.distribution.bean.my_data.PhoneTest;
import com.zalvemex.distribution.bean.my_data.SendMsg;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Register2Activity extends BaseActivity {


    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.btn_get_test)
    Button btnGetTest;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_re_pass)
    EditText etRePass;
    @BindView(R.id.et_phone_pass)
    EditText etPhonePass;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.ll_get)
    LinearLayout llGet;
    @BindView(R.id.tv_old_login)
    TextView tvOldLogin;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_what)
    TextView tvWhat;
    @BindView(R.id.rl_gone)
    RelativeLayout rlGone;
    @BindView(R.id.tv)
    TextView tv;
    private SendMsg mSendMsg;
    private SendMsg mRegister;
    private MyCountDownTimer myCountDownTimer;
    private PhoneTest mPhoneTest;
    private boolean flag = true;

    @Override
    protected void initData() {
        // The timer is created once here and started only from getCode's success callback; it runs
        // 60000 ms with a tick every 1000 ms.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is locked at this point, because the countdown waits for the server's
                // 200 reply.
                if (!(etNum.getText().toString().isEmpty())) {
                    getCode();
                } else {
                    Utils2.showToast(mContext, "请填写手机号", Toast.LENGTH_LONG);
                }
            }
        });
        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any of the four fields is empty nothing happens and no message is shown; only
                // a password mismatch produces a toast.
                if (!(etNum.getText().toString().isEmpty()) &&
                        !(etPass.getText().toString().isEmpty()) &&
                        !(etRePass.getText().toString().isEmpty()) &&
                        !(etPhonePass.getText().toString().isEmpty())) {
                    if (etPass.getText().toString().equals(etRePass.getText().toString())) {
                        register();
                    } else {
                        Utils2.showToast(mContext, "密码不一致", Toast.LENGTH_LONG);
                    }
                }
            }
        });
        tvOldLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnGetTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty number the check button does nothing.
                if (!(etNum.getText().toString().isEmpty())) {
                    testNum(etNum.getText().toString());
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String key = "YOUR_SIGN_KEY";
        String timestamp = System.currentTimeMillis() + "";
        String phone = etNum.getText().toString();
        // Same signature scheme as the reset screen: MD5 of phone, timestamp, android and the key
        // joined with no separator; for example, phone 123 and timestamp 456 hash 123456android
        // followed by the key. The timestamp sent must be this same string.
        String[] xx = {phone, timestamp, "android", key};
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < xx.length; i++) {
            sb.append(xx[i]);
        }
        String sign = MD5.getMd5(sb.toString());
        RequestParams params = new RequestParams("http://agents.example/api/agents/sendVerifyCode");
        params.addBodyParameter("phone", phone);
        // Type 0 is sent here, while the reset screen sends 1 to the same endpoint.
        params.addBodyParameter("type", "0");
        params.addBodyParameter("device", "android");
        params.addBodyParameter("sign", sign);
        params.addBodyParameter("timestamp", timestamp);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", result);
                Gson gson = new Gson();
                mSendMsg = gson.fromJson(result, SendMsg.class);
                if (mSendMsg.getStatusCode() == 200) {
                    // Because the timer starts only on 200, the button stays clickable while the
                    // request is in flight and after a rejection.
                    myCountDownTimer.start();
                    Utils2.showToast(mContext, "已发送,请注意查收", Toast.LENGTH_LONG);
                } else {
                    Utils2.showToast(mContext, mSendMsg.getMessage(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged and no countdown starts, so the user can press the
                // button again right away.
                Log.e("result", ex.toString());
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
     * Filled by validateMethod's callback with the login reply from the members endpoint.
     */
    private LoginBean loginBean ;
    private void register() {
        RequestParams params = new RequestParams("http://agents.example/api/agents/agentsRegister");
        // All three values are trimmed before sending, while the click check tests the untrimmed
        // text, so a field of only spaces passes that check and is sent empty.
        params.addBodyParameter("phone", etNum.getText().toString().trim());
        params.addBodyParameter("password", etPass.getText().toString().trim());
        params.addBodyParameter("phone_captcha", etPhonePass.getText().toString().trim());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", result);
                Gson gson = new Gson();
                mRegister = gson.fromJson(result, SendMsg.class);
                // A status code of 200 means the account was created; the screen then closes and
                // no login follows.
                if (mRegister.getStatusCode() == 200) {
                    Utils2.showToast(mContext, "注册成功", Toast.LENGTH_LONG);
                    finish();
                } else {
                    Utils2.showToast(mContext, mRegister.getMessage(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result", ex.toString());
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
     * 手机号检测
     */
    private void testNum(String num) {
        // Posts only the phone number; the reply decides whether the rlGone section is shown.
        RequestParams params = new RequestParams("http://agents.example/api/agents/check_status");
        params.addBodyParameter("phone", num);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", result);
                Gson gson = new Gson();
                mPhoneTest = gson.fromJson(result, PhoneTest.class);
                // This reply is read through getStatus_code on PhoneTest, not through the SendMsg
                // getters used by the other requests.
                if (mPhoneTest.getStatus_code() == 200) {
                    tvWhat.setText(mPhoneTest.getMessage());
                    // The left icon marks the result, iv_right on 200 and iv_wrong otherwise, with
                    // 10 px of padding between icon and text.
                    Drawable drawableLeft = getResources().getDrawable(R.mipmap.iv_right);
                    tvWhat.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    tvWhat.setCompoundDrawablePadding(10);
                    tvWhat.setVisibility(View.VISIBLE);
                    // rlGone is shown after a 200 check and hidden again by any later failed
                    // check, so the latest check decides whether it is visible.
                    rlGone.setVisibility(View.VISIBLE);
                } else {
                    tvWhat.setText(mPhoneTest.getMessage());
                    Drawable drawableLeft = getResources().getDrawable(R.mipmap.iv_wrong);
                    tvWhat.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    tvWhat.setCompoundDrawablePadding(10);
                    tvWhat.setVisibility(View.VISIBLE);
                    rlGone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result", ex.toString());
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
     * Logs in with username and pwd against the members endpoint. MD5.getVerifySignature("1") is
     * called three times, and items 0, 1 and 2 are taken as timestamp, nonce and sign. Each value
     * goes into the query string and is also saved locally under the same key.
     */
    private void validateMethod(String name, String pass) {
        String timestamp = (String) MD5.getVerifySignature("1").get(0);
        String nonce = (String) MD5.getVerifySignature("1").get(1);
        String sign = (String) MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://members.example/index.php?m=App&a=isuser&timestamp=" + timestamp + "&nonce=" + nonce + "&sign=" + sign);
        Utils2.saveData(this, "timestamp", timestamp);
        Utils2.saveData(this, "nonce", nonce);
        Utils2.saveData(this, "sign", sign);
        params.addBodyParameter("username", name);
        params.addBodyParameter("pwd", pass);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                loginBean = gson.fromJson(result, LoginBean.class);
                // This reply's status is compared as the text "200", not as a number as in the
                // other replies.
                if (loginBean.getStatus().equals("200")) {
                    Utils2.saveData(Register2Activity.this, "days", loginBean.getData());
                    // Reads the top activity of the foremost running task. MainActivity is started
                    // and this screen closed only when that activity is not already MainActivity;
                    // on a match the callback does nothing more.
                    ActivityManager.RunningTaskInfo cinfo = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE))
                            .getRunningTasks(1).get(0);
                    if (!cinfo.topActivity.getClassName().equals("com.zalvemex.distribution.ui.activity.MainActivity")) {
                        Intent intent = new Intent(Register2Activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Concatenating with the empty string turns whatever getMsg returns, including
                    // null, into text for the toast.
                    Toast.makeText(Register2Activity.this, "" + loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike the other requests here, this failure is shown to the user as the
                // exception's text.
                Toast.makeText(mContext, ex.toString(), Toast.LENGTH_LONG).show();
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
        return R.layout.activity_register2;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    /**
     * 定时器的定义
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Unbind sets btnGetCode to null, so this check makes ticks after unbinding do
            // nothing.
            if (btnGetCode != null) {
                btnGetCode.setClickable(false);
                // Integer division truncates, so 42500 ms left shows as 42s; clickability is
                // turned off on every tick.
                btnGetCode.setText(l / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (btnGetCode != null) {
                // When the minute is over, the label is restored and the button accepts clicks
                // again.
                btnGetCode.setText("重新获取验证码");
                btnGetCode.setClickable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flag =false;
    }
}
