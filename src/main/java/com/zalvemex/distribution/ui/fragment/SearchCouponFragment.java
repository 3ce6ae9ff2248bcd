/*
 * Turns a pasted share text or link into a commission lookup and a shareable promo message. A
 * search tap resolves the text to an item id in one of two ways: it fetches a short link and reads
 * its itemId field, or it loads the extracted URL in an off-screen WebView and parses the pages it
 * lands on. The id feeds a search request, and the first result fills the product card. Results
 * and errors reach the UI as mHandler message codes. Case 5 picks the highest of three commission
 * rates, and case 4 builds the promo text through clickSingle and getSingle. Stored pid, cookie
 * and token values from Utils2 are read along the way, and missing pids send the user to
 * ALiLoginActivity.
 */
package com.zalvemex.distribution.ui.fragment;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.mingle.widget.ShapeLoadingDialog;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.my_data.CommonData;
import com.zalvemex.distribution.bean.my_data.HighData;
import com.zalvemex.distribution.bean.my_data.Plan;
import com.zalvemex.distribution.bean.my_data.PostPlan;
import com.zalvemex.distribution.bean.my_data.QuanIds;
import com.zalvemex.distribution.bean.my_data.QuanIds2;
import com.zalvemex.distribution.bean.my_data.SellerId;
import com.zalvemex.distribution.bean.my_data.Single;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.ui.activity.ALiLoginActivity;
import com.zalvemex.distribution.ui.activity.DetailActivity;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.ui.adapter.MySearchAdapter;
import com.zalvemex.distribution.utils.CRequest;
import com.zalvemex.distribution.utils.FileUtils;
import com.zalvemex.distribution.utils.Utils2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Fragment whose views are bound by ButterKnife from fragment_search_coupon; the fields below hold
 * the state of the latest lookup, and each new search overwrites them.
 */
