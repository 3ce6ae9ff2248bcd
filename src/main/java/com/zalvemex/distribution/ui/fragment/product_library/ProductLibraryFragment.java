/*
 * Shows a paged, filterable product list with a banner header, category tabs, sort buttons and
 * filter checkboxes. getTitle starts everything: once the category request returns status 200, it
 * builds the tab names, inflates the list header, wires the listeners, requests the banner and
 * creates the presenter that fetches the first page. Product results arrive through onSuccess and
 * onFail, and banner results through getBanner's callback. All of them are posted to one Handler,
 * which merges products into dataList and refreshes the adapter or starts the banner. Tabs, sort
 * buttons, checkboxes and pull gestures all edit the shared changePage map and page counter and
 * then ask the presenter again. A pinned copy of the sort buttons and checkboxes is kept in step
 * with the header copies and is shown once the header scrolls out of view.
 */
package com.zalvemex.distribution.ui.fragment.product_library;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.banner.BannerBean;
import com.zalvemex.distribution.bean.my_data.Title;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.bean.product_library.ProductLibraryBean;
import com.zalvemex.distribution.ui.activity.AllQuanActivity;
import com.zalvemex.distribution.ui.activity.HugeActivity;
import com.zalvemex.distribution.ui.activity.SearchProductActivity;
import com.zalvemex.distribution.ui.activity.VideoActivity;
import com.zalvemex.distribution.ui.adapter.ProductListAdapter;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.view.PullToRefreshLayout;
import com.zalvemex.distribution.view.PullableListView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 商品库界面
 */

public class ProductLibraryFragment extends BaseFragment implements ProductLibraryContract.View {

    /**
     * Jumps back to the top when tapped. The scroll listener shows it once the first visible row
     * index reaches 10, and the header counts as row 0.
     */
    @BindView(R.id.iv_up)
    ImageView ivUp;

    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;

    /**
     * Row 0 is the inflated header, so product rows start at position 1. The handler relies on
     * this when it scrolls to position 1 after a reload.
     */
    @BindView(R.id.lv_product)
    PullableListView lvProduct;

    @BindView(R.id.refresh_view)
    PullToRefreshLayout refreshView;

    /**
     * Pinned copy of the header's sort group. The scroll listener hides it while the header's own
     * group is still on screen.
     */
    @BindView(R.id.radio_group_hide)
    RadioGroup radioGroupHide;

    /**
     * Pinned row of filter checkboxes, shown and hidden together with radioGroupHide.
     */
    @BindView(R.id.radio_ju_wai)
    LinearLayout radioJuWai;

    @BindView(R.id.rb_sell_hide)
    RadioButton rbSellHide;

    @BindView(R.id.rb_commission_hide)
    RadioButton rbCommissionHide;

    @BindView(R.id.rb_discount_hide)
    RadioButton rbDiscountHide;

    @BindView(R.id.rb_low_to_high_hide)
    RadioButton rbLowToHighHide;

    @BindView(R.id.rb_new_hide)
    RadioButton rbNewHide;

    /**
     * The pinned checkboxes rbJu, rbTao, rbTian, rbYun and rbJin pair with the header boxes rb_ju,
     * rb_tao, rb_tian, rb_yun and rb_jin. Each pair copies its checked state both ways.
     */
    @BindView(R.id.rb_ju)
    CheckBox rbJu;

    /**
     * Tabs are built from the category response in order, so tab i maps to entry i of mTitle's
     * data list when class_id is chosen.
     */
    @BindView(R.id.tab_hide)
    TabLayout tabHide;

    @BindView(R.id.rb_tao)
    CheckBox rbTao;

    @BindView(R.id.rb_tian)
    CheckBox rbTian;

    @BindView(R.id.rb_yun)
    CheckBox rbYun;

    @BindView(R.id.rb_jin)
    CheckBox rbJin;

    /**
     * Inflated only once. A later successful getTitle reuses it instead of adding a second list
     * header, but it looks up its child views again.
     */
    private View headerView;

    private LayoutInflater layoutInflater;

    /**
     * Both are created only after the category request succeeds. Every reload path goes through
     * presenter.
     */
    private ProductLibraryContract.Model model;
    private ProductLibraryContract.Presenter presenter;

