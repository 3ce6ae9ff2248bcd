/*
 * Holds one product record that Gson fills from a JSON object, mapping its snake_case keys onto
 * camelCase fields through @SerializedName. Each field has a plain getter and setter that pass the
 * value through with no checks or conversion. A key missing from the JSON leaves an int field at 0
 * and a String field at null. Unlike the same-named class in miao_shuo_article_list, id,
 * categoryId, the coupon counters, expireTime and every is/type field are int here. The JSON must
 * therefore carry numbers, or numeric strings, for those fields.
 */
package com.zalvemex.distribution.bean.miao_shuo_article_info;

import com.google.gson.annotations.SerializedName;

//详情商品列表
public class ProductsBean {
    /**
     * An absent "id" key also reads as 0, so a 0 here cannot be told apart from an explicit 0 in
     * the JSON.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * Kept as a String, so long numeric identifiers keep their exact digits and can't overflow an
     * int. A bare JSON number under this key is still accepted and stored as its text.
     */
    @SerializedName("taobao_id")
    private String taobaoId;
    /**
     * This is int here but String in the list bean, so moving a value between the two beans needs
     * Integer.parseInt or String.valueOf.
     */
    @SerializedName("category_id")
    private int categoryId;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("origin_url")
    private String originUrl;
    @SerializedName("coupon_url")
    private String couponUrl;
    @SerializedName("coupon_condition")
    private String couponCondition;
    /**
     * couponTotal is a String while couponReceived and couponRemain below are int. Any arithmetic
     * across them must parse couponTotal first. This class does not check that the three values
     * agree.
     */
    @SerializedName("coupon_total")
    private String couponTotal;
    /**
     * A non-numeric string under an int key such as this one makes Gson throw a
     * JsonSyntaxException, and the whole object fails to parse.
     */
    @SerializedName("coupon_received")
    private int couponReceived;
    @SerializedName("coupon_remain")
    private int couponRemain;
    /**
     * A JSON value beyond int range, above 2,147,483,647, fails parsing here rather than being
     * truncated.
     */
    @SerializedName("expire_time")
    private int expireTime;
    /**
     * price, priceCoupon and couponAmount are Strings, so any sum or difference must be parsed by
     * the caller. A null from a missing key has to be handled before parsing.
     */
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
    private int shopType;
    /**
     * This and the other is-fields are ints rather than booleans, so tests compare against
     * numbers. The class does not restrict them to 0 or 1.
     */
    @SerializedName("is_video")
    private int isVideo;
    @SerializedName("is_big")
    private int isBig;
    /**
     * videoUrl is stored independently of isVideo, and setting one never changes the other.
     */
    @SerializedName("video_url")
    private String videoUrl;
    @SerializedName("is_merchants")
    private int isMerchants;
    @SerializedName("commission_type")
    private int commissionType;
    /**
     * commissionRate is text while commissionType is an int, so a rate must be parsed before it
     * can be used in a calculation.
     */
    @SerializedName("commission_rate")
    private String commissionRate;
    @SerializedName("activity_type")
    private int activityType;
    @SerializedName("is_gold")
    private int isGold;
    @SerializedName("is_freight")
    private int isFreight;
    @SerializedName("is_abroad")
    private int isAbroad;
    @SerializedName("is_flagship")
    private int isFlagship;

    /**
     * Every accessor below reads or writes its field directly. Setters accept any value, including
     * null for the String fields, with no validation.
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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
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

    public int getCouponReceived() {
        return couponReceived;
    }

    public void setCouponReceived(int couponReceived) {
        this.couponReceived = couponReceived;
    }

    public int getCouponRemain() {
        return couponRemain;
    }

    public void setCouponRemain(int couponRemain) {
        this.couponRemain = couponRemain;
    }

    public int getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(int expireTime) {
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

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public int getIsVideo() {
        return isVideo;
    }

    public void setIsVideo(int isVideo) {
        this.isVideo = isVideo;
    }

    public int getIsBig() {
        return isBig;
    }

    public void setIsBig(int isBig) {
        this.isBig = isBig;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getIsMerchants() {
        return isMerchants;
    }

    public void setIsMerchants(int isMerchants) {
        this.isMerchants = isMerchants;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public void setCommissionType(int commissionType) {
        this.commissionType = commissionType;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getIsGold() {
        return isGold;
    }

    public void setIsGold(int isGold) {
        this.isGold = isGold;
    }

    public int getIsFreight() {
        return isFreight;
    }

    public void setIsFreight(int isFreight) {
        this.isFreight = isFreight;
    }

    public int getIsAbroad() {
        return isAbroad;
    }

    public void setIsAbroad(int isAbroad) {
        this.isAbroad = isAbroad;
    }

    public int getIsFlagship() {
        return isFlagship;
    }

    public void setIsFlagship(int isFlagship) {
        this.isFlagship = isFlagship;
    }
}
