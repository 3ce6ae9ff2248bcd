/*
 * Shortens a long URL by trying up to four shortening endpoints in an order the caller chooses,
 * stopping at the first one that does not report a network error. A single shared instance holds
 * the order, the URL and an attempt counter. setNum stores them and starts the first attempt, each
 * endpoint method issues an asynchronous GET, and every error callback advances the counter to
 * dispatch the next endpoint through swichWhere. A successful response is parsed into that
 * endpoint's bean field, and its short URL is logged.
 */
package com.zalvemex.distribution.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.zalvemex.distribution.bean.my_data.Baidu;
import com.zalvemex.distribution.bean.my_data.Ft12;
import com.zalvemex.distribution.bean.my_data.ShorUrl;
import com.zalvemex.distribution.bean.my_data.ShortSuo;
import com.zalvemex.distribution.bean.my_data.So980;
import com.zalvemex.distribution.bean.product_library.DataBean;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class FiveToChoose {
    /**
     * one to four hold the endpoint numbers 1 to 4 in the order they are tried.
     */
    private int one;
    private int two;
    private int three;
    private int four;
    private String urlLong;
    private Context mContext;
    /**
     * Counts the current attempt, starting at 1 for the first endpoint, and selects which of one
     * to four comes next.
     */
    private int temp;
    private DataBean bean;
    private ShorUrl mShorUrl;
    private ShortSuo mShorSuo;
    private Ft12 mFt12;
    private So980 mSo980;
    private Baidu mBaidu;
    private void FiveToChoose(){}
    /**
     * Resets the attempt count so each call starts a fresh round of up to four tries. The urlLong
     * and context fields are overwritten, so a second call before the first round ends changes the
     * URL that any pending fallback will shorten.
     */
    public void setNum(Context context, String urlLong, int one, int two, int three, int four){
        temp = 1;
        this.one = one;
        this.two = two;
        this.three = three;
        this.four = four;
        try {

            Log.e("aaadddff",URLEncoder.encode(urlLong, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        this.urlLong = urlLong;
        this.mContext = context;
        swichWhere(this.one);
    }

    /**
     * Lazily creates one shared instance on the first call; all callers share its fields.
     */
    public static FiveToChoose getInstance(){
        if (instance == null){
            instance = new FiveToChoose();
        }
        return instance;
    }
    private static FiveToChoose instance = null;

    private void getOne(){
        RequestParams params = null;
        try {
            // The long URL is UTF-8 encoded so its own query characters do not split the outer
            // request; every endpoint uses a 5-second connect timeout.
            params = new RequestParams("https://api.weibo.com/2/short_url/shorten.json?source=YOUR_WEIBO_APP_KEY&url_long="+URLEncoder.encode(urlLong, "utf-8"));
            params.setConnectTimeout(5000);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mShorUrl = gson.fromJson(result,ShorUrl.class);
                Log.e("aaagetOne",mShorUrl.getUrls().get(0).getUrl_short());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getWitchOne();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    private void getWitchOne(){
        // Pre-increments the attempt count and runs the matching endpoint. For example, order
        // (3,1,4,2) first runs getThree; errors then give temp 2 → getOne, 3 → getFour and 4 →
        // getTwo. A fourth error makes temp 5, which matches no case, so trying stops.
        switch (++temp){
            case 2:
                swichWhere(two);
                break;
            case 3:
                swichWhere(three);
                break;
            case 4:
                swichWhere(four);
                break;
        }
    }

    private void getTwo() {
        RequestParams params = null;
        try {
            params = new RequestParams("http://suo.im/api.php?format=json&url="+URLEncoder.encode(urlLong, "utf-8"));
            params.setConnectTimeout(5000);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mShorSuo = gson.fromJson(result,ShortSuo.class);
                Log.e("aaagetTwo",mShorSuo.getUrl());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getWitchOne();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getThree() {
        RequestParams params = null;
        try {
            params = new RequestParams("http://api.ft12.com/api.php?format=json&url="+ URLEncoder.encode(urlLong, "utf-8"));
            params.setConnectTimeout(5000);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("aaagetThree",result);
                if (result!=null) {
                    // Keeps only the text after the first '{' and puts the brace back, so any
                    // prefix before the JSON is dropped: "abc{"url":"s"}" splits into "abc" and
                    // ""url":"s"}", giving "{"url":"s"}". A response with no brace is parsed
                    // unchanged, and anything after a second brace is dropped.
                    String[] split = result.split("[{]");
                    if (split != null && (split.length >= 2)) {
                        result = "{" + split[1].toString();
                    }
                }
                Gson gson = new Gson();
                mFt12 = gson.fromJson(result,Ft12.class);
                Log.e("aaagetThree",mFt12.getUrl());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getWitchOne();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void getFour() {

        RequestParams params = null;
        try {
            params = new RequestParams("http://980.so/api.php?format=json&url="+ URLEncoder.encode(urlLong, "utf-8"));
            params.setConnectTimeout(5000);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                mSo980 = gson.fromJson(result,So980.class);
                Log.e("aaagetFour",mSo980.getUrl());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                getWitchOne();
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
     * Maps an endpoint number to its request; values outside 1 to 4 start nothing.
     */
    void swichWhere(int position){
        switch (position){
            case 1:
                getOne();
                break;
            case 2:
                getTwo();
                break;
            case 3:
                getThree();
                break;
            case 4:
                getFour();
                break;
        }
    }
}
