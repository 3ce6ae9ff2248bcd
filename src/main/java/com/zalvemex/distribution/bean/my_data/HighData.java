/*
 * Wraps the rate lookup in data, which splits into a head holding a status string and a page list
 * of entries that each carry one rate. An absent array leaves pageList null rather than empty, so
 * a reader must check for null and for size zero before taking an element.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of pub.alimama.com/items/channel/qqhd.json: the bridge (鹊桥) rate of the goods.
public class HighData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private HeadBean head;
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
            private String status;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }

        public static class PageListBean {
            /**
             * Parsed as a double; when unset it stays 0.0.
             */
            private double eventRate;

            public double getEventRate() {
                return eventRate;
            }

            public void setEventRate(double eventRate) {
                this.eventRate = eventRate;
            }
        }
    }
}
