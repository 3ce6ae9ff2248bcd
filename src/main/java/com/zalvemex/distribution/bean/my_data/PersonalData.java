/*
 * Holds the same user-info answer that MoneyInfo reads, but keeps only the three contact strings.
 * Gson drops JSON keys with no matching field, so the extra withdraw fields never reach this bean.
 * statusCode comes from status_code via SerializedName and is 0 when absent; data and its fields
 * stay null when absent.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

// Answer of POST /api/agents/users?token=, as MainActivity reads it (contact data).
public class PersonalData {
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
        private String phone;
        private String QQ;
        private String weixin;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getQQ() {
            return QQ;
        }

        public void setQQ(String QQ) {
            this.QQ = QQ;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }
    }
}
