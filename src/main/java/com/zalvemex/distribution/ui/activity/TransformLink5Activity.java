/*
 * Converts one product into a shareable promotion: it fetches commission data, a short link, a
 * share code and a shortened landing URL, then renders a picture and a filled-in text template,
 * and saves the product locally. `initData` checks two cached tokens and refreshes them if needed,
 * then calls `TurnLink`. Each step's success callback starts the next step: `TurnLink` →
 * `getDouble2` → `getTao` → handler message 6 → `getShortLink` → handler message 5. The server
 * replies are held in fields (`fast`, `mshort`, `selfInterface`, `mShorUrl`, `mShorSuo`), so later
 * steps and `copy` depend on the earlier ones having finished.
 */
package com.zalvemex.distribution.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.mingle.widget.ShapeLoadingDialog;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.base.BaseActivity;
import com.zalvemex.distribution.bean.my_data.Binding;
import com.zalvemex.distribution.bean.my_data.Fast;
import com.zalvemex.distribution.bean.my_data.MShort;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.my_data.SelfInterface;
import com.zalvemex.distribution.bean.my_data.ShorUrl;
import com.zalvemex.distribution.bean.my_data.ShortSuo;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.dao.TaobaoDB;
import com.zalvemex.distribution.utils.CRequest;
import com.zalvemex.distribution.utils.FileUtils;
import com.zalvemex.distribution.utils.SendUtils;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.utils.product_library.PicUtil;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.regex.Matcher;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Activity that runs the conversion chain and lets the user copy the text or share the generated
 * picture. The bound views are filled by `TurnLink` and by handler case 5.
 */
