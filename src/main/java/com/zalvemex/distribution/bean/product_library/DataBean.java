/*
 * Holds one product entry mapped by Gson through @SerializedName keys, plus three flags that no
 * annotation names and that code outside the JSON can set on each entry. Gson builds instances
 * through the implicit no-argument constructor, so the field initializers run and the flags start
 * false unless the JSON names them. Implementing Serializable lets an entry be written whole by
 * Java serialization, and every field is a String, Boolean or boolean, all of which serialize.
 * toString prints every annotated field, with the three declared after it placed last, but leaves
 * the flags out.
 */
package com.zalvemex.distribution.bean.product_library;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataBean implements Serializable {

    /**
     * Every annotated value is kept as a String even where it looks numeric; Gson's String adapter
     * also accepts JSON numbers, so a value sent as 12.5 arrives as the text "12.5", and any
     * arithmetic must parse it first.
     */
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("buss_name")
    private String bussName;
    @SerializedName("url_shop")
    private String urlShop;
    @SerializedName("price_shoujia")
    private String priceShoujia;
    @SerializedName("price_juanhou")
    private String priceJuanhou;
    @SerializedName("youhuiquan_price")
    private String youhuiquanPrice;
    @SerializedName("youhuiquan_link")
    private String youhuiquanLink;
    @SerializedName("youhuiquan_num_shengyu")
    private String youhuiquanNumShengyu;
    @SerializedName("youhuiquan_num_ling")
    private String youhuiquanNumLing;
    @SerializedName("commission_rate")
    private String commissionRate;
    @SerializedName("sales")
    private String sales;
    @SerializedName("class_name")
    private String className;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("commission_type")
    private String commissionType;
    @SerializedName("guid_content")
    private String guidContent;
    @SerializedName("tmall")
    private String tmall;

    public Boolean isChecked = false;
    public Boolean isSeeing = false;

    /**
     * Returns the private isClickable flag, which starts false and changes in the code shown only
     * through setClickable; it carries no annotation either, so Gson would also map a JSON key
     * named isClickable.
     */
    public boolean isClickable() {
        return isClickable;
    }

    public void setClickable(boolean clickable) {
        isClickable = clickable;
    }
    private boolean isClickable;

    /**
     * Builds a one-line dump of the JSON-backed fields; a null field prints between quotes as
     * 'null', so the output cannot tell a missing value from the literal text null.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "goodsId='" + goodsId + '\'' +
                ", bussName='" + bussName + '\'' +
                ", urlShop='" + urlShop + '\'' +
                ", priceShoujia='" + priceShoujia + '\'' +
                ", priceJuanhou='" + priceJuanhou + '\'' +
                ", youhuiquanPrice='" + youhuiquanPrice + '\'' +
                ", youhuiquanLink='" + youhuiquanLink + '\'' +
                ", youhuiquanNumShengyu='" + youhuiquanNumShengyu + '\'' +
                ", youhuiquanNumLing='" + youhuiquanNumLing + '\'' +
                ", commissionRate='" + commissionRate + '\'' +
                ", sales='" + sales + '\'' +
                ", className='" + className + '\'' +
                ", thumb='" + thumb + '\'' +
                ", commissionType='" + commissionType + '\'' +
                ", guidContent='" + guidContent + '\'' +
                ", tmall='" + tmall + '\'' +
                ", isTop='" + isTop + '\'' +
                ", me='" + me + '\'' +
                ", isMerchants='" + isMerchants + '\'' +
                '}';
    }

    /**
     * Declared after toString but still mapped by Gson, since a field's position in the class does
     * not matter to it; is_top, like every other key here, arrives as a string, not a boolean.
     */
    @SerializedName("is_top")
    private String isTop;
    @SerializedName("me")
    private String me;
    @SerializedName("is_merchants")
    private String isMerchants;

    public String getIsMerchants() {
        return isMerchants;
    }

    public void setIsMerchants(String isMerchants) {
        this.isMerchants = isMerchants;
    }

    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }



    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getBussName() {
        return bussName;
    }

    public void setBussName(String bussName) {
        this.bussName = bussName;
    }

    public String getUrlShop() {
        return urlShop;
    }

    public void setUrlShop(String urlShop) {
        this.urlShop = urlShop;
    }

    public String getPriceShoujia() {
        return priceShoujia;
    }

    public void setPriceShoujia(String priceShoujia) {
        this.priceShoujia = priceShoujia;
    }

    public String getPriceJuanhou() {
        return priceJuanhou;
    }

    public void setPriceJuanhou(String priceJuanhou) {
        this.priceJuanhou = priceJuanhou;
    }

    public String getYouhuiquanPrice() {
        return youhuiquanPrice;
    }

    public void setYouhuiquanPrice(String youhuiquanPrice) {
        this.youhuiquanPrice = youhuiquanPrice;
    }

    public String getYouhuiquanLink() {
        return youhuiquanLink;
    }

    public void setYouhuiquanLink(String youhuiquanLink) {
        this.youhuiquanLink = youhuiquanLink;
    }

    public String getYouhuiquanNumShengyu() {
        return youhuiquanNumShengyu;
    }

    public void setYouhuiquanNumShengyu(String youhuiquanNumShengyu) {
        this.youhuiquanNumShengyu = youhuiquanNumShengyu;
    }

    public String getYouhuiquanNumLing() {
        return youhuiquanNumLing;
    }

    public void setYouhuiquanNumLing(String youhuiquanNumLing) {
        this.youhuiquanNumLing = youhuiquanNumLing;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public String getGuidContent() {
        return guidContent;
    }

    public void setGuidContent(String guidContent) {
        this.guidContent = guidContent;
    }

    public String getTmall() {
        return tmall;
    }

    public void setTmall(String tmall) {
        this.tmall = tmall;
    }
}
