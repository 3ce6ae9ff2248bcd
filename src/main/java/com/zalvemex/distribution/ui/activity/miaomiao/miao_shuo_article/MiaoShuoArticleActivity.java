/*
 * Shows one article screen: a header with cover image, optional video, HTML body, author and
 * like/read counts, then a paged list of other articles from the same category, plus a right-hand
 * drawer listing the products the article mentions. Loading is chained: initView builds both lists
 * and the header, getArticleInfo fills the header and drawer, and only after it succeeds does
 * getArticleList fetch the first related page; later pages come from loading(). Tapping a product
 * runs a chain of token checks against timestamps saved through Utils2 before TurnLink opens the
 * converted link. The title bar fades from transparent to opaque as the list scrolls, driven by
 * the cumulative offset kept in rvDy.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_article;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tedcoder.wkvideoplayer.model.Video;
import com.android.tedcoder.wkvideoplayer.model.VideoUrl;
import com.android.tedcoder.wkvideoplayer.view.SuperVideoPlayer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.miao_shuo_article_info.MiaoShuoArticleInfoBean;
import com.zalvemex.distribution.bean.miao_shuo_article_info.ProductsBean;
import com.zalvemex.distribution.bean.miao_shuo_article_list.DataBean;
import com.zalvemex.distribution.bean.miao_shuo_article_list.MiaoShuoArticleListBean;
import com.zalvemex.distribution.bean.miao_shuo_click_like.MiaoShuoClickLikeBean;
import com.zalvemex.distribution.bean.my_data.Fast;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.ui.activity.DetailActivity;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_author.MiaoShuoAuthorActivity;
import com.zalvemex.distribution.utils.CRequest;
import com.zalvemex.distribution.utils.FileUtils;
import com.zalvemex.distribution.utils.GlideCircleTransform;
import com.zalvemex.distribution.utils.PicUtil2;
import com.zalvemex.distribution.utils.SendUtils;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.view.MyWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Also acts as the related-article adapter's load-more listener, so the adapter's own end-of-list
 * trigger lands in onLoadMoreRequested.
 */
