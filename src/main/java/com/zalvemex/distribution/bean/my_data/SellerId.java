/*
 * Models a JSON reply read with Gson, with top-level data, info and ok values. data holds a head
 * object with a version string and a pageList array, where each entry describes a listed item with
 * its shop, prices, rates and coupon details. Gson fills each field by reflection from the key
 * named in its @SerializedName and uses the field's declared type, so changing a field between
 * double, long or int changes which JSON values parse. The toString methods chain downward, so
 * printing a SellerId prints data, which prints every entry of pageList.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SellerId {

    /**
     * Null when the key is missing, so getData().getPageList() needs a null check at both steps.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("info")
    private InfoBean info;

    /**
     * Builds its text from data and info by string concatenation, which calls their toString
     * methods. InfoBean has no toString of its own, so it prints as its class name and hash, and a
     * null member prints as null.
     */
    @Override
    public String toString() {
        return "SellerId{" +
                "data=" + data +
                ", info=" + info +
                ", ok=" + ok +
                '}';
    }

    /**
     * Declared after toString but still an ordinary field; field order in the source has no effect
     * on which keys Gson reads or on what toString prints.
     */
    @SerializedName("ok")
    private boolean ok;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Top-level flag; it is false both when the JSON says false and when the key is absent.
     */
    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }



    /**
     * Carries its own ok flag, read from the key ok inside info. It is separate from the top-level
     * ok field, and the two can hold different values.
     */
    public static class InfoBean {

        @SerializedName("ok")
        private boolean ok;

        public boolean isOk() {
            return ok;
        }

        public void setOk(boolean ok) {
            this.ok = ok;
        }
    }

    /**
     * Static, so Gson can build it without an enclosing SellerId; its toString prints head and the
     * whole pageList.
     */
    public static class DataBean {

        @SerializedName("head")
        private HeadBean head;
        /**
         * Gson uses the declared element type to build a PageListBean for each array element. An
         * empty JSON array gives an empty list, and a missing key gives null.
         */
        @SerializedName("pageList")
        private List<PageListBean> pageList;

        @Override
        public String toString() {
            return "DataBean{" +
                    "head=" + head +
                    ", pageList=" + pageList +
                    '}';
        }

        public HeadBean getHead() {
            return head;
        }

        public void setHead(HeadBean head) {
            this.head = head;
        }

        /**
         * Returns the stored list itself, so changes a caller makes to it also change this bean.
         */
        public List<PageListBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        /**
         * Holds only the version string found under head. It has no toString, so DataBean prints
         * it as its class name and hash.
         */
        public static class HeadBean {

            @SerializedName("version")
            private String version;

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }

        /**
         * One entry of pageList. Every numeric field except sellerId and auctionId is a double, so
         * a whole JSON number such as 3 comes back as 3.0 and prints that way.
         */
        public static class PageListBean {

            /**
             * Ids held as double are exact only up to 2^53, which is 9007199254740992; a larger id
             * read here loses its low digits. The long fields sellerId and auctionId do not have
             * this limit.
             */
            @SerializedName("eventCreatorId")
            private double eventCreatorId;
            @SerializedName("rootCatId")
            private double rootCatId;
            @SerializedName("leafCatId")
            private double leafCatId;
            @SerializedName("rootCatScore")
            private double rootCatScore;
            /**
             * Declared as long, so Gson rejects a fractional value such as 12.5 here instead of
             * rounding it, while 12.0 is read as 12.
             */
            @SerializedName("sellerId")
            private long sellerId;
            @SerializedName("userType")
            private double userType;
            @SerializedName("shopTitle")
            private String shopTitle;
            @SerializedName("pictUrl")
            private String pictUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("auctionId")
            private long auctionId;
            /**
             * Object, so its Java type follows the JSON value: a number arrives as a Double, text
             * as a String, and JSON null as null.
             */
            @SerializedName("couponActivityId")
            private Object couponActivityId;
            /**
             * dayLeft and the price, rate and fee fields after it are double. Compare them with
             * care, since a value such as 0.1 has no exact binary form.
             */
            @SerializedName("dayLeft")
            private double dayLeft;
            @SerializedName("zkPrice")
            private double zkPrice;
            @SerializedName("tkRate")
            private double tkRate;
            @SerializedName("tkCommFee")
            private double tkCommFee;
            /**
             * The key is biz30day with a lowercase d, unlike biz30Day in QuanMessage's ItemBean.
             * Gson matches keys case-sensitively, so each class reads only its own spelling.
             */
            @SerializedName("biz30day")
            private double biz30day;
            @SerializedName("rlRate")
            private double rlRate;
            @SerializedName("totalNum")
            private double totalNum;
            @SerializedName("totalFee")
            private double totalFee;
            @SerializedName("sameItemPid")
            private String sameItemPid;
            /**
             * hasRecommended and hasSame are read as numbers, not booleans, so a JSON true or
             * false in these keys makes the parse fail.
             */
            @SerializedName("hasRecommended")
            private double hasRecommended;
            @SerializedName("hasSame")
            private double hasSame;
            /**
             * Both coupon counts are double, so a whole count such as 100 reads as 100.0.
             */
            @SerializedName("couponTotalCount")
            private double couponTotalCount;
            @SerializedName("couponLeftCount")
            private double couponLeftCount;
            @SerializedName("auctionUrl")
            private String auctionUrl;
            @SerializedName("couponLink")
            private String couponLink;
            /**
             * couponLink and couponLinkTaoToken are plain strings stored as received; nothing here
             * checks their form.
             */
            @SerializedName("couponLinkTaoToken")
            private String couponLinkTaoToken;
            @SerializedName("includeDxjh")
            private double includeDxjh;
            @SerializedName("auctionTag")
            private String auctionTag;
            /**
             * Unlike the int startFee and amount in QuanMessage's ResultBean, this field and
             * couponAmount accept fractional values such as 9.9.
             */
            @SerializedName("couponStartFee")
            private double couponStartFee;
            @SerializedName("couponAmount")
            private double couponAmount;
            /**
             * Coupon start and end times stay strings; this class does no date parsing.
             */
            @SerializedName("couponEffectiveStartTime")
            private String couponEffectiveStartTime;
            @SerializedName("couponEffectiveEndTime")
            private String couponEffectiveEndTime;

            /**
             * Lists all 33 fields in declaration order. Strings are wrapped in single quotes, so a
             * null string prints as 'null'. Doubles go through Double.toString, so 12345678 prints
             * as 1.2345678E7.
             */
            @Override
            public String toString() {
                return "PageListBean{" +
                        "eventCreatorId=" + eventCreatorId +
                        ", rootCatId=" + rootCatId +
                        ", leafCatId=" + leafCatId +
                        ", rootCatScore=" + rootCatScore +
                        ", sellerId=" + sellerId +
                        ", userType=" + userType +
                        ", shopTitle='" + shopTitle + '\'' +
                        ", pictUrl='" + pictUrl + '\'' +
                        ", title='" + title + '\'' +
                        ", auctionId=" + auctionId +
                        ", couponActivityId=" + couponActivityId +
                        ", dayLeft=" + dayLeft +
                        ", zkPrice=" + zkPrice +
                        ", tkRate=" + tkRate +
                        ", tkCommFee=" + tkCommFee +
                        ", biz30day=" + biz30day +
                        ", rlRate=" + rlRate +
                        ", totalNum=" + totalNum +
                        ", totalFee=" + totalFee +
                        ", sameItemPid='" + sameItemPid + '\'' +
                        ", hasRecommended=" + hasRecommended +
                        ", hasSame=" + hasSame +
                        ", couponTotalCount=" + couponTotalCount +
                        ", couponLeftCount=" + couponLeftCount +
                        ", auctionUrl='" + auctionUrl + '\'' +
                        ", couponLink='" + couponLink + '\'' +
                        ", couponLinkTaoToken='" + couponLinkTaoToken + '\'' +
                        ", includeDxjh=" + includeDxjh +
                        ", auctionTag='" + auctionTag + '\'' +
                        ", couponStartFee=" + couponStartFee +
                        ", couponAmount=" + couponAmount +
                        ", couponEffectiveStartTime='" + couponEffectiveStartTime + '\'' +
                        ", couponEffectiveEndTime='" + couponEffectiveEndTime + '\'' +
                        '}';
            }

            /**
             * The getters and setters below read and write the fields directly, with no checks or
             * conversions. Gson bypasses them and sets the fields itself when parsing.
             */
            public double getEventCreatorId() {
                return eventCreatorId;
            }

            public void setEventCreatorId(double eventCreatorId) {
                this.eventCreatorId = eventCreatorId;
            }

            public double getRootCatId() {
                return rootCatId;
            }

            public void setRootCatId(double rootCatId) {
                this.rootCatId = rootCatId;
            }

            public double getLeafCatId() {
                return leafCatId;
            }

            public void setLeafCatId(double leafCatId) {
                this.leafCatId = leafCatId;
            }

            public double getRootCatScore() {
                return rootCatScore;
            }

            public void setRootCatScore(double rootCatScore) {
                this.rootCatScore = rootCatScore;
            }

            public long getSellerId() {
                return sellerId;
            }

            public void setSellerId(long sellerId) {
                this.sellerId = sellerId;
            }

            public double getUserType() {
                return userType;
            }

            public void setUserType(double userType) {
                this.userType = userType;
            }

            public String getShopTitle() {
                return shopTitle;
            }

            public void setShopTitle(String shopTitle) {
                this.shopTitle = shopTitle;
            }

            public String getPictUrl() {
                return pictUrl;
            }

            public void setPictUrl(String pictUrl) {
                this.pictUrl = pictUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public long getAuctionId() {
                return auctionId;
            }

            public void setAuctionId(long auctionId) {
                this.auctionId = auctionId;
            }

            public Object getCouponActivityId() {
                return couponActivityId;
            }

            public void setCouponActivityId(Object couponActivityId) {
                this.couponActivityId = couponActivityId;
            }

            public double getDayLeft() {
                return dayLeft;
            }

            public void setDayLeft(double dayLeft) {
                this.dayLeft = dayLeft;
            }

            public double getZkPrice() {
                return zkPrice;
            }

            public void setZkPrice(double zkPrice) {
                this.zkPrice = zkPrice;
            }

            public double getTkRate() {
                return tkRate;
            }

            public void setTkRate(double tkRate) {
                this.tkRate = tkRate;
            }

            public double getTkCommFee() {
                return tkCommFee;
            }

            public void setTkCommFee(double tkCommFee) {
                this.tkCommFee = tkCommFee;
            }

            public double getBiz30day() {
                return biz30day;
            }

            public void setBiz30day(double biz30day) {
                this.biz30day = biz30day;
            }

            public double getRlRate() {
                return rlRate;
            }

            public void setRlRate(double rlRate) {
                this.rlRate = rlRate;
            }

            public double getTotalNum() {
                return totalNum;
            }

            public void setTotalNum(double totalNum) {
                this.totalNum = totalNum;
            }

            public double getTotalFee() {
                return totalFee;
            }

            public void setTotalFee(double totalFee) {
                this.totalFee = totalFee;
            }

            public String getSameItemPid() {
                return sameItemPid;
            }

            public void setSameItemPid(String sameItemPid) {
                this.sameItemPid = sameItemPid;
            }

            public double getHasRecommended() {
                return hasRecommended;
            }

            public void setHasRecommended(double hasRecommended) {
                this.hasRecommended = hasRecommended;
            }

            public double getHasSame() {
                return hasSame;
            }

            public void setHasSame(double hasSame) {
                this.hasSame = hasSame;
            }

            public double getCouponTotalCount() {
                return couponTotalCount;
            }

            public void setCouponTotalCount(double couponTotalCount) {
                this.couponTotalCount = couponTotalCount;
            }

            public double getCouponLeftCount() {
                return couponLeftCount;
            }

            public void setCouponLeftCount(double couponLeftCount) {
                this.couponLeftCount = couponLeftCount;
            }

            public String getAuctionUrl() {
                return auctionUrl;
            }

            public void setAuctionUrl(String auctionUrl) {
                this.auctionUrl = auctionUrl;
            }

            public String getCouponLink() {
                return couponLink;
            }

            public void setCouponLink(String couponLink) {
                this.couponLink = couponLink;
            }

            public String getCouponLinkTaoToken() {
                return couponLinkTaoToken;
            }

            public void setCouponLinkTaoToken(String couponLinkTaoToken) {
                this.couponLinkTaoToken = couponLinkTaoToken;
            }

            public double getIncludeDxjh() {
                return includeDxjh;
            }

            public void setIncludeDxjh(double includeDxjh) {
                this.includeDxjh = includeDxjh;
            }

            public String getAuctionTag() {
                return auctionTag;
            }

            public void setAuctionTag(String auctionTag) {
                this.auctionTag = auctionTag;
            }

            public double getCouponStartFee() {
                return couponStartFee;
            }

            public void setCouponStartFee(double couponStartFee) {
                this.couponStartFee = couponStartFee;
            }

            public double getCouponAmount() {
                return couponAmount;
            }

            public void setCouponAmount(double couponAmount) {
                this.couponAmount = couponAmount;
            }

            public String getCouponEffectiveStartTime() {
                return couponEffectiveStartTime;
            }

            public void setCouponEffectiveStartTime(String couponEffectiveStartTime) {
                this.couponEffectiveStartTime = couponEffectiveStartTime;
            }

            public String getCouponEffectiveEndTime() {
                return couponEffectiveEndTime;
            }

            public void setCouponEffectiveEndTime(String couponEffectiveEndTime) {
                this.couponEffectiveEndTime = couponEffectiveEndTime;
            }
        }
    }
}
