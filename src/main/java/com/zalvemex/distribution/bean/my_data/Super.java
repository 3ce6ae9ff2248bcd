/*
 * Holds one page of coupon search results: a status code and a list of goods. Each item carries an
 * id, title, picture and item links, seller type, prices, sales, commission rate and coupon
 * fields. Every field of an item is a string named after its JSON key, so any price or rate math
 * must parse it first, and parsing fails on null. An absent data list leaves the reference null.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of POST /api/taobao/queryCoupons (user, app, keyword, sort, has_coupon, is_tmall,
// page, start_price, end_price): coupon_info "0" means no coupon, commission_rate is in
// hundredths of a percent.
public class Super {
    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Held as text, so no numeric range limits it; parse it to a long only if arithmetic is
         * needed.
         */
        private String num_iid;
        private String title;
        private String pict_url;
        private String item_url;
        private String user_type;
        private String zk_final_price;
        private String quanhou;
        /**
         * Kept as text, so sorting by sales needs numeric parsing: as strings, "9" sorts after
         * "10".
         */
        private String volume;
        /**
         * The value is in hundredths of a percent, so "1550" means 15.50 percent, and a price of
         * 100 earns 100 × 1550 / 10000 = 15.5.
         */
        private String commission_rate;
        /**
         * Compare with "0" as text to detect no coupon; an unset value is null, which does not
         * equal "0", so handle it separately.
         */
        private String coupon_info;
        private String coupon_remain_count;

        public String getNum_iid() {
            return num_iid;
        }

        public void setNum_iid(String num_iid) {
            this.num_iid = num_iid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }

        public String getItem_url() {
            return item_url;
        }

        public void setItem_url(String item_url) {
            this.item_url = item_url;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getZk_final_price() {
            return zk_final_price;
        }

        public void setZk_final_price(String zk_final_price) {
            this.zk_final_price = zk_final_price;
        }

        public String getQuanhou() {
            return quanhou;
        }

        public void setQuanhou(String quanhou) {
            this.quanhou = quanhou;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getCommission_rate() {
            return commission_rate;
        }

        public void setCommission_rate(String commission_rate) {
            this.commission_rate = commission_rate;
        }

        public String getCoupon_info() {
            return coupon_info;
        }

        public void setCoupon_info(String coupon_info) {
            this.coupon_info = coupon_info;
        }

        public String getCoupon_remain_count() {
            return coupon_remain_count;
        }

        public void setCoupon_remain_count(String coupon_remain_count) {
            this.coupon_remain_count = coupon_remain_count;
        }
    }
}
