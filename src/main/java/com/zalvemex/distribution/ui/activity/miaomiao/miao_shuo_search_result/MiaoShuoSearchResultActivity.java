/*
 * Shows search results for the keyword passed in the "search" extra: a two-column product grid
 * whose header view holds a short article list, two labels and a "more" link. On start and on each
 * new search, a product request and an article request go out through xUtils, and their
 * Gson-parsed responses are appended to mQuickAdapter and mArticleQuickAdapter. Products page
 * through the page field, which load-more increments and a new search resets to 1; when the
 * keyword yields no products, getProductListTui fills the grid with an unfiltered first page.
 * Articles switch from keyword mode to sort-1 mode through flag when the keyword matches nothing.
 * finishFlag, cleared in onDestroy, makes the product callbacks ignore responses that arrive after
 * the screen is destroyed.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_search_result;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.distribution.bean.miao_shuo_article_list.MiaoShuoArticleListBean;
import com.zalvemex.distribution.bean.my_data.HugeAll;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article.MiaoShuoXiangGuanArticleAdapter;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The product adapter calls onLoadMoreRequested through this interface when the grid reaches its
 * end, which drives paging.
 */
public class MiaoShuoSearchResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    /**
     * Header row of the product grid; the article list, both labels and the more link are looked
     * up inside it by initHeadView.
     */
    private View headView;
    private TextView tvArticleCount;
    private LinearLayout llMore;
    private RecyclerView rvArticleList;
    private LinearLayoutManager linearLayoutManager;
    private MiaoShuoXiangGuanArticleAdapter mArticleQuickAdapter;
    /**
     * Updated on every scroll and compared with 10 to show or hide the back-to-top button;
     * positions include the header row.
     */
    private int firstVisibleItemPosition;
    private Intent intent;
    /**
     * Current keyword: sent as "keyword" to the article request and "kwd" to the product request,
     * and handed on by the more link.
     */
    private String search;
    private GridLayoutManager gridLayoutManager;
    private SearchBigQuickAdapter mQuickAdapter;
    /**
     * 1-based product page; loading() increments it before requesting, and a new search resets it
     * to 1.
     */
    private int page = 1;
    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    private TextView tvProductCount;
    private HugeAll mHugeAll;
    /**
     * Stays true until onDestroy; both product callbacks skip all work once it is false.
     */
    private boolean finishFlag = true;
    /**
     * Sent as from_id with every article request and kept across launches under the "biaoshi" key.
     */
    private String fromId;
    /**
     * False while articles are searched by keyword, true once the keyword returned a total of 0;
     * true switches requests to sort 1 with an empty keyword, changes the article label and makes
     * the more link pass an empty search.
     */
    private boolean flag = false;

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_shuo_search_result;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When the stored value still equals "shiniu" (also the default for this read), a random
        // id is made and saved, so later launches reuse it instead of generating another.
        if ("shiniu".equals(Utils2.getData(this, "biaoshi", "shiniu"))) {
            fromId = Utils2.getRandomBiaoShi();
            Utils2.saveData(this, "biaoshi", fromId);
        } else {
            fromId = Utils2.getData(this, "biaoshi", "shiniu");
        }

        intent = getIntent();
        search = intent.getStringExtra("search");
        etSearch.setText(""+search);
        gridLayoutManager = new GridLayoutManager(this,2);
        rvList.setLayoutManager(gridLayoutManager);
        // Must run before the two requests: their callbacks write into both adapters and both
        // header labels, which exist only after the header has been built.
        initAdapter();
        getArticleList();
        getProductList();

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: first visible position 9 keeps the button hidden; scrolling until
                // position 10 is first shows it, and scrolling back hides it again.
                firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition>=10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                }else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索
                    search = etSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(search)) {
                        InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Page and both adapters are reset before requesting, so new results
                        // replace the old ones instead of being appended after them.
                        page = 1;
                        mQuickAdapter.setNewData(null);
                        mQuickAdapter.notifyDataSetChanged();
                        mArticleQuickAdapter.setNewData(null);
                        mArticleQuickAdapter.notifyDataSetChanged();
                        getProductList();
                        // flag has to be false before getArticleList reads it; otherwise a
                        // previous fallback would make this search send an empty keyword with sort
                        // 1.
                        flag=false;
                        getArticleList();
                    } else {
                        Utils2.showToast(MiaoShuoSearchResultActivity.this,"\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a!",0);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Always asks for page 1 with two articles per request; the header list shows these and the
     * more link leads to the full list.
     */
    private void getArticleList() {
        RequestParams params = new RequestParams("http://newapi.shop.example/api/mms/getMMArticleList");
        params.addBodyParameter("from_id",fromId);
        params.addBodyParameter("keyword",search);
        params.addBodyParameter("from_type","6");
        params.addBodyParameter("perpage","2");
        params.addBodyParameter("page","1");
        // Fallback mode: adds sort 1 and an empty keyword parameter to the same request.
        if (flag) {
            params.addBodyParameter("sort","1");
            params.addBodyParameter("keyword","");
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                // A null data list leaves the header untouched, and errors and cancellations do
                // nothing, so the article area simply stays empty.
                if (miaoShuoArticleListBean.getData()!=null) {
                    mArticleQuickAdapter.addData(miaoShuoArticleListBean.getData());
                    mArticleQuickAdapter.loadMoreComplete();
                    if (flag) {
                        tvArticleCount.setText("\u76f8\u5173\u63a8\u8350");
                    }else {
                        // In keyword mode the label carries the total from the response's
                        // pagination meta.
                        tvArticleCount.setText("\u76f8\u5173\u653b\u7565("+miaoShuoArticleListBean.getMeta().getPagination().getTotal()+")");
                    }

                    // nothing matched: fall back to recommended articles
                    if (flag == false && miaoShuoArticleListBean.getMeta().getPagination().getTotal()==0) {
                        // The repeated call runs with flag already true, so its own response skips
                        // this branch and the fallback happens at most once per search.
                        flag = true;
                        tvArticleCount.setText("\u76f8\u5173\u63a8\u8350");
                        getArticleList();
                    }

                    // The more link appears only when there are more articles than the two shown:
                    // a total of 2 hides it, 3 shows it.
                    if (miaoShuoArticleListBean.getMeta().getPagination().getTotal()<=2) {
                        llMore.setVisibility(View.GONE);
                    }else {
                        llMore.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initAdapter() {
        // Starts with no data; rows arrive only through addData in the product callbacks.
        mQuickAdapter = new SearchBigQuickAdapter(R.layout.item_product5,null,this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this,rvList);
        // The header is attached to mQuickAdapter, so it has to be added after the adapter is
        // created and set.
        addHeadView();
    }

    private void addHeadView() {
        // rvList's parent is passed only for layout params; attachToRoot is false because the
        // adapter attaches the view itself.
        headView = getLayoutInflater().inflate(R.layout.header_miao_shuo_search, (ViewGroup) rvList.getParent(),false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    /**
     * Finds the header's views and sets up the article list as a vertical list whose items open
     * MiaoShuoArticleActivity.
     */
    private void initHeadView() {
        tvArticleCount = headView.findViewById(R.id.tv_article_count);
        llMore = headView.findViewById(R.id.ll_more);
        rvArticleList = headView.findViewById(R.id.rv_article_list);
        tvProductCount = headView.findViewById(R.id.tv_product_count);
        mArticleQuickAdapter = new MiaoShuoXiangGuanArticleAdapter(null,this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvArticleList.setLayoutManager(linearLayoutManager);
        rvArticleList.setAdapter(mArticleQuickAdapter);
        mArticleQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DataBean dataBean = (DataBean) adapter.getItem(position);
                Intent intent = new Intent(MiaoShuoSearchResultActivity.this, MiaoShuoArticleActivity.class);
                // Article id and category id are put as strings.
                intent.putExtra("articleId",""+dataBean.getId());
                intent.putExtra("categoryId",""+dataBean.getCategoryId());
                startActivity(intent);
            }
        });
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MiaoShuoSearchResultActivity.this,MiaoShuoSearchArticleResultActivity.class);
                // In recommendation mode the next screen gets an empty search and sort 1.
                // Otherwise it gets the current search.
                intent.putExtra("search", search);
                if (flag) {
                    // Putting "search" a second time replaces the keyword set above.
                    intent.putExtra("search","");
                    intent.putExtra("sort","1");
                }
                startActivity(intent);
            }
        });
    }

    private void getProductList() {
        // Fields 0, 1 and 2 of the lists returned by MD5.getVerifySignature("1") supply the
        // timestamp, nonce and sign parameters.
        String timeStr = (String) MD5.getVerifySignature("1").get(0);
        String nonceStr = (String) MD5.getVerifySignature("1").get(1);
        String signStr = (String) MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.shop.example/index.php?a=pro_list_only&m=App");
        params.addBodyParameter("order","1");
        params.addBodyParameter("kwd",search);
        params.addBodyParameter("minprice","");
        params.addBodyParameter("maxprice","");
        params.addBodyParameter("activity_type","");
        params.addBodyParameter("is_gold","");
        params.addBodyParameter("tmall","");
        params.addBodyParameter("is_freight","");
        // 20 per page; the check in the success callback compares against this same size to detect
        // the last page.
        params.addBodyParameter("per","20");
        params.addBodyParameter("page",""+page);
        params.addBodyParameter("sign",signStr);
        params.addBodyParameter("timestamp",timeStr);
        params.addBodyParameter("nonce",nonceStr);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("sdfdfdfdfdf",result);
                Gson gson = new Gson();
                mHugeAll = gson.fromJson(result, HugeAll.class);
                if (finishFlag) {
                    // Status is compared as the string "200"; any other status ends paging and
                    // shows the zero-count label.
                    if ("200".equals(mHugeAll.getStatus()) ) {
                        if (mHugeAll.getData() != null && mHugeAll.getData().size() > 0) {
                            mQuickAdapter.addData(mHugeAll.getData());
                            mQuickAdapter.loadMoreComplete();
                            // A full page of 20 leaves load-more open; a short page, say 13 items,
                            // ends it.
                            if (mHugeAll.getData().size()<20) {
                                mQuickAdapter.loadMoreEnd();
                            }
                        }else {
                            // Empty or missing data, on whichever page, hands over to
                            // getProductListTui.
                            getProductListTui();
                        }
                        // Set right away; when the fallback runs, its own successful response
                        // replaces this label later.
                        tvProductCount.setText("\u76f8\u5173\u5546\u54c1");
                    }else {
                        mQuickAdapter.loadMoreEnd();
                        tvProductCount.setText("\u76f8\u5173\u5546\u54c1(0)");
                    }
                }
                }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed later page stops load-more; a failed first page only refreshes the
                // grid.
                if (page != 1) {
                    mQuickAdapter.loadMoreEnd();
                }else {
                    mQuickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same product request with an empty kwd and a fixed page 1, so it does not depend on the page
     * field; its results fill the grid when the keyword matched nothing.
     */
    private void getProductListTui() {
        String timeStr = (String) MD5.getVerifySignature("1").get(0);
        String nonceStr = (String) MD5.getVerifySignature("1").get(1);
        String signStr = (String) MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.shop.example/index.php?a=pro_list_only&m=App");
        params.addBodyParameter("order","1");
        params.addBodyParameter("kwd","");
        params.addBodyParameter("minprice","");
        params.addBodyParameter("maxprice","");
        params.addBodyParameter("activity_type","");
        params.addBodyParameter("is_gold","");
        params.addBodyParameter("tmall","");
        params.addBodyParameter("is_freight","");
        params.addBodyParameter("per","20");
        params.addBodyParameter("page","1");
        params.addBodyParameter("sign",signStr);
        params.addBodyParameter("timestamp",timeStr);
        params.addBodyParameter("nonce",nonceStr);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                mHugeAll = gson.fromJson(result, HugeAll.class);
                if (finishFlag) {
                    if ("200".equals(mHugeAll.getStatus())) {
                        if (mHugeAll.getData() != null && mHugeAll.getData().size() > 0) {
                            mQuickAdapter.addData(mHugeAll.getData());
                            // Load-more is ended after the fallback rows are added, so no further
                            // pages are requested.
                            mQuickAdapter.loadMoreEnd();
                        }
                        // This label is set only for a "200" status, even when the data list is
                        // empty.
                        tvProductCount.setText("\u63a8\u8350\u5546\u54c1");
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Decides by the page field, so it mirrors the keyword request's error handling.
                if (page != 1) {
                    mQuickAdapter.loadMoreEnd();
                }else {
                    mQuickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Back, back-to-top and search buttons; search repeats the keyboard search action's steps in
     * the same order.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_top,R.id.iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                // Position 0 is the header row, so this returns to the article section at the top.
                rvList.scrollToPosition(0);
                break;
            case R.id.iv_search:
                //搜索
                search = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(search)) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 1;
                    mQuickAdapter.setNewData(null);
                    mQuickAdapter.notifyDataSetChanged();
                    mArticleQuickAdapter.setNewData(null);
                    mArticleQuickAdapter.notifyDataSetChanged();
                    getProductList();
                    flag=false;
                    getArticleList();
                } else {
                    Utils2.showToast(this,"\u641c\u7d22\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a!",0);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loading();
    }

    /**
     * page is incremented first, so the first load-more asks for page 2.
     */
    private void loading() {
        page++;
        getProductList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the product callbacks read this, so late article responses are still applied.
        finishFlag =false;
    }
}
