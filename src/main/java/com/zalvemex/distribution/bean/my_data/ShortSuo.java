/*
 * The field url is read from the key of that name; a missing key leaves it null.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of suo.im/api.php?format=json: the short link.
public class ShortSuo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
