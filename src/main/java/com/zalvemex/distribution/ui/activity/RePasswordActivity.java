/*
 * Screen that resets an account password through an SMS verification code. A click on the code
 * button starts a one-minute countdown on that button and posts a signed code request. A click on
 * the submit button checks that all four fields are filled and that both passwords match, then
 * posts the phone, the new password and the code. Both replies are parsed with Gson into SendMsg,
 * where a status code of 200 means success. A successful reset saves the new password locally and
 * closes the screen; the old-login link only closes it.
 */
package com.zalvemex.distribution.ui.activity;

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
import com.zalvemex.distribution.bean.my_data.SendMsg;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RePasswordActivity extends BaseActivity {


    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_re_password)
    EditText etRePassword;
    @BindView(R.id.et_phone_pass)
    EditText etPhonePass;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_old_login)
    TextView tvOldLogin;

    private SendMsg mSendMsg;
    private SendMsg mRegister;

    @Override
    protected void initData() {
        // A single timer is created here and shared by every click; it runs 60000 ms with a tick
        // every 1000 ms, so the button label counts down once per second for a minute.
        MyCountDownTimer myCountDownTimer = new MyCountDownTimer(60000, 1000);
        btnGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!(etUsername.getText().toString().isEmpty())) {
                    // The countdown starts before the request is sent, whatever the server
                    // answers, so the button stays locked for the full minute even when the number
                    // is rejected.
                    myCountDownTimer.start();
                    getCode();
                } else {
                    Utils2.showToast(mContext, "请填写手机号", Toast.LENGTH_LONG);
                }
            }
        });
        tvOldLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If any of the four fields is empty nothing happens and no message is shown; only
                // a password mismatch produces a toast.
                if (!(etPhonePass.getText().toString().isEmpty()) && !(etUsername.getText().toString().isEmpty()) && !(etPassword.getText().toString().isEmpty()) && !(etRePassword.getText().toString().isEmpty())) {
                    if (etPassword.getText().toString().equals(etRePassword.getText().toString())) {
                        register();
                    } else {
                        Utils2.showToast(mContext, "密码不一致", Toast.LENGTH_LONG);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_re_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 获取验证码
     */
    private void getCode() {
        String key = "YOUR_SIGN_KEY";
        String timestamp = System.currentTimeMillis() + "";
        String phone = etUsername.getText().toString();
        // The signature is the MD5 of phone, timestamp, the literal android and the key joined
        // with no separator; for example, phone 123 and timestamp 456 hash the text 123456android
        // followed by the key. The same timestamp string is sent beside it, so both must come from
        // this one call.
        String[] xx = {phone, timestamp, "android", key};
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < xx.length; i++) {
            sb.append(xx[i]);
        }
        String sign = MD5.getMd5(sb.toString());
        RequestParams params = new RequestParams("http://agents.example/api/agents/sendVerifyCode");
        params.addBodyParameter("phone", phone);
        // Type 1 is sent here, while the registration screen sends 0 to the same endpoint.
        params.addBodyParameter("type", "1");
        params.addBodyParameter("device", "android");
        params.addBodyParameter("sign", sign);
        params.addBodyParameter("timestamp", timestamp);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result123123321", result);
                Gson gson = new Gson();
                mSendMsg = gson.fromJson(result, SendMsg.class);
                // A status code of 200 means the code was sent; any other code shows the server's
                // own message.
                if (mSendMsg.getStatusCode() == 200) {
                    Utils2.showToast(mContext, "已发送,请注意查收", Toast.LENGTH_LONG);
                    Log.e("result@@@", "已发送,请注意查收");
                } else {
                    Utils2.showToast(mContext, mSendMsg.getMessage(), Toast.LENGTH_LONG);
                    Log.e("result@@@", mSendMsg.getMessage());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged, so the user sees nothing and the countdown
                // already started keeps running.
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
     * Posts the phone, the new password and the SMS code to the password-reset endpoint; unlike
     * getCode, this request carries no signature or timestamp.
     */
    private void register() {
        RequestParams params = new RequestParams("http://agents.example/api/agents/resetPassword");
        params.addBodyParameter("phone", etUsername.getText().toString());
        params.addBodyParameter("password", etPassword.getText().toString());
        params.addBodyParameter("phone_captcha", etPhonePass.getText().toString());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result", result);
                Gson gson = new Gson();
                mRegister = gson.fromJson(result, SendMsg.class);
                if (mRegister.getStatusCode() == 200) {
                    Utils2.showToast(mContext, "修改成功", Toast.LENGTH_LONG);
                    // The new password is saved locally under the key password before finish,
                    // while the field can still be read.
                    Utils2.saveData(mContext,"password",etPassword.getText().toString());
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
     * 定时器的定义
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Unbind sets btnGetCode to null, so this check makes a tick that arrives after
            // unbinding do nothing instead of touching a cleared field.
            if (btnGetCode != null) {
                // Clickability is turned off again on every tick, which keeps the button locked
                // for the whole countdown.
                btnGetCode.setClickable(false);
                // Integer division truncates, so 42500 ms left shows as 42s.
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
}
