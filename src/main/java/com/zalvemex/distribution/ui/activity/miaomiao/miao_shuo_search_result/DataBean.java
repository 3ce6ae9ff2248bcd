/*
 * Holds one product record parsed from JSON by Gson. Each field is matched to its JSON key through
 * @SerializedName, and the fields are read and written through plain getters and setters with no
 * checks or conversion.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_shuo_search_result;

import com.google.gson.annotations.SerializedName;

public class DataBean {

    /**
     * The only int field. A missing "id" key leaves it at 0, while a missing key for any String
     * field below leaves that field null.
     */
    @SerializedName("id")
    private int id;
    /**
     * The JSON keys use snake_case or short forms such as "class_id", so a renamed Java field
     * keeps working only while its annotation still names the original key.
     */
    @SerializedName("class_id")
    private String classId;
    @SerializedName("tmall")
    private String tmall;
    @SerializedName("buss_name")
    private String bussName;
    @SerializedName("taobao_id")
    private String taobaoId;
    @SerializedName("prourl")
    private String prourl;
    @SerializedName("pic")
    private String pic;
    /**
     * Unlike the other keys, "couponLink" is camelCase in the JSON, so the annotation must keep
     * this exact spelling.
     */
    @SerializedName("couponLink")
    private String couponLink;
    /**
     * Kept as String, so any arithmetic on shoujia, juanhou or quan_fee needs an explicit parse by
     * the caller.
     */
    @SerializedName("shoujia")
    private String shoujia;
    @SerializedName("juanhou")
    private String juanhou;
    @SerializedName("quan_fee")
    private String quanFee;
    /**
     * Also a String, so sorting by sales compares text rather than numbers unless the value is
     * parsed first.
     */
    @SerializedName("sales")
    private String sales;
    /**
     * Left null when the record has no "video_url" key.
     */
    @SerializedName("video_url")
    private String videoUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTmall() {
        return tmall;
    }

    public void setTmall(String tmall) {
        this.tmall = tmall;
    }

    public String getBussName() {
        return bussName;
    }

    public void setBussName(String bussName) {
        this.bussName = bussName;
    }

    public String getTaobaoId() {
        return taobaoId;
    }

    public void setTaobaoId(String taobaoId) {
        this.taobaoId = taobaoId;
    }

    public String getProurl() {
        return prourl;
    }

    public void setProurl(String prourl) {
        this.prourl = prourl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getCouponLink() {
        return couponLink;
    }

    public void setCouponLink(String couponLink) {
        this.couponLink = couponLink;
    }

    public String getShoujia() {
        return shoujia;
    }

    public void setShoujia(String shoujia) {
        this.shoujia = shoujia;
    }

    public String getJuanhou() {
        return juanhou;
    }

    public void setJuanhou(String juanhou) {
        this.juanhou = juanhou;
    }

    public String getQuanFee() {
        return quanFee;
    }

    public void setQuanFee(String quanFee) {
        this.quanFee = quanFee;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
