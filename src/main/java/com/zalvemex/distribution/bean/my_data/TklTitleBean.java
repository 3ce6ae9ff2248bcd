/*
 * Carries the numeric status and the goods title that the code analysis returns.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

// Answer of GET /api/appapi/codeAnalysis (code): the goods title behind a 淘口令.
public class TklTitleBean {
    /**
     * Gson maps the snake_case key onto this camelCase field; without the annotation the field
     * would stay 0.
     */
    @SerializedName("status_code")
    private int statusCode;
    @SerializedName("buss_name")
    private String bussName;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getBussName() {
        return bussName;
    }

    public void setBussName(String bussName) {
        this.bussName = bussName;
    }
}
