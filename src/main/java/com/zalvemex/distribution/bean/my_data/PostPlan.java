/*
 * Wraps the campaign-apply result in info, which holds one message string. An unset info leaves
 * the reference null, so a reader must check info itself before testing message.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of pub.alimama.com/pubauc/applyForCommonCampaign.json; info.message is null on
// success.
public class PostPlan {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private String message;

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
