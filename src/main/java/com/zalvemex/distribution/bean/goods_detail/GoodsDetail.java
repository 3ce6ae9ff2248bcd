/*
 * Holds the order list answer; @SerializedName maps the snake_case key status_code onto
 * statusCode, while data is read under its own name as a list of MsgBean.
 */
package com.zalvemex.distribution.bean.goods_detail;

import com.google.gson.annotations.SerializedName;

import java.util.List;

// Answer of POST /api/agents/detail?token= (page, type): the agent's orders.
public class GoodsDetail {
    @SerializedName("status_code")
    private int statusCode;
    private List<MsgBean> data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<MsgBean> getData() {
        return data;
    }

    public void setData(List<MsgBean> data) {
        this.data = data;
    }
}
