/*
 * Holds status and msg as text plus goods rows of the shared DataBean type. ThreeGoods and
 * juHuasuan use the same row type, so one row renderer serves all of them.
 */
package com.zalvemex.distribution.bean.product_library;

import java.util.List;

// Answer of index.php?m=App&a=pro_list_only (also a=miao_product_list): goods rows.
public class ProductLibraryBean {
    private String status;
    private String msg;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
