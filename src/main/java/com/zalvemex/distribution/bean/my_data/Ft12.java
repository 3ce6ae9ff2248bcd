/*
 * The field url is read from the key of the same name and stays null if the answer lacks it.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of api.ft12.com/api.php?format=json: the short link.
public class Ft12 {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
