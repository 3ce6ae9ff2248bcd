/*
 * Holds one entry carrying video data alongside product keys, all mapped by Gson from
 * @SerializedName keys onto String fields. Gson fills the private fields directly, so the
 * accessors serve only app code, and a key missing from the JSON leaves its field null.
 * Implementing Serializable lets an entry be passed whole through Java serialization, and since
 * every field is a String, each instance serializes with no further work.
 */
package com.zalvemex.distribution.bean.video;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Unlike the product_library bean, this class has no toString override and no selection flags, so
 * logging an instance shows only the class name and hash code.
 */
public class DataBean implements Serializable {
    /**
     * video and video_url are separate keys mapped to separate fields; Gson fills each only from
     * its own key, so one may be set while the other is null, and code must check whichever it
     * reads.
     */
    @SerializedName("video")
    private String video;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * me and is_merchants are read as strings; Gson's String adapter turns a JSON true or 1 into
     * the text "true" or "1", so comparisons must be against those strings.
     */
    @SerializedName("me")
    private String me;
    @SerializedName("is_merchants")
    private String isMerchants;

    public String getMe() {
        return me;
    }

    public void setMe(String me) {
        this.me = me;
    }

    public String getIsMerchants() {
        return isMerchants;
    }

    public void setIsMerchants(String isMerchants) {
        this.isMerchants = isMerchants;
    }


    /**
     * These product keys repeat the product_library bean's keys except is_top, which this class
     * lacks, but the two classes are unrelated types, so turning one into the other means copying
     * each field through the accessors.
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
    /**
     * video_url is a plain string; Gson does not check that it is a well-formed address, so an
     * empty or malformed value reaches callers unchanged.
     */
    @SerializedName("video_url")
    private String videoUrl;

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

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
