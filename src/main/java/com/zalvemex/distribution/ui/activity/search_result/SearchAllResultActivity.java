/*
 * Shows product search results for the keyword passed in the "search" extra, paging through two
 * remote sources in turn. The signed GET request in getProductListBig is used first, and the POST
 * request in getProductList takes over once the first source runs out. Both turn their JSON into
 * CouponBean2 rows and append them to one SearchAllQuickAdapter. The adapter's load-more callback
 * calls loading(), which reads the shared page and isOver fields to choose the next source and
 * page. Sort buttons, the coupon switch and the price drawer reset that state, clear the list and
 * restart from the first source.
 */
package com.zalvemex.distribution.ui.activity.search_result;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.CouponBean2;
import com.zalvemex.distribution.bean.my_data.HugeAll;
import com.zalvemex.distribution.bean.my_data.Super;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.view.VerticalDrawerLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SearchAllResultActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.vertical_drawer)
    VerticalDrawerLayout mDrawerLayout;
    @BindView(R.id.iv_lie_biao)
    ImageView ivLieBiao;
    @BindView(R.id.rb_tm)
    RadioButton rbTm;
    private SearchAllQuickAdapter mQuickAdapter;
    /**
     * Order code sent to the first source: 1 for the default and tag-filter buttons, 2 for sorting
     * by sales.
     */
    private int sort;
    private View emptyView;
    /**
     * Refreshed on every scroll from whichever layout manager liebiaoType selects; it decides
     * whether the back-to-top button shows.
     */
    private int firstVisibleItemPosition;
    /**
     * One-based page of whichever source is current. It is reset to 1 for every new query and
     * again when paging hands over from the first source to the second.
     */
    private int page = 1;
    private Intent intent;
    /**
     * Filter value sent only to the first source: empty for all items, "1" only after the rb_tm
     * button.
     */
    private String tmall;
    private HugeAll mHugeAll;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * 0 means the two-column grid with item_product3, 1 the single-column list with item_product4.
     * The scroll listener reads it to pick the matching layout manager.
     */
    private int liebiaoType = 0;
    private String search = "";
    private Super mSuper;
    /**
     * Cleared in onDestroy so that a late first-source response no longer touches the adapter.
     */
    private boolean finishFlag = true;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Utils2.showToast(SearchAllResultActivity.this, "访问受限,稍后再试", Toast.LENGTH_SHORT);
                    break;
                case 2:
                    if (page == 1) {
                        mQuickAdapter.setEmptyView(emptyView);
                    }
                    mQuickAdapter.loadMoreEnd();
                    mQuickAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Paging state read by loading(). 1 means the first source is in use, 2 that it has just run
     * out, 3 that the second source has returned items, and 4 that the second source has returned
     * an empty page.
     */
    private int isOver;
    /**
     * Sort key sent only to the second source, set together with sort by the sort buttons.
     */
    private String sortAll = "_des";
    /**
     * The "true"/"false" strings here and in has_coupon are sent only to the second source;
     * has_coupon follows the coupon switch.
     */
    private String is_tmall = "false";
    private String has_coupon = "false";
    /**
     * Trimmed text of the two price fields, sent to both sources. It is read again each time a
     * sort button or the drawer's complete button is pressed.
     */
    private String startPrice = "";
    private String endPrice = "";
    private DecimalFormat df;
    private AlertDialog yqmDialog;
    @BindView(R.id.et_start_price)
    EditText etStartPrice;
    @BindView(R.id.et_end_price)
    EditText etEndPrice;
    @BindView(R.id.cb_sx)
    CheckBox cbSx;
    @BindView(R.id.rl_gone)
    RelativeLayout rlGone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.swich)
    SwitchCompat swich;

    @Override
    public int getLayoutID() {
        return R.layout.activity_search_all_result;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Starts on the first source with the default order and no tag filter, before the first
        // request at the end of this method.
        sort = 1;
        isOver = 1;
        tmall = "";
        intent = getIntent();
        search = intent.getStringExtra("search");
        tvTitle.setText(search);
        // Inflated against the list's parent for layout parameters but not attached; the adapter
        // shows it only when page 1 comes back empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_new, (ViewGroup) rvList.getParent(), false);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager = new GridLayoutManager(this, 2);
        // The grid is the starting layout, which matches liebiaoType's initial 0.
        rvList.setLayoutManager(gridLayoutManager);
        initAdapter();

        swich.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    has_coupon = "true";
                } else {
                    has_coupon = "false";
                }
                // Clears the list and resets page before the new request, so the result replaces
                // the rows instead of being appended to rows that used the old coupon filter.
                page = 1;
                initProductList();
                isOver = 1;
                getProductListBig();
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (liebiaoType == 0) {
                    firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition();
                } else {
                    firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                }
                // With ten or more rows scrolled past the top, the back-to-top button appears. In
                // grid mode that is five rows of two items.
                if (firstVisibleItemPosition >= 10) {
                    ivBackTop.setVisibility(View.VISIBLE);
                } else {
                    ivBackTop.setVisibility(View.GONE);
                }

            }
        });
        // The empty listener makes this layout clickable, so taps on it are consumed instead of
        // reaching the views behind it.
        rlGone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Loads page 1 from the first source with the keyword from the intent.
        getProductListBig();
        // Keeps cbSx checked exactly while the vertical drawer is open, whether the drawer was
        // moved by the box or by a drag.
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
     * Starts with no rows; the load-more listener is tied to rvList so the adapter can tell when
     * the end of the list is reached.
     */
    private void initAdapter() {
        mQuickAdapter = new SearchAllQuickAdapter(R.layout.item_product3, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
    }

    /**
     * Replaces the adapter instead of reusing it, so the grid starts empty with item_product3 and
     * reloads page 1 from the first source. The caller resets isOver to 1 first.
     */
    private void initAdapter1() {
        rvList.setLayoutManager(gridLayoutManager);
        mQuickAdapter = new SearchAllQuickAdapter(R.layout.item_product3, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        liebiaoType = 0;
        page = 1;
        getProductListBig();
    }

    /**
     * List counterpart of initAdapter1. It uses the linear manager and item_product4 and sets
     * liebiaoType to 1.
     */
    private void initAdapter2() {
        rvList.setLayoutManager(linearLayoutManager);
        mQuickAdapter = new SearchAllQuickAdapter(R.layout.item_product4, null, this);
        rvList.setAdapter(mQuickAdapter);
        mQuickAdapter.setOnLoadMoreListener(this, rvList);
        liebiaoType = 1;
        page = 1;
        getProductListBig();
    }


    @Override
    public void onLoadMoreRequested() {
        loading();
    }

    /**
     * Example: the first source has run out on page 3, so isOver is 2 and page is 1. Here page
     * becomes 2, is forced back to 1 because isOver is 2, and the second source is asked for page
     * 1. Once isOver is 3, page simply counts up (2, 3, …) against the second source.
     */
    private void loading() {
        page++;
        if (isOver == 2) {
            page = 1;
        }
        Log.e("temphaha", isOver+"@@@  "+page);
        if (isOver > 1) {
            getProductList();
        }else {
            getProductListBig();
        }
    }

    private void getProductList() {
        // Second source. It takes the keyword, the sortAll key, the coupon and tag flags, the
        // price range and the current page, and it pages independently of the first source.
        RequestParams params = new RequestParams("http://wxapi.coupon-service.example/api/taobao/queryCoupons");
        params.addBodyParameter("user", Utils2.getData(mContext, "userId", ""));
        params.addBodyParameter("app", "haoquan");
        params.addBodyParameter("keyword", search);
        params.addBodyParameter("sort", sortAll);
        params.addBodyParameter("has_coupon", has_coupon);
        params.addBodyParameter("is_tmall", is_tmall);
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("start_price", startPrice);
        params.addBodyParameter("end_price", endPrice);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("adfafaaa", result);
                Gson gson = new Gson();
                mSuper = gson.fromJson(result, Super.class);
                // A status code other than 200 ends load-more and shows the empty view if this was
                // page 1.
                if (200 == mSuper.getStatus_code()) {
                    df = new DecimalFormat("######0.00");
                    List<CouponBean2> beanList = new ArrayList<>();
                    if (mSuper.getData() != null) {
                        for (int i = 0; i < mSuper.getData().size(); i++) {
                            DecimalFormat df = new DecimalFormat("######0.0");
                            // A coupon_info of "0" marks an item without a coupon. Such a row gets
                            // no after-coupon price or discount, and its plain price is the final
                            // price.
                            if (mSuper.getData().get(i).getCoupon_info().equals("0")) {
                                CouponBean2 couponBean = new CouponBean2();
                                couponBean.setGoodsId(mSuper.getData().get(i).getNum_iid() + "");
                                // The rate is divided by 100 and printed with one decimal by the
                                // inner formatter. For example, "1550" becomes "15.5".
                                couponBean.setBili(df.format(Double.parseDouble(mSuper.getData().get(i).getCommission_rate()) / 100) + "");
                                couponBean.setImgPic(mSuper.getData().get(i).getPict_url());
                                couponBean.setInfo("无");
                                couponBean.setPriceYuan(mSuper.getData().get(i).getZk_final_price() + "");
                                couponBean.setPriceHou("");
                                couponBean.setPriceYouhui("");
                                couponBean.setSales(mSuper.getData().get(i).getVolume() + "");
                                couponBean.setPrice(mSuper.getData().get(i).getZk_final_price() + "");
                                couponBean.setTitle(mSuper.getData().get(i).getTitle());
                                couponBean.setShopUrl(mSuper.getData().get(i).getItem_url());
                                couponBean.setType("");
                                couponBean.setAllNum("");
                                couponBean.setTaoOrTian(mSuper.getData().get(i).getUser_type());
                                beanList.add(couponBean);
                            } else {
                                CouponBean2 couponBean = new CouponBean2();
                                couponBean.setGoodsId(mSuper.getData().get(i).getNum_iid());
                                // The coupon branch divides by 100 without the formatter, so
                                // "1550" gives "15.5" but "1555" gives "15.55".
                                couponBean.setBili(Double.parseDouble(mSuper.getData().get(i).getCommission_rate()) / 100 + "");
                                couponBean.setImgPic(mSuper.getData().get(i).getPict_url());
                                couponBean.setInfo("有");
                                couponBean.setPriceYuan(mSuper.getData().get(i).getZk_final_price() + "");
                                couponBean.setPriceHou(mSuper.getData().get(i).getQuanhou());
                                couponBean.setPriceYouhui(mSuper.getData().get(i).getCoupon_info() + "");
                                couponBean.setSales(mSuper.getData().get(i).getVolume() + "");
                                couponBean.setPrice("原价:" + mSuper.getData().get(i).getZk_final_price() + " 券后价:" + mSuper.getData().get(i).getQuanhou());
                                couponBean.setTitle(mSuper.getData().get(i).getTitle());
                                couponBean.setShopUrl(mSuper.getData().get(i).getItem_url());
                                couponBean.setType("");
                                couponBean.setTaoOrTian(mSuper.getData().get(i).getUser_type() + "");
                                // The remaining coupon count is stored as the row's total count;
                                // the first source instead adds up two counts.
                                couponBean.setAllNum(mSuper.getData().get(i).getCoupon_remain_count() + "");
                                beanList.add(couponBean);
                            }

                        }
                        // Rows are appended, so earlier pages of either source stay above them.
                        mQuickAdapter.addData(beanList);
                        if (beanList == null || beanList.size() == 0) {
                        } else {
                            // Marking state 3 makes loading() keep requesting the second source
                            // with an increasing page.
                            isOver = 3;
                            mQuickAdapter.loadMoreComplete();
                        }
                    }
                    // An empty page from the second source ends paging for good; nothing sets
                    // isOver back to 1 except a new query.
                    if (beanList.size() == 0) {
                        isOver = 4;
                        mQuickAdapter.loadMoreEnd();
                    }
                } else {
                    if (page == 1) {
                        mQuickAdapter.setEmptyView(emptyView);
                    }
                    mQuickAdapter.loadMoreEnd();
                    mQuickAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("adfafaaa", ex.toString());
                // Any error ends the loading state here, through message 2 of mHandler.
                mHandler.sendEmptyMessage(2);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void getProductListBig() {
        // The timestamp, nonce and signature come from positions 0, 1 and 2 of the list returned
        // for "1". They are sent with the request below.
        String timeStr = MD5.getVerifySignature("1").get(0);
        String nonceStr = MD5.getVerifySignature("1").get(1);
        String signStr = MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.coupon-service.example/index.php?a=pro_list_only&m=App");
        params.addBodyParameter("order", sort + "");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("kwd", search);
        params.addBodyParameter("minprice", startPrice + "");
        params.addBodyParameter("maxprice", endPrice + "");
        params.addBodyParameter("activity_type", "");
        params.addBodyParameter("is_gold", "");
        params.addBodyParameter("tmall", tmall + "");
        params.addBodyParameter("is_freight", "");
        // Asks for twenty items per page.
        params.addBodyParameter("per", "20");
        params.addBodyParameter("page", page + "");
        params.addBodyParameter("sign", signStr);
        params.addBodyParameter("timestamp", timeStr);
        params.addBodyParameter("nonce", nonceStr);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e("adfdsfadf", result);
                mHugeAll = gson.fromJson(result, HugeAll.class);
                // After onDestroy the response is parsed but nothing is shown.
                if (finishFlag) {
                    df = new DecimalFormat("######0.00");
                    // The status here is compared as the string "200", and an empty data list
                    // counts as a miss; either failure falls through to the source switch below.
                    if ("200".equals(mHugeAll.getStatus()) && mHugeAll.getData() != null && mHugeAll.getData().size() != 0) {
                        if (mHugeAll.getData() != null) {
                            List<CouponBean2> beanList = new ArrayList<>();
                            for (int i = 0; i < mHugeAll.getData().size(); i++) {
                                Log.e("adfaf", "here");
                                DataBean datatemp = mHugeAll.getData().get(i);
                                // Both values must parse as numbers; a value that does not parse
                                // throws NumberFormatException inside this callback.
                                Double quanHou = Double.parseDouble(datatemp.getPriceJuanhou());
                                Double bigest = Double.parseDouble(datatemp.getCommissionRate());
                                double smallest = 0;
                                smallest = quanHou * (bigest / 100);
                                CouponBean2 couponBean = new CouponBean2();
                                couponBean.setTaoOrTian(datatemp.getTmall());
                                couponBean.setGoodsId("" + datatemp.getGoodsId());
                                couponBean.setBili(bigest + "");
                                couponBean.setImgPic(datatemp.getThumb());
                                couponBean.setInfo("有");
                                couponBean.setPriceYuan(datatemp.getPriceShoujia() + "");
                                couponBean.setPriceHou(datatemp.getPriceJuanhou() + "");
                                couponBean.setPriceYouhui(datatemp.getYouhuiquanPrice() + "");
                                couponBean.setSales(datatemp.getSales() + "");
                                couponBean.setYouhuiLink(datatemp.getYouhuiquanLink());
                                // The after-coupon price goes through the two-decimal formatter,
                                // so 9.9 becomes "9.90", while the original price is shown as
                                // received.
                                couponBean.setPrice("原价:" + datatemp.getPriceShoujia() + " 券后价:" + df.format(quanHou));
                                couponBean.setTitle(datatemp.getBussName());
                                couponBean.setShopUrl(datatemp.getUrlShop());
                                couponBean.setType(datatemp.getCommissionType());
                                // The total is the sum of two coupon counts parsed as integers,
                                // for example "30" and "70" giving "100".
                                couponBean.setAllNum((Integer.parseInt(datatemp.getYouhuiquanNumLing()) + Integer.parseInt(datatemp.getYouhuiquanNumShengyu())) + "");
                                beanList.add(couponBean);
                            }
                            mQuickAdapter.addData(beanList);
                            mQuickAdapter.loadMoreComplete();
                        }

                    } else {
                        // Only an empty or missing list is handled. Past page 1 the first source is done:
                        // state 2 and page 1 hand the next load-more to the second source. On page
                        // 1 the first source had nothing at all, so the second source is asked for
                        // page 1 straight away.
                        if (mHugeAll.getData() == null || mHugeAll.getData().size() == 0) {
                            // With a non-200 status the list is not checked, so this switch
                            // happens only when the list is really null or empty.
                            if (page != 1) {
                                page = 1;
                                isOver = 2;
                                mQuickAdapter.loadMoreComplete();
                            } else {
                                getProductList();
                            }

                        }
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("adfaf", ex.toString());
                // After page 1 a failure ends load-more; on page 1 the list is only redrawn.
                if (page != 1) {
                    mQuickAdapter.loadMoreEnd();
                } else {
                    mQuickAdapter.notifyDataSetChanged();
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

    // 取消当前触摸并清空列表
    private void initProductList() {
        // Sends a synthetic cancel event so any touch or fling in progress stops before the data
        // is replaced.
        rvList.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // Clearing the rows here also clears the empty view's state, so a new query starts from a
        // blank list.
        page = 1;
        mQuickAdapter.setNewData(null);
        mQuickAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.rb_zong, R.id.rb_sell_count, R.id.rb_coupon, R.id.rb_tm, R.id.tv_choose, R.id.tv_reset, R.id.tv_complete, R.id.cb_sx, R.id.iv_lie_biao, R.id.iv_choose, R.id.iv_clean, R.id.tv_title, R.id.iv_back, R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            // Each sort or filter button resets paging to the first source and page 1, takes the
            // current price fields, clears the list and reloads.
            case R.id.rb_zong:
                isOver = 1;
                page = 1;
                sort = 1;
                tmall = "";
                sortAll = "_des";
                is_tmall = "false";
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();
                initProductList();
                getProductListBig();
                break;
            case R.id.rb_sell_count:
                isOver = 1;
                page = 1;
                sort = 2;
                tmall = "";
                is_tmall = "false";
                sortAll = "total_sales_des";
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();
                initProductList();
                getProductListBig();
                break;
            case R.id.rb_coupon:
                // Unlike the other sort buttons, this one keeps the current sort and is_tmall
                // values and changes only sortAll, tmall and the prices.
                sortAll = "_des";
                isOver = 1;
                page = 1;
                tmall = "";
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();
                initProductList();
                getProductListBig();
                break;
            case R.id.rb_tm:
                isOver = 1;
                page = 1;
                sort = 1;
                // The tag filter is sent in two forms: "1" to the first source and "true" to the
                // second.
                tmall = "1";
                sortAll = "_des";
                is_tmall = "true";
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();
                initProductList();
                getProductListBig();
                break;

            // The checkbox only opens or closes the drawer; its checked state is then set by the
            // drawer listener.
            case R.id.cb_sx:
                if (mDrawerLayout.isDrawerOpen()) {
                    mDrawerLayout.closeDrawer();
                } else {
                    mDrawerLayout.openDrawerView();
                }
                break;
            // Replaces this screen with SearchResult2Activity for the same keyword; iv_choose does
            // the same.
            case R.id.tv_choose: {
                finish();
                Intent intent = new Intent(this, SearchResult2Activity.class);
                intent.putExtra("search", search);
                startActivity(intent);
                break;
            }
            case R.id.iv_choose: {
                finish();
                Intent intent = new Intent(this, SearchResult2Activity.class);
                intent.putExtra("search", search);
                startActivity(intent);
                break;
            }
            case R.id.iv_clean:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
            // With rows loaded, the other layout is built and page 1 is reloaded. With no rows,
            // only liebiaoType and the icon change and the layout manager stays as it is.
            case R.id.iv_lie_biao:
                isOver = 1;
                page = 1;
                if (liebiaoType == 0) {
                    if (mQuickAdapter.getData().size() != 0) {
                        initAdapter2();
                    } else {
                        liebiaoType = 1;
                    }
                    ivLieBiao.setImageResource(R.mipmap.liebiao1);
                } else {
                    if (mQuickAdapter.getData().size() != 0) {
                        initAdapter1();
                    } else {
                        liebiaoType = 0;
                    }
                    ivLieBiao.setImageResource(R.mipmap.lie_biao2);
                }
                break;
            // Hides the keyboard and closes the drawer, then applies the entered price range as a
            // new query from page 1 of the first source.
            case R.id.tv_complete:
                isOver = 1;
                page = 1;
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                }
                mDrawerLayout.closeDrawer();
                startPrice = etStartPrice.getText().toString().trim();
                endPrice = etEndPrice.getText().toString().trim();
                initProductList();
                getProductListBig();
                break;
            // Only clears the range; the list keeps its rows until another query is run.
            case R.id.tv_reset:
                etStartPrice.setText("");
                etEndPrice.setText("");
                startPrice = "";
                endPrice = "";
                break;
            case R.id.tv_title:
                finish();
                break;
            case R.id.iv_back_top:
                rvList.scrollToPosition(0);
                break;
        }
    }

    /**
     * Scans all installed packages for one fixed package name and returns true on the first exact
     * match. It returns false when the list is null or has no match.
     */
    public static boolean isTaoBaoClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.taobao.taobao")) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy() so that first-source responses arriving later skip their UI
        // updates.
        finishFlag = false;
    }
}
