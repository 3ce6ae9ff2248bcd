/*
 * Binds only the data object of that answer. The surrounding mtopjsonp1( ) wrapper is not JSON and
 * has to be stripped before parsing.
 */
package com.zalvemex.distribution.bean.my_data;

// JSON inside the mtopjsonp1(...) answer of mtop.taobao.wireless.share.password.
// getpasswordshareinfo: the coupon link and its 淘口令.
public class TwoToOne {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The url and the password text arrive together in one object.
     */
    public static class DataBean {
        private String url;
        private String password;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
