/*
 * Binds product search results to list rows showing name, price, sales, coupon, a computed
 * commission and a thumbnail, and handles two tap modes switched by setSeeing. In normal mode a
 * row tap checks two stored access tokens and runs the chain FlashToken, then
 * FlashTokenThenZhuanLian, then TurnLink, skipping any step whose token is still fresh, and ends
 * by opening the converted coupon link. In selection mode, taps toggle a checkbox on goods not yet
 * stored in the local taobao.db table. Selection is capped by the shared flagNum counter, and each
 * change, or an "over" event, is posted on EventBus. The tui button opens TransformLink2Activity
 * with the row's bean.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.SuperIntentEvent;
import com.zalvemex.distribution.bean.my_data.Fast;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.product_library.DataBean;
import com.zalvemex.distribution.dao.TaobaoDB;
import com.zalvemex.distribution.ui.activity.DetailActivity;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.utils.CRequest;
import com.zalvemex.distribution.utils.Utils2;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProductSearchQuickAdapter extends BaseQuickAdapter<DataBean, BaseViewHolder> {

    private Context mContext;
    private Intent intent;
    private List<DataBean> data;
    private DecimalFormat df;
    /**
     * Count of beans checked through this adapter. It is shared by every row and all three toggle
     * handlers, is capped at nine, and is reset to zero by notiAll.
     */
    private int flagNum = 0;
    /**
     * Selection-mode flag. When true, checkboxes show and row taps toggle selection instead of
     * opening a link.
     */
    private boolean seeing = false;
    private DbManager db;

    /**
     * Settings for the local database that is queried by goods_id to tell whether a product is
     * already stored. The database is opened with these settings in the constructor.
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

    /**
     * Keeps the list and context, prepares the two-decimal formatter used for commission, and
     * opens the database. The context is also used for stored preferences, image loading and
     * starting activities.
     */
    public ProductSearchQuickAdapter(List<DataBean> data, Context mContext) {
        super(R.layout.item_juhuasuan_product, data);
        this.mContext = mContext;
        this.data = data;
        df = new DecimalFormat("######0.00");
        db = x.getDb(daoConfig);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DataBean bean) {
        baseViewHolder.setText(R.id.title, bean.getBussName());
        baseViewHolder.setText(R.id.now, "在售价:" + bean.getPriceShoujia() + "元");
        baseViewHolder.setText(R.id.sales, "销量" + bean.getSales());
        baseViewHolder.setText(R.id.hou, "券后价￥:" + bean.getPriceJuanhou());
        // Shows the coupon amount without its fractional part: "5.00" becomes "5", while "10",
        // which has no dot, is shown as is.
        if (bean.getYouhuiquanPrice().contains(".") && bean.getYouhuiquanPrice().split("[.]").length > 0) {
            baseViewHolder.setText(R.id.coupon, "" + bean.getYouhuiquanPrice().split("[.]")[0]);
        } else {
            baseViewHolder.setText(R.id.coupon, "" + bean.getYouhuiquanPrice());
        }
        // Commission is the after-coupon price times the rate percent times the stored bili
        // factor, e.g. 20.00 × (30 / 100) × 0.5 = 3.00. With no stored bili, the default "0" gives
        // 0.00. A non-numeric value in any of the three fields throws NumberFormatException here.
        String yongjin = df.format((Double.parseDouble(bean.getPriceJuanhou()) * (Double.parseDouble(bean.getCommissionRate()) / 100d)) * Double.parseDouble(Utils2.getData(mContext, "bili", "0")));
        baseViewHolder.setText(R.id.money, "佣金:" + yongjin);
        if (bean.getThumb().startsWith("http")) {
            Glide.with(mContext).load(bean.getThumb()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) baseViewHolder.getView(R.id.logo));
        } else {
            Glide.with(mContext).load("http:" + bean.getThumb()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) baseViewHolder.getView(R.id.logo));
        }
        // The action is chosen by the seeing flag at tap time, not at bind time.
        baseViewHolder.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!seeing) {
                    // The main token counts as stale when TIMEALL plus TIMETEMP × 800 ms lies in
                    // the past; for example, TIMETEMP 3600 gives a window of 2,880,000 ms after
                    // TIMEALL. With nothing stored, both default to 0, so the first tap always
                    // refreshes. Order matters because TurnLink needs tokenQuan already saved.
                    if (Long.parseLong(Utils2.getData(mContext, "TIMEALL", "0")) + (Long.parseLong(Utils2.getData(mContext, "TIMETEMP", "0")) * 800) < System.currentTimeMillis()) {
                        FlashToken(bean);

                    } else if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + (Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")) * 800) < System.currentTimeMillis()) {
                        FlashTokenThenZhuanLian(bean);
                    } else {
                        TurnLink(bean);
                    }
                } else {
                    try {
                        // This is the same toggle as the checkbox handler. Goods already in the
                        // database are ignored, and checking a tenth item reverts the toggle and
                        // posts "over" instead of the bean.
                        TaobaoDB taobaoDB = db.selector(TaobaoDB.class)
                                .where("goods_id", "=", bean.getGoodsId()).findFirst();
                        if (taobaoDB == null) {
                            bean.isChecked = !bean.isChecked;
                            if (bean.isChecked) {
                                // The counter is raised first and rolled back if it passes nine,
                                // so at most nine items stay checked.
                                flagNum++;
                                if (flagNum <= 9) {
                                    ((ImageView) baseViewHolder.getView(R.id.checkbox)).setImageResource(R.mipmap.xz);
                                    EventBus.getDefault().post(bean);
                                } else {
                                    flagNum--;
                                    bean.isChecked = !bean.isChecked;
                                    EventBus.getDefault().post(new SuperIntentEvent("over"));
                                }
                            } else {
                                flagNum--;
                                EventBus.getDefault().post(bean);
                                ((ImageView) baseViewHolder.getView(R.id.checkbox)).setImageResource(R.mipmap.wx);
                            }
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // This visibility must be set before the logo-handler test further down, which reads it.
        if (seeing) {
            baseViewHolder.getView(R.id.checkbox).setVisibility(View.VISIBLE);
        } else {
            baseViewHolder.getView(R.id.checkbox).setVisibility(View.GONE);
        }
        // Passes the bound bean, serialized under "data". NEW_TASK lets the start succeed from a
        // non-activity context.
        baseViewHolder.getView(R.id.tui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, TransformLink2Activity.class);
                DataBean dataBean = new DataBean();
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", bean);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
        // Checkbox state and listeners are decided from the database each time a row is bound.
        try {
            TaobaoDB taobaoDB = db.selector(TaobaoDB.class)
                    .where("goods_id", "=", bean.getGoodsId()).findFirst();
            // Recycled holders may still carry listeners for a previous bean, so these are cleared
            // before deciding whether this row gets new ones.
            baseViewHolder.getView(R.id.checkbox).setOnClickListener(null);
            baseViewHolder.getView(R.id.checkbox).setClickable(false);
            baseViewHolder.getView(R.id.logo).setOnClickListener(null);
            baseViewHolder.getView(R.id.logo).setClickable(false);
            // Stored goods keep no click listeners, so they cannot be selected.
            if (taobaoDB != null) {
                //数据库存在，不再操作
                ((ImageView) baseViewHolder.getView(R.id.checkbox)).setImageResource(R.mipmap.weixuanzhong);
            } else {
                // The icon comes from the bean's isChecked, so a rebound row shows the selection
                // it had before scrolling.
                if (bean.isChecked) {
                    ((ImageView) baseViewHolder.getView(R.id.checkbox)).setImageResource(R.mipmap.xz);
                } else {
                    ((ImageView) baseViewHolder.getView(R.id.checkbox)).setImageResource(R.mipmap.wx);
                }
                baseViewHolder.getView(R.id.checkbox).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The database is checked again at tap time because the goods may have
                            // been stored after the row was bound.
                            TaobaoDB taobaoDB = db.selector(TaobaoDB.class)
                                    .where("goods_id", "=", bean.getGoodsId()).findFirst();
                            if (taobaoDB == null) {
                                //数据库没有，则继续下面的流程
                                bean.isChecked = !bean.isChecked;
                                if (bean.isChecked) {
                                    flagNum++;
                                    if (flagNum <= 9) {
                                        ((ImageView) baseViewHolder.getView(R.id.checkbox)).setImageResource(R.mipmap.xz);
                                        EventBus.getDefault().post(bean);
                                    } else {
                                        flagNum--;
                                        bean.isChecked = !bean.isChecked;
                                        EventBus.getDefault().post(new SuperIntentEvent("over"));
                                    }
                                } else {
                                    flagNum--;
                                    EventBus.getDefault().post(bean);
                                    ((ImageView) baseViewHolder.getView(R.id.checkbox)).setImageResource(R.mipmap.wx);
                                }
                            }

                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The logo serves as a second toggle target only while the checkbox is visible,
                // that is, in selection mode.
                if (baseViewHolder.getView(R.id.checkbox).getVisibility() != View.GONE) {
                    baseViewHolder.getView(R.id.logo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                TaobaoDB taobaoDB = db.selector(TaobaoDB.class)
                                        .where("goods_id", "=", bean.getGoodsId()).findFirst();
                                if (taobaoDB == null) {
                                    //数据库没有，则继续下面的流程
                                    bean.isChecked = !bean.isChecked;
                                    if (bean.isChecked) {
                                        flagNum++;
                                        if (flagNum <= 9) {
                                            ((ImageView) baseViewHolder.getView(R.id.checkbox)).setImageResource(R.mipmap.xz);
                                            EventBus.getDefault().post(bean);
                                        } else {
                                            flagNum--;
                                            bean.isChecked = !bean.isChecked;
                                            EventBus.getDefault().post(new SuperIntentEvent("over"));
                                        }
                                    } else {
                                        flagNum--;
                                        EventBus.getDefault().post(bean);
                                        ((ImageView) baseViewHolder.getView(R.id.checkbox)).setImageResource(R.mipmap.wx);
                                    }
                                }

                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (
                DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets only the counter; isChecked on the beans is left as it was.
     */
    public void notiAll() {
        flagNum = 0;
    }


    /**
     * Fetches the main token and stores it, with the current time and its expiry value, under
     * token, TIMEALL and TIMETEMP. It then applies the same staleness test to the second token,
     * either refreshing it first or going straight to TurnLink. A response without data or a
     * token, a failed request or a cancel ends the chain without any message.
     */
    private void FlashToken(DataBean bean) {
        RequestParams params = new RequestParams("https://newapi.shop-backend.example/api/user/access_token");
        params.addBodyParameter("username", "YOUR_USERNAME");
        params.addBodyParameter("password", "YOUR_PASSWORD");
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    Utils2.saveData(mContext, "token", myToken.getData().getToken());
                    Utils2.saveData(mContext, "TIMEALL", "" + System.currentTimeMillis());
                    Utils2.saveData(mContext, "TIMETEMP", "" + myToken.getData().getExpiredTime());
                    if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + (800 * Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0"))) < System.currentTimeMillis()) {
                        FlashTokenThenZhuanLian(bean);
                    } else {
                        TurnLink(bean);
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
     * Logs in with the username and password from stored preferences (each defaults to "0") and
     * saves the returned token as tokenQuan, with its time under TIMEALLQUAN and TIMETEMPQUAN.
     * Only a response carrying a token goes on to convert the link.
     */
    private void FlashTokenThenZhuanLian(DataBean data) {
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams params = new RequestParams("https://wxapi.shop-backend.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);

                if (myToken.getData() != null && myToken.getData().getToken() != null) {
                    Utils2.saveData(mContext, "tokenQuan", myToken.getData().getToken());
                    Utils2.saveData(mContext, "TIMEALLQUAN", "" + System.currentTimeMillis());
                    Utils2.saveData(mContext, "TIMETEMPQUAN", "" + myToken.getData().getExpiredTime());
                    TurnLink(data);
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

    private void TurnLink(final DataBean data) {
        // The conversion request sends tokenQuan in the query string, so it must run after that
        // token has been stored.
        RequestParams params = new RequestParams("https://wxapi.shop-backend.example/api/agents/taozlApi?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        params.addBodyParameter("goods_id", data.getGoodsId());
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Fast fast = gson.fromJson(result, Fast.class);
                String activityId;
                // The activity id is read from the coupon link's query, with activity_id preferred
                // over activityid. If neither exists, an empty value is appended, giving a URL
                // that ends in "&activityId=".
                if (CRequest.URLRequest(data.getYouhuiquanLink()).get("activity_id") != null) {
                    activityId = (String) CRequest.URLRequest(data.getYouhuiquanLink()).get("activity_id");
                } else if (CRequest.URLRequest(data.getYouhuiquanLink()).get("activityid") != null) {
                    activityId = (String) CRequest.URLRequest(data.getYouhuiquanLink()).get("activityid");
                } else {
                    activityId = "";
                }
                // Status 200 opens the coupon click URL; any other status shows the server message
                // as a toast.
                if (fast.getStatusCode() == 200) {
                    String url = fast.getResp().getResult().getData().getCouponClickUrl() + "&activityId=" + activityId;
                    Intent intent = new Intent();
                    // If the shopping client app found by package name is installed, the URL opens
                    // in its browser activity; otherwise DetailActivity shows it inside this app.
                    if (Utils2.isClientAvailable(mContext, "com.taobao.taobao")) {
                        intent.setAction("Android.intent.action.VIEW");
                        Uri uri = Uri.parse(url);
                        intent.setData(uri);
                        intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(mContext, DetailActivity.class);
                        intent1.putExtra("url", url);
                        mContext.startActivity(intent1);
                    }

                } else {
                    Utils2.showToast(mContext, fast.getMessage(), 1);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; nothing is shown to the user.
                Log.e("result123123", ex.toString());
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
     * Switching mode resets the checked counter. Rows pick up the new checkbox visibility and logo
     * handler only when they are next bound.
     */
    public void setSeeing(boolean seeing) {
        this.seeing = seeing;
        notiAll();
    }
}
