/*
 * Shows one author's profile header above a paged list of that author's articles, and opens an
 * article when a row is tapped. initView reads authorId from the intent, fixes a fromId kept in
 * preferences and builds the RecyclerView with a header. It then starts two independent requests:
 * the author-info reply fills the header, and the category reply, once it holds at least one
 * category, is handed to the adapter and triggers the first article page. Further pages come from
 * the adapter's load-more callback, which raises page and requests again, so page and the
 * adapter's data are shared by these callbacks. Requests go through xUtils, and Gson parses the
 * replies.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_author;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.distribution.bean.miao_shuo_article_list.MiaoShuoArticleListBean;
import com.zalvemex.distribution.bean.miao_shuo_author.MiaoShuoAuthorBean;
import com.zalvemex.distribution.bean.miao_shuo_classname.MiaoShuoClassNameBean;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article.MiaoShuoArticleActivity;
import com.zalvemex.distribution.utils.GlideCircleTransform;
import com.zalvemex.distribution.utils.Utils2;

import org.xutils.common.Callback;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MiaoShuoAuthorActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    private MiaoShuoAuthorArticleAdapter mQuickAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Sent as from_id with each article request; it is chosen once, in initView.
     */
    private String authorId;
    private String fromId;
    /**
     * One-based page index sent with each article request. It is raised before each load-more
     * request and only grows within this activity.
     */
    private int page = 1;
    private MiaoShuoClassNameBean classNameBean;
    private View headView;
    private ImageView ivAuthorBg, ivAuthorLogo;
    private TextView tvAuthor, tvAuthorIntroduce, tvReadCount, tvLikeCount;
    private MiaoShuoAuthorBean miaoShuoAuthorBean;

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_shuo_author;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The stored "biaoshi" value is compared with the default "shiniu". When nothing is
        // stored, or "shiniu" itself is stored, Utils2 generates a random value and saves it, so
        // later launches reuse the saved value instead of generating a new one.
        if ("shiniu".equals(Utils2.getData(MiaoShuoAuthorActivity.this, "biaoshi", "shiniu"))) {
            fromId = Utils2.getRandomBiaoShi();
            Utils2.saveData(MiaoShuoAuthorActivity.this, "biaoshi", fromId);
        } else {
            fromId = Utils2.getData(MiaoShuoAuthorActivity.this, "biaoshi", "shiniu");
        }

        authorId = getIntent().getStringExtra("authorId");

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);

        // The adapter starts with null data, so the list stays empty until getArticleList adds
        // rows.
        mQuickAdapter = new MiaoShuoAuthorArticleAdapter(null, MiaoShuoAuthorActivity.this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        // The header must exist first: getAuthorInfo's callback writes to ivAuthorLogo, ivAuthorBg
        // and the text views, and initHeadView assigns them here.
        addHeadView();
        getAuthorInfo();
        getClaseName();

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition counts the header as position 0. The back-to-top
                // button appears once the eleventh row, header included, reaches the top, and it
                // hides again above that point.
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                if (firstPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });

        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item is cast to the article DataBean, and its id and categoryId are
                // passed on as strings under "articleId" and "categoryId".
                DataBean dataBean = (DataBean) adapter.getItem(position);
                Intent intent = new Intent(mContext, MiaoShuoArticleActivity.class);
                intent.putExtra("articleId", "" + dataBean.getId());
                intent.putExtra("categoryId", "" + dataBean.getCategoryId());
                startActivity(intent);
            }
        });

    }

    @Override
    protected void initData() {

    }

    private void addHeadView() {
        // Inflating against rvList's parent with attachToRoot false lets the header take its
        // layout params from that parent without being added to it; the adapter adds it instead.
        headView = getLayoutInflater().inflate(R.layout.header_miao_shuo_author, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    private void initHeadView() {
        ivAuthorBg = headView.findViewById(R.id.iv_author_bg);
        ivAuthorLogo = headView.findViewById(R.id.iv_author_logo);
        tvAuthor = headView.findViewById(R.id.tv_author);
        tvAuthorIntroduce = headView.findViewById(R.id.tv_author_introduce);
        tvReadCount = headView.findViewById(R.id.tv_read_count);
        tvLikeCount = headView.findViewById(R.id.tv_like_count);
    }

    private void getClaseName() {
        RequestParams params = new RequestParams("http://api.backend.example/api/mms/getCategories");
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                classNameBean = gson.fromJson(result, MiaoShuoClassNameBean.class);
                // Only a reply with a non-empty category list lets articles load. The adapter gets
                // the categories first, so rows bound afterwards can show their class name, and
                // then the first page is requested. Errors and cancellations do nothing, so the
                // list stays empty.
                if (classNameBean.getData() != null && classNameBean.getData().size() > 0) {
                    mQuickAdapter.setClassName(classNameBean);
                    getArticleList();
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

    private void getAuthorInfo() {
        RequestParams params = new RequestParams("http://api.backend.example/api/mms/getAuthorInfo/" + authorId);
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoAuthorBean = gson.fromJson(result, MiaoShuoAuthorBean.class);
                // Each header field is set only when the reply carries a non-empty value, so a
                // missing field keeps the layout's default. The avatar URL fills both the round
                // logo and, without the circle transform, the background.
                if (miaoShuoAuthorBean.getData() != null){
                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getAvatar())) {
                        Glide.with(MiaoShuoAuthorActivity.this).load(miaoShuoAuthorBean.getData().getAvatar()).crossFade().
                                transform(new GlideCircleTransform(MiaoShuoAuthorActivity.this)).into(ivAuthorLogo);
                    }
                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getAvatar())) {
                        Glide.with(MiaoShuoAuthorActivity.this).load(miaoShuoAuthorBean.getData().getAvatar()).crossFade().into(ivAuthorBg);
                    }
                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getAuthor())){
                        tvAuthor.setText(miaoShuoAuthorBean.getData().getAuthor());
                    }
                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getIntroduction())){
                        tvAuthorIntroduce.setText(miaoShuoAuthorBean.getData().getIntroduction());
                    }
                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getLikesCount())){
                        tvLikeCount.setText(miaoShuoAuthorBean.getData().getLikesCount());
                    }

                    if (!TextUtils.isEmpty(miaoShuoAuthorBean.getData().getViewsCount())){
                        tvReadCount.setText(miaoShuoAuthorBean.getData().getViewsCount());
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

    /**
     * Posts a request for one page of up to 20 articles by authorId at the current page, with
     * from_type fixed at "6".
     */
    private void getArticleList() {
        RequestParams params = new RequestParams("http://api.backend.example/api/mms/getMMArticleList");
        params.addBodyParameter("author_id", authorId);
        params.addBodyParameter("from_id", fromId);
        params.addBodyParameter("from_type", "6");
        params.addBodyParameter("perpage", "20");
        params.addBodyParameter("page", "" + page);
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                if (miaoShuoArticleListBean.getData() != null) {
                    // New rows are appended rather than replacing earlier pages. A page with fewer
                    // than 20 rows, for example 13 rows on page 3, is taken as the last one and
                    // ends load-more. A null data field or a network error also ends it.
                    mQuickAdapter.addData(miaoShuoArticleListBean.getData());
                    mQuickAdapter.loadMoreComplete();
                    if (miaoShuoArticleListBean.getData().size() < 20) {
                        mQuickAdapter.loadMoreEnd();
                    }
                } else {
                    mQuickAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mQuickAdapter.loadMoreEnd();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The Handler is created on the main thread and posts an empty message with zero delay.
        // loading therefore runs on a later pass of the main looper, not inside the adapter's
        // load-more callback.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loading();
            }
        };
        handler.sendEmptyMessageDelayed(0, 0);
    }

    /**
     * page is raised before the request, so the first load-more asks for page 2 after the initial
     * page 1.
     */
    private void loading() {
        page = page + 1;
        getArticleList();
    }


    /**
     * iv_back closes the activity; iv_back_top jumps the list to position 0, which is the header.
     */
    @OnClick({R.id.iv_back, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
            default:
                break;
        }
    }
}
