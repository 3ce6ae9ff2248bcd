/*
 * Creates one Retrofit for the app on the first getInstance, bound to UrlConfig.Path.BASE_URL with
 * a plain OkHttpClient and a Gson converter, and hands out service proxies from it. getInstance is
 * synchronized so that concurrent first calls still build only one instance.
 */
package com.zalvemex.distribution.utils;

import com.zalvemex.distribution.basic.UrlConfig;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for UrlConfig.Path.BASE_URL with a Gson converter; services are made from it.
 */
public class RetrofitHelper {
    private static RetrofitHelper instance;
    private Retrofit mRetrofit;

    private RetrofitHelper() {
        mRetrofit = new Retrofit.Builder()
                .baseUrl(UrlConfig.Path.BASE_URL)
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized RetrofitHelper getInstance() {
        if (instance == null) {
            instance = new RetrofitHelper();
        }
        return instance;
    }

    public <T> T creatRetrofitService(Class<T> service) {
        // Each call makes a new proxy for the given interface; all proxies share the one client
        // and base URL.
        return mRetrofit.create(service);
    }
}
