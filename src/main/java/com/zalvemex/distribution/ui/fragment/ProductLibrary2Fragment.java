/*
 * Shows a paged, filterable product list under a banner and a row of category tabs, and runs a
 * batch job that turns up to nine picked products into share images and stored records. getTitle
 * loads the categories first and only then builds the header, the tabs, the shared request map
 * changePage and the presenter, so every later reload, filter change or page request depends on
 * one successful title response. Sort buttons, filter boxes and tabs reset page to 1, edit
 * changePage and ask the presenter again, and the answer comes back through onSuccess or onFail.
 * Picked products arrive as sticky EventBus events into listAll. A "click_home" event then chains
 * TurnLink, getShortAll and getErHeYi, and finishTurnIfDone closes the batch once saved, failed
 * and skipped items add up to the picks. A floating control is started, shown and hidden along
 * with the fragment's lifecycle, and is told the pick count and when a batch is running.
 */
package com.zalvemex.distribution.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mingle.widget.ShapeLoadingDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.SuperIntentEvent;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.HighAll;
import com.zalvemex.distribution.bean.ShortSuo;
import com.zalvemex.distribution.bean.TurnAll;
import com.zalvemex.distribution.bean.banner.BannerBean;
import com.zalvemex.distribution.bean.my_data.ShorUrl;
import com.zalvemex.distribution.bean.my_data.Title;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.bean.product_library.ProductLibraryBean;
import com.zalvemex.distribution.dao.TaobaoDB;
import com.zalvemex.distribution.float_lib.FloatActionController;
import com.zalvemex.distribution.float_lib.permission.FloatPermissionManager;
import com.zalvemex.distribution.ui.activity.AllQuan2Activity;
import com.zalvemex.distribution.ui.activity.HugeActivity;
import com.zalvemex.distribution.ui.activity.SearchDataActivity;
import com.zalvemex.distribution.ui.activity.VideoActivity;
import com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo.MiaoMiaoShuoActivity;
import com.zalvemex.distribution.ui.adapter.ProductSearchQuickAdapter;
import com.zalvemex.distribution.ui.fragment.product_library.ProductLibraryContract;
import com.zalvemex.distribution.ui.fragment.product_library.ProductLibraryModel;
import com.zalvemex.distribution.ui.fragment.product_library.ProductLibraryPresenter;
import com.zalvemex.distribution.utils.FileUtils;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.utils.product_library.PicUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the presenter's view, as the adapter's load-more listener and as a refresh target; the
 * pull gesture of the SmartRefreshLayout is routed into the same onRefresh that the
 * SwipeRefreshLayout interface declares.
 */
