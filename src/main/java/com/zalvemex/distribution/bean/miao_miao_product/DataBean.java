/*
 * Gson-mapped product record with sixteen fields, each a string bound to a JSON key through
 * @SerializedName and exposed through plain getters and setters with no logic. Values such as
 * sales and the price fields stay strings, so any arithmetic or comparison needs explicit parsing
 * by the caller. An absent or null key leaves its field null rather than zero.
 */
package com.zalvemex.distribution.bean.miao_miao_product;

import com.google.gson.annotations.SerializedName;

//秒杀商品
public class DataBean {

    /**
     * Shares the simple class name DataBean with the dangjia package, so code that uses both must
     * refer to one of them by its full name.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("buss_name")
    private String bussName;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("thumb")
    private String thumb;
    /**
     * Price values arrive as text, so comparing two of them as strings orders by character: "10"
     * sorts before "9" unless both are parsed first.
     */
    @SerializedName("price_shoujia")
    private String priceShoujia;
    @SerializedName("price_juanhou")
    private String priceJuanhou;
    @SerializedName("url_shop")
    private String urlShop;
    @SerializedName("youhuiquan_price")
    private String youhuiquanPrice;
    @SerializedName("commission_rate")
    private String commissionRate;
    @SerializedName("youhuiquan_link")
    private String youhuiquanLink;
    /**
     * Counts are kept as strings like the other fields; a JSON number here is stored as its text,
     * so 120 becomes "120".
     */
    @SerializedName("youhuiquan_num_shengyu")
    private String youhuiquanNumShengyu;
    @SerializedName("youhuiquan_num_ling")
    private String youhuiquanNumLing;
    @SerializedName("sales")
    private String sales;
    /**
     * Held as text, so matching it against a numeric category id requires converting one side.
     */
    @SerializedName("class_id")
    private String classId;
    @SerializedName("guid_content")
    private String guidContent;
    /**
     * Whatever JSON value tmall holds, including true or 1, is stored as text; Gson's string
     * handling turns a boolean into "true".
     */
    @SerializedName("tmall")
    private String tmall;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBussName() {
        return bussName;
    }

    public void setBussName(String bussName) {
        this.bussName = bussName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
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

    public String getUrlShop() {
        return urlShop;
    }

    public void setUrlShop(String urlShop) {
        this.urlShop = urlShop;
    }

    public String getYouhuiquanPrice() {
        return youhuiquanPrice;
    }

    public void setYouhuiquanPrice(String youhuiquanPrice) {
        this.youhuiquanPrice = youhuiquanPrice;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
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

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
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
