/*
 * Shows an account line and the stored phone, QQ and WeChat contacts for the agent, and refreshes
 * the access token first when the stored one is past its expiry. initData compares the stored
 * issue time and expiry with the clock. It then either calls FlashToken, which logs in with the
 * stored credentials and saves a new token, issue time and expiry before calling initAll, or it
 * goes straight to initAll. initAll runs getZhifubao, which posts with the saved token and fills
 * the text views from the reply. The back button only closes the activity.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.MoneyLost;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AliPayActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wx)
    TextView tvWx;

    @BindView(R.id.ll)
    TextView Ll;

    /**
     * Holds the last reply parsed by getZhifubao; it is written only in that request's onSuccess,
     * so it stays null until a reply arrives.
     */
    private MoneyLost moneyLost;


    @Override
    protected void initData() {
        // The expiry is multiplied by 800 and added to the issue time in milliseconds. For
        // example, an expiry of 3600 saved at time 1,000,000 gives 2,880,000 + 1,000,000 =
        // 3,880,000. With both keys unset, the "0" defaults give 0. A stored value that is not a
        // number makes parseLong throw here.
        long mm = (800 * Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")))+Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0"));
        // Once the clock passes the computed time, and always on a first run when the result is 0,
        // the token is fetched again before anything is loaded.
        if (mm < System.currentTimeMillis()){
            FlashToken();
        }else{
            initAll();
        }
    }

    /**
     * Posts the stored username and password, each defaulting to "0". The error, cancel and finish
     * callbacks are empty, so on any failure initAll is never reached and the views keep their
     * layout text.
     */
    private void FlashToken() {
        String username = Utils2.getData(mContext,"username","0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams requestParams = new RequestParams("https://api.distribution.example/api/agents/access_token");
        requestParams.addBodyParameter("phone", username);
        requestParams.addBodyParameter("password", password);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken tokenSet = gson.fromJson(result, MyToken.class);
                // Both the data object and its token must be present; otherwise nothing is saved
                // and the screen is not loaded.
                if(tokenSet.getData()!=null&&tokenSet.getData().getToken()!=null){
                    Utils2.saveData(mContext,"tokenQuan",tokenSet.getData().getToken());
                    // The issue time and the expiry saved here are the two values that initData
                    // combines on the next visit.
                    Utils2.saveData(mContext,"TIMEALLQUAN",System.currentTimeMillis()+"");
                    Utils2.saveData(mContext, "TIMETEMPQUAN", tokenSet.getData().getExpiredTime()+"");
                    // This runs only after tokenQuan is saved, because getZhifubao reads that key
                    // to build its URL.
                    initAll();
                }

            }

        });
    }
    private void initAll() {
        getZhifubao();
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_ali_pay;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliPayActivity.this.finish();
            }
        });
    }


    //请求支付宝账号

    private void getZhifubao() {
        // The token goes into the query string. If it was never saved, the empty default is sent.
        RequestParams requestParams = new RequestParams("https://api.distribution.example/api/agents/select?token="+Utils2.getData(mContext,"tokenQuan",""));
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result123123", cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result123123", ex.toString());

            }

            @Override
            public void onFinished() {
                Log.e("result123123", "finish");
            }

            @Override
            public void onSuccess(String result) {
                Log.e("result123123", result);
                Gson gson = new Gson();
                moneyLost = gson.fromJson(result, MoneyLost.class);
                // The message is shown whatever the status code is, so an error message also lands
                // in this line.
                Ll.setText("您的支付宝账号：" + moneyLost.getMessage());

                if (moneyLost.getStatusCode() == 200) {

                    String phone = Utils2.getData(mContext,"dataPhone","");
                    String qq = Utils2.getData(mContext,"dataQQ","");
                    String wx = Utils2.getData(mContext,"dataWx","");
                    // The three contact lines change only when the status is 200 and all three
                    // stored values are non-empty; otherwise the layout's own text stays.
                    if(!phone.isEmpty() && !qq.isEmpty() && !wx.isEmpty()){
                        tvPhone.setText("手机号:"+phone);
                        tvQq.setText("QQ号:"+qq);
                        tvWx.setText("微信:"+wx);
                    }
                }



            }
        });

    }


}
