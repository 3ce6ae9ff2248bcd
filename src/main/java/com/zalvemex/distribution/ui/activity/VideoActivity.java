/*
 * Shows a paged, pull-to-refresh product list fetched from a remote agents-list endpoint. Above
 * the list sits a header with a banner image and five sort tabs, plus a pinned copy of those tabs
 * that appears once the banner scrolls out of view. The intent's title picks the banner and the
 * type sent to the server, and the selected tab picks the order. Each load-more bumps page and
 * requests the next 20 items, while a tab change or pull-to-refresh clears the list and restarts
 * at page 1. The two tab rows mirror each other's selection, and only the header row triggers
 * reloads.
 */
package com.zalvemex.distribution.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mingle.widget.ShapeLoadingDialog;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.video.VideoMes;
import com.zalvemex.distribution.ui.adapter.ProductQuickAdapter2;
import com.zalvemex.distribution.utils.MD5;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VideoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page number of the latest request: starts at 1, is bumped before each load-more and rolled
     * back when that request fails.
     */
    private int page;
    private VideoMes mVideoMes;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private LinearLayoutManager mlinearLayoutManager;
    private View headerView;
    @BindView(R.id.tab_hide)
    TabLayout tabHide;
    /**
     * Tab row inside the list header; unlike tabHide it scrolls with the list, and its listener is
     * the one that reloads data.
     */
    private TabLayout tabHide2;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ImageView banner;
    private LayoutInflater layoutInflater;
    private String[] tabNames;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.main_srl)
    SwipeRefreshLayout mainSrl;
    /**
     * Sort code sent as the order parameter, 1 to 5, derived from the selected tab position.
     */
    private int order;
    private String title;
    private ProductQuickAdapter2 mQuickAdapter;
    /**
     * Category sent as the type parameter: 1, 2 or 3 for the three known titles, otherwise left at
     * its default of 0.
     */
    private int type;
    private ShapeLoadingDialog loadingDialog;
    /**
     * Index of the most recently selected tab, written by both tab listeners.
     */
    private int tabPosition;
    private int headViewHeight;
    private int rvDy;

    /**
     * Uses tabHide2 and title, which initView sets up, so it must run after initView; the switch
     * on title needs the title extra to be present.
     */
    @Override
    protected void initData() {
        tabSelect();
        page = 1;
        order = 1;
        switch (title) {
            case "8.8包邮":
                type = 1;
                break;
            case "看货":
                type = 2;
                break;
            case "大牌券":
                type = 3;
                break;
        }
        // The first load asks for page 1 in order 1, which matches the first tab.
        getData(1, type, 1);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                headViewHeight = (int) headerView.getHeight();
                rvDy = getScrollY();
                // The pinned tabs show once the estimated scroll offset reaches the banner height;
                // with a 300 px banner, an offset of 310 shows them and 120 hides them.
                if (rvDy >= banner.getHeight()) {
                    tabHide.setVisibility(View.VISIBLE);
                } else {
                    tabHide.setVisibility(View.GONE);
                }
            }

        });

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mainSrl.setOnRefreshListener(this);
        mlinearLayoutManager = new LinearLayoutManager(mContext);
        recycler.setLayoutManager(mlinearLayoutManager);
        tabNames = getResources().getStringArray(R.array.item_type);
        // Expects the item_type array to hold at least five entries; fewer would throw an index
        // error.
        for (int i = 0; i < 5; i++) {
            tabHide.addTab(tabHide.newTab().setText(tabNames[i]), i);
        }
        // title must be read before initAdapter, which switches on it to choose the banner.
        title = getIntent().getStringExtra("title");
        initAdapter();
        tvTitle.setText(title);
        tabHide.setTabTextColors(Color.BLACK, Color.RED);
        tabHide.setTabTextColors(Color.BLACK, Color.RED);
        tabHide.setSelectedTabIndicatorColor(Color.RED);
        tabHide.setSelectedTabIndicatorColor(Color.RED);
        tabHide.setSelectedTabIndicatorHeight(3);
        loadingDialog = new ShapeLoadingDialog(mContext);
        loadingDialog.setLoadingText("加载中...");
        loadingDialog.setBackground(16777215);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoActivity.this.finish();
            }
        });
    }

    private void initAdapter() {
        // Starts with no data; rows arrive later through addData in getData's success callback.
        mQuickAdapter = new ProductQuickAdapter2(null, mContext);
        recycler.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, recycler);
        layoutInflater = LayoutInflater.from(mContext);
        // The null check inflates the header only once, so a repeated call adds neither a second
        // header nor a second tab listener.
        if (headerView == null) {
            headerView = layoutInflater.inflate(R.layout.header_layout2, null);
            tabHide2 = (TabLayout) headerView.findViewById(R.id.tab_hide);
            banner = (ImageView) headerView.findViewById(R.id.banner);
            switch (title) {
                case "8.8包邮":
                    banner.setImageResource(R.mipmap.view1);
                    break;
                case "看货":
                    banner.setImageResource(R.mipmap.view2);
                    break;
                case "大牌券":
                    banner.setImageResource(R.mipmap.view3);
                    break;
            }
            for (int i = 0; i < 5; i++) {
                tabHide2.addTab(tabHide2.newTab().setText(tabNames[i]), i);
            }
            tabHide2.setTabTextColors(Color.BLACK, Color.RED);
            tabHide2.setTabTextColors(Color.BLACK, Color.RED);
            tabHide2.setSelectedTabIndicatorColor(Color.RED);
            tabHide2.setSelectedTabIndicatorColor(Color.RED);
            tabHide2.setSelectedTabIndicatorHeight(3);
            mQuickAdapter.addHeaderView(headerView);
            // The listener is attached after the tabs are added, so adding them never fires a
            // reload.
            tabSelect2();
        }

    }

    /**
     * Requests one page of the given type and order, signed by putting the three values from
     * MD5.getVerifySignature into the timestamp, nonce and sign query parameters. Returned items
     * are appended, while an empty page or status 201 ends load-more. An error on a later page
     * marks load-more as failed. The refresh spinner is stopped on both success and error.
     */
    private void getData(final int page, int type, int order) {
        String timeStr = (String) MD5.getVerifySignature("1").get(0);
        String nonceStr = (String) MD5.getVerifySignature("1").get(1);
        String signStr = (String) MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.distribution.example/index.php?" +
                "m=App&a=agentslist&timestamp=" + timeStr + "&nonce=" + nonceStr + "&sign=" + signStr);
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("type", type + "");
        params.addBodyParameter("per", 20 + "");
        params.addBodyParameter("order", order + "");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result12341234", result);
                Gson gson = new Gson();
                mVideoMes = gson.fromJson(result, VideoMes.class);
                // Status 200 with items appends them and lets the adapter ask for more; status 200
                // with null or empty data tells it there are no further pages.
                if (mVideoMes.getStatus().equals("200") && mVideoMes.getData() != null && mVideoMes.getData().size() != 0) {
                    mQuickAdapter.addData(mVideoMes.getData());
                    mQuickAdapter.loadMoreComplete();
                } else if (mVideoMes.getStatus().equals("200") && (mVideoMes.getData() == null || mVideoMes.getData().size() == 0)) {
                    mQuickAdapter.loadMoreEnd();
                }
                if (mVideoMes.getStatus().equals("201")) {
                    mQuickAdapter.loadMoreEnd();
                }
                mainSrl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result12341234", ex.toString());
                // Only load-more failures are rolled back. If page 3 fails and no tab change or
                // refresh has reset the counter meanwhile, page returns to 2, so the next
                // load-more asks for 3 again. A failed first page only stops the spinner. The
                // parameter shadows the field, hence VideoActivity.this.page.
                if (page > 1) {
                    if (VideoActivity.this.page == page) {
                        VideoActivity.this.page = page - 1;
                    }
                    mQuickAdapter.loadMoreFail();
                }
                mainSrl.setRefreshing(false);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("result12341234", cex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("result12341234", "finish");
            }
        });
    }

    /**
     * Mirrors a selection on the pinned row into the header row, whose listener then reloads.
     * Mirroring stops there because selecting the tab that is already selected counts as a
     * reselection, which both listeners ignore.
     */
    private void tabSelect() {
        tabHide.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                tabHide2.getTabAt(tabPosition).select();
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
     * A header-tab selection resets to page 1 and maps the tab position to an order: position 2
     * gives order 3, and position 4 or higher gives 5. It then clears the list, hides the pinned
     * row and fetches the first page.
     */
    private void tabSelect2() {
        tabHide2.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mQuickAdapter.removeAllFooterView();
                tabPosition = tab.getPosition();
                tabHide.getTabAt(tabPosition).select();
                page = 1;
                if (tabPosition == 0) {
                    order = 1;
                } else if (tabPosition == 1) {
                    order = 2;
                } else if (tabPosition == 2) {
                    order = 3;
                } else if (tabPosition == 3) {
                    order = 4;
                } else {
                    order = 5;
                }
                mQuickAdapter.setNewData(null);
                mQuickAdapter.notifyDataSetChanged();
                tabHide.setVisibility(View.GONE);
                mQuickAdapter.notifyDataSetChanged();
                getData(page, type, order);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The load is posted to the RecyclerView's message queue instead of running inside the
        // adapter's callback.
        recycler.post(new Runnable() {

            @Override
            public void run() {
                loading();
            }
        });

    }

    /**
     * Bumps page before requesting it; getData's error path undoes the bump if the request fails.
     */
    private void loading() {
        page++;
        getData(page, type, order);
    }


    /**
     * Estimates the scroll offset by counting every row above the first visible one at that
     * child's height, then adding how far the child is scrolled past the top. For example,
     * position 2 with 200 px rows and a top of -50 gives 50 + 400 = 450. With no children it
     * returns 0.
     */
    public int getScrollY() {
        View c = recycler.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = mlinearLayoutManager.findFirstVisibleItemPosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Keeps the current type and order and restarts at page 1 with an empty list; the pinned
        // tabs are hidden because the list goes back to its top.
        if (tabHide != null) {
            mQuickAdapter.setNewData(null);
            page = 1;
            tabHide.setVisibility(View.GONE);
            mQuickAdapter.notifyDataSetChanged();
            getData(page, type, order);
        }
    }
}