    /**
     * Header copies of the sort buttons and entry images, looked up from headerView in getTitle.
     */
    private RadioGroup radioGroup;
    private RadioButton rbSell;
    private RadioButton rbCommission;
    private RadioButton rbDiscount;
    private RadioButton rbLowToHigh;
    private RadioButton rbNew;
    private ImageView ivBcb;
    private ImageView ivKh;
    private ImageView ivDpq;
    private ImageView ivJhs;
    private ImageView ivQwq;

    private RelativeLayout Rl1;
    private RelativeLayout Rl2;
    private RelativeLayout Rl3;

    /**
     * Header copies of the filter checkboxes. Only their listeners write filter keys into
     * changePage and reload; the pinned boxes just forward their state to them.
     */
    private LinearLayout radioJu;
    private CheckBox rb_ju;
    private CheckBox rb_tao;
    private CheckBox rb_tian;
    private CheckBox rb_yun;
    private CheckBox rb_jin;

    private Banner banner;

    /**
     * Parsed category response. Its data list supplies the tab names, the ids saved under
     * "tempIds", and the default class_id from entry 0.
     */
    private Title mTitle;

    /**
     * Measured on every scroll event. The handler later reuses tabHideHeight and
     * radioGroupHideHeight as the top offset when it jumps to the first product.
     */
    private int radioGroupHideHeight;

    private int juGroupHideHeight;

    /*头部的高度*/
    private int headerViewHeight;

    /**
     * Scroll distance past which the pinned bars appear: the header height minus the tab and
     * sort-group heights.
     */
    private int height;

    /*tab的高度*/
    private int tabHideHeight;

    /**
     * Tab labels in the same order as mTitle's data list.
     */
    private String[] tabNames;

    /**
     * True except between a load-more request and its answer. The handler then keeps the scroll
     * position, and onFail uses it to step the page back.
     */
    private boolean scrollFlag = true;
    /*tab的位置*/
    private int tabPosition;

    private BannerBean bannerBean;

    /**
     * Backing list shared with the adapter. It is always cleared in place with removeAll, so the
     * adapter keeps the same instance.
     */
    private List<DataBean> dataList = new ArrayList<>();

    private ProductListAdapter adapter;

    /**
     * Current 1-based page. Each request asks for 20 items ("per"), and every reload path resets
     * this to 1.
     */
    private int page = 1;

    /**
     * Request parameters shared by tabs, sort buttons, checkboxes and paging. Each handler changes
     * only its own keys, so filters persist across tab, sort and page changes.
     */
    private HashMap<String, String> changePage;

    /**
     * Scratch counter of goodsId matches for one incoming item. It is reset to 0 after each item.
     */
    private int addFlag = 0;

