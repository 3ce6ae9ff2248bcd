/*
 * Binds each product DataBean to an item_product row, filling in the image, title, platform icon,
 * prices, coupon, sales and a commission worked out from the stored "bili" factor. A tap on the
 * promote area opens TransformLink6Activity with the bean. A tap on the image or the detail area
 * runs a chain. If the token stored under "token" has expired, FlashToken refreshes it. If
 * "tokenQuan" has expired, FlashTokenThenZhuanLian refreshes that. TurnLink then posts the goods
 * id and opens the returned coupon URL. The steps share state only through Utils2 storage under
 * the keys token, TIMEALL, TIMETEMP, tokenQuan, TIMEALLQUAN and TIMETEMPQUAN, so each refresh must
 * save before the next step reads.
 */
package com.zalvemex.distribution.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.my_data.Fast;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.bean.video.DataBean;
import com.zalvemex.distribution.ui.activity.DetailActivity;
import com.zalvemex.distribution.ui.activity.TransformLink6Activity;
import com.zalvemex.distribution.utils.CRequest;
import com.zalvemex.distribution.utils.Utils2;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProductQuickAdapter2 extends BaseQuickAdapter<DataBean, BaseViewHolder> {

    private Intent intent;
    /**
     * Holds the application context, not the caller's, so every startActivity in this adapter must
     * add FLAG_ACTIVITY_NEW_TASK.
     */
    private Context mContext;

    public ProductQuickAdapter2(List<DataBean> data, Context mContext) {
        super(R.layout.item_product, data);
        this.mContext = mContext.getApplicationContext();
    }

    /**
     * Called by the adapter each time a row is bound, including when a recycled view is reused for
     * another item.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, final DataBean goodsListBean) {

        if (goodsListBean.getThumb()!=null){
            if (goodsListBean.getThumb().startsWith("http")) {
                Glide.with(mContext).load(goodsListBean.getThumb()).diskCacheStrategy( DiskCacheStrategy.ALL).into(((ImageView) baseViewHolder.getView(R.id.iv_logo)));
            } else {
                Glide.with(mContext).load("http:"+goodsListBean.getThumb()).diskCacheStrategy( DiskCacheStrategy.ALL).into(((ImageView) baseViewHolder.getView(R.id.iv_logo)));
            }
        }
        if (goodsListBean.getBussName()!=null){
            baseViewHolder.setText(R.id.tv_title,goodsListBean.getBussName());
        }else {
            baseViewHolder.setText(R.id.tv_title,"标题跑丢了");
        }

        if (goodsListBean.getTmall()!=null){
            // Only the exact string "0" picks the first icon; any other non-null value, even an
            // empty one, picks the second.
            if ("0".equals(goodsListBean.getTmall())){
                ((ImageView)baseViewHolder.getView(R.id.iv_tm_tb)).setImageResource(R.mipmap.taobao);
            }else {
                ((ImageView)baseViewHolder.getView(R.id.iv_tm_tb)).setImageResource(R.mipmap.tianmao);
            }
        }

        if (goodsListBean.getPriceShoujia()!=null){
            baseViewHolder.setText(R.id.tv_price_on_line,"在售价:"+goodsListBean.getPriceShoujia()+"元");
        }else {
            baseViewHolder.setText(R.id.tv_price_on_line,"在售价跑丢了");
        }
        if (goodsListBean.getSales()!=null){
            baseViewHolder.setText(R.id.tv_sell_count,"月销量:"+goodsListBean.getSales());
        }else {
            baseViewHolder.setText(R.id.tv_sell_count,"销量跑丢了");
        }
        if (goodsListBean.getPriceJuanhou()!=null){
            baseViewHolder.setText(R.id.tv_quan_hou_price,"券后:"+goodsListBean.getPriceJuanhou()+"元");
        }else {
            baseViewHolder.setText(R.id.tv_quan_hou_price,"价格跑丢了");
        }
        if (goodsListBean.getYouhuiquanPrice()!=null){
            // Only the integer part of the coupon price is shown, so "5.00" becomes "5元"; split
            // takes a regex, hence "[.]" for a literal dot.
            if (goodsListBean.getYouhuiquanPrice().contains(".")&&goodsListBean.getYouhuiquanPrice().split("[.]").length>0) {
                baseViewHolder.setText(R.id.tv_quan_price, "优惠券:"+goodsListBean.getYouhuiquanPrice().split("[.]")[0] + "元");
            }else {
                baseViewHolder.setText(R.id.tv_quan_price, "优惠券:" + goodsListBean.getYouhuiquanPrice() + "元");
            }
        }else {
            baseViewHolder.setText(R.id.tv_quan_price, "优惠券跑丢了");
        }
        // Cleared on every bind so a recycled row never keeps text from a previous item.
        baseViewHolder.setText(R.id.tv_quan_sheng,"");
        try {
            // The count shown is the remaining plus the received count, so 80 and 20 give "100张".
            // A non-numeric value throws into the catch below, which skips the tv_change,
            // tv_change_ and progress bar updates for that row.
            if (goodsListBean.getYouhuiquanNumShengyu()!=null&&goodsListBean.getYouhuiquanNumLing()!=null) {
                int youhuiquanNumShengyu = Integer.parseInt(goodsListBean.getYouhuiquanNumShengyu());
                int youhuiquanNumLing = Integer.parseInt(goodsListBean.getYouhuiquanNumLing());
                baseViewHolder.setText(R.id.tv_quan_count, (youhuiquanNumShengyu + youhuiquanNumLing) + "张");
            } else {
                baseViewHolder.setText(R.id.tv_quan_count, "*张");
            }
            baseViewHolder.setText(R.id.tv_change,"发行量:");

            baseViewHolder.setText(R.id.tv_change_,"");
            ProgressBar view1 = baseViewHolder.getView(R.id.progress_bar);
            // The bar is always set full, whatever the coupon counts are.
            view1.setProgress(100);

        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        // Gives at least one integer digit and exactly two decimals, so 0.5 formats as "0.50".
        DecimalFormat df = new DecimalFormat("######0.00");

        // The commission rate, the stored "bili" factor and a present post-coupon price must parse
        // as numbers, because nothing here catches a parse failure; with no post-coupon price the
        // commission is left empty. If "bili" was never stored it reads as 0, so the ratio and the
        // commission both show "0.00".
        Double yongjinBili = Double.parseDouble(goodsListBean.getCommissionRate()) * Double.parseDouble(Utils2.getData(mContext, "bili", "0"));
        baseViewHolder.setText(R.id.tv_bi_li, "比例:" + df.format(yongjinBili));
        if (goodsListBean.getPriceJuanhou() != null) {
            Double quanHou = Double.valueOf(goodsListBean.getPriceJuanhou());
            Double biLi = yongjinBili;
            // The product rate times the stored factor is a percentage: rate "20" with factor
            // "0.5" gives 10, and a post-coupon price of 39.9 then gives 39.9 × 10 / 100 = 3.99,
            // shown as "3.99".
            double yongJin = quanHou * (biLi / 100);
            baseViewHolder.setText(R.id.tv_yong_jin, "" + df.format(yongJin));
        } else {
            baseViewHolder.setText(R.id.tv_yong_jin, "");
        }

        // Passes the whole bean as the Serializable extra "data", so the target activity gets
        // every field without a further request.
        baseViewHolder.getView(R.id.ll_tuiguang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TransformLink6Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", goodsListBean);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });

        // The deadline is TIMEALL plus TIMETEMP × 800. With TIMETEMP at 7200 it falls 5,760,000 ms
        // after the stored refresh time. Keys never saved read as "0", so the deadline is 0 and
        // the first tap always refreshes.
        baseViewHolder.getView(R.id.iv_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 令牌过期则先刷新令牌, 否则直接转链
                if ((Long.parseLong(Utils2.getData(mContext, "TIMEALL", "0")) + Long.parseLong(Utils2.getData(mContext, "TIMETEMP", "0")) * 800L) < System.currentTimeMillis()) {
                    FlashToken(goodsListBean);
                } else {
                    // Reached only while the first token is current; the second token goes through
                    // the same deadline check, this time on its own keys.
                    long timeall = Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0"));
                    long timetemp = Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0"));
                    long time = (timetemp * 800L);
                    long allTime = timeall+time;
                    if (allTime < System.currentTimeMillis()) {
                        FlashTokenThenZhuanLian(goodsListBean);
                    }else {
                        TurnLink(goodsListBean);
                    }
                }
            }
        });

        // Runs the same token chain as a tap on the image, so both entry points end in TurnLink.
        baseViewHolder.getView(R.id.ll_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((Long.parseLong(Utils2.getData(mContext, "TIMEALL", "0")) + Long.parseLong(Utils2.getData(mContext, "TIMETEMP", "0")) * 800L) < System.currentTimeMillis()) {
                    FlashToken(goodsListBean);
                } else {
                    long timeall = Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0"));
                    long timetemp = Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0"));
                    long time = (timetemp * 800L);
                    long allTime = timeall+time;
                    if (allTime < System.currentTimeMillis()) {
                        FlashTokenThenZhuanLian(goodsListBean);
                    }else {
                        TurnLink(goodsListBean);
                    }
                }
            }
        });
    }

    /**
     * 刷新token
     *
     * @param bean 商品数据
     */
    private void FlashToken(final DataBean bean) {
        // Posts fixed credentials to the user token endpoint. A response without data or token
        // does nothing, and errors and cancels are silent, so the tap then opens no link.
        RequestParams requestParams = new RequestParams("https://newapi.shopapi.example/api/user/access_token");
        requestParams.addBodyParameter("username", "YOUR_USERNAME");
        requestParams.addBodyParameter("password", "YOUR_PASSWORD");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                MyToken token2 = gson.fromJson(s, MyToken.class);
                if (((token2.getData() != null) && (token2.getData().getToken() != null))) {
                    Utils2.saveData(mContext, "token", token2.getData().getToken());
                    // Saving the current time and the expiry value together resets the deadline
                    // that the click handlers compute.
                    Utils2.saveData(mContext, "TIMEALL", System.currentTimeMillis() + "");
                    Utils2.saveData(mContext, "TIMETEMP", token2.getData().getExpiredTime() + "");
                    // Once the first token is fresh, this repeats the second-token check from the
                    // click handlers, so the chain continues exactly as it would have without a
                    // refresh.
                    long timeall = Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0"));
                    long timetemp = Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0"));
                    long time = (timetemp * 800L);
                    long allTime = timeall+time;
                    if (allTime < System.currentTimeMillis()) {
                        FlashTokenThenZhuanLian(bean);
                    }else {
                        TurnLink(bean);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Logs in with the username and password kept in storage, sent as "phone" and "password"; each
     * defaults to "0" when absent. On a valid token it saves it and opens the link.
     */
    private void FlashTokenThenZhuanLian(final DataBean data) {
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams requestParams = new RequestParams("https://wxapi.shopapi.example/api/agents/access_token");
        requestParams.addBodyParameter("phone", username);
        requestParams.addBodyParameter("password", password);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Gson gson = new Gson();
                MyToken token = gson.fromJson(s, MyToken.class);
                if (((token.getData() != null) && (token.getData().getToken() != null))) {
                    // The save must come before TurnLink, because TurnLink reads "tokenQuan" back
                    // from storage, not from this response.
                    Utils2.saveData(mContext, "tokenQuan", token.getData().getToken());
                    Utils2.saveData(mContext, "TIMEALLQUAN", System.currentTimeMillis() + "");
                    Utils2.saveData(mContext, "TIMETEMPQUAN", token.getData().getExpiredTime() + "");
                    TurnLink(data);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void TurnLink(final DataBean data) {
        // The token travels in the query string and the goods id in the body; if "tokenQuan" was
        // never saved, the query carries an empty token.
        RequestParams requestParams = new RequestParams("https://wxapi.shopapi.example/api/agents/taozlApi?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        requestParams.addBodyParameter("goods_id", data.getGoodsId());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("asseerrt", s);
                Gson gson = new Gson();
                Fast fast = gson.fromJson(s, Fast.class);

                String activityId = "";
                // The activity id comes from the coupon link's query, trying "activity_id" first
                // and then "activityid". When neither is present it stays empty and the URL ends
                // in "&activityId=".
                if (CRequest.URLRequest(data.getYouhuiquanLink()).get("activity_id") != null) {
                    activityId = (String) CRequest.URLRequest(data.getYouhuiquanLink()).get("activity_id");
                } else if (CRequest.URLRequest(data.getYouhuiquanLink()).get("activityid") != null) {
                    activityId = (String) CRequest.URLRequest(data.getYouhuiquanLink()).get("activityid");
                }
                // Only status code 200 opens a link; any other code shows the server's message as
                // a toast.
                if (fast.getStatusCode()==200) {
                    String url2 = fast.getResp().getResult().getData().getCouponClickUrl() + "&activityId=" + activityId;
                    Intent intent = new Intent();
                    // If that package is installed, the URL opens in its named browser activity;
                    // otherwise it opens in the in-app DetailActivity through the "url" extra.
                    if (Utils2.isClientAvailable(mContext, "com.taobao.taobao")) {
                        intent.setAction("Android.intent.action.VIEW");
                        Uri content_url = Uri.parse(url2);
                        intent.setData(content_url);
                        intent.setClassName("com.taobao.taobao",
                                "com.taobao.browser.BrowserActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(mContext, DetailActivity.class);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.putExtra("url", url2);
                        mContext.startActivity(intent1);
                    }
                }else {
                    Utils2.showToast(mContext,fast.getMessage(),1);
                }
            }

            // Failures are only logged, so the user sees no feedback when the request fails.
            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("result123123", throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {
                Log.e("result123123", e.toString());
            }

            @Override
            public void onFinished() {
                Log.e("result123123", "finish");
            }
        });

    }
}
