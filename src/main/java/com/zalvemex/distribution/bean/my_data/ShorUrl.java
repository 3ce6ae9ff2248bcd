/*
 * Holds the shortening answer as a list of entries, each with url_short. Reading an entry needs
 * urls to be non-null and non-empty first.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of api.weibo.com/2/short_url/shorten.json.
public class ShorUrl {
    private List<UrlsBean> urls;

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public void setUrls(List<UrlsBean> urls) {
        this.urls = urls;
    }

    public static class UrlsBean {
        private String url_short;

        public String getUrl_short() {
            return url_short;
        }

        public void setUrl_short(String url_short) {
            this.url_short = url_short;
        }
    }
}
