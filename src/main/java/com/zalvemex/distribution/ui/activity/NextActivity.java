/*
 * Loads one level of sub-agents into a list. initData checks whether the saved token is still
 * within its lifetime, then either posts the query at once or first fetches a new token using the
 * saved phone and password, stores it with its time and lifetime, and then posts. The list request
 * sends the intent's "type" and appends the returned rows to the adapter; failures are only
 * logged, with a toast for list errors.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.dangjia.DangJia;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.ui.adapter.ProductQuickAdapter3;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Sub-agents of one level (extra "type": "2" = 二级, "3" = 三级), each with clicks and estimated
 * income; a row's "more" opens MoreDangJiaActivity with the sub-agent's id.
 */
public class NextActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Created with no data; rows arrive only through addData.
     */
    private ProductQuickAdapter3 mQuickAdapter;
    private DangJia mDangJia;
    private String type;

    @Override
    public int getLayoutID() {
        return R.layout.activity_next;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Any value other than "3", including a missing one, gets the second-level title, but the
        // raw value is still what is posted.
        type = getIntent().getStringExtra("type");
        if ("3".equals(type)) {
            tvTitle.setText("三级代理");
        } else {
            tvTitle.setText("二级代理");
        }
        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mQuickAdapter = new ProductQuickAdapter3(null, mContext);
        recycler.setAdapter(mQuickAdapter);
    }

    /**
     * The token counts as expired when the saved time + 800 * the saved lifetime is before now.
     * Example: saved at 10,000 ms with lifetime 7200 gives 10,000 + 5,760,000 = 5,770,000, so any
     * later call refreshes. With nothing saved, both values read as 0 and a refresh always
     * happens; a stored value that is not a whole number makes parseLong throw.
     */
    @Override
    protected void initData() {
        // refresh the token once its saved lifetime has run out
        if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0"))
                + 800 * Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")) < System.currentTimeMillis()) {
            FlashToken();
        } else {
            initAll();
        }
    }

    private void initAll() {
        // The token travels in the query string and the level in the form body.
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/agents/nextInfo?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        requestParams.addBodyParameter("type", type);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("getLogin", result);
                Gson gson = new Gson();
                mDangJia = gson.fromJson(result, DangJia.class);
                // Rows are added only for status 200 with data; anything else leaves the list as
                // it was, with no message.
                if (mDangJia.getStatus_code() == 200 && mDangJia.getData() != null) {
                    // addData appends, so each successful call adds to what is already shown.
                    mQuickAdapter.addData(mDangJia.getData());
                    mQuickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("tokensss", ex.toString());
                // 1 is the value of Toast.LENGTH_LONG.
                Utils2.showToast(mContext, "访问出错", 1);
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

    private void FlashToken() {
        // Both fall back to "0" when nothing is stored.
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams requestParams = new RequestParams("https://api.shop.example/api/agents/access_token");
        requestParams.addBodyParameter("phone", username);
        requestParams.addBodyParameter("password", password);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                // Only a response carrying a token is stored and followed by the list request;
                // otherwise nothing more happens, and the list stays empty.
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    // The time and lifetime are saved as strings for initData's expiry check.
                    Utils2.saveData(mContext, "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(mContext, "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                    initAll();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Refresh errors are only logged; the user sees no message.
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

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
