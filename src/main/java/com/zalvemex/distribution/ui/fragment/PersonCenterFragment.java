/*
 * Builds a personal-center screen from values saved through Utils2 and from background xUtils
 * requests started in initView: a version check, a goods-link lookup that first refreshes a token
 * when needed, and an activity-info fetch when a "pidLogin" value exists. The activity-info
 * callback stores mDouble11 and wires the rlDouble11 click, which runs a short-link request with a
 * second service as fallback. Two nested Glide bitmap loads follow, then PicUtil composes an image
 * that SendUtils shares. The clear row wipes the app cache, every TaobaoDB row and a "haoquan"
 * folder on external storage.
 */
package com.zalvemex.distribution.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.mingle.widget.ShapeLoadingDialog;
import com.zalvemex.distribution.base.BaseFragment;
import com.zalvemex.distribution.bean.my_data.Double11;
import com.zalvemex.distribution.bean.my_data.GoodsShop;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.my_data.ShorUrl;
import com.zalvemex.distribution.bean.my_data.ShortSuo;
import com.zalvemex.distribution.bean.updata_bean.UpdataBean;
import com.zalvemex.distribution.dao.TaobaoDB;
import com.zalvemex.distribution.ui.activity.ALiLoginActivity;
import com.zalvemex.distribution.ui.activity.AliPayActivity;
import com.zalvemex.distribution.ui.activity.AllQuanActivity;
import com.zalvemex.distribution.ui.activity.Login2Activity;
import com.zalvemex.distribution.ui.activity.MuBanActivity;
import com.zalvemex.distribution.ui.activity.PicActivity;
import com.zalvemex.distribution.ui.activity.ShopwebActivity;
import com.zalvemex.distribution.ui.activity.TuiGuangWeiActivity;
import com.zalvemex.distribution.utils.DataCleanManager;
import com.zalvemex.distribution.utils.MD5;
import com.zalvemex.distribution.utils.SendUtils;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.utils.product_library.PicUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * getLayoutId supplies the layout and initView does all setup; initData is empty, so the requests
 * below start each time initView runs.
 */
public class PersonCenterFragment extends BaseFragment {


