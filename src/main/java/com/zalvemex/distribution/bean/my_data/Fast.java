/*
 * Models the nested link-conversion answer: a status code and message at the top, then the resp,
 * result and data wrappers down to the two values the caller needs. Only status_code and the two
 * leaf fields are renamed through Gson's SerializedName, so their Java names differ from the JSON
 * keys; the rest map by their own names. Any missing wrapper stays null, so reaching the click URL
 * takes a null check at each of the four levels.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

// Answer of POST /api/agents/taozlApi?token= (goods_id[, me]): resp is the Taobao privilege
// answer with the agent's coupon click URL and the commission rate in percent.
public class Fast {
    /**
     * Gson leaves this at 0 when the key is absent, so a reply without it cannot be told apart
     * from a literal 0 sent by the server.
     */
    @SerializedName("status_code")
    private int statusCode;
    private String message;
    private RespBean resp;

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

    public RespBean getResp() {
        return resp;
    }

    public void setResp(RespBean resp) {
        this.resp = resp;
    }

    public static class RespBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {
            private DataBean data;

            public DataBean getData() {
                return data;
            }

            public void setData(DataBean data) {
                this.data = data;
            }

            public static class DataBean {
                @SerializedName("coupon_click_url")
                private String couponClickUrl;
                /**
                 * Kept as text, so a value such as "20.5", meaning 20.5 percent, must be parsed
                 * before any arithmetic, and that parse fails on null.
                 */
                @SerializedName("max_commission_rate")
                private String maxCommissionRate;

                public String getCouponClickUrl() {
                    return couponClickUrl;
                }

                public void setCouponClickUrl(String couponClickUrl) {
                    this.couponClickUrl = couponClickUrl;
                }

                public String getMaxCommissionRate() {
                    return maxCommissionRate;
                }

                public void setMaxCommissionRate(String maxCommissionRate) {
                    this.maxCommissionRate = maxCommissionRate;
                }
            }
        }
    }
}
