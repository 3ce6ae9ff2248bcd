/*
 * Runs the screen that pairs a horizontal category tab strip with a vertical, paged article list
 * whose header holds a banner image and a card pager of recommended products, plus a search box.
 * Startup loads the categories and puts a built-in tab with id 0 in front of them. It then fetches
 * the first page of articles for that tab, 20 per page. Scrolling near the end, or the adapter's
 * load-more callback, calls loading(), which uses the isLoadingMore and isLastPage flags to allow
 * one page request at a time. A tab click resets page, the list and rvDy, then refetches articles
 * and cards for the new id and swaps the banner. All requests run through callbacks that write
 * into the shared fields id, page, the flags and the header views.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.miao_miao.MiaoShuoTodayBannerBean;
import com.zalvemex.distribution.bean.miao_shuo_article_list.MiaoShuoArticleListBean;
import com.zalvemex.distribution.bean.miao_shuo_classname.MiaoShuoClassNameBean;
import com.zalvemex.distribution.bean.miao_shuo_classname.MiaoShuoErrorBean;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_search_result.MiaoShuoSearchResultActivity;
import com.zalvemex.distribution.utils.Utils2;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.http.RequestParams;
import org.xutils.x;

//秒秒说主界面
public class MiaoMiaoShuoActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * ButterKnife fills these fields from the view ids named in each annotation.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    /**
     * The banner image in the list header; its height is the scroll distance over which the bar
     * and tab backgrounds fade in.
     */
    private ImageView ivMms;
    private MiaoShuoArticleAdapter mQuickAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager2;
    private TabAdapter tabAdapter;
    /**
     * The same list instance is handed to TabAdapter, so changes here need a notifyDataSetChanged
     * on tabAdapter; index 0 is always the built-in tab made in getClaseName.
     */
    private List<com.zalvemex.distribution.bean.miao_shuo_classname.DataBean> classlist = new ArrayList<>();
    private MiaoShuoClassNameBean classNameBean;
    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    private MiaoShuoClassProductBean miaoShuoClassProductBean;
    /**
     * A 1-based page number sent as "page". A tab click resets it to 1, and loading() raises it by
     * one per request.
     */
    private int page = 1;
    /**
     * Set in loading() and cleared in getArticleList's onFinished, so a second page request can't
     * start while one is in flight.
     */
    private boolean isLoadingMore;
    private boolean isLastPage;
    /**
     * The current category id, sent as category_id and appended to the recommends URL; 0 means the
     * built-in tab.
     */
    private int id = 0;
    private String temp;
    private ViewPager mViewPager;
    private CardPagerAdapter mCardAdapter;
    private ShadowTransformer mCardShadowTransformer;
    /**
     * Running total of vertical scroll dy, reset to 0 on tab click and back-to-top; it drives the
     * header fade.
     */
    private int rvDy;
    /**
     * Set by getTodayBanner and reused when the user returns to tab 0, whose own bannerPath is
     * empty.
     */
    private String todayBannerPath;
    /**
     * Sent as from_id with every article request.
     */
    private String fromId;
    private View headView;


    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_miao_shuo;
    }

    /**
     * The header must be added before any request starts, because the callbacks write into ivMms
     * and mViewPager, which addHeadView sets up.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        //标识
        if ("shiniu".equals(Utils2.getData(this, "biaoshi", "shiniu"))) {
            fromId = Utils2.getRandomBiaoShi();
            Utils2.saveData(this, "biaoshi", fromId);
        } else {
            fromId = Utils2.getData(this, "biaoshi", "shiniu");
        }

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTab.setLayoutManager(linearLayoutManager);
        // The adapter is given classlist itself, so getClaseName can fill the list later and just
        // notify.
        tabAdapter = new TabAdapter(classlist);
        rvTab.setAdapter(tabAdapter);

        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager2);
        // The adapter starts with no data; getArticleList appends pages into it with addData.
        mQuickAdapter = new MiaoShuoArticleAdapter(null, this);

        rvList.setAdapter(mQuickAdapter);
        // Routes the adapter's load-more trigger to onLoadMoreRequested, which shares the guard in
        // loading().
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        addHeadView();
        getClaseName();
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Marks that the list came near its end during a scroll; it is acted on only once
            // scrolling stops, so one fling triggers at most one loading() call.
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isLastRow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loading();
                    isLastRow = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager2.findFirstVisibleItemPosition();
                int lastVisibleItemPosition = linearLayoutManager2.findLastVisibleItemPosition();
                // For example, with 26 items the mark is set once position 20 is visible; the
                // header view counts toward getItemCount.
                if (lastVisibleItemPosition >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }
                if (headView != null) {
                    rvDy += dy;
                    int height = ivMms.getHeight();
                    // The alpha rises linearly across the banner height; for example, a height of
                    // 300 and rvDy of 150 give a scale of 0.5 and an alpha of 127 after the cast.
                    // At or below 0 it is clear, and past the height it is opaque.
                    if (rvDy <= 0) {
                        llBar.setBackgroundColor(Color.argb(0, 255, 78, 54));
                        llTab.setBackgroundColor(Color.argb(0, 255, 78, 54));
                    } else if (rvDy > 0 && rvDy <= height) {
                        float scale = (float) rvDy / (float) height;
                        float alpha = 255.0f * scale;

                        llBar.setBackgroundColor(Color.argb((int) alpha, 255, 78, 54));
                        llTab.setBackgroundColor(Color.argb((int) alpha, 255, 78, 54));
                    } else {
                        llBar.setBackgroundColor(Color.argb(255, 255, 78, 54));
                        llTab.setBackgroundColor(Color.argb(255, 255, 78, 54));
                    }
                }
                // The back-to-top button shows only after ten or more items have scrolled past the
                // top.
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });
        tabAdapter.setOnRecyclerItemClickListener(new TabAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClickListener(View v, String data, int position) {
                // Reset paging and empty the list before fetching, because getArticleList appends
                // rather than replaces.
                page = 1;
                isLastPage = false;
                mQuickAdapter.setNewData(null);
                if (classlist.size() > 0) {
                    mQuickAdapter.setClassName(classlist.get(position).getName());
                }
                mQuickAdapter.notifyDataSetChanged();
                // Both fetches below read id, so it has to be set first.
                id = classlist.get(position).getId();
                getArticleList();
                getClassProduct2();
                rvDy = 0;
                // Scrolls the tab strip so two tabs stay visible before the clicked one; for
                // example, position 5 puts tab 3 at the left edge.
                if (position > 2) {
                    linearLayoutManager.scrollToPositionWithOffset((position - 2), 0);
                }
                // Tab 0 is the built-in tab with an empty bannerPath, so it shows the banner from
                // getTodayBanner or the default image.
                if (position == 0) {
                    if (!TextUtils.isEmpty(todayBannerPath)){
                        Glide.with(MiaoMiaoShuoActivity.this)
                                .load(todayBannerPath)
                                .placeholder(R.mipmap.miao_back)
                                .error(R.mipmap.miao_back)
                                .into(ivMms);
                    }else {
                        ivMms.setImageResource(R.mipmap.miao_back);
                    }

                } else if (!TextUtils.isEmpty(classlist.get(position).getBannerPath())) {
                    Glide.with(MiaoMiaoShuoActivity.this)
                            .load(classlist.get(position).getBannerPath())
                            .placeholder(R.mipmap.miao_back)
                            .error(R.mipmap.miao_back)
                            .into(ivMms);
                } else {
                    ivMms.setImageResource(R.mipmap.miao_back);
                }
            }
        });
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The article and category ids are passed on as strings.
                com.zalvemex.distribution.bean.miao_shuo_article_list.DataBean dataBean = (com.zalvemex.distribution.bean.miao_shuo_article_list.DataBean) adapter.getItem(position);
                Intent intent = new Intent(MiaoMiaoShuoActivity.this, MiaoShuoArticleActivity.class);
                intent.putExtra("articleId", "" + dataBean.getId());
                intent.putExtra("categoryId", "" + dataBean.getCategoryId());
                startActivity(intent);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false leaves the event
                // unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    temp = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(temp)) {
                        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(MiaoMiaoShuoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        Intent intent = new Intent(MiaoMiaoShuoActivity.this, MiaoShuoSearchResultActivity.class);
                        intent.putExtra("search", temp);
                        startActivity(intent);
                    } else {
                        Utils2.showToast(MiaoMiaoShuoActivity.this, "搜索内容不能为空!", 0);
                    }
                }
                return false;
            }
        });
        getTodayBanner();
        getClassProduct();
    }

    private void addHeadView() {
        // The parent is passed only for layout params; attachToRoot is false because the adapter
        // attaches the view as its header.
        headView = getLayoutInflater().inflate(R.layout.header_miao_shuo, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    private void initHeadView() {
        ivMms = (ImageView) headView.findViewById(R.id.iv_mms);
        mViewPager = (ViewPager) headView.findViewById(R.id.viewPager);
        // The card adapter is made here but is given to the pager only in initVpAdapter, after the
        // first cards arrive.
        mCardAdapter = new CardPagerAdapter(MiaoMiaoShuoActivity.this);
    }

    //获取今日banner数据
    private void getTodayBanner() {
        // The recommend=1 query returns one category's data. When it has a bannerPath, that path
        // is loaded into ivMms and kept for later returns to tab 0.
        RequestParams params = new RequestParams("http://api.shop.example/api/mms/getCategories?recommend=1");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MiaoShuoTodayBannerBean miaoShuoTodayBean = gson.fromJson(result, MiaoShuoTodayBannerBean.class);
                if (miaoShuoTodayBean.getData() != null && !TextUtils.isEmpty(miaoShuoTodayBean.getData().getBannerPath())) {
                    todayBannerPath = miaoShuoTodayBean.getData().getBannerPath();
                    Glide.with(MiaoMiaoShuoActivity.this)
                            .load(todayBannerPath)
                            .placeholder(R.mipmap.miao_back)
                            .error(R.mipmap.miao_back)
                            .into(ivMms);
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

    //获取分类商品数据
    private void getClassProduct() {
        // Runs once at startup with the id held at call time, which starts at 0. It appends cards
        // to the existing adapter, then installs the adapter on the pager.
        RequestParams params = new RequestParams("http://api.shop.example/api/mms/getCategoryRecommends/" + id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("aaaaaaaaaaa", result);
                Gson gson = new Gson();
                miaoShuoClassProductBean = gson.fromJson(result, MiaoShuoClassProductBean.class);
                if (miaoShuoClassProductBean.getData() != null) {
                    mViewPager.setVisibility(View.VISIBLE);
                    for (int i = 0; i < miaoShuoClassProductBean.getData().size(); i++) {
                        Log.e("aaaaaaaaaaa", "ooooo" + miaoShuoClassProductBean.getData().get(i).getCouponAmount());
                        mCardAdapter.addCardItem(miaoShuoClassProductBean.getData().get(i));
                    }
                    // The adapter and transformer are set only after the cards are added, so the
                    // pager starts with its data.
                    initVpAdapter();

                } else {
                    // With no data, the whole card pager is hidden.
                    mViewPager.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("aaaaaaaaaaa", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    //刷新分类商品数据
    private void getClassProduct2() {
        // Used on tab clicks. Unlike getClassProduct, it clears the old cards with delCardItem,
        // notifies the adapter already on the pager and jumps back to the first card.
        RequestParams params = new RequestParams("http://api.shop.example/api/mms/getCategoryRecommends/" + id);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoClassProductBean = gson.fromJson(result, MiaoShuoClassProductBean.class);
                if (miaoShuoClassProductBean.getData() != null) {
                    mViewPager.setVisibility(View.VISIBLE);
                    mCardAdapter.delCardItem();
                    for (int i = 0; i < miaoShuoClassProductBean.getData().size(); i++) {
                        mCardAdapter.addCardItem(miaoShuoClassProductBean.getData().get(i));
                        Log.e("aaaaaaaaaaa", miaoShuoClassProductBean.getData().get(i).getTitle());

                    }
                    mCardAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setVisibility(View.GONE);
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

    //设置vp数据
    private void initVpAdapter() {
        // The transformer gets both the pager and the card adapter; scaling is on, and the
        // offscreen limit keeps three pages on each side alive.
        mCardShadowTransformer = new ShadowTransformer(mViewPager, mCardAdapter);
        mCardShadowTransformer.enableScaling(true);
        mViewPager.setAdapter(mCardAdapter);
        mViewPager.setPageTransformer(false, mCardShadowTransformer);
        mViewPager.setOffscreenPageLimit(3);
    }

    //获取分类数据
    private void getClaseName() {
        // On success it rebuilds classlist with the built-in tab first, selects that tab and loads
        // its articles.
        RequestParams params = new RequestParams("http://api.shop.example/api/mms/getCategories");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                classNameBean = gson.fromJson(result, MiaoShuoClassNameBean.class);
                if (classNameBean.getData() != null && classNameBean.getData().size() > 0) {
                    if (classlist.size() > 0) {
                        // Empties the list so that a repeated response does not add duplicate
                        // tabs.
                        classlist.removeAll(classlist);
                    }
                    // A built-in tab with id 0 and empty paths; the tab-click handler relies on
                    // index 0 being this tab.
                    com.zalvemex.distribution.bean.miao_shuo_classname.DataBean dataBean = new com.zalvemex.distribution.bean.miao_shuo_classname.DataBean();
                    dataBean.setId(0);
                    dataBean.setBannerPath("");
                    dataBean.setIconPath("");
                    dataBean.setName("今日推荐");
                    dataBean.setAlias("");
                    classlist.add(dataBean);
                    classlist.addAll(classNameBean.getData());
                    tabAdapter.notifyDataSetChanged();
                    mQuickAdapter.setClassName(classlist.get(0).getName());
                    // Selects tab 0 the same way a click would, except page and the list are left
                    // as they are.
                    id = classlist.get(0).getId();
                    getArticleList();
                } else if (!TextUtils.isEmpty(result)){
                    MiaoShuoErrorBean miaoShuoErrorBean = gson.fromJson(result, MiaoShuoErrorBean.class);
                    Utils2.showToast(MiaoMiaoShuoActivity.this,miaoShuoErrorBean.getError().getMessage()+miaoShuoErrorBean.getError().getStatusCode(),0);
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

    @OnClick({R.id.iv_back, R.id.iv_back_top, R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                // Resets rvDy along with the scroll, so the bar fade starts again from clear.
                rvList.scrollToPosition(0);
                rvDy = 0;
                break;
            case R.id.iv_search:
                temp = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(temp)) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(MiaoMiaoShuoActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent intent = new Intent(this, MiaoShuoSearchResultActivity.class);
                    intent.putExtra("search", temp);
                    startActivity(intent);
                } else {
                    Utils2.showToast(this, "搜索内容不能为空!", 0);
                }
                break;
        }
    }

    //获取秒说文章数据
    private void getArticleList() {
        // Each call requests the page held in page for the category in id; perpage 20 must match
        // the size check in onSuccess.
        RequestParams params = new RequestParams("http://api.shop.example/api/mms/getMMArticleList");
        params.addBodyParameter("category_id", "" + id);
        params.addBodyParameter("from_id", fromId);
        params.addBodyParameter("from_type", "6");
        params.addBodyParameter("perpage", "20");
        params.addBodyParameter("page", "" + page);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                if (miaoShuoArticleListBean.getData() != null) {
                    // Appends the page and ends the loading state. A short page also marks the
                    // end; for example, 13 items with perpage 20 set isLastPage.
                    mQuickAdapter.addData(miaoShuoArticleListBean.getData());
                    mQuickAdapter.loadMoreComplete();
                    if (miaoShuoArticleListBean.getData().size() < 20) {
                        isLastPage = true;
                        mQuickAdapter.loadMoreEnd();
                    }
                } else {
                    // No data or a failed request both end paging, so loading() stops sending
                    // requests for this category until a tab click or refresh resets the flag.
                    isLastPage = true;
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                isLastPage = true;
                mQuickAdapter.loadMoreEnd();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Clears the in-flight flag after success, error or cancel alike.
                isLoadingMore = false;
            }
        });
    }

    /**
     * Both the adapter's load-more callback and the scroll listener call this; a call advances
     * page by one only when no page is loading and the last page has not been reached.
     */
    private void loading() {
        // For example, with page at 1 and no flags set, a call makes page 2 and requests it; a
        // second call before onFinished returns at once.
        if (isLoadingMore || isLastPage) {
            return;
        }
        isLoadingMore = true;
        page++;
        getArticleList();
    }

    @Override
    public void onLoadMoreRequested() {
        loading();
    }

    @Override
    public void onRefresh() {
        // Clears the end flag and the list, then refetches with the current id and page.
        isLastPage = false;
        mQuickAdapter.setNewData(null);
        getArticleList();
    }


}
