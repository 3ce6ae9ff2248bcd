/*
 * Shows a list of team members fetched from a remote endpoint in a RecyclerView, and refreshes the
 * cached access token first when the stored timestamps say it has lapsed. initView sets up the
 * list and the back button, creates an empty adapter, then calls getDataAll. getDataAll either
 * calls FlashTokenThenZhuanLian, which logs in with the saved credentials, stores the new token
 * and its times, then calls getData, or it calls getData directly. getData posts the cached token
 * and appends the parsed members to the adapter. The token and its two timestamps live only in
 * Utils2 stored data under tokenQuan, TIMEALLQUAN and TIMETEMPQUAN.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.my_data.TuanNum;
import com.zalvemex.distribution.ui.adapter.ProductTuanAdapter;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TuanNumActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ProductTuanAdapter mQuickAdapter;
    private LinearLayoutManager mlinearLayoutManager;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_tuan_num;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mlinearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(mlinearLayoutManager);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initAdapter();
        getDataAll();
    }

    /**
     * Posts the stored username and password, each "0" when absent. On success with a non-null
     * token it saves the token, the current time and the server's expired time, then loads the
     * list. When data or token is missing nothing is saved and getData is not called, so the list
     * stays empty; errors and cancels end the same way.
     */
    private void FlashTokenThenZhuanLian() {
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams params;
        params = new RequestParams("https://api.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("token", "token response received");
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(s, MyToken.class);
                if ((myToken.getData() != null) && (myToken.getData()
                        .getToken() != null)) {
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData()
                            .getToken());
                    // The save time is stored in milliseconds as a string, and getDataAll reads it
                    // back with Long.parseLong.
                    Utils2.saveData(mContext, "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(mContext, "TIMETEMPQUAN", myToken.getData()
                            .getExpiredTime() + "");
                    getData();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * The adapter starts with null data, so items arrive only through addData in getData;
     * load-more is tied to this activity and the recycler.
     */
    private void initAdapter() {
        mQuickAdapter = new ProductTuanAdapter(null, mContext);

        recycler.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, recycler);
    }

    @Override
    public void onLoadMoreRequested() {

    }

    /**
     * Sends tokenQuan, or an empty string if none is stored. On status_code 200 the members are
     * appended and load-more is marked ended; any other code is shown as a long toast holding just
     * the number, and a network error is only logged.
     */
    public void getData() {

        RequestParams params;
        params = new RequestParams("https://api.example/api/agents/team_members");
        params.addBodyParameter("token", Utils2.getData(mContext, "tokenQuan", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                TuanNum fan = gson.fromJson(result, TuanNum.class);
                if (fan.getStatus_code() == 200) {
                    // addData appends rather than replaces, so a second successful call would list
                    // the same members again.
                    mQuickAdapter.addData(fan.getData());
                    mQuickAdapter.loadMoreEnd();
                } else {
                    Utils2.showToast(mContext, fan.getStatus_code() + "", Toast.LENGTH_LONG);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("asdfasdfqq1113", throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * The expiry is the save time plus 800 times the stored expired time. For example, a save at
     * 1,000,000 with an expired time of 7200 gives 1,000,000 + 5,760,000 = 6,760,000; before that
     * moment getData runs directly. With nothing stored both keys default to "0", the sum is 0,
     * and a refresh runs. A non-numeric stored value throws NumberFormatException.
     */
    public void getDataAll() {
        //判断时间
        if ((Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + 800 * Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0"))) < System.currentTimeMillis()) {
            FlashTokenThenZhuanLian();
        } else {
            getData();
        }
    }
}
