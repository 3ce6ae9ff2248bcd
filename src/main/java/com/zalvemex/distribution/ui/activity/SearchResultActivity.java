/*
 * Shows paged product search results for the keyword passed in the launching intent under
 * "search", fetched through a ProductLibraryPresenter that answers through onSuccess or onFail.
 * Pull-to-refresh, load-more and the sort buttons all change one shared parameter map, changePage,
 * by setting its "page" and "order" keys and then requesting again. Replies are posted to the
 * handler, which merges new items into dataList while skipping goods ids already shown, then stops
 * both pull indicators. The field page is the shared cursor: refresh and sorting reset it to 1,
 * load-more increments it, and a failed load-more steps it back.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.bean.product_library.ProductLibraryBean;
import com.zalvemex.distribution.ui.adapter.ProductListAdapter;
import com.zalvemex.distribution.ui.fragment.product_library.ProductLibraryContract;
import com.zalvemex.distribution.ui.fragment.product_library.ProductLibraryModel;
import com.zalvemex.distribution.ui.fragment.product_library.ProductLibraryPresenter;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.view.PullToRefreshLayout;
import com.zalvemex.distribution.view.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultActivity extends BaseActivity implements ProductLibraryContract.View {
    @BindView(R.id.rb_sell_hide)
    RadioButton rbSellHide;
    @BindView(R.id.rb_low_to_high_hide)
    RadioButton rbLowToHighHide;
    @BindView(R.id.rb_discount_hide)
    RadioButton rbDiscountHide;
    @BindView(R.id.rb_new_hide)
    RadioButton rbNewHide;
    @BindView(R.id.rb_commission_hide)
    RadioButton rbCommissionHide;
    @BindView(R.id.lv_product)
    PullableListView lvProduct;
    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    /**
     * Keyword from the intent; if the extra is absent it stays null and is sent as the "kwd"
     * value.
     */
    private String search;
    private ProductLibraryContract.Presenter presenter;
    private ProductLibraryContract.Model model;
    /**
     * One-based page index last requested, kept in step with the "page" entry of changePage.
     */
    private int page = 1;
    /**
     * Count of matching goods ids for the incoming item being checked; it is reset to 0 after each
     * item.
     */
    private int addFlag = 0;
    /**
     * The same list instance is handed to the adapter, so it is emptied and filled in place rather
     * than replaced.
     */
    private List<DataBean> dataList = new ArrayList<>();
    private ProductListAdapter adapter;
    /**
     * Request parameters reused by every later request; only "page" and "order" are rewritten
     * after creation.
     */
    private HashMap<String, String> changePage;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.iv_up)
    ImageView ivUp;

    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        Intent intent = getIntent();
        search = intent.getStringExtra("search");
        // Built while page is still 1, so the stored map starts at the first page with the default
        // order.
        changePage = initProductLibraryParams();
        model = new ProductLibraryModel();
        //设置P层
        presenter = new ProductLibraryPresenter(model, this);
        //加载数据
        presenter.getProductLibraryData(initProductLibraryParams());
        //设置适配器
        adapter = new ProductListAdapter(this, dataList);
        lvProduct.setAdapter(adapter);

        //刷新操作
        refresh();
        //滑动监听
        lvProduct.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The back-to-top arrow appears once the eleventh row (index 10) is the first one
                // visible; for example, firstVisibleItem 9 hides it and 10 shows it.
                if (firstVisibleItem >= 10) {
                    ivUp.setVisibility(View.VISIBLE);
                } else {
                    ivUp.setVisibility(View.GONE);
                }
            }
        });
    }

    private void refresh() {

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Waits one second before acting; refresh then clears the shown list and requests
                // page 1 again.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //刷新时从一开始获取数据
                        page = 1;
                        // Removing every element empties the list that the adapter also holds, so
                        // the adapter's reference stays valid.
                        dataList.removeAll(dataList);
                        adapter.notifyDataSetChanged();
                        // The map must carry the reset page, otherwise the request would repeat
                        // the last page loaded.
                        changePage.put("page", String.valueOf(page));
                        presenter.getProductLibraryData(changePage);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        loading();
                    }
                }.sendEmptyMessageDelayed(0, 1000);

            }
        });
    }

    //上拉刷新的方法
    private void loading() {
        // Load-more requests the next page, for example 2 becomes 3; onFail moves it back if that
        // request fails.
        page++;
        changePage.put("page", String.valueOf(page));
        presenter.getProductLibraryData(changePage);

    }


    //配置初始化的数据
    private HashMap<String, String> initProductLibraryParams() {
        // Each call builds a new map from the current page and search values.
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "App");
        params.put("a", "pro_list_only");
        params.put("page", page + "");
        // Asks for 20 items per page, and order "1" is the default sort, which the sort buttons
        // overwrite.
        params.put("per", "20");
        params.put("order", "1");
        params.put("cate_id", "");
        params.put("kwd", search);
        params.put("username", Utils2.getData(this, "username", ""));
        // Stored signing values are used when present; each default comes from its own
        // getVerifySignature("1") call, taking element 0, 1 or 2, and is evaluated even when a
        // stored value exists.
        params.put("timestamp", Utils2.getData(this, "timestamp", (String) MD5.getVerifySignature("1").get(0)));
        params.put("nonce", Utils2.getData(this, "nonce", (String) MD5.getVerifySignature("1").get(1)));
        params.put("sign", Utils2.getData(this, "sign", (String) MD5.getVerifySignature("1").get(2)));
        return params;

    }

    @Override
    public void onSuccess(ProductLibraryBean productLibraryBean) {
        // Status "200" passes the data list to the handler as message 0; "203" shows the server
        // message and only stops the indicators; any other status sends no message.
        if ("200".equals(productLibraryBean.getStatus())) {
            Message message = handler.obtainMessage(0, productLibraryBean.getData());
            handler.sendMessage(message);
        } else if ("203".equals(productLibraryBean.getStatus())) {
            Toast.makeText(this, "" + productLibraryBean.getMsg(), Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onFail(String msg) {
        // Shows a toast, steps page back after a failed load-more and stops the pull indicators.
        if (msg != null) {
            Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
        }
        // The guard keeps page at or above 1; for example, a failed request for page 3 leaves page
        // at 2, so the next load-more asks for page 3 again.
        if (page > 1) {
            page--;
        }
        handler.sendEmptyMessage(1);
    }

    /**
     * Created with the activity, so it handles messages on the UI thread; what 0 carries a result
     * list and what 1 only ends the pull states.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    List<DataBean> dataBeanList = (List<DataBean>) msg.obj;

                    // An empty first page hides the whole refresh view, including the list.
                    if (dataBeanList != null && dataBeanList.size() == 0 && page == 1) {
                        refreshView.setVisibility(View.GONE);
                    }
                    // An empty later page means paging has reached the end and only shows a
                    // notice.
                    if (dataBeanList != null && dataBeanList.size() == 0 && page > 1) {
                        Toast.makeText(SearchResultActivity.this, "没有更多了!", Toast.LENGTH_SHORT).show();
                    }
                    if (dataBeanList != null) {
                        // Appends only items whose goods id is not already shown; for example,
                        // incoming ids 5 and 6 against shown ids 4 and 5 add only 6.
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            for (int j = 0; j < dataList.size(); j++) {
                                if (dataBeanList.get(i).getGoodsId().equals(dataList.get(j).getGoodsId())) {
                                    addFlag++;
                                }
                            }
                            if (addFlag == 0) {
                                dataList.add(dataBeanList.get(i));
                            }
                            addFlag = 0;
                        }
                        adapter.notifyDataSetChanged();
                        // Both indicators are finished because the same message serves refresh and
                        // load-more replies.
                        refreshView.loadmoreFinish(0);
                        refreshView.refreshFinish(0);
                    }
                    break;
                case 1:
                    refreshView.loadmoreFinish(0);
                    refreshView.refreshFinish(0);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Each sort button sends its position plus one as the "order" value: new 1, sell 2, commission
     * 3, discount 4, low to high 5.
     */
    @OnClick({R.id.iv_back, R.id.rb_new_hide, R.id.rb_sell_hide, R.id.rb_commission_hide, R.id.rb_discount_hide, R.id.rb_low_to_high_hide, R.id.iv_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rb_new_hide:
                radioButtonGetData(0);
                break;
            case R.id.rb_sell_hide:
                radioButtonGetData(1);
                break;
            case R.id.rb_commission_hide:
                radioButtonGetData(2);
                break;
            case R.id.rb_discount_hide:
                radioButtonGetData(3);
                break;
            case R.id.rb_low_to_high_hide:
                radioButtonGetData(4);
                break;
            case R.id.iv_up:
                // Scrolls the list back to its first row.
                lvProduct.setSelection(0);
                break;
        }
    }

    private void radioButtonGetData(int position) {
        // Sorting requests again only when results are already shown; on an empty list the click
        // does nothing.
        if (dataList.size() > 0) {
            dataList.removeAll(dataList);
            adapter.notifyDataSetChanged();
            page = 1;
            changePage.put("page", String.valueOf(page));
            // For example, position 4 from the low-to-high button sends order "5".
            changePage.put("order", "" + (position + 1));
            presenter.getProductLibraryData(changePage);

        }
    }

}
