/*
 * Lists team orders under four status tabs, with paging, search by order number and a scrolling
 * notice. Every request needs a token kept in preferences together with the time it was saved and
 * its expiry. Before requesting, the saved time plus 800 times the expiry is compared with the
 * clock; once that moment has passed, a login post stores a new token and then continues with the
 * request. Tab changes and searches reset page, status and order_number and clear the adapter,
 * while load-more raises page. A reply is used only if it still matches the current status, page
 * and order_number.
 */
package com.zalvemex.distribution.ui.fragment.tuan;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.my_data.NoticeTuan;
import com.zalvemex.distribution.bean.my_data.TuanDetail;
import com.zalvemex.distribution.ui.adapter.ProductDetailAdapter;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DetailFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.ll_gone)
    LinearLayout llGone;
    @BindView(R.id.mMarqueeView)
    TextView mMarqueeView;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_search)
    AutoCompleteTextView etSearch;
    @BindView(R.id.iv_search_icon)
    ImageView ivSearchIcon;

    private ProductDetailAdapter mQuickAdapter;
    private LinearLayoutManager mlinearLayoutManager;
    private TuanDetail mTuanDetail;
    /**
     * Page of the newest request; isCurrentRequest compares replies against it.
     */
    private int page;
    /**
     * Empty for all orders, or "pay", "fail" or "valid", chosen by tab position.
     */
    private String status;
    /**
     * Empty unless a search is active; it holds the trimmed text that was searched.
     */
    private String order_number;
    String[] tabNames;
    private boolean isOneId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void initView(View convertView) {
        // The array must hold at least four entries, because the loop reads indexes 0 to 3.
        tabNames = getResources().getStringArray(R.array.item_ding);
        mlinearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(mlinearLayoutManager);
        for (int i = 0; i < 4; i++) {
            tab.addTab(tab.newTab().setText(tabNames[i]), i);
        }
        tab.setTabTextColors(Color.BLACK, Color.RED);
        tab.setSelectedTabIndicatorColor(Color.RED);
        tab.setSelectedTabIndicatorHeight(3);
        initAdapter();
        page = 1;
        status = "";
        order_number = "";
        getDataAll(status, page, order_number);
        // Worked example: saved at 1,000,000 ms with a stored expiry of 3,600 gives 1,000,000 +
        // 800 × 3,600 = 3,880,000, and a refresh happens once the clock passes that. Missing keys
        // default to "0", so the first run always refreshes.
        if (Long.parseLong(Utils2.getData(getActivity(), "TIMEALLQUAN", "0")) + 800 * Long.parseLong(Utils2.getData(getActivity(), "TIMETEMPQUAN", "0")) < System.currentTimeMillis()) {
            FlashTokenThen();
        } else {
            getDataNotice();
        }
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabp) {
                // Clearing and resetting before the status changes means replies from the old tab
                // fail isCurrentRequest and are dropped.
                mQuickAdapter.setNewData(null);
                page = 1;
                order_number = "";
                etSearch.setText("");
                switch (tabp.getPosition()) {
                    case 0:
                        status = "";
                        break;
                    case 1:
                        status = "pay";
                        break;
                    case 2:
                        status = "fail";
                        break;
                    case 3:
                        status = "valid";
                        break;
                }
                getDataAll(status, page, order_number);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                boolean isSearch = false;
                // Only the search action is handled; for other actions false is returned so the
                // default handling still runs.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank input only shows a toast and leaves the current state unchanged.
                    if (!etSearch.getText().toString().trim().isEmpty()) {
                        InputMethodManager imm = (InputMethodManager) etSearch.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager
                                .HIDE_NOT_ALWAYS);
                        page = 1;
                        // A search covers all statuses and calls getData directly, without the
                        // token expiry check.
                        status = "";
                        order_number = etSearch.getText().toString().trim();
                        mQuickAdapter.setNewData(null);
                        getData(status, page, order_number);
                        isSearch = true;
                    } else {
                        Toast.makeText(getActivity(), "内容不能为空!", Toast.LENGTH_SHORT).show();
                    }
                }
                return isSearch;
            }
        });
    }

    /**
     * Posts the stored username and password (each "0" if absent), saves the new token, the
     * current time and its expiry, and then loads the notice. Failures are ignored, so the notice
     * then stays unloaded.
     */
    private void FlashTokenThen() {
        final String username = Utils2.getData(getActivity(), "username", "0");
        final String password = Utils2.getData(getActivity(), "password", "0");
        RequestParams params = new RequestParams("https://wxapi.shop-backend.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    Utils2.saveData(getActivity(), "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(getActivity(), "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(getActivity(), "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                    getDataNotice();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
     * Sends the order request directly while the stored token is still within its window;
     * otherwise it refreshes the token first.
     */
    private void getDataAll(String status, int page, String order_number) {
        if (Long.parseLong(Utils2.getData(getActivity(), "TIMEALLQUAN", "0")) + 800 * Long.parseLong(Utils2.getData(getActivity(), "TIMETEMPQUAN", "0")) < System.currentTimeMillis()) {
            FlashTokenThenZhuanLian(status, page, order_number);
        } else {
            getData(status, page, order_number);
        }
    }

    /**
     * Same login as FlashTokenThen, but on success it continues with getData using the arguments
     * it captured.
     */
    private void FlashTokenThenZhuanLian(final String status, final int page, final String order_number) {
        final String username = Utils2.getData(getActivity(), "username", "0");
        final String password = Utils2.getData(getActivity(), "password", "0");
        RequestParams params = new RequestParams("https://wxapi.shop-backend.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    Utils2.saveData(getActivity(), "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(getActivity(), "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(getActivity(), "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                    getData(status, page, order_number);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initAdapter() {
        mQuickAdapter = new ProductDetailAdapter(null, getActivity());
        recycler.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, recycler);
    }

    @Override
    public void onLoadMoreRequested() {
        // Raising page before the request lets the reply pass isCurrentRequest.
        page = page + 1;
        getDataAll(status, page, order_number);
    }


    @Override
    protected void initData() {

    }

    /**
     * Posts the stored token with the status, page and order-number filters; replies are appended
     * to the adapter.
     */
    public void getData(final String status, final int page, final String order_number) {
        RequestParams params = new RequestParams("https://wxapi.shop-backend.example/api/agents/team_orders");
        params.addBodyParameter("token", Utils2.getData(getActivity(), "tokenQuan", ""));
        params.addBodyParameter("status", status);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("order_number", order_number);//订单编号
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // The stale check runs before parsing, so an outdated reply changes nothing.
                if (!isCurrentRequest(status, page, order_number)) {
                    return;
                }
                mTuanDetail = gson.fromJson(result, TuanDetail.class);
                // Any status_code other than 200 ends paging.
                if (mTuanDetail.getStatus_code() == 200) {
                    mQuickAdapter.addData(mTuanDetail.getData());
                    mQuickAdapter.loadMoreComplete();
                } else {
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("asdfasdfqq1113", ex.toString());
                if (isCurrentRequest(status, page, order_number)) {
                    // Only the current request rolls back, e.g. failing page 4 sets page to 3 so
                    // the next load-more asks for 4 again.
                    DetailFragment.this.page = page - 1;
                    mQuickAdapter.loadMoreFail();
                }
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
     * All three must equal the current fields, e.g. a reply for ("pay", 2, "") that arrives after
     * a switch to the "fail" tab is dropped.
     */
    private boolean isCurrentRequest(String status, int page, String order_number) {
        return status.equals(this.status) && page == this.page && order_number.equals(this.order_number);
    }

    /**
     * Shows the first entry's content when status_code is 200 and data is non-empty. Only that
     * path makes llGone visible; otherwise the text is cleared and visibility is left as it is.
     */
    public void getDataNotice() {
        RequestParams params = new RequestParams("https://wxapi.shop-backend.example/api/agents/team_task");
        params.addBodyParameter("token", Utils2.getData(getActivity(), "tokenQuan", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e("asdfasdfqq1113", result);
                NoticeTuan mNoticeTuan = gson.fromJson(result, NoticeTuan.class);
                if (mNoticeTuan.getStatus_code() == 200 && !mNoticeTuan.getData().isEmpty()) {
                    llGone.setVisibility(View.VISIBLE);
                    mMarqueeView.setText(mNoticeTuan.getData().get(0).getContent());
                    // A TextView set to marquee ellipsizing scrolls only while it is selected.
                    mMarqueeView.setSelected(true);
                } else {
                    mMarqueeView.setText("");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("asdfasdfqq1113", ex.toString());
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
     * True when every comma-separated value equals the first, e.g. "5,5,5" gives true, "5,6" gives
     * false and "5" gives true. split drops trailing empty strings, so "5," also gives true.
     */
    public boolean getIsOneId(String ids) {
        boolean same = true;
        String ss;

        if (ids.contains(",")) {
            String[] list = ids.split("[,]");
            ss = list[0];
            for (int i = 1; i < list.length; i++) {
                String temp = list[i];
                if (!ss.equals(temp)) {
                    same = false;
                    break;
                }
            }
        } else
            same = true;
        return same;
    }
}
