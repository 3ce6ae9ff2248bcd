/*
 * Holds a product-list page: a status string plus a list of the shared product-library DataBean,
 * so changes to that class alter what this page parses. An absent data array leaves the list null.
 */
package com.zalvemex.distribution.bean.my_data;

import com.zalvemex.distribution.bean.product_library.DataBean;

import java.util.List;

// Answer of index.php?a=pro_list_only&m=App (kwd, order, prices, filters, page, per).
public class HugeAll {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
