/*
 * Holds the coupon-check answer: a status code and a data object carrying the click URL, with
 * status_code and click_url mapped through SerializedName. Test the status code first, and
 * null-check data, which stays null whenever the key is missing.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

// Answer of POST /api/coupons/exist (url): 200 with the click URL when a coupon exists.
public class SingleUrl {
    @SerializedName("status_code")
    private int statusCode;
    private DataBean data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        @SerializedName("click_url")
        private String clickUrl;

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }
    }
}
