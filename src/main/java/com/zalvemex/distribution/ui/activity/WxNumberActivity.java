/*
 * Shows a list fetched from the agent server once a current access token is available. initView
 * sets up the RecyclerView and adapter. getData then decides whether the saved token is still
 * fresh. If it is, initAll posts the list request at once; if not, FlashToken logs in with the
 * stored username and password, saves the new token and its timing values, and only then calls
 * initAll. The token and its timing values live in Utils2 storage under the same keys
 * CardPagerAdapter reads, so a refresh here also serves it.
 */
package com.zalvemex.distribution.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.my_data.WxData;
import com.zalvemex.distribution.ui.adapter.ProductQuickWxAdapter3;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WxNumberActivity extends BaseActivity {
    @BindView(R.id.tv_what)
    TextView tvWhat;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private LinearLayoutManager mlinearLayoutManager;
    private ProductQuickWxAdapter3 mQuickAdapter;
    private WxData mWxData;
    private String type;
    @Override
    public int getLayoutID() {
        return R.layout.activity_wx_numbert;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        mlinearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(mlinearLayoutManager);
        // initAdapter must run before getData, because the network callbacks write straight into
        // mQuickAdapter.
        initAdapter();
        getData();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    @Override
    protected void initData() {

    }

    private void initAdapter() {
        // The adapter starts with no list; rows arrive later through addData in initAll.
        mQuickAdapter = new ProductQuickWxAdapter3(null,mContext);
        recycler.setAdapter(mQuickAdapter);
    }
    private void getData(){
        // The token counts as fresh while saved time plus saved expiry times 800 is still ahead of
        // now. Example: saved at 1,000,000 ms with expiry 3600 gives 1,000,000 + 2,880,000 =
        // 3,880,000, so later calls refresh first. With nothing saved, both keys default to "0",
        // the sum is 0, and the first visit always refreshes.
        if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")) * 800 < System.currentTimeMillis()) {
//            token失效
            FlashToken();
        }else{
            initAll();
        }
    }
    private void FlashToken() {
        // Credentials come from local storage; if either is absent, the literal "0" is sent.
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams params = new RequestParams("http://wxapi.agent-service.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                // Only a reply carrying a token is saved and followed by initAll; any other reply
                // ends the chain silently and the list stays empty.
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
//                    token获取成功并且保存
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    // The current time and the server's expiry value saved here are what getData
                    // reads on later visits to judge freshness.
                    Utils2.saveData(mContext, "TIMEALLQUAN", "" + System.currentTimeMillis());
                    Utils2.saveData(mContext, "TIMETEMPQUAN", "" + myToken.getData().getExpiredTime());
                    initAll();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    private void initAll() {
        // The token travels in the query string, not the body; if none is stored, the literal "1"
        // is sent.
        RequestParams params = new RequestParams("http://wxapi.agent-service.example/api/agents/wechatNextInfo"+"?token="+Utils2.getData(mContext,"tokenQuan","1"));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("getLogin", result);
                Gson gson = new Gson();
                mWxData = gson.fromJson(result, WxData.class);
                // Rows are shown only for a parsed reply with status_code 200; other codes are
                // ignored without feedback.
                if (mWxData != null){
                    if (mWxData.getStatus_code() == 200){
                        // A non-empty page is appended and the load-more state completed; an empty
                        // page marks the end of loading.
                        if (mWxData.getData().size() != 0){
                            mQuickAdapter.addData(mWxData.getData());
                            mQuickAdapter.notifyDataSetChanged();
                            mQuickAdapter.loadMoreComplete();
                        }else{
                            mQuickAdapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
}
