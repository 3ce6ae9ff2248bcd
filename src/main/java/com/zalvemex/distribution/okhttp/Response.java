/*
 * A thin holder of one okhttp answer. Only the body text is exposed, with no status code or
 * headers.
 */
package com.zalvemex.distribution.okhttp;

import java.io.IOException;

/**
 * The answer of an HttpClient request, over okhttp3.Response.
 */
public class Response {
    private okhttp3.Response response;

    public Response(okhttp3.Response response) {
        this.response = response;
    }

    /**
     * Reads the whole body as text and closes it, so it can be called only once.
     */
    public String string() throws IOException {
        return response.body().string();
    }
}
