/*
 * Wraps the code answer in data, which holds taoToken and shortLinkUrl as two strings read by
 * their own names. If data is unset the reference is null and neither value can be reached, so
 * check it before reading either.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of pub.alimama.com/common/code/getAuctionCode.json: 淘口令 and short link.
public class Single {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String taoToken;
        private String shortLinkUrl;

        public String getTaoToken() {
            return taoToken;
        }

        public void setTaoToken(String taoToken) {
            this.taoToken = taoToken;
        }

        public String getShortLinkUrl() {
            return shortLinkUrl;
        }

        public void setShortLinkUrl(String shortLinkUrl) {
            this.shortLinkUrl = shortLinkUrl;
        }
    }
}
