/*
 * Wraps the token answer in data, which holds the token and its lifetime, both as strings;
 * expired_time maps to expiredTime through SerializedName.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

// Answer of POST /api/agents/access_token (phone, password) and /api/user/access_token
// (username, password); expired_time is the lifetime in seconds.
public class MyToken {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String token;
        /**
         * Text, so "7200" must be parsed to get 7200 seconds, which is two hours; the parse fails
         * on null.
         */
        @SerializedName("expired_time")
        private String expiredTime;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getExpiredTime() {
            return expiredTime;
        }

        public void setExpiredTime(String expiredTime) {
            this.expiredTime = expiredTime;
        }
    }
}
