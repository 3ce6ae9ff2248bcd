/*
 * One string field, url, filled from the key of that name and null if that key is missing.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of 980.so/api.php?format=json: the short link.
public class So980 {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
