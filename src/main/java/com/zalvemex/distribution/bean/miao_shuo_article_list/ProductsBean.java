/*
 * Holds one product record that Gson fills from a JSON object, mapping snake_case keys onto
 * camelCase fields via @SerializedName. Each field has a getter and setter that pass values
 * through unchanged. Every field except id is a String, so Gson accepts quoted or bare JSON values
 * for them and stores the text, while id must be numeric or a numeric string. It reads the same 29
 * keys as the ProductsBean in miao_shuo_article_info but with different types. Copying between the
 * two therefore means parsing or formatting each numeric field.
 */
package com.zalvemex.distribution.bean.miao_shuo_article_list;

import com.google.gson.annotations.SerializedName;

public class ProductsBean {
    /**
     * id is the only int field. An absent key leaves it at 0, and a non-numeric string under "id"
     * makes Gson throw a JsonSyntaxException for the enclosing object.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("taobao_id")
    private String taobaoId;
    /**
     * This is a String here but an int in the info bean. A bare JSON number is kept as text, so 12
     * is stored as "12".
     */
    @SerializedName("category_id")
    private String categoryId;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("origin_url")
    private String originUrl;
    @SerializedName("coupon_url")
    private String couponUrl;
    @SerializedName("coupon_condition")
    private String couponCondition;
    @SerializedName("coupon_total")
    private String couponTotal;
    /**
     * couponReceived and couponRemain are text. A check such as remain greater than zero needs
     * Integer.parseInt first, and parseInt throws NumberFormatException on a null left by a
     * missing key.
     */
    @SerializedName("coupon_received")
    private String couponReceived;
    @SerializedName("coupon_remain")
    private String couponRemain;
    /**
     * Because this is a String, values beyond int range parse without error and are kept as text.
     */
    @SerializedName("expire_time")
    private String expireTime;
    @SerializedName("price")
    private String price;
    @SerializedName("price_coupon")
    private String priceCoupon;
    @SerializedName("coupon_amount")
    private String couponAmount;
    @SerializedName("sales")
    private String sales;
    @SerializedName("guid_content")
    private String guidContent;
    @SerializedName("shop_type")
    private String shopType;
    /**
     * Flags stored as Strings are best compared as "1".equals(getIsVideo()), which stays false
     * when the key is missing. getIsVideo().equals("1") throws NullPointerException in that case.
     * A bare JSON 1 and a quoted "1" both end up as "1", but 1.0 would end up as "1.0" and not
     * match.
     */
    @SerializedName("is_video")
    private String isVideo;
    @SerializedName("is_big")
    private String isBig;
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("is_merchants")
    private String isMerchants;
    @SerializedName("commission_type")
    private String commissionType;
    @SerializedName("commission_rate")
    private String commissionRate;
    /**
     * activityType, like commissionType and shopType, arrives as text here. A switch on its
     * numeric value has to parse it first.
     */
    @SerializedName("activity_type")
    private String activityType;
    @SerializedName("is_gold")
    private String isGold;
    @SerializedName("is_freight")
    private String isFreight;
    @SerializedName("is_abroad")
    private String isAbroad;
    @SerializedName("is_flagship")
    private String isFlagship;

    /**
     * Accessors read and write the fields directly, and setters accept null or any text without
     * checking.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaobaoId() {
        return taobaoId;
    }

    public void setTaobaoId(String taobaoId) {
        this.taobaoId = taobaoId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getCouponCondition() {
        return couponCondition;
    }

    public void setCouponCondition(String couponCondition) {
        this.couponCondition = couponCondition;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getCouponReceived() {
        return couponReceived;
    }

    public void setCouponReceived(String couponReceived) {
        this.couponReceived = couponReceived;
    }

    public String getCouponRemain() {
        return couponRemain;
    }

    public void setCouponRemain(String couponRemain) {
        this.couponRemain = couponRemain;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceCoupon() {
        return priceCoupon;
    }

    public void setPriceCoupon(String priceCoupon) {
        this.priceCoupon = priceCoupon;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getGuidContent() {
        return guidContent;
    }

    public void setGuidContent(String guidContent) {
        this.guidContent = guidContent;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(String isVideo) {
        this.isVideo = isVideo;
    }

    public String getIsBig() {
        return isBig;
    }

    public void setIsBig(String isBig) {
        this.isBig = isBig;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getIsMerchants() {
        return isMerchants;
    }

    public void setIsMerchants(String isMerchants) {
        this.isMerchants = isMerchants;
    }

    public String getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(String commissionType) {
        this.commissionType = commissionType;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getIsGold() {
        return isGold;
    }

    public void setIsGold(String isGold) {
        this.isGold = isGold;
    }

    public String getIsFreight() {
        return isFreight;
    }

    public void setIsFreight(String isFreight) {
        this.isFreight = isFreight;
    }

    public String getIsAbroad() {
        return isAbroad;
    }

    public void setIsAbroad(String isAbroad) {
        this.isAbroad = isAbroad;
    }

    public String getIsFlagship() {
        return isFlagship;
    }

    public void setIsFlagship(String isFlagship) {
        this.isFlagship = isFlagship;
    }
}