public class ProductLibrary2Fragment extends BaseFragment implements
        ProductLibraryContract.View, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * True while the first tab is selected. onSuccess scrolls a fresh first page back under the
     * header only when this is false, so a filter or tab change keeps the sort bar in view while
     * the opening load leaves the banner showing.
     */
    private boolean isFirst = true;
    private boolean isDong = false;
    /**
     * Page number of the last request: load-more raises it before asking, every reload puts it
     * back to 1, and onFail steps it back so that a failed page is asked for again.
     */
    private int page = 1;
    private LayoutInflater layoutInflater;
    private View headerView;
    private Banner banner;
    private BannerBean bannerBean;
    private Title mTitle;
    private String[] tabNames;
    private ProductSearchQuickAdapter adapter;
    private DbManager db;
    /**
     * Opens taobao.db and switches on write-ahead logging as soon as it opens, so reads can go on
     * while conversion callbacks write records; the upgrade hook is empty, so a schema version
     * change runs no migration here.
     */
    private DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("taobao.db")
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {

                }
            });
    private RadioButton rbNew;
    private RadioButton rbSell;
    private RadioButton rbCommission;
    private RadioButton rbDiscount;
    private RadioButton rbLowToHigh;
    private ImageView ivBcb;
    private ImageView ivKh;
    private ImageView ivDpq;
    private ImageView ivQwq;
    private ImageView ivJhs;
    /**
     * Filter boxes inside the header. Their listeners own the request keys and the reload, while
     * the boxes of the same names bound from the sticky bar only copy their state into these.
     */
    private CheckBox rb_ju;
    private CheckBox rb_tao;
    private CheckBox rb_tian;
    private CheckBox rb_yun;
    private CheckBox rb_jin;
    /**
     * Index of the selected tab, used to pick that tab's category id from mTitle.
     */
    private int tabPosition;
    private ProductLibraryContract.Model model;
    private ProductLibraryContract.Presenter presenter;
    /**
     * Request map shared by every reload and load-more; getTitle replaces it with fresh defaults,
     * so a refresh drops any sort or filter chosen before it.
     */
    private HashMap<String, String> changePage;
    private RelativeLayout Rl1;
    private RelativeLayout Rl2;
    private RelativeLayout Rl3;
    private LinearLayoutManager layoutManager;
    /**
     * Whether the float-window permission was granted on Android 7.0 or later; below that version
     * the checks treat it as granted.
     */
    private boolean isPermission = false;




    @BindView(R.id.refresh_view)
    SmartRefreshLayout refreshView;
    @BindView(R.id.lv_product)
    RecyclerView lvProduct;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.tab_hide)
    TabLayout tabHide;
    @BindView(R.id.rb_new_hide)
    RadioButton rbNewHide;
    @BindView(R.id.rb_sell_hide)
    RadioButton rbSellHide;
    @BindView(R.id.rb_commission_hide)
    RadioButton rbCommissionHide;
    @BindView(R.id.rb_discount_hide)
    RadioButton rbDiscountHide;
    @BindView(R.id.rb_low_to_high_hide)
    RadioButton rbLowToHighHide;
    @BindView(R.id.radio_group_hide)
    RadioGroup radioGroupHide;
    @BindView(R.id.rb_ju)
    CheckBox rbJu;
    @BindView(R.id.rb_tao)
    CheckBox rbTao;
    @BindView(R.id.rb_tian)
    CheckBox rbTian;
    @BindView(R.id.rb_yun)
    CheckBox rbYun;
    @BindView(R.id.rb_jin)
    CheckBox rbJin;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.radio_ju_wai)
    LinearLayout radioJuWai;
    /**
     * Tallies for one conversion batch: items whose record was saved, items that failed, and items
     * skipped because no tao code came back. finishTurnIfDone ends the batch when their sum
     * reaches listAll.size().
     */
    private int dataAllFast;
    private int failAllFast;
    private int tempOld;


    /**
     * Conversion results from TurnLink, read by index alongside listAll, so entry i of each list
     * must describe the same product.
     */
    private ArrayList<HighAll> allHighList;
    /**
     * Products picked for conversion, kept in pick order by the DataBean event handler and emptied
     * when a batch ends or is dismissed.
     */
    private List<DataBean> listAll;
    private ShapeLoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_library2;
    }

    @Override
    protected void initView(View convertView) {


        // Counters start at zero for each new view; a batch also zeroes them again before its
        // requests go out.
        dataAllFast = 0;
        failAllFast = 0;
        tempOld = 0;
        loadingDialog = new ShapeLoadingDialog(getActivity());
        loadingDialog.setLoadingText("转链中...");
        // 0x00ffffff has an alpha of zero, so the dialog draws no background panel of its own.
        loadingDialog.setBackground(0x00ffffff);
        db = x.getDb(daoConfig);
        listAll = new ArrayList<>();

        // From Android 7.0 the floating control needs the permission asked for here; earlier
        // versions start the floating service without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isPermission = FloatPermissionManager.getInstance().applyFloatWindow(getActivity());
        }
        if (isPermission || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Log.e("aaaaaadfdfdfdf","begin");
            FloatActionController.getInstance().startMonkServer(getActivity());
        }


        // The adapter starts with no data and is attached to the list only after the titles load,
        // because the header it shows is built in that callback.
        adapter = new ProductSearchQuickAdapter(null, getActivity());
        lvProduct.setLayoutManager(new LinearLayoutManager(getActivity()));
        lvProduct.setItemAnimator(new DefaultItemAnimator());
        refreshView.setRefreshHeader(new MaterialHeader(getActivity()));
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                ProductLibrary2Fragment.this.onRefresh();
            }
        });
        // Load-more requests from the adapter come back through onLoadMoreRequested, which hands
        // them to loading.
        adapter.setOnLoadMoreListener(this, lvProduct);

        // Starts the whole chain: header, tabs, banner, presenter and the first page all wait on
        // this response.
        getTitle();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("shengming", "onViewCreated");
    }


    @Override
    protected void initData() {}

    public void getTitle() {
        String timeStr = MD5.getVerifySignature("1").get(0);
        String nonceStr = MD5.getVerifySignature("1").get(1);
        String signStr = MD5.getVerifySignature("1").get(2);
        // Timestamp, nonce and sign are taken from indexes 0, 1 and 2 of the list
        // getVerifySignature returns, each from its own call, and sent as query parameters.
        RequestParams params = new RequestParams("http://api.goods-backend.example/index.php?a=tkjidiClass&m=App" + "&timestamp="
                + timeStr + "&nonce=" + nonceStr + "&sign=" + signStr);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("aaaaaaaaaaaadddfff", result);
                Gson gson = new Gson();
                mTitle = gson.fromJson(result, Title.class);
                // Everything below needs a status of "200"; any other status only shows the server
                // message and builds nothing.
                if (mTitle.getStatus().equals("200")) {
                    tabNames = new String[mTitle.getData().size()];
                    // The map built here defaults its category to the first entry of the data just
                    // parsed.
                    changePage = initProductLibraryParams();

                    StringBuffer sb = new StringBuffer();
                    StringBuffer sb2 = new StringBuffer();
                    // Category names and ids are joined with "+" and saved with the final "+" cut
                    // off: names A and B with ids 3 and 7 are stored as "A+B" and "3+7". With no
                    // categories both buffers stay empty and nothing is saved.
                    for (int i = 0; i < mTitle.getData().size(); i++) {
                        tabNames[i] = mTitle.getData().get(i).getClassname();
                        sb.append(mTitle.getData().get(i).getClassname() + "+");
                        sb2.append(mTitle.getData().get(i).getId() + "+");
                    }
                    if (sb.toString().length() >= 1) {
                        Utils2.saveData(getActivity(), "titles", sb.delete(sb.toString().length() - 1, sb.toString().length()).toString());
                        Utils2.saveData(getActivity(), "tempIds", sb2.delete(sb2.toString().length() - 1, sb2.toString().length()).toString());
                    }
                    layoutInflater = LayoutInflater.from(getActivity());
                    headerView = layoutInflater.inflate(R.layout.header_layout, null);
                    banner = (Banner) headerView.findViewById(R.id.banner);
                    //为轮播图设置大小
                    DisplayMetrics dm = getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    // Keeps the banner at a 75:24 width-to-height ratio in integer math: a
                    // 1080-pixel-wide screen gives 1080 * 24 / 75 = 345 pixels, with the fraction
                    // dropped.
                    int hightBanner = (screenWidth * 24) / 75;
                    ViewGroup.LayoutParams lp = banner.getLayoutParams();
                    Log.e("aasdddd", screenWidth + "   " + hightBanner);
                    lp.width = screenWidth;
                    lp.height = hightBanner;
                    banner.setLayoutParams(lp);

                    // A refresh runs this again: the new header takes the place of the old one.
                    adapter.setHeaderView(headerView);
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
                    rb_ju = (CheckBox) headerView.findViewById(R.id.rb_ju);
                    rb_tao = (CheckBox) headerView.findViewById(R.id.rb_tao);
                    rb_tian = (CheckBox) headerView.findViewById(R.id.rb_tian);
                    rb_yun = (CheckBox) headerView.findViewById(R.id.rb_yun);
                    rb_jin = (CheckBox) headerView.findViewById(R.id.rb_jin);
                    // Runs after the header fields are filled, since it sets listeners on those
                    // new views and on the sticky-bar twins that point at them.
                    clickRadioButton();
                    initTab();
                    getBanner();
                    model = new ProductLibraryModel();
                    presenter = new ProductLibraryPresenter(model, ProductLibrary2Fragment.this);
                    // The first page is asked for with a map of its own rather than changePage;
                    // both start from the same defaults, and later pages and filters go through
                    // changePage.
                    presenter.getProductLibraryData(initProductLibraryParams());
                    lvProduct.setAdapter(adapter);
                    lvProduct.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            // getScrollY is what assigns layoutManager, so it must run before the
                            // two position checks below; the distance it returns is not used here.
                            getScrollY();
                            // Adapter position 0 is the header, so once a product row is first on
                            // screen the sticky sort bar and filter row take over from the
                            // header's own.
                            if (layoutManager.findFirstVisibleItemPosition() > 0) {
                                radioGroupHide.setVisibility(View.VISIBLE);
                                radioJuWai.setVisibility(View.VISIBLE);
                            } else {
                                radioGroupHide.setVisibility(View.GONE);
                                radioJuWai.setVisibility(View.GONE);
                            }

                            // The back-to-top arrow appears from adapter position 6 on, that is
                            // once the header and five products have scrolled past.
                            if (layoutManager.findFirstVisibleItemPosition() >= 6) {
                                ivUp.setVisibility(View.VISIBLE);
                            } else {
                                ivUp.setVisibility(View.GONE);
                            }

                        }
                    });

                    // Added after initTab has cleared the old listeners, so a refresh leaves
                    // exactly one tab listener in place.
                    tabSelect();


                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                        }
                    });


                } else {
                    Toast.makeText(getActivity(), mTitle.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed title request is only logged; nothing is built and no page is asked
                // for.
                Log.e("aaaaaaaaaaaadddfff", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void onLoadMoreRequested() {
        loading();
    }

    @Override
    public void onRefresh() {
        // Empties the list and reruns getTitle, which rebuilds the header, tabs, banner, request
        // map and presenter before loading page 1; the pull spinner stops in onSuccess or onFail
        // of that load.
        page = 1;
        adapter.setNewData(null);
        adapter.notifyDataSetChanged();
        getTitle();
    }


    /**
     * Composes the share image for one product and, if the image file appears, stores a record of
     * it; either way the outcome is counted and finishTurnIfDone checks whether the batch is over.
     * Each call finishes on Glide's callback, so the calls of one batch may complete in any order.
     */
    public void getErHeYi(TaobaoDB taobaoDB, final DataBean data, final String urlShort, final HighAll highAll) {
        String urlTemp;
        // A thumb without "http" in it is taken as scheme-relative and gets "http:" in front, so a
        // value starting with two slashes becomes a full address.
        if (data.getThumb().contains("http")) {
            urlTemp = data.getThumb();
        } else {
            urlTemp = "http:" + data.getThumb();
        }

        final String finalUrlTemp = urlTemp;
        // The image address is set on the record before loading, but the record is saved only on
        // the success branch below.
        taobaoDB.setUrlPic(finalUrlTemp);
        Glide.with(getActivity()).load(finalUrlTemp).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {

                // Images go into a "haoquan" folder on external storage, created before composing
                // so the picture has somewhere to be written.
                String fileDir = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator).append("haoquan").toString();
                FileUtils.createDirFile(fileDir);
                String shareImgPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                        .append(File.separator).append("haoquan").append(File.separator)
                        .append(data.getGoodsId() + ".jpg").toString();
                // Always two decimals with at least one digit before the point: 0.5 formats as
                // "0.50".
                DecimalFormat df = new DecimalFormat("######0.00");
                String dataEr;
                // The saved "type_tao_lian" setting chooses the payload: "lian", also the default,
                // uses the short link, and any other value uses the tao code. The same value is
                // drawn into the image and stored as ErHeYi.
                if (Utils2.getData(getActivity(), "type_tao_lian", "lian").equals("lian")) {
                    dataEr = urlShort;
                } else {
                    dataEr = highAll.getTaoCode();
                }
                isDong = false;
                PicUtil.getDoublePic(data.getTmall(), data.getSales(), getActivity(), fileDir, resource, data.getBussName(), "￥" + data.getPriceShoujia(), data.getYouhuiquanPrice() + "元", data.getPriceJuanhou(), dataEr, data.getGoodsId());
                // Success is judged by whether a file named after the goods id with ".jpg" exists
                // in the folder, checked right after the compose call.
                if (FileUtils.isFileExists(shareImgPath)) {
                    // Stored rate is commission_rate times the saved "bili" factor: "20" and "0.5"
                    // give "10.00", and with no factor saved the default "0" gives "0.00". Both
                    // strings must parse as doubles.
                    taobaoDB.setCommonRate(df.format(Double.parseDouble(highAll.getCommission_rate()) * Double.parseDouble(Utils2.getData(getActivity(), "bili", "0"))));
                    taobaoDB.setTaoKouLing(highAll.getTaoCode() + "");
                    taobaoDB.setErHeYi(dataEr + "");
                    taobaoDB.setIsXiaJia("no");
                    taobaoDB.setIsTop("no");
                    taobaoDB.setInvalid("no");
                    try {
                        // A failed save is only printed; the item still counts as saved in the
                        // tally below.
                        db.saveOrUpdate(taobaoDB);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dataAllFast++;
                    Log.e("asdasdeeer", "成功：" + dataAllFast);
                    Utils2.showToast(getActivity(), "成功：" + dataAllFast, 1);
                } else {
                    failAllFast++;
                    Utils2.showToast(getActivity(), "失败：" + failAllFast, 0);
                }


                // Checked after every outcome, success or failure, so whichever callback comes
                // last closes the batch.
                finishTurnIfDone();
                FloatActionController.getInstance().setFloatClick(false);

            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed image load counts as failed and stores no record.
                failAllFast++;
                Utils2.showToast(getActivity(), "失败：" + failAllFast, 0);
                finishTurnIfDone();
                FloatActionController.getInstance().setFloatClick(false);
            }
        });
    }

    /**
     * Ends a batch once saved, failed and skipped items add up to the picks: with three picks of
     * which one had no tao code, tempOld is 1 and the batch closes on the second image callback,
     * when 1 + 1 + 1 or 2 + 0 + 1 reaches 3. Closing zeroes the counters, sets the float control's
     * count to -1, empties the picks, unticks every row and clears the adapter's seeing flag.
     */
    private void finishTurnIfDone() {
        if (dataAllFast + failAllFast + tempOld == listAll.size()) {
            dataAllFast = 0;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            failAllFast = 0;
            tempOld = 0;

            FloatActionController.getInstance().setObtainNumber(-1);
            // removeAll with the list itself as argument empties it.
            listAll.removeAll(listAll);
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).isChecked = false;
            }
            adapter.setSeeing(false);
            adapter.notiAll();
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Fetches the banner images and starts the banner only when the status is "200" and the
     * header's banner exists; each item's content field is taken as an image path for
     * GlideImageLoader.
     */
    private void getBanner() {

        String timeStr = MD5.getVerifySignature("1").get(0);
        String nonceStr = MD5.getVerifySignature("1").get(1);
        String signStr = MD5.getVerifySignature("1").get(2);
        RequestParams params = new RequestParams("http://api.goods-backend.example/index.php?m=App&a=banner2" + "&timestamp="
                + timeStr + "&nonce=" + nonceStr + "&sign=" + signStr);
        params.addQueryStringParameter("wd", "xUtils");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e("banner", result);
                bannerBean = gson.fromJson(result, BannerBean.class);
                if (bannerBean.getStatus().equals("200") && banner != null) {
                    List<com.zalvemex.distribution.bean.banner.DataBean> bannerBeanData = bannerBean.getData();
                    List<String> images = new ArrayList<>();
                    for (int i = 0; i < bannerBeanData.size(); i++) {
                        images.add(bannerBeanData.get(i).getContent());
                        Log.e("banner", bannerBeanData.get(i).getContent());
                    }
                    banner.setIndicatorGravity(6);
                    //设置图片加载器
                    banner.setImageLoader(new GlideImageLoader());
                    //设置图片集合
                    banner.setImages(images);
                    banner.start();
                } else {
                    Toast.makeText(getActivity(), bannerBean.getMsg() + "", Toast.LENGTH_SHORT).show();
                }
            }

            // A failed banner request is only logged, and the header keeps an unstarted banner.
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
     * Pre-increments page and asks for it with the current filters: after page 1 the request is
     * for page 2, and if that fails onFail takes page back to 1 so the next try asks for 2 again.
     */
    private void loading() {
        changePage.put("page", String.valueOf(++page));
        presenter.getProductLibraryData(changePage);
    }


    /**
     * Selecting a tab empties the list and asks for page 1 of that category, keeping the sort and
     * filters already in changePage. Only tab 0 counts as first, so any other tab scrolls its new
     * list under the header when the page arrives.
     */
    private void tabSelect() {
        tabHide.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                if (tabPosition == 0) {
                    isFirst = true;
                } else {
                    isFirst = false;
                }
                adapter.setNewData(null);
                adapter.notifyDataSetChanged();
                page = 1;
                changePage.put("page", String.valueOf(page));
                changePage.put("class_id", "" + mTitle.getData().get(tabPosition).getId());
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
     * Wires the header that getTitle has just built: sort buttons, shortcut images, filter boxes
     * and three entry panels. Header and sticky-bar filter boxes copy their state into each other
     * both ways; CompoundButton.setChecked notifies only on a change of state, so the copying
     * stops after one round instead of looping.
     */
    private void clickRadioButton() {
        // Sort starts at the first button in both bars, which matches the default "order" of "1"
        // in the request map.
        rbNew.setChecked(true);
        rbNewHide.setChecked(true);
        // A new header's filter boxes start unticked, and so do their twins in the sticky bar. Their
        // listeners mirror into the new boxes, which are unticked already, so nothing reloads.
        rbJu.setChecked(false);
        rbTao.setChecked(false);
        rbTian.setChecked(false);
        rbYun.setChecked(false);
        rbJin.setChecked(false);
        rbNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ticks the matching button in the sticky bar by hand; for the sort buttons
                // nothing else keeps the two groups in step, and the sticky bar's click handler
                // does the same the other way.
                rbNewHide.setChecked(true);
                radioButtonGetData(0);
            }
        });
        rbSell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbSellHide.setChecked(true);
                radioButtonGetData(1);
            }
        });
        rbCommission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbCommissionHide.setChecked(true);
                radioButtonGetData(2);
            }
        });
        rbDiscount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbDiscountHide.setChecked(true);
                radioButtonGetData(3);
            }
        });
        rbLowToHigh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rbLowToHighHide.setChecked(true);
                radioButtonGetData(4);
            }
        });


        // The three shortcut images open VideoActivity with different "title" extras; the other
        // two images open their own screens.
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
                Intent intent = new Intent(getActivity(), AllQuan2Activity.class);
                startActivity(intent);
            }
        });
        ivJhs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MiaoMiaoShuoActivity.class);
                intent.putExtra("tt", "jhs");
                startActivity(intent);
            }
        });
        // Sticky-bar boxes only copy their state into the header boxes, whose listeners set the
        // request keys and reload, so a change made from either bar reloads once.
        rbJu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rb_ju.setChecked(b);
            }
        });
        rbTao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rb_tao.setChecked(b);

            }
        });
        rbTian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rb_tian.setChecked(b);

            }
        });
        rbYun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rb_yun.setChecked(b);
            }
        });
        rbJin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rb_jin.setChecked(b);
            }
        });
        rb_ju.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Copies the state back to the sticky twin first; when the change came from that
                // twin it already holds b, so no second notification follows.
                rbJu.setChecked(b);
                if (b) {
                    // Unchecking rb_tao runs its listener, which leaves the reload to this one, so
                    // one request goes out, with "2".
                    rb_tao.setChecked(false);
                    changePage.put("activity_type", "2");
                } else if (rb_tao.isChecked()) {
                    // Cleared because rb_tao was ticked: its listener sets the key and reloads.
                    return;
                } else {
                    changePage.put("activity_type", "");
                }
                checkBoxGetData();
            }
        });
        rb_tao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rbTao.setChecked(b);
                if (b) {
                    // Same as rb_ju: the other box is cleared without a reload of its own.
                    rb_ju.setChecked(false);
                    changePage.put("activity_type", "1");
                } else if (rb_ju.isChecked()) {
                    return;
                } else {
                    changePage.put("activity_type", "");
                }
                checkBoxGetData();
            }
        });
        rb_tian.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rbTian.setChecked(b);
                if (b) {
                    // Tmall and gold filters exclude each other. Clearing rb_jin leaves the keys
                    // and the reload to this listener.
                    rb_jin.setChecked(false);
                    changePage.put("tmall", "1");
                    changePage.put("is_gold", "");
                } else if (rb_jin.isChecked()) {
                    return;
                } else {
                    changePage.put("tmall", "");
                }
                checkBoxGetData();

            }
        });
        rb_jin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rbJin.setChecked(b);
                if (b) {
                    rb_tian.setChecked(false);
                    changePage.put("is_gold", "1");
                    changePage.put("tmall", "");
                } else if (rb_tian.isChecked()) {
                    return;
                } else {
                    changePage.put("is_gold", "");
                    Log.e("sdfasfddf", b + "===>");
                }
                checkBoxGetData();
            }
        });
        // The free-shipping box excludes no other box, so each change sets "is_freight" to "1" or
        // "" and reloads page 1.
        rb_yun.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                rbYun.setChecked(b);
                if (b) {
                    changePage.put("is_freight", "1");
                } else {
                    changePage.put("is_freight", "");
                }
                checkBoxGetData();
            }
        });
        // The three panels each open HugeActivity with a different "tt" extra.
        Rl1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HugeActivity.class);
                intent.putExtra("tt", "jhs");
                startActivity(intent);
            }
        });
        Rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HugeActivity.class);
                intent.putExtra("tt", "tqg");
                startActivity(intent);
            }
        });
        Rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HugeActivity.class);
                intent.putExtra("tt", "rqb");
                startActivity(intent);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Records hidden in isTop, which onResume reads, and hides or shows the floating control
        // with the fragment, but only where the float-window permission holds; the local
        // isPermission hides the field and is asked for afresh on each call.
        super.onHiddenChanged(hidden);
        isTop = hidden;
        Log.e("shengming", "onHiddenChanged"+hidden);
        boolean isPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isPermission = FloatPermissionManager.getInstance().applyFloatWindow(getActivity());
        }
        if (isPermission || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (hidden){
                if (FloatActionController.getInstance() != null){
                    FloatActionController.getInstance().hide();
                }
            }else{
                if (FloatActionController.getInstance() != null){
                    FloatActionController.getInstance().show();
                }
            }
        }
    }



    @Override
    public void onResume() {
        // Starts the floating service and shows it when the permission holds and the fragment is
        // not hidden; onPause hides it again, so it is on screen only while this fragment is
        // resumed and visible.
        Log.e("shengming", "onResume");
        super.onResume();
        boolean isPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            isPermission = FloatPermissionManager.getInstance().applyFloatWindow(getActivity());
        }
        if (FloatActionController.getInstance() != null){
            if ((isPermission || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) && !isTop){
                FloatActionController.getInstance().startMonkServer(getActivity());
                FloatActionController.getInstance().show();
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("shengming", "OnPaluse");
        if (FloatActionController.getInstance() != null){
            FloatActionController.getInstance().hide();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("des","wanle");
        // Stops the floating service that initView and onResume start.
        FloatActionController.getInstance().stopMonkServer(getActivity());
    }

    /**
     * Sort index 0 to 4 becomes "order" 1 to 5: the commission button passes 2 and sends "3".
     * Category and filters already in changePage stay as they are.
     */
    private void radioButtonGetData(int position) {
        adapter.setNewData(null);
        page = 1;
        changePage.put("page", String.valueOf(page));
        changePage.put("order", "" + (position + 1));
        presenter.getProductLibraryData(changePage);
    }


    /**
     * True while the fragment is hidden, as last reported by onHiddenChanged.
     */
    private boolean isTop = false;
    private void checkBoxGetData() {
        // Clearing isFirst makes the first page of the new filter scroll so the sticky bar stays
        // in view when it arrives.
        isFirst = false;
        adapter.setNewData(null);
        page = 1;
        changePage.put("page", String.valueOf(page));
        presenter.getProductLibraryData(changePage);
    }


    // 根据第一个可见条目估算列表的滚动距离
    public int getScrollY() {
        // Besides estimating the distance, this caches the list's layout manager in layoutManager,
        // which the scroll handler, the back-to-top click and onSuccess all use.
        layoutManager = (LinearLayoutManager) lvProduct.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        // Assumes every row is as tall as the first visible one: at position 3 with 200-pixel rows
        // and a top of -50, the estimate is 3 * 200 + 50 = 650 pixels.
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void initTab() {
        // A refresh runs this again: the tabs and the listener of the last load go first.
        tabHide.clearOnTabSelectedListeners();
        tabHide.removeAllTabs();
        // Tab i gets category i, so a tab's position indexes mTitle's data directly in tabSelect.
        for (int i = 0; i < tabNames.length; i++) {
            tabHide.addTab(tabHide.newTab().setText(tabNames[i]), i);
        }
        tabHide.setTabTextColors(Color.BLACK, Color.RED);
        tabHide.setSelectedTabIndicatorColor(Color.RED);
        tabHide.setSelectedTabIndicatorHeight(3);
    }

    @OnClick({R.id.iv_search, R.id.rb_new_hide, R.id.rb_sell_hide, R.id.rb_commission_hide, R.id.rb_discount_hide, R.id.rb_low_to_high_hide, R.id.iv_up})
    public void onClick(View view) {
        // Every click handled here, the search icon and back-to-top included, sets isFirst to
        // false.
        isFirst = false;

        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(getActivity(), SearchDataActivity.class);
                intent.putExtra("type", "big");
                intent.putExtra("temp", "");
                startActivity(intent);
                break;
            case R.id.rb_new_hide:
                // Ticks the matching header button, mirroring what the header buttons do for the
                // sticky bar, then reloads with the chosen order.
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
            case R.id.iv_up:
                // Jumps to the top, where the header's own bars are on screen, and hides the
                // sticky ones straight away.
                layoutManager.scrollToPosition(0);
                radioGroupHide.setVisibility(View.GONE);
                radioJuWai.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Default request: the current page, 20 items per page, order "1", the first category and an
     * empty keyword. timestamp, nonce and sign come from stored values when present and otherwise
     * from a fresh signature; the fresh signature is computed in every case, since it is the
     * default argument.
     */
    private HashMap<String, String> initProductLibraryParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("m", "App");
        params.put("a", "pro_list_only");
        params.put("page", "" + page);
        params.put("per", "20");
        params.put("order", "1");
        params.put("class_id", mTitle.getData().get(0).getId());
        params.put("kwd", "");
        params.put("username", Utils2.getData(getActivity(), "username",""));
        params.put("timestamp", Utils2.getData(getActivity(), "timestamp", MD5.getVerifySignature("1").get(0)));
        params.put("nonce", Utils2.getData(getActivity(), "nonce", MD5.getVerifySignature("1").get(1)));
        params.put("sign", Utils2.getData(getActivity(), "sign", MD5.getVerifySignature("1").get(2)));
        return params;
    }

    @Override
    public void onSuccess(ProductLibraryBean productLibraryBean) {
        Log.e("result123123", productLibraryBean.getStatus() + productLibraryBean.getData().size() + "");
        // Stops the pull spinner whether or not the page brought anything.
        if (refreshView.isRefreshing()) {
            refreshView.finishRefresh();
        }
        // A status other than "200" or an empty page tells the adapter there is nothing more to
        // load, which stops further load-more requests.
        if ("200".equals(productLibraryBean.getStatus()) && productLibraryBean.getData().size() != 0) {
            if (!isFirst && page == 1) {
                // Scrolls to the header with an offset of its height less 60dp, leaving only its
                // bottom 60dp on screen: a 900-pixel header at 3 pixels per dp gives 900 - 90 - 90
                // = 720 pixels scrolled off.
                layoutManager.scrollToPositionWithOffset(0, -headerView.getHeight() + Utils2.dip2px(getActivity(), 30) + Utils2.dip2px(getActivity(), 30));
            }

            List<DataBean> list = new ArrayList<>();
            if (adapter.getData().size() > 20) {
                for (int i = adapter.getData().size(); i < (adapter.getData().size() - 20); i--) {
                    list.add(adapter.getData().get(i));
                }

                for (int i = 0; i < productLibraryBean.getData().size(); i++) {
                    for (DataBean bean : list) {
                        if (productLibraryBean.getData().get(i).equals(bean)) {
                            productLibraryBean.getData().remove(bean);
                        }
                    }
                }

            }
            // New items go after the rows already shown; every reload empties the adapter first,
            // so a page 1 starts a fresh list.
            adapter.addData(productLibraryBean.getData());
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onFail(String msg) {
        // Stops the pull spinner just as onSuccess does, so a failed refresh does not keep
        // spinning.
        if (refreshView.isRefreshing()) {
            refreshView.finishRefresh();
        }
        if (msg != null) {
            Toast.makeText(getActivity(), msg + "", Toast.LENGTH_SHORT).show();
            Log.e("result123123", msg);
        }
        // A failed later page is asked for again when the load-more row is tapped.
        if (page > 1) {
            page--;
        }
        adapter.loadMoreFail();
    }


    /**
     * Banner image loader that hands each path to Glide for the given view.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    // 要使用 EventBus 必须先注册
    @Override
    public void onStart() {
        super.onStart();
        // Registers only while nothing subscribes to SuperIntentEvent yet; the DataBean handler
        // depends on the same registration.
        if (!EventBus.getDefault().hasSubscriberForEvent(SuperIntentEvent.class)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters on every stop, so events posted meanwhile arrive through the sticky replay
        // on the next start.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky events are delivered again on registration, so the last posted state replays on every
     * onStart. This handler uses changePage, which getTitle assigns only after a successful title
     * response. Ticking a box runs its listener, which unticks the box it excludes and reloads page 1
     * once; a box that is already ticked reloads nothing.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SuperIntentEvent event) {
        if (event.getState().equals("Tianmao")) {

            rbTian.setChecked(true);
            rb_tian.setChecked(true);
            rb_jin.setChecked(false);
            changePage.put("tmall", "1");
            changePage.put("is_gold", "");
        } else if (event.getState().equals("Taoqianggou")) {
            rbTao.setChecked(true);
            rb_tao.setChecked(true);
            rb_ju.setChecked(false);
            rbJu.setChecked(false);
            changePage.put("activity_type", "1");

        } else if (event.getState().equals("Juhuasuan")) {
            rb_ju.setChecked(true);
            rbJu.setChecked(true);
            changePage.put("activity_type", "2");
        } else if (event.getState().equals("Yunfeixian")) {
            rbYun.setChecked(true);
            rb_yun.setChecked(true);
            changePage.put("is_freight", "1");
        } else if (event.getState().equals("click_home")) {
            // Converts only with one to nine picks; with none or more than nine it sets the
            // adapter's seeing flag and redraws instead.
            if (listAll == null || listAll.size() <= 0 || listAll.size() > 9) {
                adapter.setSeeing(true);
                adapter.notiAll();
                adapter.notifyDataSetChanged();
            } else {
                // Marks the float control busy and zeroes the tallies before any request; the
                // dialog is shown right after TurnLink returns, because TurnLink only queues its
                // request.
                FloatActionController.getInstance().setFloatClick(true);
                dataAllFast = 0;
                failAllFast = 0;
                tempOld = 0;
                TurnLink();
                loadingDialog.show();
            }

        } else if (event.getState().equals("dismiss")) {
            // Drops the picks, unticks every row, hides the dialog and clears the seeing flag,
            // leaving the tallies as they are.
            listAll.removeAll(listAll);
            for (int i = 0; i < adapter.getData().size(); i++) {
                adapter.getData().get(i).isChecked = false;
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            adapter.setSeeing(false);
            adapter.notiAll();
            adapter.notifyDataSetChanged();

        } else if (event.getState().equals("over")) {
            Toast.makeText(getActivity(), "最多可选9款商品", Toast.LENGTH_LONG).show();
        }

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DataBean event) {
        if (event.isChecked) {
            listAll.add(event);
        } else {
            Iterator<DataBean> iterator = listAll.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getGoodsId().equals(event.getGoodsId())) {
                    iterator.remove();
                }
            }
        }

        if (listAll.size() > 9) {
            Utils2.showToast(getActivity(), "最多9个", 1);
        }

        FloatActionController.getInstance().setObtainNumber(listAll.size());


    }

    /**
     * Sends every pick as one JSON array of coupon link, image, goods id and title, written item
     * by item with commas between, so three picks give "[{..},{..},{..}]". The answer is read as a
     * list of HighAll in the same order and passed to getShortAll.
     */
    private void TurnLink() {
        isDong = true;
        Gson gson = new Gson();
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        for (int i = 0; i < listAll.size(); i++) {
            TurnAll turnAll = new TurnAll();
            turnAll.setCoupon_url(listAll.get(i).getYouhuiquanLink());
            turnAll.setImage_url(listAll.get(i).getThumb());
            turnAll.setTaobao_id(listAll.get(i).getGoodsId());
            turnAll.setTitle(listAll.get(i).getBussName());
            sb.append(gson.toJson(turnAll));
            if (i < listAll.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        RequestParams params = new RequestParams("http://newapi.goods-backend.example/api/batchSpeedConvertUrl");
        params.addBodyParameter("items", sb.toString());
        // Token and pid come from stored values and are sent as empty strings when nothing is
        // stored.
        params.addBodyParameter("tb_access_token", Utils2.getData(getActivity(), "access_token", ""));
        params.addBodyParameter("pid", Utils2.getData(getActivity(), "pidLogin", ""));
        params.addBodyParameter("taobao_user_id", "123123");
        x.http().post(params, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                allHighList = Utils2.jsonToArrayList(result, HighAll.class);
                getShortAll(allHighList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result123123", cex.toString() + "");
            }

            @Override
            public void onFinished() {
                Log.e("result123123", "finish");
            }
        });

    }

    /**
     * Builds one share-page link per pick from its image, sales, title, coupon price, final price
     * and goods id plus the short url and tao code from TurnLink, then asks a shortening service
     * for all of them in one GET. Each link is URL-encoded whole and the links are joined by
     * "&url_long=", which together with the "url_long=" already in the address gives one parameter
     * per pick.
     */
    private void getShortAll(final ArrayList<HighAll> allHighList) {
        StringBuffer sb = new StringBuffer();
        String s;
        final String a = "&url_long=";
        for (int i = 0; i < listAll.size(); i++) {
            String urlTemp;
            if (listAll.get(i).getThumb().contains("http")) {
                urlTemp = listAll.get(i).getThumb();
            } else {
                urlTemp = "http:" + listAll.get(i).getThumb();
            }
            // The share page base comes from the stored "urlWeChart" value, with a built-in
            // default when none is stored.
            s = Utils2.getData(getActivity(), "urlWeChart", "http://share.goods-page.example/")
                    + "cms/goodsInfo?image="
                    + urlTemp + "&sales="
                    + listAll.get(i).getSales()
                    + "&title=" + listAll.get(i).getBussName()
                    + "&youhuiquan_price=" + listAll.get(i).getYouhuiquanPrice()
                    + "&price_juanhou=" + listAll.get(i).getPriceJuanhou()
                    + "&goods_id=" + listAll.get(i).getGoodsId()
                    + "&url=" + allHighList.get(i).getShort_url()
                    + "&taocode=" + allHighList.get(i).getTaoCode()
                    + "&src=" + "fklm_hltk";
            try {
                // UTF-8 is a charset every Java runtime must support, so the catch below is not
                // reached in practice.
                sb.append(URLEncoder.encode(s, "utf-8"));
                if (i < listAll.size() - 1) {
                    sb.append(a);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }

        RequestParams params = new RequestParams("https://api.weibo.com/2/short_url/shorten.json?source=YOUR_WEIBO_APP_KEY&url_long=" + sb.toString());
        // A five-second connect limit bounds how long the first service is waited for before
        // onError switches to the second.
        params.setConnectTimeout(5000);
        x.http().get(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("asdfasdfqq", result);
                        final Gson gson = new Gson();
                        final ShorUrl mShorUrl2 = gson.fromJson(result, ShorUrl.class);
                        StringBuffer tempWhere = new StringBuffer();
                        // Short links are read by index, so the i-th one is taken to belong to the
                        // i-th pick. A pick whose tao code is empty gets no record and is counted
                        // in tempOld instead.
                        for (int i = 0; i < listAll.size(); i++) {
                            if (!"".equals(allHighList.get(i).getTaoCode())) {
                                TaobaoDB taobao = new TaobaoDB();
                                taobao.setIdGoods(listAll.get(i).getGoodsId());
                                taobao.setTitleName(listAll.get(i).getBussName());
                                taobao.setUrlGoods(listAll.get(i).getUrlShop());
                                taobao.setClassName(listAll.get(i).getClassName());
                                taobao.setQuanUrl2(listAll.get(i).getGuidContent());
                                taobao.setQuanPrice(listAll.get(i).getYouhuiquanPrice());
                                taobao.setSalePrice(listAll.get(i).getPriceShoujia());
                                getErHeYi(taobao, listAll.get(i), mShorUrl2.getUrls().get(i).getUrl_short(), allHighList.get(i));
                            } else {
                                tempOld++;
                                tempWhere.append(i + ",");
                            }
                        }

                        // When any pick was skipped the tally is checked once here: if every pick
                        // was skipped this closes the batch at once, since no image callback will
                        // come to do it.
                        if (!tempWhere.toString().isEmpty()) {
                            finishTurnIfDone();
                            FloatActionController.getInstance().setFloatClick(false);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                        // Any failure of the first service, a timeout included, rebuilds the same
                        // links unencoded, joined by newlines, and posts them to a second service
                        // in one body field.
                        Log.e("result123123", ex.toString());
                        StringBuffer sb = new StringBuffer();
                        for (int i = 0; i < listAll.size(); i++) {
                            String urlTemp;
                            if (listAll.get(i).getThumb().contains("http")) {
                                urlTemp = listAll.get(i).getThumb();
                            } else {
                                urlTemp = "http:" + listAll.get(i).getThumb();
                            }
                            String temp = Utils2.getData(getActivity(), "urlWeChart", "http://share.goods-page.example/")
                                    + "cms/goodsInfo?image="
                                    + urlTemp + "&sales="
                                    + listAll.get(i).getSales()
                                    + "&title=" + listAll.get(i).getBussName()
                                    + "&youhuiquan_price=" + listAll.get(i).getYouhuiquanPrice()
                                    + "&price_juanhou=" + listAll.get(i).getPriceJuanhou()
                                    + "&goods_id=" + listAll.get(i).getGoodsId()
                                    + "&url=" + allHighList.get(i).getShort_url()
                                    + "&taocode=" + allHighList.get(i).getTaoCode()
                                    + "&src=" + "fklm_hltk";
                            try {
                                sb.append(temp);
                                if (i < listAll.size() - 1) {
                                    sb.append("\n");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        RequestParams params = new RequestParams("http://suo.im/front/index/urlCreate");
                        params.addBodyParameter("url", sb.toString());
                        params.setConnectTimeout(5000);
                        x.http().post(params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                Log.e("asdfasdfqq1", result);
                                final Gson gson = new Gson();
                                final ShortSuo mShorSuo = gson.fromJson(result, ShortSuo.class);
                                // The reply's list is split on newlines and used only when it has
                                // exactly one entry per pick, so entry i is the link for pick i;
                                // with any other count nothing is started and the tallies stay as
                                // they were.
                                if (mShorSuo.getList().split("[\n]").length == listAll.size()) {
                                    for (int i = 0; i < listAll.size(); i++) {
                                        if (!"".equals(allHighList.get(i).getTaoCode())) {
                                            TaobaoDB taobao = new TaobaoDB();
                                            taobao.setIdGoods(listAll.get(i).getGoodsId());
                                            taobao.setTitleName(listAll.get(i).getBussName());
                                            taobao.setUrlGoods(listAll.get(i).getUrlShop());
                                            taobao.setClassName(listAll.get(i).getClassName());
                                            taobao.setQuanUrl2(listAll.get(i).getGuidContent());
                                            taobao.setQuanPrice(listAll.get(i).getYouhuiquanPrice());
                                            taobao.setSalePrice(listAll.get(i).getPriceShoujia());
                                            getErHeYi(taobao, listAll.get(i), mShorSuo.getList().split("\n")[i], allHighList.get(i));

                                        } else {
                                            // As on the first path, a pick without a tao code is
                                            // counted as skipped, and the check after the loop
                                            // closes the batch if no image callback remains.
                                            tempOld++;
                                        }
                                    }
                                    finishTurnIfDone();
                                    FloatActionController.getInstance().setFloatClick(false);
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

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.e("result123123", cex.toString() + "");
                    }

                    @Override
                    public void onFinished() {
                        Log.e("result123123", "finish");
                    }

                }

        );

    }



}