public class TransformLink5Activity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_bi_li)
    TextView tvBiLi;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.et_result)
    EditText etResult;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_quan_hou)
    TextView tvQuanHou;
    @BindView(R.id.tv_price_on_line)
    TextView tvPriceOnLine;
    @BindView(R.id.tv_yong_jin)
    TextView tvYongJin;
    @BindView(R.id.tv_yong_jin2)
    TextView tvYongJin2;
    @BindView(R.id.tv_quan_price)
    TextView tvQuanPrice;
    @BindView(R.id.tv_quan_sheng)
    TextView tvQuanSheng;
    @BindView(R.id.tv_quan_count)
    TextView tvQuanCount;
    @BindView(R.id.tv_sell_count)
    TextView tvSellCount;
    @BindView(R.id.iv_tm_tb)
    ImageView ivTmTb;

    @BindView(R.id.rb_lian)
    RadioButton rbLian;
    @BindView(R.id.rb_tao)
    RadioButton rbTao;

    /**
     * Product passed in through the intent extra "data" in `initView`; almost every step reads it,
     * so it must be set before `initData` runs.
     */
    private DataBean data;
    /**
     * Reply from `TurnLink`. After a 200 status its max commission rate has already been scaled by
     * the saved ratio, so later readers see the scaled value.
     */
    private Fast fast;
    /**
     * Two-decimal formatter ("######0.00") shared by the rate and commission displays, created in
     * `initView`.
     */
    private DecimalFormat df;
    /**
     * Path of the rendered share picture, set only inside handler case 5's image callback; the
     * share buttons pass it as it stands.
     */
    private String shareImgPath;
    private ShapeLoadingDialog loadingDialog;
    /**
     * Row written to the local database in handler case 5. `initData` seeds it, `TurnLink` adds
     * prices, and case 5 adds rates, codes and links. `copy` uses its share-code field to tell
     * whether conversion has finished.
     */
    private TaobaoDB taobao;
    private SelfInterface selfInterface;
    private DbManager db;
    /**
     * Reply from `getDouble2`; the content of its first data item is the converted URL used as the
     * final short-link fallback and in `urlLong`.
     */
    private MShort mshort;
    /**
     * Reply from the fallback shortener; its URL comes second in the short-link priority.
     */
    private ShortSuo mShorSuo;
    /**
     * Reply from the first shortener; when non-null its first URL's short form comes first in the
     * short-link priority.
     */
    private ShorUrl mShorUrl;
    private String urlLong;
    private Binding binding;

    /**
     * Configuration for the local "taobao.db" database that `initView` opens into `db`.
     */
    private DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
            .setDbName("taobao.db")
            .setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // Turns on write-ahead logging each time the database opens.
                    db.getDatabase().enableWriteAheadLogging();
                }
            })
            .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                // Upgrades leave the schema as it is; no migration runs for any old or new
                // version.
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });

    /**
     * Routes each step's result by `msg.what`. Because an empty `Message` has `what` 0, any
     * callback that sends one without setting fields lands in the failure branch (case 0).
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Shows a "rate limited, wait" toast, then retries `getShortLink` after 10
                    // seconds by posting message 6.
                    Toast.makeText(mContext, "访问受限,等会儿,不要操作", Toast.LENGTH_LONG).show();
                    mHandler.sendEmptyMessageDelayed(6, 10000);
                    break;
                case 3:
                    loadingDialog.dismiss();
                    Utils2.showToast(mContext, "商品可能没佣金了或者优惠券下架了找点别的吧", 1);
                case 5:
                    // `arg1` tells which shortener produced the link: 0 is the first shortener, 1
                    // is the fallback, and 2 means both failed and only the share code is used. It
                    // is copied to a final local so the Glide callback below can read it.
                    final int tempInt = msg.arg1;


                    String urlTemp = "";
                    if (data.getThumb().contains("http")) {
                        urlTemp = data.getThumb();
                    } else {
                        urlTemp = "http:" + data.getThumb();
                    }
                    taobao.setUrlPic(urlTemp);
                    // Skips the image work when `tvBiLi` is null. The same guard is used in the
                    // network callbacks before they touch views or go on to the next step.
                    if (tvBiLi != null) {
                        Glide.with(mContext)
                                .load(urlTemp)
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // Makes sure the "haoquan" folder exists under external
                                        // storage before the picture is rendered into it.
                                        String fileDir = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                                                .append(File.separator)
                                                .append("haoquan").toString();
                                        FileUtils.createDirFile(fileDir);
                                        // Expected picture path is "<external
                                        // storage>/haoquan/<goodsId>.jpg". The existence check
                                        // below uses this path to decide success.
                                        shareImgPath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())
                                                .append(File.separator).append("haoquan")
                                                .append(File.separator).append(taobao.getIdGoods() + ".jpg").toString();

                                        DecimalFormat decimalFormat = new DecimalFormat("######0.00");
                                        String dataEr = "";
                                        // Picks the code printed on the picture. When the saved
                                        // share mode is "lian" it is the short link from whichever
                                        // shortener succeeded; otherwise it is the share code from
                                        // `getTao`.
                                        if (tempInt == 0) {
                                            if (Utils2.getData(mContext, "type_tao_lian", "lian").equals("lian")) {
                                                dataEr = mShorUrl.getUrls().get(0).getUrl_short();
                                            } else {
                                                dataEr = selfInterface.getData();
                                            }
                                            PicUtil.getDoublePic(data.getTmall(), data.getSales(), mContext, fileDir, resource
                                                    , data.getBussName(), "￥" + data.getPriceShoujia(),
                                                    data.getYouhuiquanPrice() + "元", data.getPriceJuanhou(),
                                                    dataEr, data.getGoodsId());
                                        } else if (tempInt == 1) {
                                            if (Utils2.getData(mContext, "type_tao_lian", "lian").equals("lian")) {
                                                dataEr = mShorSuo.getUrl();
                                            } else {
                                                dataEr = selfInterface.getData();
                                            }
                                            PicUtil.getDoublePic(data.getTmall(), data.getSales(), mContext, fileDir, resource
                                                    , data.getBussName(), "￥" + data.getPriceShoujia(),
                                                    data.getYouhuiquanPrice() + "元", data.getPriceJuanhou(),
                                                    dataEr, data.getGoodsId());
                                        } else {
                                            // Both shorteners failed (`arg1` 2), so the share code
                                            // is used whatever the saved mode is.
                                            PicUtil.getDoublePic(data.getTmall(), data.getSales(), mContext, fileDir, resource
                                                    , data.getBussName(), "￥" + data.getPriceShoujia(),
                                                    data.getYouhuiquanPrice() + "元", data.getPriceJuanhou(),
                                                    selfInterface.getData(), data.getGoodsId());
                                        }
                                        // Treats the presence of the picture file as success. Only
                                        // then is the text filled, the product saved, and the
                                        // dialog closed; otherwise an error toast asks the user to
                                        // promote again.
                                        if (FileUtils.isFileExists(shareImgPath)) {
                                            loadingDialog.dismiss();
                                            //设置标题，链接一下
                                            String temp = Utils2.getData(mContext, "moban1", "");
                                            if (temp.contains("{title}")) {
                                                temp = temp.replaceAll("[{]title[}]", Matcher.quoteReplacement(data.getBussName()));
                                            }
                                            if (temp.contains("{price}")) {
                                                temp = temp.replaceAll("[{]price[}]", data.getPriceShoujia() + "");
                                            }
                                            if (temp.contains("{qhprice}")) {
                                                temp = temp.replaceAll("[{]qhprice[}]", data.getPriceJuanhou() + "");
                                            }

                                            if (temp.contains("{cvalue}")) {
                                                temp = temp.replaceAll("[{]cvalue[}]", data.getYouhuiquanPrice() + "");
                                            }

                                            // Short-link priority: first shortener's URL, then
                                            // fallback shortener's URL, then the saved
                                            // "urlWeChart" prefix plus "cms/href?url=" plus the
                                            // converted URL from `mshort`.
                                            if (temp.contains("{short_url}") && mShorUrl != null) {
                                                temp = temp.replaceAll("[{]short_url[}]", mShorUrl.getUrls().get(0).getUrl_short() + "");
                                            } else if (temp.contains("{short_url}") && mShorSuo != null) {
                                                temp = temp.replaceAll("[{]short_url[}]", mShorSuo.getUrl() + "");
                                            } else if (temp.contains("{short_url}") && mShorUrl == null && mShorSuo == null) {
                                                temp = temp.replaceAll("[{]short_url[}]", Utils2.getData(mContext, "urlWeChart", "http://landing.example/") + "cms/href?url=" + mshort.getData().get(0).getContent());
                                            }

                                            if (temp.contains("{tkpwd}")) {
                                                temp = temp.replaceAll("[{]tkpwd[}]", selfInterface.getData() + "");
                                            }
                                            if (temp.contains("{guid_content}")) {
                                                // When the guide content equals "1", the guide
                                                // placeholder is removed instead of filled. Its
                                                // trailing newline is removed too if present, and so
                                                // is the 【推荐语】 label, so no empty labelled line is
                                                // left.
                                                if ("1".equals(data.getGuidContent())) {
                                                    if (temp.contains("【推荐语】")) {
                                                        temp = temp.replaceAll("【推荐语】", "");
                                                    }
                                                    if (temp.contains("{guid_content}\n")) {
                                                        temp = temp.replaceAll("[{]guid_content[}]\n", "");
                                                    } else {
                                                        temp = temp.replaceAll("[{]guid_content[}]", "");
                                                    }
                                                } else {
                                                    temp = temp.replaceAll("[{]guid_content[}]", Matcher.quoteReplacement(data.getGuidContent()));
                                                }
                                            }
                                            if (temp.contains("{method}")) {
                                                // `{method}` is always replaced with a fixed
                                                // instruction sentence.
                                                temp = temp.replaceAll("[{]method[}]", "复制整条信息，打开手机淘宝领取优惠券即可查看下单！");
                                            }
                                            etResult.setText(temp);

                                            // Stores the already scaled rate after a parse and
                                            // re-stringify; for example "10.00" is saved as
                                            // "10.0".
                                            taobao.setCommonRate(Double.parseDouble(fast.getResp().getResult().getData().getMaxCommissionRate()) + "");
                                            taobao.setTaoKouLing(selfInterface.getData() + "");
                                            // Same short-link priority as the template, so the
                                            // saved row matches the text shown.
                                            if (mShorUrl != null) {
                                                taobao.setErHeYi(mShorUrl.getUrls().get(0).getUrl_short() + "");
                                            } else if (mShorSuo != null) {
                                                taobao.setErHeYi(mShorSuo.getUrl() + "");
                                            } else {
                                                taobao.setErHeYi(Utils2.getData(mContext, "urlWeChart", "http://landing.example/") + "cms/href?url=" + mshort.getData().get(0).getContent());
                                            }

                                            // A newly converted product is saved with its three
                                            // status flags set to "no".
                                            taobao.setIsXiaJia("no");
                                            taobao.setIsTop("no");
                                            taobao.setInvalid("no");
                                            // Saves only when the filled text is not empty.
                                            // `saveOrUpdate` failures are only logged, yet the
                                            // "added" toast, label and icon are still shown.
                                            if (!etResult.getText().toString().equals("")) {
                                                try {
                                                    db.saveOrUpdate(taobao);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                Utils2.showToast(mContext, "已添加商品库", 0);
                                                tvState.setText("已添加");
                                                ivSc.setImageResource(R.mipmap.sc);
                                            }
                                        } else {
                                            loadingDialog.dismiss();
                                            Utils2.showToast(mContext, "图片下载过程出现异常,请重新推广", 0);
                                        }
                                    }
                                });

                    }
                    break;

                // Posted by `getTao` on success; starts link shortening.
                case 6:
                    getShortLink();
                    break;

                // Both codes end in the same failure path. 0 comes from network errors, non-200
                // short-URL replies and empty messages; 16 comes from a non-200 share-code reply.
                case 0:
                case 16:
                    loadingDialog.dismiss();
                    Utils2.showToast(mContext, "转链失败,请稍后重试", 1);
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        // Seeds the row with zero rates and the product's identity fields before any request.
        // Later steps only add to it.
        taobao = new TaobaoDB();
        taobao.setHighRate("0");
        taobao.setCommonRate("0");
        taobao.setDingRate("0");
        taobao.setIdGoods(data.getGoodsId());
        taobao.setTitleName(data.getBussName());
        taobao.setUrlGoods(data.getUrlShop());
        taobao.setClassName(data.getClassName());
        taobao.setQuanUrl2(data.getGuidContent());

        // The loading dialog stays up for the whole chain; each terminal branch (success, failure
        // toast or picture error) dismisses it.
        loadingDialog = new ShapeLoadingDialog(mContext);
        loadingDialog.setLoadingText("加载中...");
        loadingDialog.setBackground(0xffffff);//设置背景色
        loadingDialog.show();

        // Token freshness check: a token is treated as expired when saved time + expiry × 800 is
        // below the current time. For example, a save at T with expiry 3600 stays fresh until T +
        // 2,880,000 ms. On first run both values default to "0", so the sum is 0 and a refresh
        // always happens.
        if (Long.parseLong(Utils2.getData(mContext,"TIMEALL", "0")) + (long) Long.parseLong(Utils2.getData(mContext, "TIMETEMP", "0")) * 800 < System.currentTimeMillis()) {
            // The main token is stale: refresh it, and `FlashToken` then checks the second token
            // itself.
            FlashToken();
        } else {
            if (Long.parseLong(Utils2.getData(mContext,"TIMEALLQUAN", "0")) + (long) Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")) * 800 < System.currentTimeMillis()) {
                // Only the second token is stale: refresh it, then convert. If both are fresh,
                // convert directly.
                FlashTokenThenZhuanLian();
            } else {
                TurnLink();
            }
        }
    }

    /**
     * Logs in with the saved username and password to get the token that `TurnLink` sends. On
     * success it records the token and its timing under the "…QUAN" keys used by the freshness
     * check, then calls `TurnLink`.
     */
    private void FlashTokenThenZhuanLian() {
        final String username = Utils2.getData(mContext, "username", "0");
        final String password = Utils2.getData(mContext, "password", "0");
        RequestParams params = new RequestParams("http://wxapi.tkjidi.com/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params,
                new Callback.CommonCallback<String>() {


                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        MyToken myToken = gson.fromJson(result, MyToken.class);
                        // Goes on only when the reply holds a token. Otherwise the chain stops
                        // here with the dialog still showing.
                        if (myToken.getData() != null && myToken.getData().getToken() != null) {
                            if (tvBiLi != null) {
                                Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                                Utils2.saveData(mContext, "TIMEALLQUAN", System.currentTimeMillis() + "");
                                Utils2.saveData(mContext, "TIMETEMPQUAN", myToken.getData().getExpiredTime() + "");
                                TurnLink();
                            }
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
     * Builds the landing URL for this product and asks the first shortener for a short form. Its
     * result, or a failure, is turned into a handler message; on network error it falls back to a
     * second shortener.
     */
    private void getShortLink() {
        String urlTemp ="";
        if (data.getThumb().contains("http")) {
            urlTemp = data.getThumb();
        } else {
            urlTemp = "http:" + data.getThumb();
        }

       // Landing URL = saved "urlWeChart" prefix + "cms/goodsInfo" with image, sales, title,
       // coupon value, after-coupon price, goods id, converted URL from `mshort`, share code from
       // `selfInterface`, and a fixed src. The values are joined unencoded, and the whole URL is
       // encoded once below. It needs `getDouble2` and `getTao` to have finished.
       urlLong = Utils2.getData(mContext, "urlWeChart", "http://landing.example/") + "cms/goodsInfo?image=" + urlTemp
                + "&sales=" + data.getSales() + "&title=" + data.getBussName()
                + "&youhuiquan_price=" + data.getYouhuiquanPrice() + "&price_juanhou="
                + data.getPriceJuanhou() + "&goods_id=" + data.getGoodsId() + "&url=" + mshort.getData().get(0).getContent() + "&taocode=" + selfInterface.getData()
                +"&src=fklm_hltk";
       RequestParams params=null;
       try {
           // The long URL is URL-encoded as UTF-8 into the query, with a 5-second connect timeout.
           params = new RequestParams("https://api.weibo.com/2/short_url/shorten.json"+"?source="+"YOUR_WEIBO_APP_KEY"+"&url_long="+ URLEncoder.encode(urlLong,"utf-8"));
           params.setConnectTimeout(5000);
       } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
       }
        x.http().get(params,
                new Callback.CommonCallback<String>() {


                    @Override
                    public void onSuccess(String result) {
                        Log.e("result123123", result);
                        Gson gson = new Gson();
                        mShorUrl = gson.fromJson(result, ShorUrl.class);
                        Message message = new Message();
                        // Succeeds only when exactly one URL comes back and its short form is not
                        // empty; that sends `what` 5 with `arg1` 0. Any other reply sends an empty
                        // message, which case 0 reports as a failure.
                        if (mShorUrl.getUrls() != null && mShorUrl.getUrls().size() == 1) {
                            if (!mShorUrl.getUrls().get(0).getUrl_short().isEmpty()) {
                                message.arg1 = 0;
                                message.what = 5;
                            }
                        }
                        mHandler.sendMessage(message);
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("result123123", ex.toString());
                        //网络请求新浪失败后换成  suo.im
                        String urlTemp = "";
                        // Rebuilds the same landing URL before calling the fallback shortener.
                        if (data.getThumb().contains("http")) {
                            urlTemp = data.getThumb();
                        } else {
                            urlTemp = "http:" + data.getThumb();
                        }
                       urlLong = Utils2.getData(mContext, "urlWeChart", "http://landing.example/") + "cms/goodsInfo?image=" + urlTemp
                                + "&sales=" + data.getSales() + "&title=" + data.getBussName()
                                + "&youhuiquan_price=" + data.getYouhuiquanPrice() + "&price_juanhou="
                                + data.getPriceJuanhou() + "&goods_id=" + data.getGoodsId() + "&url=" + mshort.getData().get(0).getContent() + "&taocode=" + selfInterface.getData()
                                + "&src=fklm_hltk";
                        RequestParams params=null;
                        try {
                            // The fallback shortener gets the same encoded URL, asks for JSON, and
                            // uses the same 5-second connect timeout.
                            params = new RequestParams("http://suo.im/api.php"+"?format=json"+"&url="+ URLEncoder.encode(urlLong,"utf-8"));
                            params.setConnectTimeout(5000);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        x.http().get(params,
                                new Callback.CommonCallback<String>() {


                                    @Override
                                    public void onSuccess(String result) {
                                        Gson gson = new Gson();
                                        mShorSuo = gson.fromJson(result, ShortSuo.class);
                                        Message message = new Message();
                                        // A non-empty fallback URL sends `what` 5 with `arg1` 1;
                                        // an empty one sends an empty message, i.e. the failure
                                        // case.
                                        if (tvBiLi != null) {
                                            if (mShorSuo != null) {
                                                if (!mShorSuo.getUrl().isEmpty()) {
                                                    message.arg1 = 1;
                                                    message.what = 5;
                                                }
                                            }
                                            mHandler.sendMessage(message);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable ex, boolean isOnCallback) {
                                        Log.e("result1231231", ex.toString()+"==111=>"+Thread.currentThread());

                                        // When both shorteners fail, the dialog is dismissed and
                                        // case 5 still runs with `arg1` 2, so a picture and text
                                        // are made using only the share code.
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                            Message message = new Message();
                                            if (tvBiLi != null) {
                                                message.arg1 = 2;
                                                message.what = 5;
                                                mHandler.sendMessage(message);
                                            }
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

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.e("result123123", cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.e("result123123", "finish");
                    }

                });
    }
    /**
     * 功能：转链
     */
    private void TurnLink() {
        // Sends the product id, plus `me` when present, with the second token "tokenQuan". So
        // either `FlashTokenThenZhuanLian` has stored that token or it must still be fresh.
        final String token=Utils2.getData(mContext, "tokenQuan", "");
        RequestParams params = new RequestParams("http://wxapi.tkjidi.com/api/agents/taozlApi"+"?token="+token);
        params.addBodyParameter("goods_id", data.getGoodsId());
        if (data.getMe()!=null){
            params.addBodyParameter("me", data.getMe());
        }
        x.http().post(params,
                new Callback.CommonCallback<String>() {


                    @Override
                    public void onSuccess(String result) {
                        Log.e("result123123", result);
                        Gson gson = new Gson();
                        fast = gson.fromJson(result, Fast.class);
                        // Goes on only for status 200 while `tvBiLi` is non-null; any other status
                        // ends the chain with an "authorization expired / delisted / no
                        // commission" toast.
                        if (fast.getStatusCode() == 200 && tvBiLi != null) {
                            // Scales the max commission rate by the saved "bili" ratio (default
                            // "0") and writes it back into `fast`. For example, 20 × 0.5 is
                            // formatted "10.00". A missing ratio therefore shows 0.00.
                            fast.getResp().getResult().getData().setMaxCommissionRate(df.format(Double.parseDouble(fast.getResp().getResult().getData().getMaxCommissionRate()) * Double.parseDouble(Utils2.getData(mContext,"bili", "0"))) + "");

                            tvBiLi.setText(fast.getResp().getResult().getData().getMaxCommissionRate() + "%");
                            tvQuanHou.setText("￥" + data.getPriceJuanhou());
                            tvPriceOnLine.setText("￥" + data.getPriceShoujia());
                            // Commission amount = scaled rate × after-coupon price / 100; for
                            // example, 10.00 × 39.9 / 100 is formatted "3.99". The same value is
                            // shown with and without the "(￥…)" wrapper.
                            tvYongJin.setText("(￥" + df.format(Double.parseDouble(fast.getResp().getResult().getData().getMaxCommissionRate()) * Double.parseDouble(data.getPriceJuanhou()) / 100) + ")");
                            tvYongJin2.setText("" + df.format(Double.parseDouble(fast.getResp().getResult().getData().getMaxCommissionRate()) * Double.parseDouble(data.getPriceJuanhou()) / 100));
                            tvQuanPrice.setText(data.getYouhuiquanPrice() + "元优惠券,发行总量:");
                            tvQuanSheng.setText("");
                            // Total coupons = claimed + remaining, both parsed as integers; for
                            // example, 300 + 700 shows "1000".
                            tvQuanCount.setText(((Integer.parseInt(data.getYouhuiquanNumLing()) + Integer.parseInt(data.getYouhuiquanNumShengyu()))) + "");
                            tvSellCount.setText("月销量:" + data.getSales());

                            taobao.setQuanPrice(data.getYouhuiquanPrice());

                            taobao.setSalePrice(data.getPriceShoujia());

                            // Next step: convert the coupon click URL into a short URL.
                            getDouble2();
                        } else {
                            loadingDialog.dismiss();
                            Utils2.showToast(mContext, "授权失效/商品下架/无佣金", 1);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("result123123", ex.toString());
                        // A network failure goes to handler case 0, the "conversion failed" toast.
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.e("result123123", cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.e("result123123", "finish");
                    }

                });

    }


    @Override
    public int getLayoutID() {
        return R.layout.activity_transform_link5;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Expects a `Serializable` `DataBean` under "data" in the intent extras; `initData` and
        // every later step read it.
        Intent intent = getIntent();
        Bundle data1 = intent.getExtras();
        data = (DataBean) data1.getSerializable("data");

        // Opens the local database that handler case 5 writes the row into.
        db = x.getDb(daoConfig);

        String str = data.getThumb();
        // Takes the first four characters of the thumbnail, so it must be at least four characters
        // long. Thumbnails not starting with "http" get an "http:" prefix before loading.
        String httpString = str.substring(0, 4);

        df = new DecimalFormat("######0.00");
        if (httpString.equals("http")) {
            // Loads the logo at its original size and caches both source and result on disk.
            Glide.with(this).load(str).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(ivLogo);
        } else {
            Glide.with(this).load("http:" + str).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(ivLogo);
        }
        tvTitle.setText(data.getBussName());
        // A `getTmall` value of "0" shows one store icon; any other value, null included, shows
        // the other.
        if ("0".equals(data.getTmall())) {
            ivTmTb.setImageResource(R.mipmap.taobao);
        } else {
            ivTmTb.setImageResource(R.mipmap.tianmao);
        }
        //恢复上次选择的分享方式（链接或淘口令）
       if (Utils2.getData( mContext, "type_tao_lian", "lian" ).equals( "lian" )){
           // Restores the saved share mode (default "lian") so the picture in case 5 uses the same
           // choice.
           rbLian.setChecked( true );
       }else {
           rbTao.setChecked( true );
       }
        //保存选择的分享方式
        rbLian.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Utils2.saveData( mContext, "type_tao_lian", "lian" );
                }
            }
        } );
        // Each button saves its mode only when it becomes checked, so unchecking the other button
        // writes nothing.
        rbTao.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Utils2.saveData( mContext, "type_tao_lian", "tao" );
                }

            }
        } );

    }

    /**
     * Handles back, copy, the share panel and the share targets. The share targets send the
     * picture at `shareImgPath`, which is set only after handler case 5 has rendered it.
     */
    @OnClick({R.id.ll_more, R.id.iv_sc, R.id.iv_back, R.id.ll_add_my, R.id.tv_copy, R.id.ll_share_button, R.id.ll_qq, R.id.ll_qzone,
            R.id.ll_weixin, R.id.ll_weixin_circle, R.id.ll_sina, R.id.ll_zhifubao, R.id.tv_cancle_share})
    public void onClick(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_share_button:
                // Opens the share panel only when the result box has text, and copies the filled
                // template to the clipboard first.
                if (etResult.getText().toString().equals("")) {
                    Toast.makeText(mContext, "没有复制内容", Toast.LENGTH_SHORT).show();
                } else {
                    copy(mContext);
                    llShare.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_weixin:
                // Each share target passes a fixed app package and activity name to
                // `SendUtils.shareFile` along with the picture path.
                SendUtils.shareFile(mContext, shareImgPath, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                break;
            case R.id.ll_weixin_circle:
                SendUtils.shareFile(mContext, shareImgPath, "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                break;
            case R.id.ll_sina:
                SendUtils.shareFile(mContext, shareImgPath, "com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                break;
            case R.id.ll_qq:
                SendUtils.shareFile(mContext, shareImgPath, "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                break;
            case R.id.ll_qzone:
                SendUtils.shareFile(mContext, shareImgPath, "com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                break;
            case R.id.ll_more:
                // "More" passes null package and activity names instead of a fixed target.
                SendUtils.shareFile(mContext, shareImgPath, null, null);
                break;
            case R.id.ll_zhifubao:
                SendUtils.shareFile(mContext, shareImgPath, "com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.splash.ShareDispenseActivity");
                break;
            case R.id.tv_cancle_share:
                llShare.setVisibility(View.GONE);
                break;
            case R.id.tv_copy:
                // Reports success or "no content" according to whether `copy` wrote to the
                // clipboard.
                boolean flog = copy(mContext);
                if (flog){
                    Toast.makeText(mContext, "复制成功!", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(mContext, "没有内容", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Refills the saved template the same way handler case 5 does and puts it on the clipboard. It
     * returns true only when the row already holds a share code, which is set after a successful
     * conversion; before that it returns false and the clipboard is left as it was.
     */
    private boolean copy(Context context) {
        boolean b = false;
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        String temp = Utils2.getData(mContext, "moban1", "");
        //设置标题，链接一下
        if (taobao != null && taobao.getTaoKouLing() != null) {
            if (temp.contains("{title}")) {
                temp = temp.replaceAll("[{]title[}]", Matcher.quoteReplacement(data.getBussName()));
            }


            if (temp.contains("{price}")) {
                temp = temp.replaceAll("[{]price[}]", data.getPriceShoujia() + "");
            }
            if (temp.contains("{qhprice}")) {
                temp = temp.replaceAll("[{]qhprice[}]", data.getPriceJuanhou() + "");
            }

            if (temp.contains("{cvalue}")) {
                temp = temp.replaceAll("[{]cvalue[}]", data.getYouhuiquanPrice() + "");
            }

            // Same short-link priority as case 5: first shortener, then the fallback shortener,
            // then the prefixed converted URL.
            if (temp.contains("{short_url}") && mShorUrl != null) {
                temp = temp.replaceAll("[{]short_url[}]", mShorUrl.getUrls().get(0).getUrl_short() + "");
            } else if (temp.contains("{short_url}") && mShorSuo != null) {
                temp = temp.replaceAll("[{]short_url[}]", mShorSuo.getUrl() + "");
            } else if (temp.contains("{short_url}") && mShorUrl == null && mShorSuo == null) {
                temp = temp.replaceAll("[{]short_url[}]", Utils2.getData(mContext, "urlWeChart", "http://landing.example/") + "cms/href?url=" + mshort.getData().get(0).getContent());
            }

            if (temp.contains("{tkpwd}")) {
                temp = temp.replaceAll("[{]tkpwd[}]", selfInterface.getData() + "");
            }
            if (temp.contains("{guid_content}")) {
                // As in case 5, a guide content of "1" removes the placeholder, its trailing
                // newline and the label instead of inserting text.
                if ("1".equals(data.getGuidContent())) {
                    if (temp.contains("【推荐语】")) {
                        temp = temp.replaceAll("【推荐语】", "");
                    }
                    if (temp.contains("{guid_content}\n")) {
                        temp = temp.replaceAll("[{]guid_content[}]\n", "");
                    } else {
                        temp = temp.replaceAll("[{]guid_content[}]", "");
                    }
                } else {
                    temp = temp.replaceAll("[{]guid_content[}]", Matcher.quoteReplacement(data.getGuidContent()));
                }
            }
            if (temp.contains("{method}")) {
                temp = temp.replaceAll("[{]method[}]", "复制整条信息，打开手机淘宝领取优惠券即可查看下单！");
            }

            cmb.setText(temp);
            b = true;
        }
        return b;
    }


    /**
     * Gets the main token used by `getDouble2` and `getTao` with fixed credentials and records it
     * under "token", "TIMEALL" and "TIMETEMP". It then checks the second token with the same ×800
     * rule and refreshes it or converts directly.
     */
    private void FlashToken() {
        RequestParams params = new RequestParams("http://newapi.tkjidi.com/api/user/access_token");
        params.addBodyParameter("username", "YOUR_USERNAME");
        params.addBodyParameter("password", "YOUR_PASSWORD");
        x.http().post(params,
                new Callback.CommonCallback<String>() {


                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        MyToken myToken = gson.fromJson(result, MyToken.class);
                        if (myToken.getData() != null && myToken.getData().getToken() != null) {
                            Utils2.saveData(mContext, "token", myToken.getData().getToken());
                            Utils2.saveData(mContext, "TIMEALL", System.currentTimeMillis() + "");
                            Utils2.saveData(mContext, "TIMETEMP", myToken.getData().getExpiredTime() + "");
                            if (Long.parseLong(Utils2.getData(mContext,"TIMEALLQUAN", "0")) + 800 * (long) Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")) < System.currentTimeMillis()) {
                                FlashTokenThenZhuanLian();
                            } else {
                                TurnLink();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // A network failure shows the conversion-failure toast through handler
                        // case 0.
                        mHandler.sendEmptyMessage(0);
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
     * Asks for a short URL of the coupon click URL from `fast`, using the main token (default "1"
     * if none is saved). It stores the reply in `mshort` and continues to `getTao` on status 200.
     */
    private void getDouble2() {
        RequestParams params = new RequestParams("http://newapi.tkjidi.com/api/convert/urlCode" + "?token=" + Utils2.getData(mContext, "token", "1"));
        params.addBodyParameter("convert_type", "shortUrl");
        String id = "";
        // Takes the activity id from the coupon link's query, trying "activity_id" and then
        // "activityid". For example, "…?activity_id=abc" makes the posted URL "<click
        // url>&activityId=abc"; with no id the click URL is posted unchanged.
        if (data.getYouhuiquanLink() != null && CRequest.URLRequest(data.getYouhuiquanLink()).get("activity_id")!= null) {
            id = (String) CRequest.URLRequest(data.getYouhuiquanLink()).get("activity_id");
        }else if ( data.getYouhuiquanLink()!= null && CRequest.URLRequest(data.getYouhuiquanLink()).get("activityid")!= null){
            id = (String) CRequest.URLRequest(data.getYouhuiquanLink()).get("activityid");
        }

        if (TextUtils.isEmpty(id)) {
            params.addBodyParameter("url", fast.getResp().getResult().getData().getCouponClickUrl());
        } else {
            params.addBodyParameter("url", fast.getResp().getResult().getData().getCouponClickUrl() + "&activityId=" + id);
        }
        x.http().post(params,
                new Callback.CommonCallback<String>() {


                    @Override
                    public void onSuccess(String result) {
                        Log.e("asdfasdfqq", result);
                        Gson gson = new Gson();
                        mshort = gson.fromJson(result, MShort.class);
                        // A 200 status with `tvBiLi` non-null goes on to the share code; any other
                        // status sends handler message 0.
                        if (mshort.getStatusCode() == 200 && tvBiLi != null) {
                            getTao();
                        } else {
                            mHandler.sendEmptyMessage(0);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.e("asdfasdfqq", ex.toString());

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.e("aaaaaajjb", cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.e("aaaaaajjb", "finish");
                    }

                });
    }


    /**
     * Requests the share code for the same coupon URL, with the product logo, title and saved user
     * id. The reply goes into `selfInterface`, whose data is the code used in the picture, the
     * `{tkpwd}` placeholder and the saved row.
     */
    private void getTao() {
        Log.e("12121232323", data.getThumb());
        String urlTemp = "";
        if (data.getThumb().contains("http")) {
            urlTemp = data.getThumb();
        } else {
            urlTemp = "http:" + data.getThumb();
        }
        // Uses the same main token and the same endpoint as `getDouble2`, but with convert type
        // "taoCode".
        final RequestParams params = new RequestParams("http://newapi.tkjidi.com/api/convert/urlCode" + "?token=" + Utils2.getData(mContext, "token", "1"));
        params.addBodyParameter("convert_type", "taoCode");
        params.addBodyParameter("logo", urlTemp);
        params.addBodyParameter("taobao_user_id", Utils2.getData(mContext, "ali_userid", ""));
        // The activity id is taken the same way as in `getDouble2`, so both conversions post the
        // same URL.
        String id = "";
        if (data.getYouhuiquanLink() != null && CRequest.URLRequest(data.getYouhuiquanLink()).get("activity_id")!= null) {
            id = (String) CRequest.URLRequest(data.getYouhuiquanLink()).get("activity_id");
        }else if ( data.getYouhuiquanLink()!= null && CRequest.URLRequest(data.getYouhuiquanLink()).get("activityid")!= null){
            id = (String) CRequest.URLRequest(data.getYouhuiquanLink()).get("activityid");
        }
        if (TextUtils.isEmpty(id)) {
            params.addBodyParameter("url", fast.getResp().getResult().getData().getCouponClickUrl());
        } else {
            params.addBodyParameter("url", fast.getResp().getResult().getData().getCouponClickUrl() + "&activityId=" + id);
        }
        params.addBodyParameter("content", data.getBussName());

        x.http().post(params,
                new Callback.CommonCallback<String>() {


                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        selfInterface = gson.fromJson(result, SelfInterface.class);
                        // Status 200 with `tvBiLi` non-null starts shortening through message 6;
                        // other statuses send 16, and network errors send 0, both ending in the
                        // failure toast.
                        if (selfInterface.getStatusCode() == 200 && tvBiLi != null) {
                            mHandler.sendEmptyMessage(6);
                        } else {
                            mHandler.sendEmptyMessage(16);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        mHandler.sendEmptyMessage(0);
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.e("aaaaaajjb", cex.toString());
                    }

                    @Override
                    public void onFinished() {
                        Log.e("aaaaaajjb", "finish");
                    }

                });
    }

}
