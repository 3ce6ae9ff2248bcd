/*
 * Shows a four-by-three grid of figures for the id passed in the launching intent, plus a back
 * button that closes the screen. initData decides from the saved token time whether to refresh
 * first. FlashToken logs in with the stored credentials, saves the new token and times, and only
 * then calls initAll. initAll always posts the intent's id with the saved token. It logs the raw
 * reply and fills the twelve text views from the parsed result.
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
import com.zalvemex.distribution.bean.my_data.DetailDang;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class MoreDangJiaActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_11)
    TextView tv11;
    @BindView(R.id.tv_12)
    TextView tv12;
    @BindView(R.id.tv_13)
    TextView tv13;

    @BindView(R.id.tv_21)
    TextView tv21;
    @BindView(R.id.tv_22)
    TextView tv22;
    @BindView(R.id.tv_23)
    TextView tv23;

    @BindView(R.id.tv_31)
    TextView tv31;
    @BindView(R.id.tv_32)
    TextView tv32;
    @BindView(R.id.tv_33)
    TextView tv33;

    @BindView(R.id.tv_41)
    TextView tv41;
    @BindView(R.id.tv_42)
    TextView tv42;
    @BindView(R.id.tv_43)
    TextView tv43;

    /**
     * Holds the most recent parsed reply. Only the success callback writes and reads it.
     */
    private DetailDang mDetailDang;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pressing back finishes the activity with no result.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // Missing values read as "0", which makes tokenTime 0, so a first visit always refreshes
        // the token.
        String TIMEALL = Utils2.getData(mContext, "TIMEALLQUAN", "0");
        String TIMETEM = Utils2.getData(mContext, "TIMETEMPQUAN", "0");

        // refresh the token once its saved lifetime has run out
        long tokenTime = Long.parseLong(TIMEALL) + (800 * (Long.parseLong(TIMETEM)));

        // Example: a saved time of 2,000,000 and a lifetime value of 1,000 give 2,000,000 + 800 ×
        // 1,000 = 2,800,000. A clock past that takes the refresh path, and anything earlier
        // requests directly.
        if (tokenTime<System.currentTimeMillis()){
            FlashToken();
        }else {
            initAll();
        }

    }

    private void initAll() {
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/agents/sub_detail?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        // The id extra is always forwarded here, with no special value that suppresses it.
        requestParams.addBodyParameter("id", getIntent().getStringExtra("id"));
        x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("getLogin", result);
                Gson gson = new Gson();
                mDetailDang = gson.fromJson(result, DetailDang.class);
                // Views change only on status code 200. Other codes parse without error but leave
                // the grid as it was.
                if (mDetailDang.getStatusCode() == 200) {
                    // Rows map to getShang, getBen, getZuo and getJin, and columns to getJiesuan,
                    // getYugu and getClick. The +"" makes a String, so setText treats the value as
                    // text and not as a resource id.
                    tv11.setText(mDetailDang.getShang().getJiesuan()+"");
                    tv12.setText(mDetailDang.getShang().getYugu()+"");
                    tv13.setText(mDetailDang.getShang().getClick()+"");

                    tv21.setText(mDetailDang.getBen().getJiesuan()+"");
                    tv22.setText(mDetailDang.getBen().getYugu()+"");
                    tv23.setText(mDetailDang.getBen().getClick()+"");

                    tv31.setText(mDetailDang.getZuo().getJiesuan()+"");
                    tv32.setText(mDetailDang.getZuo().getYugu()+"");
                    tv33.setText(mDetailDang.getZuo().getClick()+"");

                    tv41.setText(mDetailDang.getJin().getJiesuan()+"");
                    tv42.setText(mDetailDang.getJin().getYugu()+"");
                    tv43.setText(mDetailDang.getJin().getClick()+"");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Logs the error and shows a toast. The grid keeps its previous text.
                Log.e("result123123", ex.toString());
                Utils2.showToast(mContext, "访问出错", 1);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result5678", cex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("result2345", "finish");
            }
        });
    }

    private void FlashToken() {
        // Defaults of "0" are posted when no credentials were stored.
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/agents/access_token");
        requestParams.addBodyParameter("phone", username);
        requestParams.addBodyParameter("password", password);
        x.http().post(requestParams, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                boolean hasData = myToken.getData() != null;
                // Evaluates getToken only when data exists, so a reply without data yields false
                // instead of failing.
                boolean hasToken = hasData && myToken.getData().getToken() != null;

                // All three values are stored before initAll runs, so its request reads the new
                // token. Without a token no detail request is made at all.
                if (hasData & hasToken){
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(mContext,"TIMEALLQUAN",System.currentTimeMillis()+"");
                    Utils2.saveData(mContext,"TIMETEMPQUAN",myToken.getData().getExpiredTime()+"");
                    initAll();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed refresh is only logged. The screen stays empty and the user sees no
                // message.
                Log.e("tokensss", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("tokensss", cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_more_dang_jia;
    }

}
