/*
 * Pairs a numeric status with a plain string payload. Gson maps status_code onto statusCode, and
 * data stays null when the key is absent, so check the status before using data.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

// Answer of POST /api/agents/aDomain?token=: data is the agent shop URL.
public class GoodsShop {
    @SerializedName("status_code")
    private int statusCode;
    private String data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
