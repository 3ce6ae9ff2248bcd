/*
 * Serves several account actions with one shape, since each answer is a status code and a message.
 * A missing status_code parses as 0 and a missing message as null.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

// Answer of /api/agents/sendVerifyCode, /resetPassword, /agentsRegister and /install_tixian.
public class SendMsg {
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
