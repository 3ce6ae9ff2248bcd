/*
 * Shows paged article results for a search keyword. initView settles a persistent from_id, reads
 * the "search" and "sort" extras, wires the list and loads page 1. Each load-more callback
 * increments page and posts again, and every successful reply is appended to the adapter. Loading
 * stops for good once a reply has fewer than 20 items, no data, or an error. Tapping a row opens
 * MiaoShuoArticleActivity, and a back-to-top button appears once the list has scrolled far enough.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_search_result;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.miao_shuo_article_list.MiaoShuoArticleListBean;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article.MiaoShuoXiangGuanArticleAdapter;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as its own load-more listener, so the adapter calls onLoadMoreRequested when the last row
 * comes into view.
 */
public class MiaoShuoSearchArticleResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_xg)
    TextView tvXg;
    private Intent intent;
    /**
     * Sent as from_id with every request; it is persisted under the "biaoshi" key so later
     * launches reuse it.
     */
    private String fromId;
    private String sort;
    private String search;
    private LinearLayoutManager linearLayoutManager;
    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    private MiaoShuoXiangGuanArticleAdapter mQuickAdapter;
    /**
     * Starts at 1, is incremented before each load-more request and is never reset.
     */
    private int page = 1;
    private ProgressDialog progressDialog;
    private boolean flag = false;


    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_shuo_search_article_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // If the value read under "biaoshi" equals "shiniu", the same string passed as the
        // default, a new identifier from getRandomBiaoShi is generated and saved. Otherwise the
        // stored value is read again and used.
        if ("shiniu".equals(Utils2.getData(this, "biaoshi", "shiniu"))) {
            fromId = Utils2.getRandomBiaoShi();
            Utils2.saveData(this, "biaoshi", fromId);
        } else {
            fromId = Utils2.getData(this, "biaoshi", "shiniu");
        }

        intent = getIntent();
        search = intent.getStringExtra("search");
        sort = intent.getStringExtra("sort");
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvList.setLayoutManager(linearLayoutManager);
        // The adapter starts empty, and each page is appended to it by addData in onSuccess.
        mQuickAdapter = new MiaoShuoXiangGuanArticleAdapter(null, this);
        rvList.setAdapter(mQuickAdapter);
        // Passing rvList lets the adapter detect when the end of the list is reached and request
        // the next page.
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        getArticleList();
        // 回到顶部滚动监听。
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, once row 10 (the eleventh item) is the first visible row, the
                // button shows; scrolling back to row 9 hides it.
                if (linearLayoutManager.findFirstVisibleItemPosition() >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);

                }
            }
        });
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The fully qualified name is needed because this package has its own DataBean,
                // and the adapter holds article-list beans, not product beans.
                com.zalvemex.distribution.bean.miao_shuo_article_list.DataBean data = (com.zalvemex.distribution.bean.miao_shuo_article_list.DataBean) adapter.getItem(position);
                Intent intent = new Intent(MiaoShuoSearchArticleResultActivity.this, MiaoShuoArticleActivity.class);
                intent.putExtra("articleId", "" + data.getId());
                intent.putExtra("categoryId", "" + data.getCategoryId());
                startActivity(intent);
            }
        });

    }


    private void getArticleList() {
        RequestParams params = new RequestParams("http://newapi.tkjidi.com/api/mms/getMMArticleList");
        params.addBodyParameter("keyword", search);
        params.addBodyParameter("from_id", fromId);
        params.addBodyParameter("from_type", "6");
        // This page size must match the check against 20 in onSuccess that decides whether more
        // pages exist.
        params.addBodyParameter("perpage", "20");
        params.addBodyParameter("page", page + "");
        // A sort parameter is sent only when the "sort" extra is exactly "1"; in that case keyword
        // is added a second time.
        if (null != sort && "1".equals(sort)) {
            params.addBodyParameter("keyword", search);
            params.addBodyParameter("sort", "1");
        }
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("adsfsadfasdfsdf", result);
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                if (miaoShuoArticleListBean.getData() != null) {
                    // New results are appended, not swapped in, so the list accumulates every page
                    // loaded so far.
                    mQuickAdapter.addData(miaoShuoArticleListBean.getData());
                    mQuickAdapter.loadMoreComplete();
                    // A reply with 13 items ends loading, while exactly 20 keeps it open; then a
                    // later short or null page ends it.
                    if (miaoShuoArticleListBean.getData().size() < 20) {
                        mQuickAdapter.loadMoreEnd();
                    }
                } else {
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure ends load-more, so the user cannot retry from this screen.
                mQuickAdapter.loadMoreEnd();
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * ButterKnife routes clicks on both the back arrow and the back-to-top button here.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_back_top:
                // Jumps straight to the first row without animating.
                rvList.scrollToPosition(0);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loading();
    }

    /**
     * The page number is raised before the call, so getArticleList requests the next page.
     */
    private void loading() {
        page++;
        getArticleList();
    }
}
