/*
 * Models a JSON reply that Gson fills by reflection. A success flag and message sit at the top, a
 * coupon-style result sits in ResultBean, and the item nested inside it sits in ItemBean. Gson
 * writes the fields directly, matching the keys named in the @SerializedName annotations, so the
 * setters are not called during parsing and any logic added to them would not run then. Keys
 * absent from the JSON leave primitives at 0 or false and references at null, so a caller checks
 * success, then getResult(), then getItem(), testing each for null.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

public class QuanMessage  {

    /**
     * Defaults to false when the key is absent, so a missing flag reads the same as an explicit
     * failure.
     */
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;
    /**
     * Null when the key is missing or holds JSON null; check it before calling
     * getResult().getItem().
     */
    @SerializedName("result")
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static, so Gson can create it with its implicit no-argument constructor and without an
     * enclosing QuanMessage instance.
     */
    public static class ResultBean {

        /**
         * Gson reads int fields from JSON numbers. A whole value written as 5.0 is accepted, but a
         * fractional one such as 5.5 makes the parse fail instead of being truncated. The same
         * holds for startFee and amount.
         */
        @SerializedName("retStatus")
        private int retStatus;
        @SerializedName("startFee")
        private int startFee;
        @SerializedName("amount")
        private int amount;
        @SerializedName("shopLogo")
        private String shopLogo;
        @SerializedName("shopName")
        private String shopName;
        @SerializedName("couponFlowLimit")
        private boolean couponFlowLimit;
        @SerializedName("effectiveStartTime")
        private String effectiveStartTime;
        @SerializedName("effectiveEndTime")
        private String effectiveEndTime;
        @SerializedName("couponKey")
        private String couponKey;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON value: a number becomes a
         * Double, a string a String, an object a map, an array a list, and null stays null.
         * Callers must check the type before casting.
         */
        @SerializedName("pid")
        private Object pid;
        /**
         * Nested item object; null when the result carries no item key.
         */
        @SerializedName("item")
        private ItemBean item;

        public int getRetStatus() {
            return retStatus;
        }

        public void setRetStatus(int retStatus) {
            this.retStatus = retStatus;
        }

        public int getStartFee() {
            return startFee;
        }

        public void setStartFee(int startFee) {
            this.startFee = startFee;
        }

        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getShopLogo() {
            return shopLogo;
        }

        public void setShopLogo(String shopLogo) {
            this.shopLogo = shopLogo;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public boolean isCouponFlowLimit() {
            return couponFlowLimit;
        }

        public void setCouponFlowLimit(boolean couponFlowLimit) {
            this.couponFlowLimit = couponFlowLimit;
        }

        public String getEffectiveStartTime() {
            return effectiveStartTime;
        }

        public void setEffectiveStartTime(String effectiveStartTime) {
            this.effectiveStartTime = effectiveStartTime;
        }

        public String getEffectiveEndTime() {
            return effectiveEndTime;
        }

        public void setEffectiveEndTime(String effectiveEndTime) {
            this.effectiveEndTime = effectiveEndTime;
        }

        public String getCouponKey() {
            return couponKey;
        }

        public void setCouponKey(String couponKey) {
            this.couponKey = couponKey;
        }

        public Object getPid() {
            return pid;
        }

        public void setPid(Object pid) {
            this.pid = pid;
        }

        public ItemBean getItem() {
            return item;
        }

        public void setItem(ItemBean item) {
            this.item = item;
        }

        /**
         * Static for the same reason as ResultBean, so Gson can build it on its own.
         */
        public static class ItemBean {

            @SerializedName("clickUrl")
            private String clickUrl;
            @SerializedName("picUrl")
            private String picUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("reservePrice")
            private int reservePrice;
            @SerializedName("discountPrice")
            private int discountPrice;
            @SerializedName("biz30Day")
            private int biz30Day;
            /**
             * tmall and postFree are kept as strings, so any test on them compares text rather
             * than booleans. Gson's string adapter reads a JSON true or a number in these keys as
             * its text form.
             */
            @SerializedName("tmall")
            private String tmall;
            @SerializedName("postFree")
            private String postFree;
            /**
             * Declared as long, so ids beyond the int limit of 2147483647 still fit exactly.
             */
            @SerializedName("itemId")
            private long itemId;
            /**
             * Object for the same reason as pid: its Java type depends on the JSON value.
             */
            @SerializedName("commission")
            private Object commission;
            @SerializedName("shareUrl")
            private String shareUrl;

            public String getClickUrl() {
                return clickUrl;
            }

            public void setClickUrl(String clickUrl) {
                this.clickUrl = clickUrl;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getReservePrice() {
                return reservePrice;
            }

            public void setReservePrice(int reservePrice) {
                this.reservePrice = reservePrice;
            }

            public int getDiscountPrice() {
                return discountPrice;
            }

            public void setDiscountPrice(int discountPrice) {
                this.discountPrice = discountPrice;
            }

            public int getBiz30Day() {
                return biz30Day;
            }

            public void setBiz30Day(int biz30Day) {
                this.biz30Day = biz30Day;
            }

            public String getTmall() {
                return tmall;
            }

            public void setTmall(String tmall) {
                this.tmall = tmall;
            }

            public String getPostFree() {
                return postFree;
            }

            public void setPostFree(String postFree) {
                this.postFree = postFree;
            }

            public long getItemId() {
                return itemId;
            }

            public void setItemId(long itemId) {
                this.itemId = itemId;
            }

            public Object getCommission() {
                return commission;
            }

            public void setCommission(Object commission) {
                this.commission = commission;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }
        }
    }
}
