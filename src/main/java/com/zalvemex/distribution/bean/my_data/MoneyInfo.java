/*
 * Holds the user-info answer in the fields the withdraw screen needs: contact details, the button
 * flag and its text, a withdraw type and two payment switches. All of them are strings, so flags
 * like isClick are compared as text rather than as booleans. PersonalData reads the same answer
 * with only the contact fields, so each bean must keep its own field names matching the JSON keys.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of POST /api/agents/users?token=, as the withdraw screen reads it: isClick "false"
// locks the button and status is its text; pay_ali / pay_wechat "0" hide a way.
public class MoneyInfo {
    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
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
        /**
         * This is text, not a boolean: an unset value is null, which differs from "false", so any
         * comparison must tolerate null.
         */
        private String isClick;
        private String status;
        private String tixian_type;
        /**
         * An unset value is null rather than "0", so the two switches need a null case of their
         * own.
         */
        private String pay_ali;
        private String pay_wechat;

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

        public String getIsClick() {
            return isClick;
        }

        public void setIsClick(String isClick) {
            this.isClick = isClick;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTixian_type() {
            return tixian_type;
        }

        public void setTixian_type(String tixian_type) {
            this.tixian_type = tixian_type;
        }

        public String getPay_ali() {
            return pay_ali;
        }

        public void setPay_ali(String pay_ali) {
            this.pay_ali = pay_ali;
        }

        public String getPay_wechat() {
            return pay_wechat;
        }

        public void setPay_wechat(String pay_wechat) {
            this.pay_wechat = pay_wechat;
        }
    }
}
