/*
 * Shows a paged product search for the keyword passed in the "search" intent extra, in a
 * two-column grid or a single-column list. A sort button, checkbox or drawer price change resets
 * paging and reloads from page 1. Scrolling near the end, or the adapter's load-more callback,
 * requests the next page through loading(). getProductList sends the query and adds each page of
 * results to the adapter. requestSeq, isLoading and noMore decide which responses are used and
 * whether another page may be asked for. An empty first page closes this screen and opens
 * SearchAllResultActivity with the same keyword.
 */
package com.zalvemex.distribution.ui.activity.search_result;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.HugeAll;
import com.zalvemex.distribution.bean.product.DataBean;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.view.VerticalDrawerLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 搜索结果二
 */
public class SearchResult2Activity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.et_start_price)
    EditText etStartPrice;
    @BindView(R.id.et_end_price)
    EditText etEndPrice;
    @BindView(R.id.iv_lie_biao)
    ImageView ivLieBiao;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.rb_new)
    RadioButton rbNew;
    @BindView(R.id.cb_tqg)
    CheckBox cbTqg;
    @BindView(R.id.cb_jhs)
    CheckBox cbJhs;
    @BindView(R.id.cb_tm)
    CheckBox cbTm;
    @BindView(R.id.cb_jpmj)
    CheckBox cbJpmj;
    @BindView(R.id.cb_yfx)
    CheckBox cbYfx;
    @BindView(R.id.cb_sx)
    CheckBox cbSx;
    @BindView(R.id.rl_gone)
    RelativeLayout rlGone;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.vertical_drawer)
    VerticalDrawerLayout mDrawerLayout;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set on the adapter only when the first page comes back empty, just before this screen
     * finishes.
     */
    private View emptyView;
    /**
     * One-based page number sent to the server. Every new query resets it to 1, and only loading()
     * advances it.
     */
    private int page = 1;
    private Intent intent;
    private HugeAll mHugeAll;
    private String sort = "1";
    private String activity_type = "";
    private String tmGold = "";
    private String tmall = "";
    private String isFreight = "";
    private SearchBigQuickAdapter mQuickAdapter;
    private List<DataBean> itemList = new ArrayList<>();
    /**
     * Cleared in onDestroy so that a response arriving after the screen is gone never touches the
     * adapter.
     */
    private boolean finishFlag = true;
    private String search = "";
    /**
     * Refreshed on every scroll. The first position controls the back-to-top button and the last
     * position controls prefetching.
     */
    private int firstVisibleItemPosition, lastVisibleItemPosition;
    /**
     * 0 means grid and 1 means list. It must match the layout manager on rvList, because the
     * scroll listener reads positions from the manager this value selects.
     */
    private int liebiaoType = 0;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private String startPrice = "";
    private String endPrice = "";
    private DecimalFormat df;
    private String tbTmId;
    /**
     * Bumped once for each fresh query (page 1). Each request keeps its own copy, so responses
     * from an older query are dropped.
     */
    private int requestSeq = 0;
    /**
     * True while a request is in flight, so that scroll and load-more triggers cannot advance page
     * twice.
     */
    private boolean isLoading = false;
    /**
     * Set when a later page returns nothing. getProductList clears it again when a query restarts
     * at page 1.
     */
    private boolean noMore = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_result1;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        intent = getIntent();
        search = intent.getStringExtra("search");
        tvTitle.setText(search);

        // Inflated against the list's parent for correct layout params, but not attached, because
        // the adapter shows it.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_new, (ViewGroup) rvList.getParent(), false);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//竖向排列

        // Starts in grid mode, matching the initial liebiaoType of 0.
        gridLayoutManager = new GridLayoutManager(this, 2);
        rvList.setLayoutManager(gridLayoutManager);
        initAdapter();
        // The empty listener makes the layout clickable, so taps on it are consumed and never
        // reach the views underneath.
        rlGone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //滑动监听实现分页（滑动到底部自动加载）
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Latched by onScrolled and consumed here, so the next page loads only once scrolling
            // stops near the end.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚到了最后一组时 isLastRow = true，静止时加载更多
                if (isLastRow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loading();
                    isLastRow = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (liebiaoType == 0) {
                    firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();//当前第一个可见位置
                    lastVisibleItemPosition = gridLayoutManager.findLastVisibleItemPosition();//当前最后一个可见位置
                } else {
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();//当前第一个可见位置
                    lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();//当前最后一个可见位置
                }
                // Prefetch threshold is six items before the end. With 40 items, a last visible
                // position of 34 or more arms the load.
                if (lastVisibleItemPosition >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }
                // The back-to-top button appears once the first visible item is at position 10 or
                // later.
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });
        getProductList();
        // Keeps the filter checkbox's checked state in step with whether the vertical drawer is
        // open.
        mDrawerLayout.setDrawerListener(new VerticalDrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                cbSx.setChecked(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                cbSx.setChecked(false);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        // Starts with no data. Pages are appended through addData as responses arrive.
        mQuickAdapter = new SearchBigQuickAdapter(R.layout.item_product3, null, this);

        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
    }

    /**
     * 初始化adapter1
     */
    private void initAdapter1() {
        // initAdapter1 and initAdapter2 swap the layout manager and item layout together, and use
        // a fresh adapter, which drops the old results. They then reload from page 1 so the new
        // layout starts at the top.
        rvList.setLayoutManager(gridLayoutManager);
        mQuickAdapter = new SearchBigQuickAdapter(R.layout.item_product3, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        // Must be updated along with the layout manager, or onScrolled would query a manager that
        // is not attached.
        liebiaoType = 0;
        page = 1;
        itemList.removeAll(itemList);
        getProductList();
    }

    /**
     * 初始化adapter2
     */
    private void initAdapter2() {
        rvList.setLayoutManager(linearLayoutManager);
        mQuickAdapter = new SearchBigQuickAdapter(R.layout.item_product4, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        liebiaoType = 1;
        page = 1;
        itemList.removeAll(itemList);
        getProductList();
    }

    private void getProductList() {
        // A page-1 request starts a new query generation, so responses still in flight for later
        // pages of the old query are ignored.
        if (page == 1) {
            requestSeq++;
            noMore = false;
        }
        // Captured by the callbacks below and compared with requestSeq when the response arrives.
        final int seq = requestSeq;
        isLoading = true;
        // Signature, timestamp and nonce are read from indexes 2, 0 and 1 of the list returned by
        // MD5.getVerifySignature.
        String timeStr = (String) MD5.getVerifySignature("1").get(0);
        String nonceStr = (String) MD5.getVerifySignature("1").get(1);
        String signStr = (String) MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.tkjidi.com/index.php?a=pro_list_only&m=App");
        // Filter fields that are off are sent as empty strings, not left out.
        params.addBodyParameter("order", sort + "");
        params.addBodyParameter("kwd", search);
        params.addBodyParameter("minprice", startPrice + "");
        params.addBodyParameter("maxprice", endPrice + "");
        params.addBodyParameter("activity_type", activity_type + "");
        params.addBodyParameter("is_gold", tmGold + "");
        params.addBodyParameter("tmall", tmall + "");
        params.addBodyParameter("is_freight", isFreight + "");
        // Twenty items per page. Together with the six-item prefetch threshold, this sets how
        // early the next page is asked for.
        params.addBodyParameter("per", "20");
        params.addBodyParameter("page", page + "");
        //公共数据
        params.addBodyParameter("sign", signStr);
        params.addBodyParameter("timestamp", timeStr);
        params.addBodyParameter("nonce", nonceStr);
        // Callbacks run later, after other clicks may have changed page, filters or requestSeq.
        // That is why each one first checks its captured seq.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Example: page 3 of generation 2 is in flight and the user taps a sort button, so
                // requestSeq becomes 3. The late page-3 reply has seq 2 and is discarded.
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                Gson gson = new Gson();
                Log.e("adfdsfadf", s);
                mHugeAll = gson.fromJson(s, HugeAll.class);
                // Every branch below touches the adapter, so all of them are skipped once the
                // activity is destroyed.
                if (finishFlag) {
                    if (!"200".equals(mHugeAll.getStatus()) || mHugeAll.getData() == null || mHugeAll.getData().size() == 0) {
                        if (mHugeAll.getData() == null || mHugeAll.getData().size() == 0) {
                            // An empty later page only ends load-more. An empty first page means
                            // the keyword has no results here at all.
                            if (page != 1) {
                                noMore = true;
                                mQuickAdapter.loadMoreEnd();
                            } else {
                                // Hands the search over to SearchAllResultActivity, passing the
                                // same keyword.
                                mQuickAdapter.setEmptyView(emptyView);
                                Utils2.showToast(SearchResult2Activity.this, "大额无商品，已为您提供全网商品", 1);
                                finish();
                                Intent intent = new Intent(SearchResult2Activity.this, SearchAllResultActivity.class);
                                intent.putExtra("search", search);
                                startActivity(intent);
                            }
                        } else if (page != 1) {
                            noMore = true;
                            mQuickAdapter.loadMoreEnd();
                        }
                    } else {
                        //recyclerView有数据
                        if (mHugeAll.getData() != null) {

                            // Appends to the data already shown. Resets to page 1 clear the
                            // adapter beforehand, in initProductList or by replacing the adapter.
                            mQuickAdapter.addData(mHugeAll.getData());
                            mQuickAdapter.loadMoreComplete();

                        }
                    }
                }


            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                if (seq != requestSeq) {
                    return;
                }
                isLoading = false;
                // A failed later page ends load-more. A failed first page only refreshes what is
                // already shown.
                if (page != 1) {
                    mQuickAdapter.loadMoreEnd();
                } else {
                    mQuickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Called by the adapter's load-more callback. It shares the guard in loading() with the
        // scroll listener.
        loading();
    }

    private void loading() {
        // Either trigger can fire during the same scroll. This check keeps page from advancing
        // while a request is running or after the last page.
        if (isLoading || noMore) {
            return;
        }
        page++;
        getProductList();
    }


    /**
     * 初始化商品列表
     */
    private void initProductList() {
        long currentTime = SystemClock.uptimeMillis();
        // Sends a synthetic cancel so that any touch or drag in progress on the list ends before
        // its contents are cleared.
        MotionEvent mE = MotionEvent.obtain(currentTime, currentTime, MotionEvent.ACTION_CANCEL, 0, 0, 0);
        rvList.dispatchTouchEvent(mE);
        page = 1;
        itemList.removeAll(itemList);
        // Clears the visible results before the page-1 reply arrives, so old and new results never
        // mix.
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
        // Recomputes the filter strings from the checkboxes, so sort and price reloads also carry
        // the current filters.
        cbCheckedMechod();
        getProductList();
    }

    /**
     * cb选中后的方法
     */
    private void cbCheckedMechod() {
        // If both boxes were checked, the later assignment wins: activity_type becomes "2". The
        // click handlers uncheck the partner, so normally only one is checked.
        if (cbTqg.isChecked()) {
            activity_type = "1";
        }
        if (cbJhs.isChecked()) {
            activity_type = "2";
        }
        //天猫商品
        if (cbTm.isChecked()) {
            // cbTm and cbJpmj set tmGold and tmall to opposite values. If both were checked,
            // cbJpmj's assignment would win.
            tmGold = "";
            tmall = "1";
        }
        //金牌卖家
        if (cbJpmj.isChecked()) {
            tmGold = "1";
            tmall = "";
        }
        // Clears a filter value when neither box of its pair is checked.
        if ((cbTqg.isChecked() || cbJhs.isChecked()) == false) {
            activity_type = "";
        }
        if ((cbTm.isChecked() || cbJpmj.isChecked()) == false) {
            tmGold = "";
            tmall = "";
        }
        //运费险
        if (cbYfx.isChecked()) {
            isFreight = "1";
        } else {
            isFreight = "";
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        finishFlag = false;
    }


    @OnClick({R.id.iv_lie_biao, R.id.rb_new, R.id.rb_sell_count, R.id.rb_coupon, R.id.cb_tqg, R.id.cb_jhs, R.id.cb_tm,
            R.id.cb_jpmj, R.id.cb_yfx
            , R.id.cb_sx, R.id.rb_price, R.id.tv_choose, R.id.iv_choose, R.id.iv_clean, R.id.tv_title, R.id.iv_back_top, R.id.tv_complete, R.id.tv_reset
            , R.id.iv_back})
    public void onClick(View view) {
        // In the sort cases, setting sort before initProductList matters, because the reload reads
        // it while building the request.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_lie_biao:
                // Switches between grid and list. The icon is updated after the switch.
                if (liebiaoType == 0) {
                    initAdapter2();
                    ivLieBiao.setImageResource(R.mipmap.liebiao1);
                } else {
                    initAdapter1();
                    ivLieBiao.setImageResource(R.mipmap.lie_biao2);
                }
                break;
            // Closes this screen and reopens the same keyword in SearchAllResultActivity.
            case R.id.tv_choose:
            case R.id.iv_choose:
                finish();
                Intent intent = new Intent(this, SearchAllResultActivity.class);
                intent.putExtra("search", search);
                startActivity(intent);
                break;
            case R.id.iv_clean:
                finish();
                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
            case R.id.rb_new:
                sort = "1";
                initProductList();
                break;
            case R.id.rb_sell_count:
                sort = "2";
                initProductList();
                break;
            case R.id.rb_coupon:
                sort = "4";
                initProductList();
                break;
            case R.id.rb_price:
                sort = "5";
                initProductList();
                break;
            // Only clears the price range. The list is not reloaded until another reload happens.
            case R.id.tv_reset:
                etStartPrice.setText("");
                etEndPrice.setText("");
                startPrice = "";
                endPrice = "";
                break;
            case R.id.tv_complete:

                //隐藏软键盘
                if (getCurrentFocus() != null) {
                    InputMethodManager manager = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                mDrawerLayout.closeDrawer();
                // Prices are taken from the fields only here and sent as trimmed text. Empty
                // fields send no bound.
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();
                initProductList();
                break;
            case R.id.cb_yfx:
                cbCheckedMechod();
                initProductList();
                break;
            // Unchecking the partner box keeps the pair mutually exclusive before the filters are
            // recomputed and the list reloads.
            case R.id.cb_tqg:
                if (cbTqg.isChecked()) {
                    cbJhs.setChecked(false);
                }
                cbCheckedMechod();
                initProductList();
                break;
            case R.id.cb_jhs:
                if (cbJhs.isChecked()) {
                    cbTqg.setChecked(false);
                }
                cbCheckedMechod();
                initProductList();
                break;
            case R.id.cb_tm:
                if (cbTm.isChecked()) {
                    cbJpmj.setChecked(false);
                }
                cbCheckedMechod();
                initProductList();
                break;
            case R.id.cb_jpmj:
                if (cbJpmj.isChecked()) {
                    cbTm.setChecked(false);
                }
                cbCheckedMechod();
                initProductList();
                break;
            // The filter checkbox toggles the drawer. The drawer listener then sets the checkbox
            // to match.
            case R.id.cb_sx:
                if (mDrawerLayout.isDrawerOpen() == true) {
                    mDrawerLayout.closeDrawer();
                } else {
                    mDrawerLayout.openDrawerView();
                }
                break;

        }
    }

}
