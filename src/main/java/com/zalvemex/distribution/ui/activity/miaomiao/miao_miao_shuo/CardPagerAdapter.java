/*
 * Supplies ViewPager pages, one card per product item, and turns card taps into link requests that
 * need up to two access tokens. addCardItem keeps mData and mViews index-aligned. instantiateItem
 * inflates a page, fills it through bind and records its CardView, and destroyItem clears that
 * slot. A card tap checks the first token pair (TIMEALL/TIMETEMP) and then the second
 * (TIMEALLQUAN/TIMETEMPQUAN), refreshing whichever has run out before TurnLink asks the server for
 * the coupon link. The coupon button instead copies the item into a product_library DataBean and
 * opens TransformLink2Activity.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalvemex.distribution.R;
import com.zalvemex.distribution.bean.my_data.Fast;
import com.zalvemex.distribution.bean.my_data.MyToken;
import com.zalvemex.distribution.ui.activity.DetailActivity;
import com.zalvemex.distribution.ui.activity.TransformLink2Activity;
import com.zalvemex.distribution.utils.CRequest;
import com.zalvemex.distribution.utils.Utils2;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CardPagerAdapter extends PagerAdapter implements CardAdapter {

    /**
     * mData and mViews always have the same length; mViews holds null for any page not currently
     * instantiated.
     */
    private List<DataBean> mData;
    private List<CardView> mViews;
    /**
     * Zero until a page is built, then the elevation read from that page's CardView.
     */
    private float mBaseElevation;
    private Context mContext;
    private DecimalFormat df;

    public CardPagerAdapter(Context mContext) {
        mData = new ArrayList<>();
        mViews = new ArrayList<>();
        this.mContext = mContext;
    }

    public void addCardItem(DataBean item) {
        // The null slot reserves the index so instantiateItem can later store the card at the same
        // position.
        mViews.add(null);
        mData.add(item);
    }
    public void delCardItem() {
        // Removing a list's own contents empties it, so both lists end up cleared; the pager still
        // has to be notified of the change, and POSITION_NONE from getItemPosition then makes it
        // rebuild its pages.
        mViews.removeAll(mViews);
        mData.removeAll(mData);
    }
    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Returns null for a position whose page is not instantiated, and throws for positions
        // past the item count.
        return mViews.get(position);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.item_miao_shuo_vp, container, false);

        // The page is attached by hand because it was inflated with attachToRoot set to false.
        container.addView(view);
        bind(mData.get(position), view);
        CardView cardView = (CardView) view.findViewById(R.id.cardView);

        // If the card's own elevation is zero, this stays true and the value is read again for
        // every page.
        if (mBaseElevation == 0) {
            mBaseElevation = cardView.getCardElevation();
        }

        // Example: a base elevation of 4 gives a maximum elevation of 20.
        cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);
        // Relies on the slot reserved by addCardItem; a position beyond mViews would throw.
        mViews.set(position, cardView);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The size check skips the reset when delCardItem has emptied the lists before the pager
        // destroys its old pages.
        if (mViews.size() > position) {
            mViews.set(position, null);
        }
    }

    private void bind(final DataBean item, View view) {
        ImageView ivLogo = view.findViewById(R.id.iv_logo);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        CardView cardView = view.findViewById(R.id.cardView);
        TextView tvCoupon = view.findViewById(R.id.tv_coupon);
        TextView tvPriceAfterCoupon = view.findViewById(R.id.tv_price_after_coupon);
        TextView tvGetCoupon = view.findViewById(R.id.tv_get_coupon);

        // Missing text fields show "--" instead of blank text.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("--");
        }
        df = new DecimalFormat("######0.00");
        if (!TextUtils.isEmpty(item.getCouponAmount())) {
            // Only the whole part of the coupon amount is shown: "12.50" is split on the escaped
            // dot (split takes a regex) into "12" and "50", and "12" is displayed.
            if (item.getCouponAmount().contains(".")) {
                String[] strings = item.getCouponAmount().split("\\.");
                tvCoupon.setText("" + strings[0]);
            } else {
                tvCoupon.setText("" + item.getCouponAmount());
            }
        }else{
            tvCoupon.setText("--");
        }
        if (!TextUtils.isEmpty(item.getPriceCoupon())) {
            tvPriceAfterCoupon.setText(item.getPriceCoupon());
        }else{
            tvPriceAfterCoupon.setText("--");
        }
        if (!TextUtils.isEmpty(item.getThumb())) {
            // An address without "http", such as one starting with "//", gets "http:" prepended; a
            // null or empty thumb leaves the image untouched.
            if (item.getThumb().contains("http")) {
                Glide.with(mContext).load(item.getThumb())
                        .placeholder(R.mipmap.place_holder_product).into(ivLogo);
            }else{
                Glide.with(mContext).load("http:" + item.getThumb())
                        .placeholder(R.mipmap.place_holder_product).into(ivLogo);
            }
        }
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A token counts as fresh while saved time plus saved expiry times 800 exceeds
                // now. Example: saved at 5,000 ms with expiry 10 gives 13,000, so a tap at 14,000
                // ms refreshes. Absent keys default to "0", so a first tap always refreshes. The
                // first pair is checked before the second, and FlashToken re-checks the second
                // pair itself.
                if (Long.parseLong(Utils2.getData(mContext, "TIMEALL", "0")) + Long.parseLong(Utils2.getData(mContext, "TIMETEMP", "0")) * 800 < System.currentTimeMillis()) {
//            token失效
                    FlashToken(item);
                }else if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")) * 800 < System.currentTimeMillis()) {
                    // Only the second token has run out, so only it is refreshed before TurnLink.
                    FlashTokenThenZhuanLian(item);
                } else {
                    TurnLink(item);
                }
            }
        });
        tvGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Maps this item onto the bean passed under the "data" extra; fields the item
                // lacks get fixed values, such as "0" claimed coupons and an empty commission
                // type.
                com.zalvemex.distribution.bean.product_library.DataBean data = new com.zalvemex.distribution.bean.product_library.DataBean();
                data.setYouhuiquanPrice(item.getCouponAmount());
                data.setGoodsId(item.getTaobaoId());
                data.setBussName(item.getTitle());
                data.setUrlShop(item.getOriginUrl());
                data.setPriceShoujia(item.getPrice());
                data.setPriceJuanhou(item.getPriceCoupon());
                Log.e("aaaassdfff", "" + item.getCouponUrl());
                data.setYouhuiquanLink(item.getCouponUrl());
                data.setYouhuiquanNumShengyu(item.getCouponTotal());
                data.setYouhuiquanNumLing("0");
                data.setCommissionType("");
                data.setCommissionRate(item.getCommissionRate());
                data.setGuidContent(item.getGuidContent());
                data.setSales(item.getSales());
                data.setClassName("其他");
                data.setThumb(item.getThumb());
                data.setTmall("" + item.getShopType());
                data.setIsTop("no");
                Intent intent = new Intent();
                intent.setClass(mContext, TransformLink2Activity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                // Needed because mContext may not be an Activity, and starting an activity from
                // such a context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        });
    }

    private void TurnLink(final DataBean data) {
        // Uses the second token (tokenQuan) in the query string; the goods id goes in the body.
        RequestParams params = new RequestParams("http://wxapi.agent-service.example/api/agents/taozlApi" + "?token=" + Utils2.getData(mContext, "tokenQuan", ""));
        params.addBodyParameter("goods_id", data.getTaobaoId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                Fast fast = gson.fromJson(result, Fast.class);
                String activityId;
                // The activity id is read from the coupon URL's query, trying "activity_id" and
                // then "activityid", and defaults to empty; this runs before the status check, so
                // it happens for every reply.
                if (CRequest.URLRequest(data.getCouponUrl()).get("activity_id") != null) {
                    activityId = (String) CRequest.URLRequest(data.getCouponUrl()).get("activity_id");
                } else if (CRequest.URLRequest(data.getCouponUrl()).get("activityid") != null) {
                    activityId = (String) CRequest.URLRequest(data.getCouponUrl()).get("activityid");
                }else{
                    activityId = "";
                }
                if (fast.getStatusCode() == 200) {
                    // The activity id is appended to the returned click URL: an id of 42 adds
                    // "&activityId=42", and an empty id still adds "&activityId=".
                    String url = fast.getResp().getResult().getData().getCouponClickUrl() +"&activityId="+activityId;
                    Intent intent = new Intent();
                    // When Utils2.isClientAvailable reports the package as installed, the URL goes
                    // to that package's browser activity; otherwise it opens in DetailActivity.
                    if (Utils2.isClientAvailable(mContext, "com.taobao.taobao")) {
                        intent.setAction("Android.intent.action.VIEW");
                        Uri contentUrl = Uri.parse(url);
                        intent.setData(contentUrl);
                        intent.setClassName("com.taobao.taobao", "com.taobao.browser.BrowserActivity");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent1 = new Intent(mContext, DetailActivity.class);
                        intent1.putExtra("url", url);
                        mContext.startActivity(intent1);
                    }
                } else {
                    // A non-200 status shows the server's message as a toast.
                    Utils2.showToast(mContext, fast.getMessage(), 1);
                }

            }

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
     * Refreshes the first token with fixed credentials and saves it with its timing values under
     * TIMEALL/TIMETEMP. It then re-checks the second token, so one tap can bring both up to date
     * before TurnLink.
     */
    private void FlashToken(final DataBean data) {
        RequestParams params = new RequestParams("http://newapi.agent-service.example/api/user/access_token");
        params.addBodyParameter("username", "10000000000");
        params.addBodyParameter("password", "YOUR_PASSWORD");
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
//                    token获取成功并且保存
                    Utils2.saveData(mContext, "token", myToken.getData().getToken());
                    Utils2.saveData(mContext, "TIMEALL", "" + System.currentTimeMillis());
                    Utils2.saveData(mContext, "TIMETEMP", "" + myToken.getData().getExpiredTime());
                    if (Long.parseLong(Utils2.getData(mContext, "TIMEALLQUAN", "0")) + Long.parseLong(Utils2.getData(mContext, "TIMETEMPQUAN", "0")) * 800 < System.currentTimeMillis()) {
//            token失效
                        FlashTokenThenZhuanLian(data);
                    } else {
                        TurnLink(data);
                    }
                }
            }

            // All failure callbacks here are empty, so a failed refresh ends the tap with no link
            // and no message.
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
     * Logs in with the stored username and password (each "0" if absent), saves the second token
     * under tokenQuan with its timing keys, then continues to TurnLink.
     */
    private void FlashTokenThenZhuanLian(final DataBean data) {
        String username = Utils2.getData(mContext, "username", "0");
        String password = Utils2.getData(mContext, "password", "0");
        RequestParams params = new RequestParams("http://wxapi.agent-service.example/api/agents/access_token");
        params.addBodyParameter("phone", username);
        params.addBodyParameter("password", password);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                MyToken myToken = gson.fromJson(result, MyToken.class);
                // Without a token in the reply, the chain stops here and TurnLink never runs.
                if (myToken.getData() != null && myToken.getData().getToken() != null) {
//                    token获取成功并且保存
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
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are destroyed and rebuilt with current data, for example after delCardItem
        // followed by new addCardItem calls.
        return POSITION_NONE;
    }
}
