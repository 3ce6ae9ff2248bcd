/*
 * One OkHttpClient is shared by every request built here. get() makes a GetBuilder, url and
 * addParams collect the pieces, build turns them into an okhttp Call, and RequestCall.execute runs
 * that Call and wraps the answer in this package's Response.
 */
package com.zalvemex.distribution.okhttp;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Wraps an OkHttpClient. get().url(..).addParams(..).build().execute() runs a GET request on the
 * calling thread.
 */
public class HttpClient {
    private OkHttpClient okHttpClient;

    public HttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public GetBuilder get() {
        return new GetBuilder(okHttpClient);
    }

    /**
     * GET request builder; the params are added to the url as query parameters, in the order
     * given.
     */
    public static class GetBuilder {
        private OkHttpClient okHttpClient;
        private String url;
        /**
         * LinkedHashMap keeps insertion order. Adding a key twice keeps its first position but
         * takes the later value.
         */
        private Map<String, String> params = new LinkedHashMap<>();

        GetBuilder(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
        }

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public GetBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestCall build() {
            // Query parameters already present in url are kept, and the added ones follow them.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes both key and value, so callers pass raw text,
                // e.g. "a b" is sent as a%20b.
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            Request request = new Request.Builder().url(urlBuilder.build()).get().build();
            // The Call is created here but not sent. Nothing goes out until execute.
            return new RequestCall(okHttpClient.newCall(request));
        }
    }

    /**
     * One built request, not yet sent.
     */
    public static class RequestCall {
        private Call call;

        RequestCall(Call call) {
            this.call = call;
        }

        /**
         * Sends the request and blocks until the answer arrives, so it must not run on the main
         * thread.
         */
        public Response execute() throws IOException {
            return new Response(call.execute());
        }
    }
}
