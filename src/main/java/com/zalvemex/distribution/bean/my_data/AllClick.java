/*
 * The four figures arrive as strings inside data, so they can be shown as received but must be
 * parsed before they are summed or compared; data is null when the answer has none.
 */
package com.zalvemex.distribution.bean.my_data;

// Answer of POST /api/agents/aliList?token= (type 1-4): clicks, payments, estimate, settled.
public class AllClick {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String click;
        private String fukuan;
        private String effect;
        private String jiesuan;

        public String getClick() {
            return click;
        }

        public void setClick(String click) {
            this.click = click;
        }

        public String getFukuan() {
            return fukuan;
        }

        public void setFukuan(String fukuan) {
            this.fukuan = fukuan;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getJiesuan() {
            return jiesuan;
        }

        public void setJiesuan(String jiesuan) {
            this.jiesuan = jiesuan;
        }
    }
}
