/*
 * Shows a registration screen where the user enters a phone number, invitation code, password
 * twice and an SMS code. initData wires three listeners. The code button calls getCode, which
 * signs and posts the phone number and, on a 200 status, starts a 60-second countdown that
 * disables the button. The register button checks the fields and posts them through register,
 * which closes the screen on success, and the text link just closes it. Responses are JSON strings
 * parsed with Gson, and the view fields are assigned by RegisterActivity_ViewBinding and set to
 * null by its unbind.
 */
package com.zalvemex.distribution.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.login.LoginBean;
import com.zalvemex.distribution.bean.my_data.SendMsg;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_invition_code)
    EditText etInvitionCode;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.et_re_pass)
    EditText etRePass;
    @BindView(R.id.et_phone_pass)
    EditText etPhonePass;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_old_login)
    TextView tvOldLogin;

    private boolean flag = true;
    /**
     * Filled only by the success callback in validateMethod, from the parsed login response.
     */
    private LoginBean loginBean;
    /**
     * Created once in initData with a 60000 ms span and 1000 ms tick; getCode starts this same
     * instance after each successful send.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * Last parsed response of the code request; mRegister below plays the same role for the
     * registration request, and each callback overwrites its field.
     */
    private SendMsg mSendMsg;
    private SendMsg mRegister;

    @Override
    public int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        myCountDownTimer = new MyCountDownTimer(60000, 1000);
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; an empty phone shows a toast asking for the
                // number and sends nothing.
                if (!etNum.getText().toString().isEmpty()) {
                    getCode();
                } else {
                    Utils2.showToast(mContext, "请填写手机号", Toast.LENGTH_LONG);
                }
            }
        });

        btnRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five fields must be non-empty or the click does nothing and shows no
                // message; the password match is checked only after that.
                if
                        (
                        !etInvitionCode.getText().toString().isEmpty() &&
                                !etNum.getText().toString().isEmpty() &&
                                !etPass.getText().toString().isEmpty() &&
                                !etRePass.getText().toString().isEmpty() &&
                                !etPhonePass.getText().toString().isEmpty()) {
                    // The two password texts are compared untrimmed; a mismatch shows a toast and
                    // sends nothing.
                    if (!etPass.getText().toString().equals(etRePass.getText().toString())) {
                        Utils2.showToast(mContext, "密码不一致", Toast.LENGTH_LONG);
                    } else {
                        register();
                    }

                }
            }
        });

        tvOldLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen without sending anything.
                finish();
            }
        });
    }

    /**
     * Requests an SMS code for the typed phone number, sending a timestamp and an MD5 sign built
     * from that number and timestamp.
     */
    private void getCode() {
        // Read once so that the value hashed into sign and the value sent as timestamp are
        // identical; for example phone "555" and timestamp "1000" make the hashed text
        // "5551000android" followed by the fixed last element.
        String timestamp = "" + System.currentTimeMillis();
        String phoneNum = etNum.getText().toString();
        //获取签名
        String[] xx = {
                phoneNum,
                timestamp,
                "android", "SIGN_SALT_PLACEHOLDER"
        };
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < xx.length; i++) {
            sb.append(xx[i]);
        }
        String t = sb.toString();
        // MD5.getMd5 turns the joined text into the sign parameter; the order of the four pieces
        // matters because a different order hashes to a different value.
        String sign = MD5.getMd5(t);
        //开始请求
        RequestParams params = new RequestParams("http://wxapi.distribution.example/api/agents/sendVerifyCode");
        params.addBodyParameter("phone", phoneNum);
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
                // Only status 200 starts the countdown; any other status shows the server's
                // message and leaves the button clickable, so the user can retry at once.
                if (mSendMsg.getStatusCode() == 200) {
                    myCountDownTimer.start();
                    Utils2.showToast(mContext, "已发送,请注意查收", Toast.LENGTH_LONG);
                } else {
                    Utils2.showToast(mContext, mSendMsg.getMessage(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged; the user sees no message and the button stays
                // enabled.
                Log.e("result", ex.toString());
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
     * Posts the trimmed phone, password, SMS code and invitation code; the repeated password is
     * not sent, since it only serves the local match check.
     */
    private void register() {
        RequestParams params = new RequestParams("http://wxapi.distribution.example/api/agents/agentsRegister");
        params.addBodyParameter("phone", etNum.getText().toString().trim());
        params.addBodyParameter("password", etPass.getText().toString().trim());
        params.addBodyParameter("phone_captcha", etPhonePass.getText().toString().trim());
        params.addBodyParameter("invitation_code", etInvitionCode.getText().toString().trim());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", result);
                Gson gson = new Gson();
                mRegister = gson.fromJson(result, SendMsg.class);
                // A 200 status shows the success toast and closes the screen; otherwise the server
                // message is shown and the form keeps its contents.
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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Posts a username and password with a timestamp, nonce and sign taken from
     * MD5.getVerifySignature, stores those three values with Utils2.saveData, and on a "200"
     * status saves the returned data and opens MainActivity unless it is already on top.
     */
    private void validateMethod(String username, String pwd) {
        String timeStr = (String) MD5.getVerifySignature("1").get(0);//时间戳
        String nonceStr = (String) MD5.getVerifySignature("1").get(1);//随机数
        String signStr = (String) MD5.getVerifySignature("1").get(2);//加密后的值
        RequestParams params = new RequestParams("http://api.distribution.example/index.php?m=App&a=isuser&timestamp=" + timeStr
                + "&nonce=" + nonceStr + "&sign=" + signStr);
        Utils2.saveData(this, "timestamp", timeStr);//储存验证时间戳
        Utils2.saveData(this, "nonce", nonceStr);//储存验证随机数
        Utils2.saveData(this, "sign", signStr);//储存验证sign
        params.addBodyParameter("username", username);
        params.addBodyParameter("pwd", pwd);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                loginBean = gson.fromJson(result, LoginBean.class);
                // Status here is compared as the string "200", whereas the SendMsg status code
                // above is compared as an int.
                if (loginBean.getStatus().equals("200")) {
                    Utils2.saveData(RegisterActivity.this, "days", loginBean.getData());
                    //获取当前最前端的页面
                    ActivityManager mActivityManager = (ActivityManager)
                            mContext.getSystemService(Context.ACTIVITY_SERVICE);
                    // Takes the first entry of a one-element list of running tasks; its
                    // topActivity decides whether MainActivity must be started.
                    ActivityManager.RunningTaskInfo info1 = mActivityManager.getRunningTasks(1).get(0);
                    //最前端不是主页面时打开主页面并结束当前页面
                    if (!info1.topActivity.getClassName().equals("com.zalvemex.distribution.ui.activity.MainActivity")) {
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // A failure status shows the returned msg; the empty-string prefix turns a
                    // null msg into the text "null" instead of throwing.
                    Toast.makeText(RegisterActivity.this, "" + loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(mContext, ex.toString(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //获取验证码按钮的倒计时
    private class MyCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            // Passes both spans straight to CountDownTimer; initData uses 60000 and 1000, giving
            // about sixty ticks.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // The null check covers ticks that arrive after unbind has set btnGetCode to null.
            if (btnGetCode != null) {
                btnGetCode.setClickable(false);
                // Integer division drops the fraction, so 42850 ms left shows "42s".
                btnGetCode.setText(l / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            if (btnGetCode != null) {
                // When the 60 seconds run out, the button is relabelled to ask for a new code and
                // made clickable again.
                btnGetCode.setText("重新获取验证码");
                btnGetCode.setClickable(true);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        flag = false;
    }
}
