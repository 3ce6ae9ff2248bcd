/*
 * Plain mutable holder of five string fields, each with one getter and one setter that store and
 * return the value unchanged. Nothing validates the values or gives them defaults, so a field that
 * is never set stays null. Unlike HighAll, it has no toString override, so printing it shows only
 * the default Object form.
 */
package com.zalvemex.distribution.bean;

public class TurnAll {
    private String short_link;
    private String taobao_id;
    private String title;
    private String coupon_url;
    private String image_url;

    public String getShort_link() {
        return short_link;
    }

    public void setShort_link(String short_link) {
        this.short_link = short_link;
    }

    public String getTaobao_id() {
        return taobao_id;
    }

    public void setTaobao_id(String taobao_id) {
        this.taobao_id = taobao_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public void setCoupon_url(String coupon_url) {
        this.coupon_url = coupon_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }
}
