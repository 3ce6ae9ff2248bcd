/*
 * Wraps an OkHttp client builder behind chainable setters for timeouts, cookie handling and
 * redirects, then turns it into this package's HttpClient. Every setter forwards to the one shared
 * builder and returns this, so settings can be chained before build() is called.
 */
package com.zalvemex.distribution.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

public class FastHttpClientBuilder {
    /**
     * 获取OkHttpClient的实例建造者
     */
    private OkHttpClient.Builder builder;
    public FastHttpClientBuilder() {
        builder = new OkHttpClient.Builder();
    }
    /**
     * Starts from an existing client's settings; changes made here go to a new builder and leave
     * that client as it was.
     */
    public FastHttpClientBuilder(OkHttpClient okHttpClient) {
        builder = okHttpClient.newBuilder();
    }
    public FastHttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        builder.connectTimeout(timeout, unit);
        return this;
    }
    public FastHttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        builder.readTimeout(timeout, unit);
        return this;
    }

    public FastHttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
        builder.writeTimeout(timeout, unit);
        return this;
    }
    /**
     * 设置 Cookie 的管理
     */
    public FastHttpClientBuilder cookieJar(CookieJar cookieJar) {
        builder.cookieJar(cookieJar);
        return this;
    }

    public FastHttpClientBuilder followSslRedirects(boolean followProtocolRedirects) {
        builder.followSslRedirects(followProtocolRedirects);
        return this;
    }

    public FastHttpClientBuilder followRedirects(boolean followRedirects) {
        builder.followRedirects(followRedirects);
        return this;
    }
    /**
     * Exposes the underlying builder for settings not wrapped here; changes made through it show
     * up in later build() calls.
     */
    public OkHttpClient.Builder getBuilder(){
        return builder;
    }

    /**
     * Each call builds a fresh OkHttpClient from the settings held at that moment, so setters
     * called afterwards affect only later builds.
     */
    public HttpClient build(){
        HttpClient httpClient = new HttpClient(builder.build());
        return httpClient;
    }
}