    @BindView(com.zalvemex.distribution.R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(com.zalvemex.distribution.R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(com.zalvemex.distribution.R.id.rl_my_url)
    RelativeLayout rlMyUrl;

    @BindView(com.zalvemex.distribution.R.id.tv_goods)
    TextView tvGoods;
    @BindView(com.zalvemex.distribution.R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(com.zalvemex.distribution.R.id.tv_code)
    TextView tvCode;
    @BindView(com.zalvemex.distribution.R.id.tv_banben)
    TextView tvBanben;
    @BindView(com.zalvemex.distribution.R.id.mMarqueeView)
    TextView mMarqueeView;
    @BindView(com.zalvemex.distribution.R.id.ll_gone)
    LinearLayout llGone;
    @BindView(com.zalvemex.distribution.R.id.tv_user_name)
    TextView tvUserName;
    @BindView(com.zalvemex.distribution.R.id.rl_get_quan)
    RelativeLayout rlGetQuan;

    /**
     * Filled only in the rl_clear branch, where its size decides whether and how often the table
     * delete runs.
     */
    private List<TaobaoDB> taobaoDBList;
    @BindView(com.zalvemex.distribution.R.id.rl_mo_ban)
    RelativeLayout rlMoBan;
    @BindView(com.zalvemex.distribution.R.id.rl_pic)
    RelativeLayout rlPic;
    @BindView(com.zalvemex.distribution.R.id.rl_zhifubao)
    RelativeLayout rlZhifubao;
    @BindView(com.zalvemex.distribution.R.id.rl_tui_guang_wei)
    RelativeLayout rlTuiGuangWei;
    @BindView(com.zalvemex.distribution.R.id.rl_num)
    RelativeLayout rlNum;
    /**
     * Set by the TurnLink callback and read inside the tvGoods click listener, so a click opens
     * whatever data the last successful response held.
     */
    private GoodsShop goodsShop;
    @BindView(com.zalvemex.distribution.R.id.rl_double)
    RelativeLayout rlDouble11;
    @BindView(com.zalvemex.distribution.R.id.iv_bb)
    ImageView ivBb;
    @BindView(com.zalvemex.distribution.R.id.tv_11)
    TextView tv11;

    /**
     * Opened only in the rl_clear branch through x.getDb; the open listener turns on write-ahead
     * logging, and the empty upgrade listener means a schema version change runs no migration
     * code.
     */
    DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("taobao.db")
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // 开启WAL
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });
    private DbManager db;
    /**
     * Assigned in the activity-info success callback; both short-link callbacks read its banner
     * and QR image URLs. The rlDouble11 listener that starts those requests is set in that same
     * callback, so mDouble11 is non-null by the time a click can use it.
     */
    private Double11 mDouble11;
    private ShorUrl mShorUrl;
    private ShortSuo mShorSuo;
    /**
     * Created in initView before the activity-info request, shown when rlDouble11 is clicked, and
     * dismissed only when a share image path comes back or the fallback path gives up.
     */
    private ShapeLoadingDialog loadingDialog;
    /**
     * bit1 holds the banner bitmap and bit2 the QR bitmap; bit2 is loaded only inside bit1's
     * callback, so both are set before PicUtil.getDouble11 runs.
     */
    private Bitmap bit1;
    private Bitmap bit2;

    @Override
    protected int getLayoutId() {
        return com.zalvemex.distribution.R.layout.fragment_person_center;
    }

    @Override
    protected void initView(View convertView) {
        // An empty saved "content" hides the whole llGone block; otherwise the text is shown and
        // the view is selected, since a TextView only scrolls in marquee mode while selected.
        if (Utils2.getData(getActivity(), "content", "").isEmpty()) {
            llGone.setVisibility(View.GONE);
        } else {
            llGone.setVisibility(View.VISIBLE);
            // 设置数据
            mMarqueeView.setText(Utils2.getData(getActivity(), "content", ""));
            // 开始
            mMarqueeView.setSelected(true);
        }
        // Falls back to the literal "userName" when no name has been saved.
        tvUserName.setText("您好," + Utils2.getData(getActivity(), "username", "userName"));

        // Shows the local version at once; the updata callback may later replace this text and add
        // a download click.
        tvBanben.setText("当前版本号:v" + getAppVersionName(getActivity()));

        // Asynchronous; initView carries on without waiting for the version response.
        updata();
        // Rows with no saved value are hidden, so the rl_my_url and rl_share click branches only
        // fire when their values exist.
        if (Utils2.getData(getActivity(), "url", "").isEmpty()) {
            rlMyUrl.setVisibility(View.GONE);
        }
        if (Utils2.getData(getActivity(), "code", "").isEmpty()) {
            rlShare.setVisibility(View.GONE);
        }else{
            tvCode.setText(""+Utils2.getData(getActivity(), "code", ""));

        }
        // Decides between reusing the saved token and refreshing it first.
        getGoods();
        loadingDialog = new ShapeLoadingDialog(getActivity());
        loadingDialog.setLoadingText("加载中...");
        // ARGB with alpha 00, so the dialog background is fully transparent.
        loadingDialog.setBackground(0x00ffffff);
        // The activity-info request is sent only when a pidLogin value is saved; without it
        // rlDouble11 keeps its layout visibility and gets no click listener.
        if (!Utils2.getData(getActivity(), "pidLogin", "").isEmpty()) {

            RequestParams params = new RequestParams("http://newapi.distrib.example/api/getActivityInfo");
            params.addBodyParameter("pid", Utils2.getData(getActivity(), "pidLogin", ""));
            x.http().post(params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    Log.e("result1231231", result);
                    Gson gson = new Gson();
                    mDouble11 = gson.fromJson(result, Double11.class);
                    // Only is_enable == 1 shows the row; any other value hides it.
                    if (mDouble11.getData().getIs_enable() == 1) {
                        // The null checks skip the UI work if the bound view is null when the
                        // response arrives.
                        if (rlDouble11 != null) {
                            rlDouble11.setVisibility(View.VISIBLE);
                            tv11.setText(mDouble11.getData().getTitle());
                            // Loads the icon at its original size and caches it on disk at every
                            // stage.
                            Glide.with(getActivity())
                                    .load(mDouble11.getData().getImages().getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL) // 缓存全尺寸
                                    .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                    .into(ivBb);

                            // The dialog is shown first, then the short-link chain starts; the
                            // dialog covers the whole network and image pipeline.
                            rlDouble11.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    loadingDialog.show();
                                    getShortLink(mDouble11.getData().getShortUrl());
                                }
                            });
                        }
                    } else if (rlDouble11 != null) {

                        rlDouble11.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Log.e("URLURL", ex.toString());
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    Log.e("URLURL", cex.toString());
                }

                @Override
                public void onFinished() {

                }
            });
        }

    }

    /**
     * Returns "" when versionName is null or empty or when any exception is thrown (for example a
     * missing package), so the label never shows "null".
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }

    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        // getPackageInfo returns null on failure, and that case maps to version code 0, so any
        // positive server version then counts as newer.
        PackageInfo pi = getPackageInfo(context);
        int versionCode = pi != null ? pi.versionCode : 0;
        return versionCode;
    }

    /**
     * Logs the exception and returns null rather than throwing; callers must handle null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Element 0 of MD5.getVerifySignature("1") goes into the URL as timestamp, element 1 as nonce
     * and element 2 as sign.
     */
    private void updata() {
        String timeStr = (String) MD5.getVerifySignature("1").get(0);
        String nonceStr = (String) MD5.getVerifySignature("1").get(1);
        String signStr = (String) MD5.getVerifySignature("1").get(2);

        RequestParams params = new RequestParams("http://api.distrib.example/index.php?m=App&a=getversion&cate_id=15"+"&timestamp="+timeStr+"&nonce="+nonceStr+"&sign="+signStr);
        params.addQueryStringParameter("wd", "xUtils");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();

                final UpdataBean upDateBean = gson.fromJson(result, UpdataBean.class);
                // Status is compared as the string "200"; any other status leaves the label as
                // initView set it.
                if (upDateBean.getStatus().equals("200"))         //接口返回200
                {
                    // Compares the local int version code with the first entry's version string
                    // parsed as an int: local 12 against "13" gives 12 < 13 and offers the
                    // download. A non-numeric version makes Integer.parseInt throw inside the
                    // callback.
                    if (getVersionCode(getActivity())<Integer.parseInt(upDateBean.getData().get(0).getVersion()))
                    {
                        tvBanben.setText("当前版本号:v" + getAppVersionName(getActivity())+"  (点击下载)");
                        tvBanben.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An ACTION_VIEW intent for the first entry's filename URL, so the
                                // system picks an app such as a browser to open it.
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                Uri content_url = Uri.parse(""+upDateBean.getData().get(0).getFilename());
                                intent.setData(content_url);
                                startActivity(intent);

                            }
                        });
                    }else
                    {
                        // No newer version: the plain label is restored and no click listener is
                        // added.
                        tvBanben.setText("当前版本号:v" + getAppVersionName(getActivity()));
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

    @Override
    protected void initData() {


    }

    /**
     * One handler for every bound row; each case starts a screen or runs a local action.
     */
    @OnClick({com.zalvemex.distribution.R.id.rl_ali_number, com.zalvemex.distribution.R.id.rl_clear, com.zalvemex.distribution.R.id.rl_get_quan, com.zalvemex.distribution.R.id.rl_logout, com.zalvemex.distribution.R.id.rl_mo_ban, com.zalvemex.distribution.R.id.rl_my_url, com.zalvemex.distribution.R.id.rl_pic, com.zalvemex.distribution.R.id.rl_share, com.zalvemex.distribution.R.id.rl_tui_guang_wei, com.zalvemex.distribution.R.id.rl_zhifubao,})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.zalvemex.distribution.R.id.rl_ali_number:
                Intent intent = new Intent(getActivity(), ALiLoginActivity.class);
                startActivity(intent);


                break;
            case com.zalvemex.distribution.R.id.rl_tui_guang_wei:
                Intent intent2 = new Intent(getActivity(), TuiGuangWeiActivity.class);
                startActivity(intent2);
                break;
            case com.zalvemex.distribution.R.id.rl_zhifubao:
                Intent intent3 = new Intent(getActivity(), AliPayActivity.class);
                startActivity(intent3);
                break;
            case com.zalvemex.distribution.R.id.rl_pic:
                Intent intent5 = new Intent(getActivity(), PicActivity.class);
                startActivity(intent5);
                break;
            case com.zalvemex.distribution.R.id.rl_mo_ban:
                Intent intent6 = new Intent(getActivity(), MuBanActivity.class);
                startActivity(intent6);
                break;
            case com.zalvemex.distribution.R.id.rl_share:
                // Shares the saved "surl" as plain text through the system chooser, falling back
                // to a default URL when none is saved.
                Intent aa = new Intent(Intent.ACTION_SEND);
                aa.setType("text/plain");//纯文本
                aa.putExtra(Intent.EXTRA_TEXT, Utils2.getData(getActivity(), "surl", "http://www.baidu.com"));
                aa.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(aa);
                break;
            case com.zalvemex.distribution.R.id.rl_get_quan:
                Intent intent4 = new Intent(getActivity(), AllQuanActivity.class);
                startActivity(intent4);
                break;
            case com.zalvemex.distribution.R.id.rl_my_url:

                // Passes the saved url to ShopwebActivity; the row is hidden in initView when that
                // value is empty.
                Intent aaa = new Intent(getActivity(), ShopwebActivity.class);
                aaa.putExtra("url", Utils2.getData(getActivity(), "url", ""));
                startActivity(aaa);
                break;
            case com.zalvemex.distribution.R.id.rl_logout:
                // Opens the login screen and finishes the host activity so Back cannot return to
                // it; this branch clears no saved preferences.
                Intent intent1 = new Intent(getActivity(), Login2Activity.class);
                startActivity(intent1);
                getActivity().finish();
                break;
            case com.zalvemex.distribution.R.id.rl_clear:
                // The toast is shown before the clearing work, which runs synchronously on this
                // thread.
                Utils2.showToast(getActivity(), "已删除", 0);
                //缓存
                DataCleanManager.clearAllCache(getActivity());
                //淘宝
                db = x.getDb(daoConfig);
                try {
                    // If the query throws, the exception is only logged and taobaoDBList keeps
                    // whatever value it already had.
                    taobaoDBList = db.selector(TaobaoDB.class).findAll();
                } catch (DbException e) {
                    e.printStackTrace();
                }
                try {
                    // db.delete(TaobaoDB.class) has no condition, so it targets the whole table
                    // and the rows are gone after the first pass; a null or empty list skips
                    // deletion entirely.
                    if (taobaoDBList != null) {
                        for (int i = 0; i < taobaoDBList.size(); i++) {
                            db.delete(TaobaoDB.class);
                        }
                    }
                } catch (DbException e) {
                    e.printStackTrace();
                }

                // Builds "<external storage>/haoquan/"; deleteFile then removes the folder and
                // everything under it.
                String shareImgPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("haoquan").append(File.separator).toString();
                deleteFile(new File(shareImgPath));

                break;

        }
    }

    /**
     * Deletes depth-first: children go before their directory because File.delete fails on a
     * non-empty directory. For a plain file the last delete call also runs and just returns false,
     * and a missing path is ignored.
     */
    private void deleteFile(File file) {
        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                file.delete(); // 删除文件
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                if (files != null) {
                    for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                        deleteFile(files[i]); // 把每个文件用这个方法进行迭代
                    }
                }
            }
            file.delete(); // 删除文件夹
        }
    }

    /**
     * Refreshes the token when saved time + 800 × saved expiry is before now. Example: TIMEALLQUAN
     * 1000000 and TIMETEMPQUAN 3600 give 1000000 + 2880000 = 3880000, so any later clock
     * refreshes. Both default to "0", so a first run always refreshes. A non-numeric saved value
     * makes Long.parseLong throw.
     */
    public void getGoods() {

        if ((Long.parseLong(Utils2.getData(getActivity(), "TIMEALLQUAN", "0")) + 800 * (Long.parseLong(Utils2.getData(getActivity(), "TIMETEMPQUAN", "0")))) < System.currentTimeMillis()) {
            FlashTokenThenZhuanLian();
        } else {
            TurnLink();
        }
    }


    /**
     * Sends the saved tokenQuan as a URL query parameter. Status 200 wires tvGoods to open the
     * returned data as a URL; any other status hides tvGoods. Errors and cancellations do nothing,
     * so tvGoods stays visible with no listener.
     */
    private void TurnLink() {

        RequestParams params = new RequestParams("http://wxapi.distrib.example/api/agents/aDomain" + "?token=" + Utils2.getData(getActivity(), "tokenQuan", ""));
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {

                Log.e("token", result);
                Gson gson = new Gson();
                goodsShop = gson.fromJson(result, GoodsShop.class);
                if (goodsShop.getStatusCode() == 200) {
                    tvGoods.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), ShopwebActivity.class);
                            intent.putExtra("url", goodsShop.getData());
                            startActivity(intent);
                        }
                    });
                } else {
                    tvGoods.setVisibility(View.GONE);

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

    /**
     * Posts the saved username and password (default "0") to obtain a token. Only a response
     * carrying both data and token saves the token, the current time and the expiry used by
     * getGoods, then calls TurnLink. Any other response, error or cancellation ends the chain
     * there.
     */
    private void FlashTokenThenZhuanLian() {
        String username = Utils2.getData(getActivity(), "username", "0");
        String password = Utils2.getData(getActivity(), "password", "0");
        RequestParams params = new RequestParams("http://wxapi.distrib.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);

        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("token", result);
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    Utils2.saveData(getActivity(), "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(getActivity(), "TIMEALLQUAN", "" + System.currentTimeMillis());
                    Utils2.saveData(getActivity(), "TIMETEMPQUAN", "" + myToken.getData().getExpiredTime());
                    TurnLink();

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

    /**
     * The long URL is UTF-8 encoded as a query value with a 5000 ms connect timeout. Java always
     * supports UTF-8, so the catch never leaves params null in practice.
     */
    private void getShortLink(String url) {

        RequestParams params = null;
        try {
            params = new RequestParams("https://api.weibo.com/2/short_url/shorten.json?source=YOUR_WEIBO_APP_KEY" + "&url_long=" +
                    URLEncoder.encode(url, "utf-8"));
            params.setConnectTimeout(5000);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e("result1231231", result);
                mShorUrl = gson.fromJson(result, ShorUrl.class);

                // Unlike the clear-cache path, this directory string has no trailing separator; it
                // is passed to PicUtil.getDouble11 as the output location.
                String shareImgPath2 = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("haoquan").toString();
                // The banner loads first and the QR image loads inside its callback, so the two
                // bitmaps always arrive in that order.
                Glide.with(getActivity())
                        .load(mDouble11.getData().getImages().getBanner_link())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                bit1 = resource;
                                Glide.with(getActivity())
                                        .load(mDouble11.getData().getImages().getScan_qrcode())
                                        .asBitmap()
                                        .into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                bit2 = resource;

                                                // Continues only when the response holds exactly one
                                                // URL entry with a non-empty short URL; otherwise
                                                // nothing further runs on this path.
                                                if (mShorUrl.getUrls() != null && mShorUrl.getUrls().size() == 1 && !mShorUrl.getUrls().get(0).getUrl_short().isEmpty()) {
                                                    String temp = PicUtil.getDouble11(getActivity(), bit1, Utils2.getData(getActivity(), "pidLogin", ""), bit2, mShorUrl.getUrls().get(0).getUrl_short(), shareImgPath2);

                                                    // The dialog is dismissed and the file shared only
                                                    // when PicUtil returns a non-empty path.
                                                    if (temp != null && !temp.isEmpty() && loadingDialog != null) {
                                                        loadingDialog.dismiss();
                                                        Log.e("resultresult", temp);
                                                        SendUtils.shareFile(getActivity(), temp, null, null);
                                                    }
                                                }
                                            }

                                        });
                            }
                        });
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result1231232", ex.toString());
                // Only an error falls back to the second shortening service; a cancellation is
                // just logged.
                getShortLink2(url);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result1231233", cex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("result123123", "finish4");
            }
        });
    }

    /**
     * Same image-and-share pipeline as getShortLink, but it takes the short link from getUrl of a
     * ShortSuo response and has no further fallback.
     */
    private void getShortLink2(String url) {

        RequestParams params = null;
        try {
            params = new RequestParams("http://suo.im/api.php?format=json" + "&url=" +
                    URLEncoder.encode(url, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Log.e("result1231231", result);
                mShorSuo = gson.fromJson(result, ShortSuo.class);

                // An empty short URL ends the chain here without dismissing the dialog.
                if (!mShorSuo.getUrl().isEmpty()) {

                    String shareImgPath2 = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator).append("haoquan").toString();
                    Glide.with(getActivity())
                            .load(mDouble11.getData().getImages().getBanner_link())
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    bit1 = resource;
                                    Glide.with(getActivity())
                                            .load(mDouble11.getData().getImages().getScan_qrcode())
                                            .asBitmap()
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                                    bit2 = resource;
                                                    // Checks the short URL again before composing; if it
                                                    // fails, the dialog is dismissed and a retry message
                                                    // is shown instead.
                                                    if (mShorSuo != null && !mShorSuo.getUrl().isEmpty()) {
                                                        String temp = PicUtil.getDouble11(getActivity(), bit1, Utils2.getData(getActivity(), "pidLogin", ""), bit2, mShorSuo.getUrl(), shareImgPath2);

                                                        if (temp != null && !temp.isEmpty() && loadingDialog != null) {
                                                            loadingDialog.dismiss();
                                                            SendUtils.shareFile(getActivity(), temp, null, null);
                                                        }
                                                    }else{
                                                        if (loadingDialog!= null){
                                                            loadingDialog.dismiss();
                                                          Utils2.showToast(getActivity(),"出错了，请重试一下。",1);
                                                        }

                                                    }
                                                }

                                            });
                                }
                            });
                }
            }

            // Errors and cancellations here are only logged; the chain has no further fallback.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("result1231232", ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("result1231233", cex.toString());
            }

            @Override
            public void onFinished() {
                Log.e("result123123", "finish4");
            }
        });
    }

}