    private int scrollY;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_library;
    }

    @Override
    protected void initView(View convertView) {
        getTitle();
    }

    /**
     * False until the first product batch arrives. That first batch selects row 0; later batches
     * scroll to the first product instead.
     */
    private boolean openFlag = false;

    /**
     * Fetches the category list with a signed GET through xUtils. On status 200 it does all of the
     * one-time setup: tabs, header views, listeners, banner request, presenter creation and the
     * first page request. The order matters because later steps read the views and maps built by
     * earlier ones.
     */
    public void getTitle() {
        // The signature helper returns a list whose entries 0, 1 and 2 are used as timestamp,
        // nonce and sign.
        String timeStamp = (String) MD5.getVerifySignature("1").get(0);
        String nonceStr = (String) MD5.getVerifySignature("1").get(1);
        String sign = (String) MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.distribution.example/index.php?a=tkjidiClass&m=App" +
                "&timestamp=" + timeStamp + "&nonce=" + nonceStr + "&sign=" + sign);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mTitle = gson.fromJson(result, Title.class);
                Log.e("adfafda", result);
                // Only status "200" sets up the screen. Any other status only shows the response's
                // msg as a toast, and a network error shows the exception message.
                if (mTitle.getStatus().equals("200")) {
                    tabNames = new String[mTitle.getData().size()];
                    // Built here, after mTitle is assigned, because initProductLibraryParams reads
                    // the first category id from mTitle.
                    changePage = initProductLibraryParams();
                    // Joins the names and ids with '+'. For categories A, B and C, sb becomes
                    // "A+B+C+", and the delete below trims it to "A+B+C" before saving.
                    StringBuffer sb = new StringBuffer();
                    StringBuffer sb2 = new StringBuffer();
                    for (int i = 0; i < mTitle.getData().size(); i++) {
                        tabNames[i] = mTitle.getData().get(i).getClassname();
                        sb.append(mTitle.getData().get(i).getClassname() + "+");
                        sb2.append(mTitle.getData().get(i).getId() + "+");
                    }
                    // With no categories, both buffers stay empty and nothing is saved. This guard
                    // keeps the delete from running on a zero length.
                    if (sb.toString().length() >= 1) {
                        Utils2.saveData(getActivity(), "titles", sb.delete(sb.toString().length() - 1, sb.toString().length()).toString());
                        Utils2.saveData(getActivity(), "tempIds", sb2.delete(sb2.toString().length() - 1, sb2.toString().length()).toString());
                    }
                    layoutInflater = LayoutInflater.from(getActivity());
                    if (headerView == null) {
                        //添加Listview的头部
                        headerView = layoutInflater.inflate(R.layout.header_layout, null);
                        banner = (Banner) headerView.findViewById(R.id.banner);
                        lvProduct.addHeaderView(headerView);
                    }
                    // These lookups run on every successful call, even when headerView was reused,
                    // so the fields always point at the current header's views.
                    radioGroup = (RadioGroup) headerView.findViewById(R.id.radio_group);

                    rbNew = (RadioButton) headerView.findViewById(R.id.rb_new);
                    rbSell = (RadioButton) headerView.findViewById(R.id.rb_sell);
                    rbCommission = (RadioButton) headerView.findViewById(R.id.rb_commission);
                    rbDiscount = (RadioButton) headerView.findViewById(R.id.rb_discount);
                    rbLowToHigh = (RadioButton) headerView.findViewById(R.id.rb_low_to_high);

                    ivBcb = (ImageView) headerView.findViewById(R.id.iv_bkb);
                    ivKh = (ImageView) headerView.findViewById(R.id.iv_kh);
                    ivDpq = (ImageView) headerView.findViewById(R.id.iv_dpq);
                    Rl1 = (RelativeLayout) headerView.findViewById(R.id.rl_1);
                    Rl2 = (RelativeLayout) headerView.findViewById(R.id.rl_2);
                    Rl3 = (RelativeLayout) headerView.findViewById(R.id.rl_3);
                    ivQwq = (ImageView) headerView.findViewById(R.id.iv_cqwq);
                    ivJhs = (ImageView) headerView.findViewById(R.id.iv_jhs);

                    radioJu = (LinearLayout) headerView.findViewById(R.id.radio_ju);
                    rb_ju = (CheckBox) headerView.findViewById(R.id.rb_ju);
                    rb_tao = (CheckBox) headerView.findViewById(R.id.rb_tao);
                    rb_tian = (CheckBox) headerView.findViewById(R.id.rb_tian);
                    rb_yun = (CheckBox) headerView.findViewById(R.id.rb_yun);
                    rb_jin = (CheckBox) headerView.findViewById(R.id.rb_jin);

                    // clickRadioButton needs the header views found above. initTab runs before
                    // tabSelect, so the first tab selected by addTab fires no listener. The first
                    // page comes from the explicit request below instead.
                    clickRadioButton();
                    initTab();

                    getBanner();

                    model = new ProductLibraryModel();
                    presenter = new ProductLibraryPresenter(model, ProductLibraryFragment.this);

                    // The first page uses a fresh map (page 1, order "1", first category), not
                    // changePage. At this point the two hold the same values.
                    presenter.getProductLibraryData(initProductLibraryParams());

                    // The adapter shares dataList, so later edits only need notifyDataSetChanged.
                    adapter = new ProductListAdapter(getActivity(), dataList);
                    lvProduct.setAdapter(adapter);

                    lvProduct.setOnScrollListener(new AbsListView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(AbsListView absListView, int scrollState) {

                        }

                        @Override
                        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            // Heights are read on each scroll event rather than once, because the
                            // header and pinned bars have no size until they are laid out.
                            scrollY = getScrollY();
                            headerViewHeight = headerView.getHeight();
                            tabHideHeight = tabHide.getHeight();
                            radioGroupHideHeight = radioGroup.getHeight();
                            juGroupHideHeight = radioJu.getHeight();
                            // Example: with a header of 900 px, tabs of 100 and a sort group of
                            // 120, height is 680. The pinned bars stay hidden while scrollY is
                            // under 680 and row 0 is the first visible row.
                            height = headerViewHeight - tabHideHeight - radioGroupHideHeight;
                            if (scrollY < height && firstVisibleItem <= 0) {
                                radioGroupHide.setVisibility(View.GONE);
                                radioJuWai.setVisibility(View.GONE);
                            } else {
                                radioGroupHide.setVisibility(View.VISIBLE);
                                radioJuWai.setVisibility(View.VISIBLE);
                            }
                            if (firstVisibleItem >= 10) {
                                ivUp.setVisibility(View.VISIBLE);
                            } else {
                                ivUp.setVisibility(View.GONE);
                            }
                        }
                    });

                    // Registered after initTab so that building the tabs triggers no reload.
                    tabSelect();
                    refresh();

                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {

                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "" + mTitle.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that
     * creates the fragment. Code 0 merges a product page, code 1 only finishes the pull states,
     * and code 2 starts the banner with a BannerBean.
     */
    private Handler handler = new Handler() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Adds each incoming item only if no item in dataList has the same goodsId.
                    // For example, with ids 5 and 6 shown and 6 and 7 arriving, only 7 is added.
                    // Items already added from the same batch also count, so a repeat within one
                    // batch is skipped as well.
                    List<DataBean> dataBeanList = (List<DataBean>) msg.obj;
                    if (dataBeanList != null) {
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
                        // After the first batch: a refresh, tab, sort or filter reload scrolls
                        // product row 1 to just under the pinned bars. A load-more (scrollFlag
                        // false) keeps the current position and re-arms scrollFlag.
                        if (openFlag) {
                            if (scrollFlag) {
                                lvProduct.setSelectionFromTop(1, tabHideHeight + radioGroupHideHeight);
                            } else {
                                scrollFlag = true;
                            }
                        } else {
                            lvProduct.setSelection(0);
                            openFlag = true;
                        }
                        // Both the load-more and refresh states are finished, whichever one
                        // started the request.
                        refreshView.loadmoreFinish(0);
                        refreshView.refreshFinish(0);
                    }
                    break;
                // Sent for status 203 and from onFail. It ends the pull states without touching
                // the list.
                case 1:
                    refreshView.loadmoreFinish(0);
                    refreshView.refreshFinish(0);
                    break;
                // Collects each banner entry's content string as an image path, then configures
                // and starts the banner with a centered indicator and Glide loading.
                case 2:
                    bannerBean = (BannerBean) msg.obj;
                    List<com.zalvemex.distribution.bean.banner.DataBean> bannerBeanData = bannerBean.getData();
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < bannerBeanData.size(); i++) {
                        images.add(bannerBeanData.get(i).getContent());
                        Log.e("banner", bannerBeanData.get(i).getContent());
                    }
                    banner.setIndicatorGravity(BannerConfig.CENTER);
                    banner.setImageLoader(new GlideImageLoader());
                    banner.setImages(images);
                    banner.start();
                    break;
            }
        }
    };

    /**
     * Fetches the banner entries with a signed GET. On status 200 the parsed bean goes to the
     * handler as code 2; an error is only logged.
     */
    private void getBanner() {
        String timeStamp = (String) MD5.getVerifySignature("1").get(0);
        String nonceStr = (String) MD5.getVerifySignature("1").get(1);
        String sign = (String) MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.distribution.example/index.php?m=App&a=banner2" +
                "&timestamp=" + timeStamp + "&nonce=" + nonceStr + "&sign=" + sign);
        Log.e("asdfadf", "http://api.distribution.example/index.php?m=App&a=banner&" +
                "timestamp=" + timeStamp + "&nonce=" + nonceStr + "&sign=" + sign);
        params.addQueryStringParameter("wd", "xUtils");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e("banner", result);
                bannerBean = gson.fromJson(result, BannerBean.class);
                if (bannerBean.getStatus().equals("200")) {
                    Message msg = handler.obtainMessage(2, bannerBean);
                    handler.sendMessage(msg);
                } else {
                    Toast.makeText(getActivity(), "" + bannerBean.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("banner", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Listview刷新
     */
    private void refresh() {
        // Both gestures wait 1000 ms through a throwaway Handler before acting.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        // A refresh starts over: page 1, an empty list, and a new request with the
                        // current filters. scrollFlag stays true, so the result scrolls to the
                        // first product.
                        page = 1;
                        // removeAll with the list itself as the argument removes every element,
                        // which empties dataList in place.
                        dataList.removeAll(dataList);
                        adapter.notifyDataSetChanged();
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

    /**
     * 加载更多
     */
    private void loading() {
        // Clearing scrollFlag marks the request as a load-more. The handler then keeps the scroll
        // position, and onFail undoes the page++ if the request fails.
        scrollFlag = false;
        page++;
        changePage.put("page", String.valueOf(page));
        presenter.getProductLibraryData(changePage);
    }

    /**
     * tab选中的监听事件
     */
    private void tabSelect() {
        // Only ends any touch gesture in the list and records the position. The listener below
        // repeats both and also reloads.
        tabHide.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Dispatching ACTION_CANCEL to the list ends any touch gesture it is tracking
                // before its content changes.
                lvProduct.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                tabPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Clears the list and requests page 1 of the category at the selected tab position,
        // keeping the sort and filter keys in changePage.
        tabHide.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                lvProduct.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
                tabPosition = tab.getPosition();
                // A tab switch always reloads, also after a category that came back empty.
                if (dataList.size() > 0) {
                    dataList.removeAll(dataList);
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                changePage.put("page", String.valueOf(page));
                // Tab i maps to entry i of mTitle's data list, the same order initTab used to
                // build the tabs.
                changePage.put("class_id", String.valueOf(mTitle.getData().get(tabPosition).getId()));
                presenter.getProductLibraryData(changePage);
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
     * RadioButton点击事件
     */
    private void clickRadioButton() {
        // Both copies start on the first sort option, which matches the default order "1" in
        // initProductLibraryParams.
        rbNew.setChecked(true);
        rbNewHide.setChecked(true);
        // Each header sort button checks its pinned twin and reloads with its index. The index
        // becomes order index + 1, so rbSell sends "2".
        rbNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbNewHide.setChecked(true);
                radioButtonGetData(0);
            }
        });
        rbSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbSellHide.setChecked(true);
                radioButtonGetData(1);
            }
        });
        rbCommission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbCommissionHide.setChecked(true);
                radioButtonGetData(2);
            }
        });
        rbDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbDiscountHide.setChecked(true);
                radioButtonGetData(3);
            }
        });
        rbLowToHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbLowToHighHide.setChecked(true);
                radioButtonGetData(4);
            }
        });
        // The entry images open other screens. VideoActivity gets a "title" extra, and
        // HugeActivity gets a "tt" extra.
        ivBcb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("title", "8.8包邮");
                startActivity(intent);
            }
        });
        ivKh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("title", "看货");
                startActivity(intent);
            }
        });
        ivDpq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("title", "大牌券");
                startActivity(intent);
            }
        });
        ivQwq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AllQuanActivity.class);
                startActivity(intent);
            }
        });
        ivJhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HugeActivity.class);
                intent.putExtra("tt", "jhs");
                startActivity(intent);
            }
        });

        // Pinned-to-header mirroring. CompoundButton.setChecked does nothing when the state is
        // unchanged, so each pair's two listeners stop after one round instead of looping.
        rbJu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rb_ju.setChecked(isChecked);
            }
        });
        rbTao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rb_tao.setChecked(isChecked);
            }
        });
        rbTian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rb_tian.setChecked(isChecked);
            }
        });
        rbYun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rb_yun.setChecked(isChecked);
            }
        });

        rbJin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rb_jin.setChecked(isChecked);
            }
        });

        // rb_ju and rb_tao exclude each other. Checking rb_ju while rb_tao is on first unchecks
        // rb_tao, whose listener clears activity_type and reloads. Only then is "2" written, so
        // the final value is "2", followed by a second reload.
        rb_ju.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbJu.setChecked(isChecked);
                if (isChecked) {
                    rb_tao.setChecked(false);
                    changePage.put("activity_type", "2");
                } else {
                    changePage.put("activity_type", "");
                }
                checkBoxGetData();
            }
        });

        rb_tao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbTao.setChecked(isChecked);
                if (isChecked) {
                    rb_ju.setChecked(false);
                    changePage.put("activity_type", "1");
                } else {
                    changePage.put("activity_type", "");
                }
                checkBoxGetData();
            }
        });

        // rb_tian and rb_jin exclude each other through the tmall and is_gold keys. Each side also
        // clears the other's key directly when it is checked.
        rb_tian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbTian.setChecked(isChecked);
                if (isChecked) {
                    rb_jin.setChecked(false);
                    changePage.put("tmall", "1");
                    changePage.put("is_gold", "");
                } else {
                    changePage.put("tmall", "");
                }
                checkBoxGetData();
            }
        });

        rb_jin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbJin.setChecked(isChecked);
                if (isChecked) {
                    rb_tian.setChecked(false);
                    changePage.put("is_gold", "1");
                    changePage.put("tmall", "");
                } else {
                    changePage.put("is_gold", "");
                    Log.e("sdfasfddf", isChecked + "===>");
                }
                checkBoxGetData();
            }
        });
        // Independent of the other boxes. It sets or clears only is_freight.
        rb_yun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                rbYun.setChecked(isChecked);
                if (isChecked) {
                    changePage.put("is_freight", "1");
                } else {
                    changePage.put("is_freight", "");
                }
                checkBoxGetData();
            }
        });
        // The three header tiles open HugeActivity with different "tt" extras. Rl1 passes the same
        // extra as ivJhs.
        Rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HugeActivity.class);
                intent.putExtra("tt", "jhs");
                startActivity(intent);
            }
        });
        Rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HugeActivity.class);
                intent.putExtra("tt", "tqg");
                startActivity(intent);
            }
        });
        Rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), HugeActivity.class);
                intent.putExtra("tt", "rqb");
                startActivity(intent);
            }
        });
    }

    /**
     * radioButton点击后重新获取数据
     */
    private void radioButtonGetData(int position) {
        // Reloads only when the list already holds items. For example, radioButtonGetData(3) sends
        // order "4" with page 1. With an empty list, nothing is requested and order is left
        // unchanged.
        if (dataList.size() > 0) {
            dataList.removeAll(dataList);
            adapter.notifyDataSetChanged();
            page = 1;
            changePage.put("page", String.valueOf(page));
            changePage.put("order", position + 1 + "");
            presenter.getProductLibraryData(changePage);
        }
    }

    /**
     * Unlike the sort reload, this always requests page 1, even when the list is already empty.
     */
    private void checkBoxGetData() {
        if (dataList.size() > 0) {
            dataList.removeAll(dataList);
            adapter.notifyDataSetChanged();
        }
        page = 1;
        changePage.put("page", String.valueOf(page));
        presenter.getProductLibraryData(changePage);
    }

    /**
     * Banner image hook: Glide loads each path collected in the handler's code 2 branch into the
     * banner's ImageView.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * Listview滚动的距离
     */
    public int getScrollY() {
        // Estimates the list's scroll offset from the first visible child and assumes every row
        // above it has that child's height. Example: first visible position 3, row height 200, top
        // -50 gives 50 + 600 = 650. An empty list returns 0.
        View c = lvProduct.getChildAt(0); //this is the first visible row
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lvProduct.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + firstVisiblePosition * c.getHeight();
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        // Tabs are added in category order. The first addTab selects tab 0 before any listener
        // exists.
        for (int i = 0; i < tabNames.length; i++) {
            tabHide.addTab(tabHide.newTab().setText(tabNames[i]), i);
        }
        tabHide.setTabTextColors(Color.BLACK, Color.RED);
        tabHide.setSelectedTabIndicatorColor(Color.RED);
        // TabLayout takes this indicator height in pixels.
        tabHide.setSelectedTabIndicatorHeight(3);
    }

    @Override
    protected void initData() {

    }

    /**
     * Handles the search and up buttons plus the pinned sort buttons, which are the twins of the
     * header sort buttons.
     */
    @OnClick({R.id.iv_search, R.id.iv_up, R.id.rb_new_hide, R.id.rb_sell_hide
            , R.id.rb_commission_hide, R.id.rb_discount_hide, R.id.rb_low_to_high_hide})
    public void onClick(View view) {
        // Ends any touch gesture the list is tracking before the click changes its position or
        // content.
        lvProduct.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), SearchProductActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_up:
                // Besides selecting row 0, the pinned bars are hidden directly, because the scroll
                // listener would show them again only on the next scroll event.
                lvProduct.setSelection(0);
                radioGroupHide.setVisibility(View.GONE);
                radioJuWai.setVisibility(View.GONE);
                break;

            // Each pinned sort button checks its header twin and reloads with the same index the
            // header button uses.
            case R.id.rb_new_hide:
                rbNew.setChecked(true);
                radioButtonGetData(0);
                break;
            case R.id.rb_sell_hide:
                rbSell.setChecked(true);
                radioButtonGetData(1);
                break;
            case R.id.rb_commission_hide:
                rbCommission.setChecked(true);
                radioButtonGetData(2);
                break;
            case R.id.rb_discount_hide:
                rbDiscount.setChecked(true);
                radioButtonGetData(3);
                break;
            case R.id.rb_low_to_high_hide:
                rbLowToHigh.setChecked(true);
                radioButtonGetData(4);
                break;
        }
    }

    /**
     * 初始化商品库的请求参数
     */
    private HashMap<String, String> initProductLibraryParams() {
        // Default request parameters: page at its current value, 20 items per page, order "1", the
        // first category's id and an empty keyword.
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "App");
        params.put("a", "pro_list_only");
        params.put("page", page + "");
        params.put("per", "20");
        params.put("order", "1");
        params.put("class_id", mTitle.getData().get(0).getId());
        params.put("kwd", "");
        params.put("username", Utils2.getData(getActivity(), "username", ""));
        // Each signature value is read through Utils2.getData, with a freshly computed signature
        // part passed as the fallback argument.
        params.put("timestamp", Utils2.getData(getActivity(), "timestamp", (String) MD5.getVerifySignature("1").get(0)));
        params.put("nonce", Utils2.getData(getActivity(), "nonce", (String) MD5.getVerifySignature("1").get(1)));
        params.put("sign", Utils2.getData(getActivity(), "sign", (String) MD5.getVerifySignature("1").get(2)));
        return params;
    }

    @Override
    public void onSuccess(ProductLibraryBean productLibraryBean) {
        // Only statuses 200 and 203 deliver a result. Any other status is handled as a failure.
        if ("200".equals(productLibraryBean.getStatus())) {
            // The page's data list goes to the handler as code 0, where it is merged into
            // dataList.
            Message msg = handler.obtainMessage(0, productLibraryBean.getData());
            handler.sendMessage(msg);
        } else if ("203".equals(productLibraryBean.getStatus())) {
            // Status 203 shows the response message and finishes the pull states without changing
            // the list or the page number.
            Toast.makeText(getActivity(), "" + productLibraryBean.getMsg(), Toast.LENGTH_SHORT).show();
            handler.sendEmptyMessage(1);
        } else {
            onFail(productLibraryBean.getMsg());
        }
    }

    @Override
    public void onFail(String msg) {
        // This shows a toast, steps back a pending load-more page and finishes the spinners.
        if (msg != null) {
            Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
        }
        // Example: a load-more moved page from 2 to 3 and failed, so page returns to 2 and the
        // next load-more asks for page 3 again.
        if (!scrollFlag) {
            page--;
            scrollFlag = true;
        }
        handler.sendEmptyMessage(1);
    }
}
