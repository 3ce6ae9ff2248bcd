/*
 * Holds one product row for local storage through the xUtils database layer. Each private field is
 * bound by a @Column annotation to a column of the taobao_data table, and the public getters and
 * setters are how the ORM and callers read and fill a row. Every value except the integer key is
 * kept as a String, so prices, rates and yes/no flags go in and out unparsed, and any number or
 * boolean conversion happens outside this class.
 */
package com.zalvemex.distribution.dao;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Queries and the created schema use this table name, not the class name, so renaming the class
 * leaves the stored data where it is.
 */
@Table(name = "taobao_data")
public class TaobaoDB {
    //商品列表的商品
    @Column(name = "goods_id", property = "UNIQUE")
    private String idGoods;
    @Column(name = "url_Goods")
    private String urlGoods;
    @Column(name = "url_Goods2")
    private String urlGoods2;
    @Column(name = "name_title")
    private String titleName;
    /**
     * Field and column names differ here and for several other fields (for example urlPic is
     * pic_url), so raw SQL or selector conditions must use the column name bili_rate, not
     * DingRate.
     */
    @Column(name = "bili_rate")
    private String DingRate;
    @Column(name = "common_rate")
    private String CommonRate;
    @Column(name = "high_rate")
    private String HighRate;
    @Column(name = "rate")
    private String rate;
    @Column(name = "name_class")
    private String className;
    @Column(name = "pic_url")
    private String urlPic;
    /**
     * Primary key of the row, separate from the goods id; xUtils treats this value as the row's
     * identity.
     */
    @Column(isId = true,name = "id")
    private int id;
    @Column(name = "price_quan")
    private String quanPrice;
    @Column(name = "price_sale")
    private String salePrice;
    @Column(name = "type")
    private String type;
    @Column(name = "is_top")
    private String IsTop;
    @Column(name = "url_quan")
    private String QuanUrl;
    @Column(name = "url_quan2")
    private String QuanUrl2;
    @Column(name = "is_XiaJia")
    private String isXiaJia; //商品是否已经下架
    @Column(name = "tao_kou_ling")
    private String taoKouLing;
    @Column(name = "er_he_yi")
    private String erHeYi;   //是否是二合一
    @Column(name = "invalid_product")
    private String invalid;  //判断该商品是否是失效商品

    public String getInvalid() {
        return invalid;
    }
    public void setInvalid(String invalid) {
        this.invalid = invalid;
    }
    public String getErHeYi() {
        return erHeYi;
    }
    public void setErHeYi(String erHeYi) {
        this.erHeYi = erHeYi;
    }
    public String getTaoKouLing() {
        return taoKouLing;
    }
    public void setTaoKouLing(String taoKouLing) {
        this.taoKouLing = taoKouLing;
    }
    public String getIsXiaJia() {
        return isXiaJia;
    }
    public void setIsXiaJia(String isXiaJia) {
        this.isXiaJia = isXiaJia;
    }
    public String getIsTop() {
        return IsTop;
    }
    /**
     * The field starts with a capital letter, so it is assigned without this and the parameter
     * isTop does not shadow it.
     */
    public void setIsTop(String isTop) {
        IsTop = isTop;
    }
    public String getUrlGoods2() {
        return urlGoods2;
    }

    public void setUrlGoods2(String urlGoods2) {
        this.urlGoods2 = urlGoods2;
    }


    public String getQuanUrl2() {
        return QuanUrl2;
    }

    public void setQuanUrl2(String quanUrl2) {
        QuanUrl2 = quanUrl2;
    }

    public String getQuanUrl() {
        return QuanUrl;
    }

    public void setQuanUrl(String quanUrl) {
        QuanUrl = quanUrl;
    }

    public String getHighRate() {
        return HighRate;
    }

    public void setHighRate(String highRate) {
        HighRate = highRate;
    }

    public String getCommonRate() {
        return CommonRate;
    }

    public void setCommonRate(String commonRate) {
        CommonRate = commonRate;
    }

    public String getDingRate() {
        return DingRate;
    }

    public void setDingRate(String dingRate) {
        DingRate = dingRate;
    }

    public int getId() {
        return id;
    }

    /**
     * Sets the primary key value; because it is an int, an entity never given one holds 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getIdGoods() {
        return idGoods;
    }

    public void setIdGoods(String idGoods) {
        this.idGoods = idGoods;
    }


    public String getUrlGoods() {
        return urlGoods;
    }

    public void setUrlGoods(String urlGoods) {
        this.urlGoods = urlGoods;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getUrlPic() {
        return urlPic;
    }

    public void setUrlPic(String urlPic) {
        this.urlPic = urlPic;
    }

    public String getQuanPrice() {
        return quanPrice;
    }

    public void setQuanPrice(String quanPrice) {
        this.quanPrice = quanPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getType() {
        return type;
    }

    /**
     * The type is stored as free text, and nothing in this class limits which values it may take.
     */
    public void setType(String type) {
        this.type = type;
    }
}
