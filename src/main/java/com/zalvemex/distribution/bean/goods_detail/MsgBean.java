/*
 * Gson-mapped record whose thirteen string fields take their JSON keys from @SerializedName. The
 * Java names can change freely, but the annotation values must match the JSON keys. Every value,
 * including payMoney and setTime, stays a string, so callers must parse any number or date
 * themselves. A key absent from the JSON leaves its field null.
 */
package com.zalvemex.distribution.bean.goods_detail;

import com.google.gson.annotations.SerializedName;

public class MsgBean {
    /**
     * Covers every field except bussName, in declaration order, with each value quoted. A null
     * field prints as the text null, for example thumb='null'.
     */
    @Override
    public String toString() {
        return "MsgBean{" +
                "id='" + id + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", payMoney='" + payMoney + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", effect='" + effect + '\'' +
                ", commissionRate='" + commissionRate + '\'' +
                ", jiesuan='" + jiesuan + '\'' +
                ", yugu='" + yugu + '\'' +
                ", setTime='" + setTime + '\'' +
                ", jiesuanTime='" + jiesuanTime + '\'' +
                ", thumb='" + thumb + '\'' +
                '}';
    }

    @SerializedName("id")
    private String id;
    @SerializedName("goods_name")
    private String goodsName;
    @SerializedName("goods_id")
    private String goodsId;
    /**
     * A string, not a number. Gson still accepts a JSON number under pay_money and stores its
     * text, so 12.5 becomes "12.5".
     */
    @SerializedName("pay_money")
    private String payMoney;
    @SerializedName("order_status")
    private String orderStatus;
    /**
     * Kept as a string here, whereas the dangjia DataBean maps its own effect key to a double, so
     * the same key name is read differently in each bean.
     */
    @SerializedName("effect")
    private String effect;
    @SerializedName("commission_rate")
    private String commissionRate;
    @SerializedName("jiesuan")
    private String jiesuan;
    @SerializedName("yugu")
    private String yugu;
    /**
     * Stored exactly as received; this class does no date parsing.
     */
    @SerializedName("set_time")
    private String setTime;
    @SerializedName("jiesuan_time")
    private String jiesuanTime;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("buss_name")
    private String bussName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getJiesuan() {
        return jiesuan;
    }

    public void setJiesuan(String jiesuan) {
        this.jiesuan = jiesuan;
    }

    public String getYugu() {
        return yugu;
    }

    public void setYugu(String yugu) {
        this.yugu = yugu;
    }

    public String getSetTime() {
        return setTime;
    }

    public void setSetTime(String setTime) {
        this.setTime = setTime;
    }

    public String getJiesuanTime() {
        return jiesuanTime;
    }

    public void setJiesuanTime(String jiesuanTime) {
        this.jiesuanTime = jiesuanTime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getBussName() {
        return bussName;
    }

    public void setBussName(String bussName) {
        this.bussName = bussName;
    }
}
