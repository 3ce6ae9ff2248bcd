/*
 * Shows a paged list of agent goods records in a RecyclerView, filtered by tab, and fetches each
 * page over HTTP with a stored access token. Before each fetch the activity adds the stored token
 * fetch time to 800 times the stored expiry value and compares the sum with the current clock.
 * When the sum is already past, it first posts the stored phone and password for a new token,
 * saves it, and only then requests the page. Selecting a tab resets page to 0, picks a request
 * type and clears the list, while the adapter's load-more callback advances page. The fields page
 * and tpye are shared by all these paths.
 */
package com.zalvemex.distribution.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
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
import com.zalvemex.distribution.bean.goods_detail.GoodsDetail;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.ui.adapter.ProductQuickAdapter;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoodsDetailActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private int mCurrentCounter = 0;
    private ProductQuickAdapter mQuickAdapter;
    private LinearLayoutManager mlinearLayoutManager;
    /**
     * Zero-based page index of the latest request; load-more increments it before requesting, and
     * a failed page request rolls it back.
     */
    private int page;
    /**
     * Request type sent with each page: tab 0 maps to 1, tab 1 to 2, tab 2 to 4 and tab 3 to 3.
     */
    private int tpye;
    private int tabPosition;
    /**
     * Most recently parsed page response, overwritten on every successful reply.
     */
    private GoodsDetail mGoodsDetail;
    /**
     * Tab titles from R.array.item_ding; the array must hold at least four entries because
     * initView reads indexes 0 to 3.
     */
    String[] tabNames;
    @Override
    protected void initData() {
        // Example: with TIMEALLQUAN 1000 and TIMETEMPQUAN 2 the threshold is 1000 + 1600 = 2600
        // ms, so any clock later than that refreshes first. On a fresh install both keys default
        // to "0", the threshold is 0 and a refresh always runs. A stored value that is not a
        // number makes parseLong throw.
        if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + 800 * (Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0"))) < System.currentTimeMillis()) {
            FlashTokenData();
        } else {
            // Loads page 0 of type 1 directly, matching the values initView set for page and tpye.
            getData(0, 1);
        }
        // The tab listener is attached after the first request has been issued, so it only reacts
        // to later tab changes.
        tabSelect();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Gets a new token and then reloads page 0 of type 1, ignoring the current page and tpye
     * fields; FlashTokenAll is the variant that keeps them.
     */
    private void FlashTokenData() {
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams params = new RequestParams("http://agent-api.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);

                // If the reply lacks data or a token, nothing is saved and no page request
                // follows.
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    //保存token
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    //保存token获取的时间;
                    Utils2.saveData(mContext, "TIMEALLQUAN", System.currentTimeMillis() + "");
                    //保存当token失效的时间
                    Utils2.saveData(mContext, "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                    getData(0, 1);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Puts the adapter's loading footer into its failed state so the user can retry,
                // and shows the exception text.
                mQuickAdapter.loadMoreFail();
                Toast.makeText(mContext, ex.toString(), Toast.LENGTH_SHORT).show();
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
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts at page 0 and type 1, the first tab's type. The adapter is also created here, and
        // the callbacks started from initData need it.
        page = 0;
        tpye = 1;
        mlinearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(mlinearLayoutManager);
        initAdapter();
        tabNames = getResources().getStringArray(R.array.item_ding);
        // Adds exactly four tabs at positions 0 to 3, which tabSelect maps to request types.
        for (int i = 0; i < 4; i++) {
            tab.addTab(tab.newTab().setText(tabNames[i]), i);
        }
        tab.setTabTextColors(Color.BLACK, Color.RED);
        tab.setSelectedTabIndicatorColor(Color.RED);
        tab.setSelectedTabIndicatorHeight(3);

    }

    private void initAdapter() {
        // Starts with no data; pages are appended later through addData. Registering this activity
        // as the load-more listener routes scroll-end events to onLoadMoreRequested.
        mQuickAdapter = new ProductQuickAdapter(null, mContext);
        recycler.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, recycler);

    }

    /**
     * Posts page and type, with the stored token in the query string. The parameter page shadows
     * the field, which is why the error path writes GoodsDetailActivity.this.page.
     */
    private void getData(final int page, int type) {
        RequestParams params = new RequestParams("http://agent-api.example/api/agents/detail?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("type", type + "");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("sdfasdfdsf", result);
                Gson gson = new Gson();
                mGoodsDetail = gson.fromJson(result, GoodsDetail.class);
                // Status 200 appends the returned items and ends this load. Any other code marks
                // the list as fully loaded, so no further load-more requests fire.
                if (mGoodsDetail.getStatusCode() == 200) {
                    mQuickAdapter.addData(mGoodsDetail.getData());
                    mQuickAdapter.loadMoreComplete();
                } else {
                    mQuickAdapter.loadMoreEnd();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result12341234", ex.toString());
                // Example: loading() raised page to 3 and this request failed, so the field goes
                // back to 2 and the next load-more asks for page 3 again.
                GoodsDetailActivity.this.page = page - 1;
                mQuickAdapter.loadMoreFail();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result12341234", cex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("result12341234", "finish");
            }
        });
    }

    private void tabSelect() {
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection starts a fresh list: footers are removed, counters and page are
                // reset, and then the type is chosen from the tab position.
                mQuickAdapter.removeAllFooterView();
                tabPosition = tab.getPosition();
                mCurrentCounter = 0;
                page = 0;
                if (tabPosition == 0) {
                    tpye = 1;
                } else if (tabPosition == 1) {
                    tpye = 2;
                } else if (tabPosition == 2) {
                    tpye = 4;
                } else {
                    tpye = 3;
                }
                // Empties the list before the new request so items of the previous type are not
                // mixed with the new ones.
                mQuickAdapter.setNewData(null);
                mQuickAdapter.notifyDataSetChanged();
                // Same expiry test as initData, but the refresh goes through FlashTokenAll so the
                // new page and tpye are used afterwards.
                if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + 800 * (Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0"))) < System.currentTimeMillis()) {
                    FlashTokenAll();
                } else {
                    getData(page, tpye);
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Same token request as FlashTokenData, but after saving the token it fetches with the current
     * page and tpye fields, so it serves both tab changes and load-more.
     */
    private void FlashTokenAll() {
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams params = new RequestParams("http://agent-api.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);

                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    //保存token
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    //保存token获取的时间;
                    Utils2.saveData(mContext, "TIMEALLQUAN", System.currentTimeMillis() + "");
                    //保存当token失效的时间
                    Utils2.saveData(mContext, "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                    getData(page, tpye);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed token request also ends the loading footer as failed and shows the
                // exception text.
                mQuickAdapter.loadMoreFail();
                Toast.makeText(mContext, ex.toString(), Toast.LENGTH_SHORT).show();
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
    public void onLoadMoreRequested() {
        loading();
    }

    private void loading() {
        // Advances before the request; getData's error path undoes this step.
        page++;
        if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + 800 * (Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0"))) < System.currentTimeMillis()) {
            FlashTokenAll();
        } else {
            getData(page, tpye);
        }

    }
}
