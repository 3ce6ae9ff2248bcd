/*
 * Holds one page of team orders: an integer status_code and a list of order rows. Every row field
 * is a String, money and time included, so a reader parses pay_money or set_time before doing
 * arithmetic or sorting with them. A key missing from a row's JSON leaves that field null.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of POST /api/agents/team_orders (token, status, page, order_number); order_status
// is 已付款, 已结算 or 已失效.
public class TuanDetail {
    private int status_code;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order row, separate from the product-library DataBean. Its order_number field matches
     * the request parameter of the same name.
     */
    public static class DataBean {
        private String goods_name;
        private String thumb;
        /**
         * The amount is kept exactly as the server sent it, e.g. "12.50". Turning it into a number
         * is left to the reader.
         */
        private String pay_money;
        private String effect;
        private String agent_name;
        private String set_time;
        private String order_number;
        private String order_status;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getAgent_name() {
            return agent_name;
        }

        public void setAgent_name(String agent_name) {
            this.agent_name = agent_name;
        }

        public String getSet_time() {
            return set_time;
        }

        public void setSet_time(String set_time) {
            this.set_time = set_time;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }
    }
}
