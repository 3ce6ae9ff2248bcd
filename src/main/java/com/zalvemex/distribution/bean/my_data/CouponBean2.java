/*
 * Flat holder with fifteen String fields and plain accessors; nothing is computed here, so every
 * value, prices and counts included, is kept as text exactly as the filling code wrote it. Rows
 * come from several sources, so a field that a source does not supply stays null, and readers must
 * not assume any field is set.
 */
package com.zalvemex.distribution.bean.my_data;

// One row of the whole-network search lists, filled in code from CommonData, Super or
// HugeAll rows.
public class CouponBean2 {
    /**
     * Kept as a String, so a long id keeps every digit without hitting the int range.
     */
    private String goodsId;
    private String title;
    private String imgPic;
    private String shopUrl;
    private String taoOrTian;
    private String type;
    private String info;
    private String bili;
    /**
     * The four price fields are text, so code that compares or sorts by price must parse them
     * first: as strings, "9.9" sorts after "19.9".
     */
    private String price;
    private String priceYuan;
    private String priceHou;
    private String priceYouhui;
    private String youhuiLink;
    /**
     * allNum and sales are also counts held as text; sorting them as strings puts "100" before
     * "99", so parse them before ordering.
     */
    private String allNum;
    private String sales;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgPic() {
        return imgPic;
    }

    public void setImgPic(String imgPic) {
        this.imgPic = imgPic;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getTaoOrTian() {
        return taoOrTian;
    }

    public void setTaoOrTian(String taoOrTian) {
        this.taoOrTian = taoOrTian;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getBili() {
        return bili;
    }

    public void setBili(String bili) {
        this.bili = bili;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceYuan() {
        return priceYuan;
    }

    public void setPriceYuan(String priceYuan) {
        this.priceYuan = priceYuan;
    }

    public String getPriceHou() {
        return priceHou;
    }

    public void setPriceHou(String priceHou) {
        this.priceHou = priceHou;
    }

    public String getPriceYouhui() {
        return priceYouhui;
    }

    public void setPriceYouhui(String priceYouhui) {
        this.priceYouhui = priceYouhui;
    }

    public String getYouhuiLink() {
        return youhuiLink;
    }

    public void setYouhuiLink(String youhuiLink) {
        this.youhuiLink = youhuiLink;
    }

    public String getAllNum() {
        return allNum;
    }

    public void setAllNum(String allNum) {
        this.allNum = allNum;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
