/*
 * Shares one shape between two answers: a status code and a message whose meaning depends on the
 * endpoint that produced it. The caller must know which request it made before reading message.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

// Answer of POST /api/agents/balance (message = the balance) and /api/agents/select
// (message = the Alipay account).
public class MoneyLost {
    @SerializedName("status_code")
    private int statusCode;
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