public class SearchCouponFragment extends BaseFragment {
    @BindView(R.id.et_url)
    EditText etUrl;
    @BindView(R.id.tv_paste_empty)
    TextView tvPasteEmpty;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price_on_line)
    TextView tvPriceOnLine;
    @BindView(R.id.tv_end)
    TextView tvEnd;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.tv_tui_guang)
    TextView tvTuiGuang;
    @BindView(R.id.ll_good)
    LinearLayout llGood;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    @BindView(R.id.ll_result)
    LinearLayout llResult;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.iv_tm_tb)
    ImageView ivTmTb;
    @BindView(R.id.tv_sell_type)
    TextView tVSellType;
    @BindView(R.id.tv_single)
    EditText tvSingle;
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_send)
    TextView tvSend;

    /**
     * Item id of the current lookup, set by the short-link response or by onPageFinished; it is
     * reused as the cached image file name, the media store title and the auctionid for getSingle
     * and getPlanInfo.
     */
    private String url;
    private WebView web;
    /**
     * Parsed search response. The handler, the click listeners and clickSingle all read its first
     * page entry, so they depend on getCommonInfo having filled it.
     */
    private CommonData commonData;
    private Single single;
    private MySearchAdapter adapter;
    private QuanIds quanId;
    private QuanIds2 quanId2;
    private ArrayList<HashMap<String, String>> mapList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> mapList2 = new ArrayList<>();
    @BindView(R.id.ll_dan_pin)
    LinearLayout llDanPin;
    @BindView(R.id.iv_turn)
    ImageView ivTurn;
    @BindView(R.id.tv_turn)
    TextView tvTurn;
    private DataBean data;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_te1)
    TextView tvTel;
    /**
     * Item page URL built from url; getCommonInfo sends it as the search query text.
     */
    private String tempUrl;
    private Plan mPlan;
    /**
     * Index into mPlan's data of the plan with the highest commission rate, set by getPlanInfo
     * before postPlan is called.
     */
    private int position;
    private SellerId sellerId;
    private HighData highData;
    private QuanIds quanIdss;
    /**
     * Content URI returned when shareImgPath is inserted into the media store; it is attached to
     * the share intent.
     */
    private Uri imageUri;
    private String sSellerId;
    private ShapeLoadingDialog loadingDialog;//正在获取数据的弹框
    /**
     * Label of the chosen commission type and its rate as text, both stored by handler case 5 and
     * shown by getSingle.
     */
    private String type_s;
    private String type_bili;
    /**
     * Path of the cached product image; it is set only after the path passes isInsideDir.
     */
    private String shareImgPath;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_coupon;
    }

    @Override
    protected void initView(View inflate) {
        // Never attached to the layout; it only loads the pasted URL so its redirects can be
        // followed and the landing URL read in onPageFinished.
        web = new WebView(getActivity());
        loadingDialog = new ShapeLoadingDialog(getActivity());
        loadingDialog.setLoadingText("加载中...");
        loadingDialog.setBackground(0xffffff);
        etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s. An empty field shows the paste label and anything
                // else shows the reset label; onClick relies on that label to choose its action.
                if (etUrl.getText().toString().equals("")) {
                    tvPasteEmpty.setText("一键粘贴");
                } else {
                    tvPasteEmpty.setText("重置");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.tv_search)
    public void onClick2() {
        initClick();
    }

    /**
     * Acts on the button's current label: with the paste label it fills the field from the
     * clipboard, otherwise it clears the field, and the text watcher then flips the label.
     */
    @OnClick(R.id.tv_paste_empty)
    public void onClick() {
        if (tvPasteEmpty.getText().toString().equals("一键粘贴")) {
            etUrl.setText(getCmb());
        } else {
            etUrl.setText("");
        }
    }

    /**
     * Returns the clipboard text, or an empty string when the clipboard holds no text, so etUrl is
     * never given null.
     */
    String getCmb() {
        String temp = "";
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb.getText() != null)
            temp = cmb.getText().toString();
        return temp;
    }

    /**
     * Resets the result panels and shows the loading dialog, then resolves the item id along one
     * of two paths: a fetched short link, or the off-screen WebView for any other text.
     */
    private void initClick() {
        llGood.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.GONE);
        llDanPin.setVisibility(View.GONE);
        loadingDialog.show();
        // When either stored pid is empty the handler opens the login screen, and the lookup below
        // still runs.
        if (Utils2.getData(getActivity(), "pid1", "").equals("") ||
                Utils2.getData(getActivity(), "pid2", "").equals("")) {
            mHandler.sendEmptyMessage(0);
        }
        String temp = etUrl.getText().toString();
        String urlss = "";
        // For share texts with the app marker, the text is split on the scheme word and the piece
        // after its first occurrence is kept, then the scheme word is put back in front. Words
        // after the URL are removed by the space split further down. An https text never takes
        // this first branch, because it also contains "https".
        if (temp.contains("http") && !temp.contains("https") && temp.contains("手机淘宝") && temp.split("http").length > 1) {
            String[] tempUrl = temp.split("http");
            urlss = "http" + tempUrl[1].trim();
        } else if (temp.contains("https") && temp.contains("手机淘宝") && temp.split("https").length > 1) {
            String[] tempUrl = temp.split("https");
            urlss = "https" + tempUrl[1].trim();
        } else if (temp.contains("http://zmnxbc.com/")) {
            RequestParams params = new RequestParams(temp.substring(temp.indexOf("http://zmnxbc.com/")).trim().split("\\s+")[0]);
            // 添加请求参数
            params.addQueryStringParameter("wd", "xUtils");
            x.http().get(params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (result.contains("\"itemId\":")) {
                        // Takes the text after the first "itemId": and before the next comma,
                        // trimmed; a body containing "itemId":123,"a" yields 123.
                        url = result.split("\"itemId\":")[1].split("[,]")[0].trim();
                        tempUrl = "https://item.taobao.com/item.htm?id=" + url;
                        getCommonInfo();
                    } else {
                        mHandler.sendEmptyMessage(3);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mHandler.sendEmptyMessage(2);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.e("qwer", cex.toString());
                }

                @Override
                public void onFinished() {
                }
            });
        } else {
            urlss = temp.trim();
        }

        // Every input except a short link goes through the WebView; the short-link branch is
        // excluded so it does not also load the raw text.
        if (!temp.contains("http://zmnxbc.com/")) {
            WebSettings settings = web.getSettings();
            settings.setJavaScriptCanOpenWindowsAutomatically(true);
            settings.setJavaScriptEnabled(true);
            // Keeps only the text before the first space so trailing share words are not loaded as
            // part of the URL.
            if (urlss.contains(" ")) {
                urlss = urlss.split(" ")[0];
            }
            final String finalUrlss = urlss;
            web.loadUrl(urlss);
            web.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String urls) {
                    super.onPageFinished(view, urls);
                    // App-scheme item page: the id is taken from the text after "&id" up to the
                    // next '&'.
                    if (urls.contains("taobao://a.m.taobao.com/item.htm")) {
                        if (urls.split("&id").length > 1) {
                            String tempId = urls.split("&id")[1];
                            url = tempId.split("[&]")[0];
                        }
                    } else if (!urls.contains("taobao://a.m.taobao.com/item.htm") && urls.contains("taobao://a.m.taobao.com/i")) {
                        if (urls.split("a[.]m[.]taobao[.]com[/]i").length > 1) {
                            String tempId = urls.split("a[.]m[.]taobao[.]com[/]i")[1];
                            url = tempId.split("[.]htm")[0];
                        }
                    } else if (urls.contains("taobao://uland.taobao.com/coupon/edetail?activityId=")) {
                        if (urls.split("[&]itemId[=]").length > 1) {
                            String tempId = urls.split("[&]itemId[=]")[1];
                            url = tempId.split("[&]")[0];
                        }
                    } else {
                        // Any other URL is parsed into a query map by CRequest.URLRequest. The id
                        // parameter is preferred and itemId is used when id is absent, so url may
                        // end up null.
                        if (CRequest.URLRequest(urls).get("id") == null) {

                            url = CRequest.URLRequest(urls).get("itemId");
                        } else {
                            url = CRequest.URLRequest(urls).get("id");
                        }
                    }
                    // Only a non-empty id starts the search. When parsing fails on a page other
                    // than the one first loaded, code 16 is reported; the first page itself stays
                    // silent so the redirect chain can continue.
                    if (url != null && !url.equals("") && !flog) {
                        tempUrl = "https://item.taobao.com/item.htm?id=" + url;
                        getCommonInfo();
                    } else {
                        if (!flog) {
                            if (!finalUrlss.equals(urls))
                                mHandler.sendEmptyMessage(16);
                        }
                    }
                }
            });
        }

    }

    /**
     * Guard read in onPageFinished; while it is true, pages from the WebView produce neither a
     * search nor an error.
     */
    private boolean flog = false;

    /**
     * Searches by the item page URL and, on an OK status, fills the product card from the first
     * result, caches its image and computes the best campaign rate. It then sends code 5 so the
     * handler can choose the commission type.
     */
    private void getCommonInfo() {
        // Asks for up to 40 results per page, but only entry 0 is read.
        RequestParams params = new RequestParams("http://pub.alimama.com/items/search.json" +
                "?q=" + tempUrl + "&perPageSize=40");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                // A script-only HTML page or the access-limited text marks a login or throttle
                // response; the matching handler code is sent before the body is parsed.
                if (result.contains("<body><script type=\"text/javascript\">")) {
                    mHandler.sendEmptyMessage(0);
                } else if (result.contains("亲，访问受限了")) {
                    mHandler.sendEmptyMessage(1);
                }
                commonData = gson.fromJson(result, CommonData.class);
                // Only the OK status fills the card; NORESULT reports code 3, and other statuses
                // send no message.
                if (commonData.getData().getHead().getStatus().equals("OK")) {
                    tvTitle.setText(commonData.getData().getPageList().get(0).getTitle());
                    tvPriceOnLine.setText("在售价:" + commonData.getData().getPageList().get(0).getZkPrice() + "元");
                    // A coupon-info value equal to the no-coupon marker sends code 4, which builds
                    // the promo text directly; otherwise the coupon panel shows 30-day sales and
                    // the coupon text.
                    if (commonData.getData().getPageList().get(0).getCouponInfo().equals("无")) {
                        mHandler.sendEmptyMessage(4);
                        llResult.setVisibility(View.GONE);
                    } else {
                        llResult.setVisibility(View.VISIBLE);
                        tvSellCount.setText("30天销量:"
                                + commonData.getData().getPageList().get(0).getBiz30day()
                                + "件  " + commonData.getData().getPageList().get(0).getCouponInfo());

                    }
                    // Picture URLs may lack a scheme; "http:" is put in front when the value does
                    // not contain it, so a value starting with // becomes a full http URL.
                    if (!commonData.getData().getPageList().get(0).getPictUrl().contains("http:")) {
                        Glide.with(getActivity()).load("http:" +
                                commonData.getData().getPageList().get(0).getPictUrl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivLogo);
                    } else {
                        Glide.with(getActivity()).load(commonData.getData().getPageList().get(0).getPictUrl())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(ivLogo);
                    }
                    Log.e("aaaaaa", commonData.getData().getPageList().get(0).getPictUrl());

                    final String tempUrl;
                    if (commonData.getData().getPageList().get(0).getPictUrl().contains("http:")) {
                        tempUrl = commonData.getData().getPageList().get(0).getPictUrl();
                    } else {
                        tempUrl = "http:" + commonData.getData().getPageList().get(0).getPictUrl();
                    }
                    // Loads the same image again as a Bitmap so it can be saved as the share
                    // image, separately from the ImageView load.
                    Glide.with(getActivity())
                            .load(tempUrl)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    // Files are named after the item id in the taokejidi directory
                                    // on external storage; an existing file is kept and not
                                    // rewritten.
                                    String fileDir = new StringBuilder(Environment.getExternalStorageDirectory()
                                            .getAbsolutePath()).append(File.separator).append("taokejidi").toString();
                                    FileUtils.createDirFile(fileDir);
                                    String imgPath = new StringBuilder(Environment.getExternalStorageDirectory()
                                            .getAbsolutePath()).append(File.separator).append("taokejidi")
                                            .append(File.separator).append(url + ".jpg").toString();
                                    // If the file name built from url resolves outside the
                                    // directory, the save stops and shareImgPath keeps its
                                    // previous value.
                                    if (!isInsideDir(fileDir, imgPath)) {
                                        return;
                                    }
                                    shareImgPath = imgPath;
                                    if (!FileUtils.isFileExists(shareImgPath)) {//没有图片文件 把图片加入缓存
                                        File file = new File(shareImgPath);
                                        try {
                                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                                            resource.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                                            bos.flush();
                                            bos.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                    // Takes the largest value in the campaign rate map as dingxiang, so {a=20.5,
                    // b=35.0} gives 35.0. A null map gives 0, and both cases send code 5; an
                    // exception in this block sends no code 5.
                    try {
                        HashMap<String, Double> data1 = commonData.getData().getPageList().get(0).getTkSpecialCampaignIdRateMap();
                        if (data1 != null) {
                            double temp = 0;
                            for (Map.Entry<String, Double> entry : data1.entrySet()) {
                                String Key = entry.getKey().toString();
                                Double val = Double.parseDouble(entry.getValue().toString());
                                if (val >= temp) {
                                    temp = val;
                                }
                            }
                            dingxiang = temp;
                            mHandler.sendEmptyMessage(5);
                        } else {
                            dingxiang = 0;
                            mHandler.sendEmptyMessage(5);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tapping the card opens DetailActivity with the first result's auction URL.
                    llGood.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), DetailActivity.class);
                            intent.putExtra("url", commonData.getData().getPageList().get(0).getAuctionUrl());
                            getActivity().startActivity(intent);
                        }
                    });

                } else if (commonData.getData().getHead().getStatus().equals("NORESULT")) {
                    mHandler.sendEmptyMessage(3);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A timeout maps to code 2. Other errors give 16 when they arose inside the
                // callback and 2 otherwise.
                if (ex.toString().contains("java.net.SocketTimeoutException")) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(isOnCallback ? 16 : 2);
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

    /**
     * Requests the promo code for an item with the given adzone id, site id and scenes value,
     * sending the stored token and cookie. On success it writes the promo text into tvSingle and
     * wires the copy and share buttons.
     */
    private void getSingle(String auctionid, String adzoneid, String siteid, String scenes) {
        RequestParams params = new RequestParams("http://pub.alimama.com/common/code/getAuctionCode.json" +
                "?auctionid=" + auctionid + "&adzoneid=" + adzoneid
                + "&siteid=" + siteid + "&scenes=" + scenes + "&channel=tk_qqhd");
        params.addBodyParameter("_tb_token_", Utils2.getData(getActivity(), "token", ""));
        params.addHeader("cookie", Utils2.getData(getActivity(), "cookie", ""));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("121212", result);
                Gson gson = new Gson();
                single = gson.fromJson(result, Single.class);
                tvCopy.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.VISIBLE);
                tvType.setText("佣金类型:" + type_s);
                tvSave.setText("佣金比例:" + type_bili + "%");
                // Joins the first result's price and title with the returned token and short link.
                // type_s and type_bili are whatever handler case 5 last stored.
                tvSingle.setText("产品售价:" + (commonData.getData().getPageList().get(0).getZkPrice())
                        + "元复制这条指令,打开手机淘宝即可看到 【" + (commonData.getData().getPageList().get(0).getTitle()) + "】" + single.getData().getTaoToken() + single.getData().getShortLinkUrl());
                tvSingle.setVisibility(View.VISIBLE);
                tvSend.setVisibility(View.VISIBLE);
                llDanPin.setVisibility(View.VISIBLE);
                // The listeners are replaced on every response, so they act on the latest promo
                // text.
                tvCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copy(tvSingle.getText().toString());
                        Utils2.showToast(getActivity(), "已复制", 0);
                    }
                });
                tvSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the promo text to the clipboard, registers the cached image with
                        // the media store and shares the returned URI as an image. If insertImage
                        // throws FileNotFoundException, imageUri keeps its previous value.
                        copy(getActivity());
                        try {
                            imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), shareImgPath, url + ".jpg", null));
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        Intent share_intent = new Intent();
                        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                        share_intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                        share_intent.setType("image/*");  //设置分享内容的类型
                        share_intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivity(share_intent);
                    }
                });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mHandler.sendEmptyMessage(17);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Puts the given text on the clipboard through the legacy setText call.
     */
    private void copy(String temp) {
        ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(temp);
    }

    /**
     * Compares canonical paths, so ".." parts and links are resolved first, and the trailing
     * separator stops a sibling such as dir2 from matching dir. Dir /s/t with path /s/t/../x.jpg
     * resolves to /s/x.jpg, which does not start with /s/t/, so the result is false; an I/O
     * failure also gives false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Rates compared in handler case 5: the general rate, the campaign rate from dingxiang and the
     * event rate.
     */
    private double temp11;
    private double temp22;
    private double temp33;
    /**
     * Highest campaign rate from the last search, or 0 when there is none; read by case 5 and by
     * clickSingle.
     */
    private double dingxiang = 0;
    /**
     * Maps message codes to UI reactions: 0 login needed, 1 and 15 access limited, 2 network
     * error, 3 no result, 4 no coupon, 5 rates ready, 10 format error and 16 unusable address.
     * Codes without a case are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loadingDialog.dismiss();
                    // Opens the login screen only when it is not already the top activity, so
                    // repeated code 0 messages do not stack login screens.
                    ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
                    ActivityManager.RunningTaskInfo info = manager.getRunningTasks(1).get(0);
                    if (!info.topActivity.getClassName().equals(ALiLoginActivity.class.getName())) {
                        Intent intent = new Intent(getActivity(), ALiLoginActivity.class);
                        startActivityForResult(intent, 1);
                    }
                    break;
                case 1:
                    Utils2.showToast(getActivity(), "访问受限,稍后再试", 1);
                    loadingDialog.dismiss();
                    break;
                case 2:
                    Utils2.showToast(getActivity(), "网络未知错误", 0);
                    loadingDialog.dismiss();
                    break;
                case 3:
                    Utils2.showToast(getActivity(), "没有佣金或没有找到产品", 1);
                    loadingDialog.dismiss();
                    break;
                // Leaves the loading dialog up and hides the card while clickSingle requests the
                // promo text.
                case 4:
                    Utils2.showToast(getActivity(), "没有内部券,硬买吧亲", 1);
                    clickSingle();
                    llGood.setVisibility(View.GONE);
                    break;
                // Chooses the commission type from the general, campaign and event rates and
                // stores the label and rate in type_s and type_bili.
                case 5:
                    loadingDialog.dismiss();
                    if (commonData.getData().getPageList() != null && commonData.getData().getPageList().get(0) != null) {
                        temp11 = Double.parseDouble(commonData.getData().getPageList().get(0).getTkRate() + "");
                    } else {
                        temp11 = 0;
                    }
                    if (dingxiang != 0) {
                        temp22 = dingxiang;
                    } else {
                        temp22 = 0;
                    }
                    if (commonData.getData().getPageList() != null && commonData.getData().getHead().getStatus().equals("OK")) {
                        temp33 = Double.parseDouble(commonData.getData().getPageList().get(0).getEventRate() + "");
                    } else {
                        temp33 = 0;
                    }
                    // General wins ties unless all three rates are 0, campaign must be strictly
                    // highest, and all zero gives the error label; anything else is the event
                    // rate. For example, 10, 10, 5 gives general at 10.0, and 5, 20, 20 gives
                    // event at 20.0 because campaign is not strictly above event.
                    if (temp11 >= temp22 && temp11 >= temp33 && !(temp11 == 0 && temp22 == 0 && temp33 == 0)) {
                        type_s = "通用";
                        type_bili = temp11 + "";
                    } else if (temp22 > temp11 && temp22 > temp33) {
                        type_s = "定向";
                        type_bili = temp22 + "";
                    } else if (temp11 == 0 && temp22 == 0 && temp33 == 0) {
                        type_s = "出错";
                        type_bili = "0";
                    } else {
                        type_s = "高佣";
                        type_bili = temp33 + "";
                    }
                    tVSellType.setText(type_s + ": " + type_bili + "%");
                    // Builds a DataBean from the first result and url and passes it to
                    // TransformLink2Activity; the listener reads commonData when tapped, so it
                    // reflects the latest search.
                    tvTurn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            data = new DataBean();
                            data.setBussName(commonData.getData().getPageList().get(0).getTitle());
                            data.setUrlShop(commonData.getData().getPageList().get(0).getAuctionUrl());
                            data.setGuidContent("1");
                            data.setTmall("1");
                            data.setGoodsId(url);
                            data.setYouhuiquanPrice(commonData.getData().getPageList().get(0).getCouponAmount() + "");
                            data.setThumb(commonData.getData().getPageList().get(0).getPictUrl());
                            data.setPriceShoujia(commonData.getData().getPageList().get(0).getZkPrice() + "");
                            data.setCommissionType("其他");
                            Intent intent = new Intent(getActivity(), TransformLink2Activity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                    break;
                case 10:
                    Utils2.showToast(getActivity(), "格式错误", 1);
                    loadingDialog.dismiss();
                    break;
                case 15:
                    Utils2.showToast(getActivity(), "访问受限,稍后再试", 1);
                    loadingDialog.dismiss();
                    break;
                case 16:
                    Utils2.showToast(getActivity(), "这个地址无法查询", 1);
                    loadingDialog.dismiss();
                    break;
            }
        }
    };

    /**
     * Fetches the campaigns for an item, picks the one with the highest commission rate and
     * applies for it through postPlan.
     */
    private void getPlanInfo(String goodsId) {
        RequestParams params = new RequestParams("http://pub.alimama.com/pubauc/getCommonCampaignByItemId.json" +
                "?itemId=" + goodsId);
        params.addBodyParameter("t", System.currentTimeMillis() + "");
        params.addHeader("cookie", Utils2.getData(getActivity(), "cookie", ""));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("qqqqqq", result);
                Gson gson = new Gson();
                if (result.contains("<body><script type=\"text/javascript\">")) {
                    mHandler.sendEmptyMessage(0);
                } else if (result.contains("亲，访问受限了")) {
                    mHandler.sendEmptyMessage(1);
                }
                mPlan = gson.fromJson(result, Plan.class);

                // Strict > keeps the first of equal rates, so rates 3, 7, 7 select index 1; when
                // no rate is above 0, index 0 is used.
                position = 0;
                double rate = 0;
                for (int i = 0; i < mPlan.getData().size(); i++) {
                    if (mPlan.getData().get(i).getCommissionRate() > rate) {
                        rate = mPlan.getData().get(i).getCommissionRate();
                        position = i;
                    }
                }

                postPlan(goodsId, mPlan.getData().get(position).getCampaignID() + "", mPlan.getData().get(position).getShopKeeperID() + "", "淘客基地申请");

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (ex.toString().contains("java.net.SocketTimeoutException")) {
                    mHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("onCancelled", cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Posts an application for a campaign with the stored token and cookie, then shows a toast
     * based on the returned message.
     */
    private void postPlan(String id, String campId, String keeperid, String reason) {
        RequestParams params = new RequestParams("http://pub.alimama.com/pubauc/applyForCommonCampaign.json");
        params.addQueryStringParameter("wd", "xUtils");
        params.addBodyParameter("campId", campId);
        params.addBodyParameter("keeperid", keeperid);
        params.addBodyParameter("applyreason", reason);
        params.addBodyParameter("t", System.currentTimeMillis() + "");
        params.addBodyParameter("_tb_token_", Utils2.getData(getActivity(), "token", ""));
        params.addHeader("cookie", Utils2.getData(getActivity(), "cookie", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                if (result.contains("<body><script type=\"text/javascript\">")) {
                    mHandler.sendEmptyMessage(0);
                } else if (result.contains("亲，访问受限了")) {
                    mHandler.sendEmptyMessage(1);
                }
                Gson gson = new Gson();
                PostPlan pp = gson.fromJson(result, PostPlan.class);
                // A null message or the already-applied message counts as submitted; any other
                // message is reported as an application error.
                if (pp.getInfo().getMessage() != null &&
                        !pp.getInfo().getMessage().equals("您已经在申请该计划或您已经申请过该掌柜计划!!")) {
                    Utils2.showToast(getActivity(), "定向申请出错", 0);
                } else {
                    Utils2.showToast(getActivity(), "提交定向申请", 0);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("QQQ", ex.toString());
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
     * Copies tvSingle's current text, or an empty string when the view is not bound.
     */
    private void copy(Context context) {
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String temp = "";
        if (tvSingle != null) {
            temp = tvSingle.getText().toString();
        }
        cmb.setText(temp);
    }

    /**
     * Shows the promo panels. For a well-formed pid it then compares the three rates in the same
     * order as handler case 5 and calls getSingle with the adzone and site parts of the pid.
     */
    private void clickSingle() {
        String temp = Utils2.getData(getActivity(), "pid1", "");
        tvSingle.setVisibility(View.VISIBLE);
        tvSend.setVisibility(View.VISIBLE);
        tvType.setVisibility(View.VISIBLE);
        llResult.setVisibility(View.VISIBLE);
        // The pid must contain "mm_" and split into exactly four parts on '_'. For mm_1_2_3, part
        // 2 is passed as the site id and part 3 as the adzone id.
        if (temp.contains("mm_") && temp.split("[_]").length == 4) {

            double temp1;
            // Recomputes the rates instead of reading temp11 to temp33, because code 4 is sent
            // ahead of code 5 and is handled first.
            if (commonData.getData().getPageList() != null && commonData.getData().getPageList().get(0) != null) {
                temp1 = Double.parseDouble(commonData.getData().getPageList().get(0).getTkRate() + "");
            } else {
                temp1 = 0;
            }
            double temp2;
            if (dingxiang != 0) {
                temp2 = dingxiang;
            } else {
                temp2 = 0;
            }
            double temp3;
            if (commonData.getData().getPageList() != null && commonData.getData().getHead().getStatus().equals("OK")) {
                temp3 = Double.parseDouble(commonData.getData().getPageList().get(0).getEventRate() + "");
            } else {
                temp3 = 0;
            }

            // When the general rate leads, the promo code is requested with scenes 1.
            if (temp1 >= temp2 && temp1 >= temp3 && !(temp1 == 0 && temp2 == 0 && temp3 == 0)) {
                getSingle(url, temp.split("[_]")[3], temp.split("[_]")[2], "1");
            } else if (temp2 > temp1 && temp2 > temp3) {
                getSingle(url, temp.split("[_]")[3], temp.split("[_]")[2], "1");
                getPlanInfo(url);
            } else {
                // All rates zero shows a no-commission toast; otherwise the event rate leads and
                // the promo code is requested with scenes 3.
                if (temp1 == 0 && temp2 == 0 && temp3 == 0) {
                    Utils2.showToast(getActivity(), "没有佣金", 0);
                } else {
                    getSingle(url, temp.split("[_]")[3], temp.split("[_]")[2], "3");
                }
            }
        } else {
            Utils2.showToast(getActivity(), "PID格式不正确", 0);
        }
    }
}
