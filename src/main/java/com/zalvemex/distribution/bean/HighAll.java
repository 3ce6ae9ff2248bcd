/*
 * Mutable holder for four string fields, each read and written through a plain getter and setter.
 * toString renders every field in name='value' form.
 */
package com.zalvemex.distribution.bean;

public class HighAll {
    private String taobao_id;
    private String commission_rate;
    private String short_url;
    private String taoCode;

    /**
     * A null field prints as the text null inside the quotes, for example taoCode='null', because
     * string concatenation turns a null reference into that text.
     */
    @Override
    public String toString() {
        return "HighAll{" +
                "taobao_id='" + taobao_id + '\'' +
                ", commission_rate='" + commission_rate + '\'' +
                ", short_url='" + short_url + '\'' +
                ", taoCode='" + taoCode + '\'' +
                '}';
    }

    public String getTaobao_id() {
        return taobao_id;
    }

    public void setTaobao_id(String taobao_id) {
        this.taobao_id = taobao_id;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public String getShort_url() {
        return short_url;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public String getTaoCode() {
        return taoCode;
    }

    public void setTaoCode(String taoCode) {
        this.taoCode = taoCode;
    }
}
