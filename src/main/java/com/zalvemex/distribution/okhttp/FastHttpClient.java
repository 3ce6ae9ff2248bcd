/*
 * A static factory: each newBuilder call returns a new FastHttpClientBuilder, so two callers never
 * share one builder.
 */
package com.zalvemex.distribution.okhttp;

/**
 * Entry point of the okhttp wrapper: newBuilder() configures and builds an HttpClient.
 */
public class FastHttpClient {

    public static FastHttpClientBuilder newBuilder() {
        return new FastHttpClientBuilder();
    }
}