public class MiaoShuoArticleActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.rl_bar)
    RelativeLayout rlBar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private LinearLayoutManager linearLayoutManager;
    private SuperVideoPlayer videoPlayer;
    private View headView;
    @BindView(R.id.tv_article_product)
    TextView tvArticleProduct;
    @BindView(R.id.rv_article_product)
    RecyclerView rvArticleProduct;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.ll_article404)
    LinearLayout llArticle404;
    private ImageView ivAuthorLogo, ivLikeIco, ivPlayBtn, ivArticleLogo;
    private TextView tvAuthor, tvAuthorIntroduce, tvArticleTitle, tvReadCount, tvLikeCount, tvSeeMore;
    private MyWebView web;

    private String articleId;
    private String categoryId;
    private String fromId;
    private MiaoShuoArticleInfoBean miaoShuoArticleInfoBean;

    private LinearLayoutManager linearLayoutManager2;
    /**
     * Running sum of every dy reported by the list's scroll listener, i.e. how far the header has
     * moved up; it is only reset to 0 when the back-to-top button is used.
     */
    private int rvDy;
    private MiaoShuoClickLikeBean miaoShuoClickLikeBean;
    private MiaoShuoArticleListBean miaoShuoArticleListBean;
    /**
     * Page number sent to the related-article request; it starts at 1 and loading() increments it
     * before each later fetch, so the first call from getArticleInfo uses page 1.
     */
    private int page = 1;
    private int cid = 1;
    /**
     * Scratch buffer for one fetched page: getArticleList clears it, refills it without the
     * current article, then appends its contents to the adapter.
     */
    private List<DataBean> miaoShuoArticleList = new ArrayList<>();
    private MiaoShuoXiangGuanArticleAdapter mQuickAdapter;
    private MiaoShuoXiangGuanProductAdapter mQuickAdapter2;


    /**
     * Left empty; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_miao_shuo_article;
    }

    /**
     * Order matters here: the adapters must exist before addHeadView attaches the header to
     * mQuickAdapter, and the header views must be found before getArticleInfo's callback writes
     * into them.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    protected void initView(Bundle savedInstanceState) {

        // 判断和保存渠道标识
        String biaoshi = Utils2.getData(this, "biaoshi", "shiniu");
        // "shiniu" is the default returned when nothing is stored, so it marks a first run; a
        // random value is generated and saved so every later request sends the same from_id.
        if ("shiniu".equals(biaoshi)) {
            biaoshi = Utils2.getRandomBiaoShi();
            Utils2.saveData(this, "biaoshi", biaoshi);
        } else {
            biaoshi = Utils2.getData(this, "biaoshi", "shiniu");
        }
        // fromId is sent as from_id with every article, like and list request made by this screen.
        fromId = biaoshi;

        Intent intent = getIntent();
        // Both extras are read as strings; the article's own list items pass them with +"" so ids
        // always arrive as text, and a missing extra leaves the field null.
        articleId = intent.getStringExtra("articleId");
        categoryId = intent.getStringExtra("categoryId");

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        rvArticleProduct.setLayoutManager(linearLayoutManager2);
        // Both adapters start with null data; content arrives later through addData in the network
        // callbacks.
        mQuickAdapter = new MiaoShuoXiangGuanArticleAdapter(null, this);
        mQuickAdapter2 = new MiaoShuoXiangGuanProductAdapter(null, this);
        rvList.setAdapter(mQuickAdapter);
        rvArticleProduct.setAdapter(mQuickAdapter2);
        // Registers this activity for the adapter's built-in load-more trigger, which calls
        // onLoadMoreRequested.
        mQuickAdapter.setOnLoadMoreListener(this, rvList);

        // The header must be added before the article request so its views exist when the response
        // is applied.
        addHeadView();
        getArticleInfo();

        // Besides the adapter's own load-more, this listener starts a fetch when scrolling stops
        // near the end, and it drives the back-to-top button and the title bar fade.
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isLastRow = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only fetches once the fling has settled to idle, and clears the flag so one stop
                // triggers one loading() call.
                if (isLastRow && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loading();
                    isLastRow = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                // The back-to-top button appears once the first visible position is 10 or more;
                // position 0 is the header.
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
                int lastVisibleItemPosition1 = linearLayoutManager.findLastVisibleItemPosition();
                // Marks the list as near its end when the last visible position is within 6 of the
                // item count; with a header plus 40 articles (41 items) that is position 35 or
                // later.
                if (lastVisibleItemPosition1 >= mQuickAdapter.getItemCount() - 6) {
                    isLastRow = true;
                }
                if (headView != null) {
                    // dy is positive when content moves up, so rvDy grows while scrolling down and
                    // shrinks back toward 0 when scrolling up.
                    rvDy = rvDy + dy;
                    // The fade runs over the first third of the cover image's height; the value is
                    // read on every scroll event, so it is 0 if the image has not been laid out
                    // yet.
                    int containerHeight = ivArticleLogo.getHeight() / 3;
                    // At or above the top the bar is fully transparent, the bar title is cleared
                    // and the like icon is shown.
                    if (rvDy <= 0) {
                        rlBar.setBackgroundColor(Color.argb((int) 0, 255, 78, 54));
                        rlBar.setBackgroundColor(Color.argb((int) 0, 255, 78, 54));
                        if (miaoShuoArticleInfoBean != null && miaoShuoArticleInfoBean.getData() != null && !TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getTitle())) {
                            tvTitle.setText("");
                        }
                        ivLike.setVisibility(View.VISIBLE);
                    } else if (rvDy > 0 && rvDy <= containerHeight) {
                        // 滑动过程中
                        float scale = (float) rvDy / containerHeight;
                        // Maps scroll distance linearly to alpha: with a 600 px cover,
                        // containerHeight is 200, so rvDy 50 gives scale 0.25 and alpha 63 after
                        // the int cast.
                        float alpha = (255 * scale);
                        // 只是layout背景透明
                        rlBar.setBackgroundColor(Color.argb((int) alpha, 255, 78, 54));
                        rlBar.setBackgroundColor(Color.argb((int) alpha, 255, 78, 54));
                    } else {
                        // 将标题栏的颜色设置为完全不透明状态
                        rlBar.setBackgroundColor(Color.argb((int) 255, 255, 78, 54));
                        rlBar.setBackgroundColor(Color.argb((int) 255, 255, 78, 54));
                        // Past the fade zone the bar is opaque, shows the article title and hides
                        // the bar's like icon.
                        if (miaoShuoArticleInfoBean != null && miaoShuoArticleInfoBean.getData() != null && !TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getTitle())) {
                            tvTitle.setText(miaoShuoArticleInfoBean.getData().getTitle());
                        }
                        ivLike.setVisibility(View.GONE);
                    }
                }
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }
            }
        });
        // Opening a related article starts a new instance of this same activity with that item's
        // id and category.
        mQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from the adapter; the header is not a data item.
                DataBean item = (DataBean) adapter.getItem(position);
                Intent intent = new Intent(MiaoShuoArticleActivity.this,
                        MiaoShuoArticleActivity.class);
                intent.putExtra("articleId", item.getId() + "");
                intent.putExtra("categoryId", item.getCategoryId() + "");
                startActivity(intent);
            }
        });
        // Product taps refresh expired tokens first, so the link request always carries a token
        // saved within its validity window.
        mQuickAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Expiry check: saved time plus 800 times the saved expiry value; with TIMEALL
                // 1000 and TIMETEMP 5 the deadline is 5000, so any later currentTimeMillis
                // refreshes. With nothing stored both default to "0", so the first tap always
                // refreshes.
                if (Long.parseLong(Utils2.getData(mContext, "TIMEALL", "0")) + Long.parseLong(Utils2.getData(mContext, "TIMETEMP", "0")) * 800 < System.currentTimeMillis()) {
                    FlashToken(miaoShuoArticleInfoBean.getData().getProducts().get(position));
                } else {
                    // 如果未过期则转链
                    if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")) * 800 < System.currentTimeMillis()) {
                        // The first token is still valid; only the second one, kept under the QUAN
                        // keys, is checked here before converting the link.
                        FlashTokenThenZhuanLian(miaoShuoArticleInfoBean.getData().getProducts().get(position));
                    } else {
                        TurnLink(miaoShuoArticleInfoBean.getData().getProducts().get(position));
                    }
                }

            }
        });
    }

    /**
     * Converts the product into a link using the second token, then opens it in the external
     * shopping app when installed or in DetailActivity otherwise.
     */
    private void TurnLink(ProductsBean item) {
        // The token goes in the query string, read at call time, so a refresh that just finished
        // is picked up.
        RequestParams requestParams = new RequestParams("http://wxapi.api-host.example/api/agents/taozlApi" + "?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        requestParams.addBodyParameter("goods_id", item.getTaobaoId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                Fast fast = gson.fromJson(result, Fast.class);
                String activity_id;
                // Reads the coupon URL's query parameters; either spelling activity_id or
                // activityid is accepted, and an empty string is used when neither is present so
                // the appended parameter is still well formed.
                if (CRequest.URLRequest(item.getCouponUrl()).get("activity_id") != null) {
                    activity_id = (String) CRequest.URLRequest(item.getCouponUrl()).get("activity_id");
                } else if (CRequest.URLRequest(item.getCouponUrl()).get("activityid") != null) {
                    activity_id = (String) CRequest.URLRequest(item.getCouponUrl()).get("activityid");
                } else {
                    activity_id = "";
                }
                // Only status 200 has a result to follow; any other status shows the server's
                // message as a toast.
                if (fast.getStatusCode() == 200) {
                    String url = fast.getResp().getResult().getData().getCouponClickUrl() + "&activityId=" + activity_id;
                    Intent intent = new Intent();
                    // The link is handed straight to the app's browser activity by package and
                    // class name when that package is installed.
                    if (Utils2.isClientAvailable(mContext, "com.taobao.taobao")) {
                        intent.setAction("Android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url);//此处填链接
                        intent.setData(content_url);
                        intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        mContext.startActivity(intent);
                    } else {
                        // Fallback when the app is absent: the same URL is shown in this app's
                        // DetailActivity.
                        Intent intent2 = new Intent(mContext, DetailActivity.class);
                        intent2.putExtra("url", url);
                        mContext.startActivity(intent2);
                    }
                } else {
                    Utils2.showToast(mContext, fast.getMessage(), 1);
                }
            }

            // Failures and cancellations are only logged; the user gets no feedback.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result123123", ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("result123123", cex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("result123123", "finish");
            }
        });
    }

    /**
     * Refreshes the first token with fixed credentials, then continues the same chain as the
     * product click: checks the second token and ends in TurnLink.
     */
    private void FlashToken(ProductsBean item) {
        RequestParams requestParams = new RequestParams("http://newapi.api-host.example/api/user/access_token");
        requestParams.addBodyParameter("username", "13000000000");
        requestParams.addBodyParameter("password", "YOUR_PASSWORD");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                final MyToken myToken = gson.fromJson(result, MyToken.class);
                // Nothing is saved and the chain stops when the response lacks data or a token.
                boolean b = myToken.getData() != null && myToken.getData().getToken() != null;
                if (b) {
                    Utils2.saveData(mContext, "token", myToken.getData().getToken());
                    // Saves the refresh time and the server's expiry value; the product-click
                    // check combines these two entries.
                    Utils2.saveData(mContext, "TIMEALL", System.currentTimeMillis() + "");
                    Utils2.saveData(mContext, "TIMETEMP", myToken.getData().getExpiredTime() + "");
                    // Same deadline formula as the click handler, repeated here because this runs
                    // asynchronously after the first token has been renewed.
                    if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + 800 * Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")) < System.currentTimeMillis()) {
                        FlashTokenThenZhuanLian(item);
                    } else {
                        TurnLink(item);
                    }
                }
            }

            // Errors end the chain silently, so the tapped product simply does nothing.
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
     * 刷新membertoken。刷新完成后跳转转链接口后打开网页详情页
     */
    private void FlashTokenThenZhuanLian(ProductsBean item) {
        // Credentials come from stored preferences; when none are stored both default to "0" and
        // are sent as such.
        String phone = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");

        RequestParams requestParams = new RequestParams("http://wxapi.api-host.example/api/agents/access_token");
        requestParams.addBodyParameter("phone", phone);
        requestParams.addBodyParameter("password", password);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                final MyToken myToken = gson.fromJson(result, MyToken.class);
                // Stores the second token under its own keys only when the response carries one;
                // otherwise TurnLink is never reached.
                boolean b = myToken.getData() != null && myToken.getData().getToken() != null;
                if (b) {
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(mContext, "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(mContext, "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                    // Called only after the new token is saved, so TurnLink reads the fresh value.
                    TurnLink(item);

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
     * Inflated against the list's parent with attachToRoot false so layout params resolve without
     * adding it twice; the adapter owns it as a header.
     */
    private void addHeadView() {
        headView = getLayoutInflater().inflate(R.layout.header_miao_shuo_article, (ViewGroup) rvList.getParent(), false);
        mQuickAdapter.addHeaderView(headView);
        initHeadView();
    }

    /**
     * Caches every header view used later by the article callback, the scroll fade and the video
     * callback.
     */
    private void initHeadView() {
        videoPlayer = (SuperVideoPlayer) headView.findViewById(R.id.web_play);
        videoPlayer.setVideoPlayCallback(mVideoPlayCallback);

        ivArticleLogo = (ImageView) headView.findViewById(R.id.iv_article_logo);
        ivPlayBtn = (ImageView) headView.findViewById(R.id.play_btn);
        ivAuthorLogo = (ImageView) headView.findViewById(R.id.iv_author_logo);
        ivLikeIco = (ImageView) headView.findViewById(R.id.iv_like_ico);
        tvAuthor = (TextView) headView.findViewById(R.id.tv_author);
        tvAuthorIntroduce = (TextView) headView.findViewById(R.id.tv_author_introduce);
        tvSeeMore = (TextView) headView.findViewById(R.id.tv_see_more);

        tvArticleTitle = (TextView) headView.findViewById(R.id.tv_article_title);
        tvReadCount = (TextView) headView.findViewById(R.id.tv_read_count);
        tvLikeCount = (TextView) headView.findViewById(R.id.tv_like_count);

        // JavaScript and DOM storage are on because the article body is loaded as HTML into this
        // view.
        web = (MyWebView) headView.findViewById(R.id.web);
        WebSettings settings = web.getSettings();
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        // Opens the author page only once article data with a non-empty author id has arrived;
        // earlier taps do nothing.
        tvSeeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (miaoShuoArticleInfoBean != null && miaoShuoArticleInfoBean.getData() != null && !TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getAuthorId())) {
                    Intent intent = new Intent(MiaoShuoArticleActivity.this, MiaoShuoAuthorActivity.class);
                    intent.putExtra("authorId", miaoShuoArticleInfoBean.getData().getAuthorId());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Fetches the article, fills the header and drawer, and starts the related list; a response
     * with no data or a network error shows the not-found layout instead.
     */
    private void getArticleInfo() {
        RequestParams requestParams = new RequestParams("http://newapi.api-host.example/api/mms/getMMArticleInfo/" + articleId);
        // from_type is always "6" on this screen's requests.
        requestParams.addBodyParameter("from_id", fromId);
        requestParams.addBodyParameter("from_type", "6");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoArticleInfoBean = gson.fromJson(result, MiaoShuoArticleInfoBean.class);
                // Everything below, including the first related-list fetch, runs only when the
                // response has a data object.
                if (miaoShuoArticleInfoBean.getData() != null) {
                    // 有相关宝贝则显示出来
                    if (tvArticleProduct != null && miaoShuoArticleInfoBean.getData().getProducts() != null && miaoShuoArticleInfoBean.getData().getProducts().size() == 0) {
                        // An empty product list hides the drawer button and locks the drawer
                        // closed; a null list leaves both as they are.
                        tvArticleProduct.setVisibility(View.GONE);
                        if (drawerLayout != null) {
                            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        }
                    }
                    // Each author field is applied only when present, so the layout defaults stay
                    // for missing values.
                    if (miaoShuoArticleInfoBean.getData().getAuthorInfo() != null) {
                        if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getAuthorInfo().getAvatar())) {
                            Glide.with(MiaoShuoArticleActivity.this)
                                    .load(miaoShuoArticleInfoBean.getData().getAuthorInfo().getAvatar())
                                    .crossFade()
                                    .transform(new GlideCircleTransform(MiaoShuoArticleActivity.this))
                                    .into(ivAuthorLogo);
                        }
                        if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getAuthorInfo().getBgPath())) {
                            Glide.with(MiaoShuoArticleActivity.this)
                                    .load(miaoShuoArticleInfoBean.getData().getAuthorInfo().getAvatar())
                                    .crossFade()
                                    .into(ivArticleLogo);
                        }
                        if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getAuthorInfo().getAuthor())) {
                            tvAuthor.setText(miaoShuoArticleInfoBean.getData().getAuthorInfo().getAuthor());
                        }
                        if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getAuthorInfo().getBgPath())) {
                            tvAuthorIntroduce.setText(miaoShuoArticleInfoBean.getData().getAuthorInfo().getIntroduction());
                        }
                    }
                    // The body is passed through Utils2.getNewContent before loading as UTF-8
                    // HTML.
                    if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getBody())) {
                        web.loadData(Utils2.getNewContent(mContext, miaoShuoArticleInfoBean.getData().getBody()), "text/html; charset=UTF-8", null);
                    }
                    if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getCoverPath())) {
                        Glide.with(MiaoShuoArticleActivity.this)
                                .load(miaoShuoArticleInfoBean.getData().getCoverPath())
                                .crossFade()
                                .into(ivArticleLogo);
                    }
                    // The play button appears only when a video path exists; its click listener is
                    // attached only in that case.
                    if (TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getVideoPath())) {
                        ivPlayBtn.setVisibility(View.GONE);
                    } else {
                        ivPlayBtn.setVisibility(View.VISIBLE);
                        if (miaoShuoArticleInfoBean.getData().getVideoPath() != null) {
                            // On play the cover is made INVISIBLE rather than GONE so the header
                            // keeps its height, and the player takes its place.
                            ivPlayBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ivPlayBtn.setVisibility(View.GONE);
                                    ivArticleLogo.setVisibility(View.INVISIBLE);
                                    videoPlayer.setVisibility(View.VISIBLE);
                                    videoPlayer.setAutoHideController(true);

                                    // The player takes a list of videos, each with a list of URLs;
                                    // here both lists hold one entry built from the article's
                                    // video path.
                                    Video video = new Video();
                                    VideoUrl videoUrl1 = new VideoUrl();
                                    videoUrl1.setFormatUrl(miaoShuoArticleInfoBean.getData().getVideoPath());
                                    ArrayList<VideoUrl> arrayList1 = new ArrayList<>();
                                    arrayList1.add(videoUrl1);
                                    video.setVideoUrl(arrayList1);
                                    ArrayList<Video> videoArrayList = new ArrayList<>();
                                    videoArrayList.add(video);
                                    videoPlayer.loadMultipleVideo(videoArrayList, 0, 0, 0);
                                }
                            });
                        }
                    }
                    // isLike 0 means not liked; any other value shows the liked icons in both the
                    // bar and the header.
                    if (miaoShuoArticleInfoBean.getData().getIsLike() == 0) {
                        ivLike.setImageResource(R.mipmap.ulike_hui);
                        ivLikeIco.setImageResource(R.mipmap.unlike_ico);
                    } else {
                        ivLike.setImageResource(R.mipmap.like_hui);
                        ivLikeIco.setImageResource(R.mipmap.like_ico);
                    }
                    tvReadCount.setText(miaoShuoArticleInfoBean.getData().getViews() + "");
                    tvLikeCount.setText(miaoShuoArticleInfoBean.getData().getLikes() + "");
                    if (!TextUtils.isEmpty(miaoShuoArticleInfoBean.getData().getTitle())) {
                        tvArticleTitle.setText(miaoShuoArticleInfoBean.getData().getTitle());
                    }
                    // The related list loads only after article info succeeds, so page 1 is never
                    // requested when the article itself fails.
                    getArticleList();
                    // Product count is shown on the drawer button and the products are appended to
                    // the drawer adapter; click positions index into this same list.
                    if (miaoShuoArticleInfoBean.getData().getProducts() != null) {
                        tvArticleProduct.setText("提到的宝贝" + miaoShuoArticleInfoBean.getData().getProducts().size());
                        mQuickAdapter2.addData(miaoShuoArticleInfoBean.getData().getProducts());
                        mQuickAdapter2.loadMoreComplete();
                    }
                } else {
                    // Missing data hides like and share so they cannot act on an article that did
                    // not load.
                    ivLike.setVisibility(View.GONE);
                    ivShare.setVisibility(View.GONE);
                    llArticle404.setVisibility(View.VISIBLE);
                }

            }

            // Network failure is treated the same as a response without data.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ivLike.setVisibility(View.GONE);
                ivShare.setVisibility(View.GONE);
                llArticle404.setVisibility(View.VISIBLE);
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
     * Toggles the like on the server; the response says which state resulted, so the icons follow
     * the server rather than the local state.
     */
    private void getClickLike() {
        RequestParams requestParams = new RequestParams("http://newapi.api-host.example/api/mms/doLike/" + articleId);
        requestParams.addBodyParameter("from_id", fromId);
        requestParams.addBodyParameter("from_type", "6");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoClickLikeBean = gson.fromJson(result, MiaoShuoClickLikeBean.class);
                // Type 1 means now liked, type 2 means now unliked; other types only update the
                // count.
                if (200 == miaoShuoClickLikeBean.getStatusCode()) {
                    if (1 == miaoShuoClickLikeBean.getType()) {
                        ivLike.setImageResource(R.mipmap.like_hui);
                        ivLikeIco.setImageResource(R.mipmap.like_ico);
                        Utils2.showToast(MiaoShuoArticleActivity.this, "点赞成功!", 0);
                    } else if (2 == miaoShuoClickLikeBean.getType()) {
                        ivLike.setImageResource(R.mipmap.ulike_hui);
                        ivLikeIco.setImageResource(R.mipmap.unlike_ico);
                        Utils2.showToast(MiaoShuoArticleActivity.this, "取消点赞!", 0);
                    }
                    // likesCount arrives as a string; a non-numeric value throws
                    // NumberFormatException inside the callback.
                    tvLikeCount.setText(Integer.parseInt(miaoShuoClickLikeBean.getLikesCount()) + "");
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
     * Requests one page of 20 articles in the current category and appends all but the article
     * being shown.
     */
    private void getArticleList() {
        RequestParams requestParams = new RequestParams("http://newapi.api-host.example/api/mms/getMMArticleList");
        requestParams.addBodyParameter("category_id", categoryId);
        requestParams.addBodyParameter("from_id", fromId);
        requestParams.addBodyParameter("from_type", "6");
        // perpage must match the 20 used below to detect the last page.
        requestParams.addBodyParameter("perpage", "20");
        requestParams.addBodyParameter("page", page + "");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                miaoShuoArticleListBean = gson.fromJson(result, MiaoShuoArticleListBean.class);
                if (miaoShuoArticleListBean.getData() != null) {
                    // Clears the buffer so only this page's items are appended; the adapter keeps
                    // earlier pages.
                    miaoShuoArticleList.removeAll(miaoShuoArticleList);
                    for (int i = 0; i < miaoShuoArticleListBean.getData().size(); i++) {
                        // The current article is skipped by comparing ids as strings; articleId
                        // must be non-null here.
                        if (!articleId.equals(miaoShuoArticleListBean.getData().get(i).getId() + ""))
                            miaoShuoArticleList.add(miaoShuoArticleListBean.getData().get(i));
                    }
                    mQuickAdapter.addData(miaoShuoArticleList);
                    mQuickAdapter.loadMoreComplete();
                    // The end test uses the raw page size, before filtering: a full page of 20
                    // that contained the current article adds 19 items and still allows another
                    // load.
                    if (miaoShuoArticleListBean.getData().size() < 20) {
                        mQuickAdapter.loadMoreEnd();
                    }
                } else {
                    // A page without data, or an error below, ends load-more for good on this
                    // screen.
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

    /**
     * ButterKnife routes the listed bar and drawer-button clicks here.
     */
    @OnClick({R.id.iv_back, R.id.iv_like, R.id.iv_share, R.id.iv_back_top, R.id.tv_article_product})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                getsharePage();
                break;
            case R.id.iv_like:
                getClickLike();
                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                // Reset together with the jump, because scrollToPosition does not deliver scroll
                // deltas matching the distance and rvDy would otherwise keep the old offset.
                rvDy = 0;
                break;
            case R.id.tv_article_product:

                // Opens the right-hand product drawer only when it is closed; when locked closed
                // after an empty product list it stays shut.
                if (!drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                    drawerLayout.openDrawer(Gravity.RIGHT);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Created as a field initializer, so it already exists when initHeadView registers it with the
     * player.
     */
    private SuperVideoPlayer.VideoPlayCallbackImpl mVideoPlayCallback = new SuperVideoPlayer.VideoPlayCallbackImpl() {

        // Closing the video restores the cover and play button hidden when playback started.
        @Override
        public void onCloseVideo() {
            videoPlayer.close();
            ivArticleLogo.setVisibility(View.VISIBLE);
            ivPlayBtn.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.GONE);
        }

        @Override
        public void onSwitchPageType() {
            // Fullscreen switching toggles the requested orientation between landscape and
            // portrait.
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) { // 显示竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        @Override
        public void onPlayFinish() {
        }
    };

    /**
     * Both this adapter callback and the scroll listener's idle check call loading(), each
     * advancing the page.
     */
    @Override
    public void onLoadMoreRequested() {
        loading();
    }

    /**
     * Increments first so the request asks for the next page.
     */
    private void loading() {
        page++;
        getArticleList();
    }

    // 文章分享
    private void getsharePage() {

        // Assumes article info has loaded; the cover is fetched as a bitmap and the share image is
        // built when it is ready.
        Glide.with(this).
                load(miaoShuoArticleInfoBean.getData().getCoverPath()).
                asBitmap().
                into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                        // The output directory is created under external storage before the
                        // composed image is written into it.
                        String fileDir = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).
                                append(File.separator).
                                append("haoquan").toString();
                        FileUtils.createDirFile(fileDir);
                        String sharePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).
                                append(File.separator).
                                append("haoquan").
                                append(File.separator).
                                append("share_article.jpg").toString();
                        // Share URL: a stored base, defaulting when unset, plus the article id,
                        // platform and resource tags, and the stored user id as flag ("0" when
                        // none).
                        String urlWeChart = Utils2.getData(mContext, "urlWeChart", "http://gu.share-site.example/") + "cms/mms_articles_info?article_id=" +
                                miaoShuoArticleInfoBean.getData().getId() + "&platform=android&resource=haoquan&flag=" + Utils2.getData(mContext, "userId", "0");
                        // Composes the share image from the cover, title, summary and URL, using
                        // the name "share_article", which matches the file path built above.
                        PicUtil2.getDoublePic(MiaoShuoArticleActivity.this, fileDir, resource, miaoShuoArticleInfoBean.getData().getTitle(),
                                miaoShuoArticleInfoBean.getData().getSummary(), urlWeChart, "share_article");
                        // Shares the file at sharePath, so that path must match where getDoublePic
                        // writes its output.
                        SendUtils.shareFile(MiaoShuoArticleActivity.this, sharePath, null, null);


                    }
                });


    }

}
