/*
 * One-field holder for the share-page base address, kept as text.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of GET /api/tkcms/weburl: base URL of the share pages.
public class Url {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
