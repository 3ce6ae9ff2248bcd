/*
 * Shows paged product search results for a keyword that arrives in a sticky SuperFind event, with
 * five radio buttons that pick the sort order. The event handler stores the keyword, resets paging
 * and calls initGroup, which loads page 1 and wires the buttons. Each button click clears the list
 * and reloads page 1 with its own order. The adapter's load-more callback then raises the shared
 * page field and asks for the next page with the stored keyword and order. Replies are parsed with
 * Gson and appended, and the adapter is told whether loading completed, ended or failed.
 */
package com.zalvemex.distribution.ui.fragment.search;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.SuperFind;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.product_library.ProductLibraryBean;
import com.zalvemex.distribution.ui.adapter.SearchQuickBigAdapter;
import com.zalvemex.distribution.utils.MD5;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BigSearchFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rb_new_hide)
    RadioButton rbNewHide;
    @BindView(R.id.rb_sell_hide)
    RadioButton rbSellHide;
    @BindView(R.id.rb_commission_hide)
    RadioButton rbCommissionHide;
    @BindView(R.id.rb_discount_hide)
    RadioButton rbDiscountHide;
    @BindView(R.id.rb_low_to_high_hide)
    RadioButton rbLowToHighHide;
    @BindView(R.id.radio_group_hide)
    RadioGroup radioGroupHide;
    @BindView(R.id.re_big)
    RecyclerView recycler;
    private SearchQuickBigAdapter mQuickAdapter;
    private LinearLayoutManager mlinearLayoutManager;
    private ProductLibraryBean mProductLibraryBean;
    /**
     * Keyword from the last SuperFind event, reused by every load-more request.
     */
    private String search;
    /**
     * One-based page of the last request, shared by button reloads, load-more and the error
     * rollback.
     */
    private int page;
    /**
     * Sort code sent by load-more; the button handlers set it to the same value as the type + 1
     * used for their first page, so later pages keep that sort.
     */
    private int order;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_big;
    }

    @Override
    protected void initView(View convertView) {
        mlinearLayoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(mlinearLayoutManager);
        // The adapter is built only once, so a re-created view reattaches the existing adapter and
        // its loaded items.
        if(mQuickAdapter == null){
            mQuickAdapter = new SearchQuickBigAdapter(null, getActivity());
        }
        mQuickAdapter.setOnLoadMoreListener(this, recycler);
        recycler.setAdapter(mQuickAdapter);
        // Starts at 1, which matches the default button and the order the first load uses.
        order = 1;
    }

    private void initGroup(final String kwd) {

        // Type 0 becomes order 1, so the first page loads as soon as the keyword arrives.
        radioButtonGetData(kwd, 0);

        rbNewHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//默认排序
                // A synthetic ACTION_CANCEL stops any touch or fling in progress on the list
                // before its data is cleared.
                recycler.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                // Must match the type passed below (0 + 1 = 1), or pages after the first would use
                // a different sort.
                order = 1;
                rbNewHide.setChecked(true);
                radioButtonGetData(kwd, 0);
            }
        });

        rbSellHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 月销量
                recycler.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                order = 2;
                rbSellHide.setChecked(true);
                radioButtonGetData(kwd, 1);
            }
        });

        rbCommissionHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                rbCommissionHide.setChecked(true);//佣金
                order = 3;
                radioButtonGetData(kwd, 2);
            }
        });

        rbDiscountHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {// 优惠券
                recycler.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                rbDiscountHide.setChecked(true);
                order = 4;
                radioButtonGetData(kwd, 3);
            }
        });

        rbLowToHighHide.setOnClickListener(new View.OnClickListener() {// 实际价格从低到高
            @Override
            public void onClick(View v) {
                // This handler checks its button before sending the cancel; the same steps run
                // either way.
                rbLowToHighHide.setChecked(true);
                recycler.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                order = 5;
                radioButtonGetData(kwd, 4);
            }
        });
    }

    /**
     * Clears the list, resets page to 1 and converts the zero-based type to an order, e.g. type 4
     * gives order 5.
     */
    private void radioButtonGetData(String kwd, int type) {
        mQuickAdapter.setNewData(null);
        page = 1;
        getData(kwd, page, type + 1);
    }

    @Override
    protected void initData() {
    }

    /**
     * Puts the three values returned by MD5.getVerifySignature at indexes 0, 1 and 2 into the
     * query as timestamp, nonce and sign, and sends paging, keyword and order as parameters.
     */
    private void getData(String kwd, int page, int order) {
        String toKenTime = MD5.getVerifySignature("1").get(0);
        String nonce = MD5.getVerifySignature("1").get(1);
        String beforeSign = MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.shop-backend.example/index.php?a=pro_list_only&m=App&&timestamp=" + toKenTime
                + "&nonce=" + nonce + "&sign=" + beforeSign);
        params.addBodyParameter("page", "" + page);
        // Page size is fixed at 20 items.
        params.addBodyParameter("per", "20");
        params.addBodyParameter("kwd", kwd);
        params.addBodyParameter("cate_id", "");
        params.addBodyParameter("order", "" + order);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mProductLibraryBean = gson.fromJson(result, ProductLibraryBean.class);
                // A status other than "200" and an empty data list both end paging through
                // loadMoreEnd.
                if (mProductLibraryBean.getStatus().equals("200") && mProductLibraryBean.getData().size() != 0) {
                    // Items are appended; fresh searches depend on radioButtonGetData having
                    // already cleared the list.
                    mQuickAdapter.addData(mProductLibraryBean.getData());
                    mQuickAdapter.loadMoreComplete();
                } else {
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result12341234", ex.toString());
                // Moves the shared page back by one so the next load-more asks for the same page
                // again, e.g. page 3 fails, page becomes 2 and the retry requests 3.
                BigSearchFragment.this.page--;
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

    @Override
    public void onLoadMoreRequested() {
        // Posting to the RecyclerView runs the load on a later UI pass instead of inside the
        // adapter's callback.
        recycler.post(new Runnable() {
            @Override
            public void run() {
                loading();
            }
        });
    }

    private void loading() {
        // The page is raised before the request, so it always holds the page in flight.
        page++;
        getData(search, page, order);
    }

    /**
     * Event Bus
     */
    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only while started. Because the event is sticky, every registration delivers
        // it again, which reloads page 1 when the fragment returns.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuperFind event) {
        // A null message is ignored and the current results stay on screen.
        if (event.getMsg() != null) {
            rbNewHide.setChecked(true);
            search = event.getMsg();
            page = 1;
            order = 1;
            // Reinstalls the click listeners so they capture the new keyword, then loads the first
            // page.
            initGroup(search);
        }
    }
}
