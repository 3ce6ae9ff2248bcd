/*
 * Maps the search answer: data.head.status reports the outcome and data.pageList holds the items.
 * Each item extends the seller bean's row type, so it inherits that class's fields and accessors
 * and adds only the rate and coupon keys read here. head, pageList and data itself are null when
 * the answer lacks them, so the status should be checked before the list is read.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.HashMap;
import java.util.List;

// Answer of pub.alimama.com/items/search.json: head.status is "OK" or "NORESULT";
// couponInfo "无" means no coupon.
public class CommonData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private HeadBean head;
        /**
         * Null when the answer has no pageList key, so a result without items has to be handled
         * before iterating.
         */
        private List<PageListBean> pageList;

        public HeadBean getHead() {
            return head;
        }

        public void setHead(HeadBean head) {
            this.head = head;
        }

        public List<PageListBean> getPageList() {
            return pageList;
        }

        public void setPageList(List<PageListBean> pageList) {
            this.pageList = pageList;
        }

        public static class HeadBean {
            /**
             * Compared as text with the two known values; anything else matches neither branch.
             */
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        // A search.json item: the keys SellerId already reads (auctionId, title, pictUrl,
        // auctionUrl, zkPrice, biz30day, tkRate, couponAmount, couponTotalCount ...) plus
        // the three the coupon search needs.
        public static class PageListBean extends SellerId.DataBean.PageListBean {
            /**
             * A double, so a missing key gives 0.0 rather than null, and a real zero rate cannot
             * be told apart from an absent one.
             */
            private double eventRate;
            /**
             * A JSON object read into a String-to-Double map; null when the item lacks it and
             * empty when the object has no entries, so callers check both before taking a rate
             * from it.
             */
            private HashMap<String, Double> tkSpecialCampaignIdRateMap;
            /**
             * Plain text rather than a number, so it must be checked against the no-coupon value
             * before any amount is parsed out of it.
             */
            private String couponInfo;

            public double getEventRate() {
                return eventRate;
            }

            public void setEventRate(double eventRate) {
                this.eventRate = eventRate;
            }

            public HashMap<String, Double> getTkSpecialCampaignIdRateMap() {
                return tkSpecialCampaignIdRateMap;
            }

            public void setTkSpecialCampaignIdRateMap(HashMap<String, Double> tkSpecialCampaignIdRateMap) {
                this.tkSpecialCampaignIdRateMap = tkSpecialCampaignIdRateMap;
            }

            public String getCouponInfo() {
                return couponInfo;
            }

            public void setCouponInfo(String couponInfo) {
                this.couponInfo = couponInfo;
            }
        }
    }
}
