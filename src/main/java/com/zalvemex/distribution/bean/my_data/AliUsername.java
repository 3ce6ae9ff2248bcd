/*
 * Holds the account nickname and avatar inside a nested data object; when the answer has no data,
 * getData returns null and callers must check it before reading mmNick.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of pub.alimama.com/common/getUnionPubContextInfo.json: the logged-in Alimama account.
public class AliUsername {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String mmNick;
        private String avatar;

        public String getMmNick() {
            return mmNick;
        }

        public void setMmNick(String mmNick) {
            this.mmNick = mmNick;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
