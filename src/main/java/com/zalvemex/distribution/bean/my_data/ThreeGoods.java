/*
 * A plain holder for the parsed answer. datalist reuses the product-library DataBean, so featured
 * goods share one row type with the other goods lists; with Gson, a renamed field stops binding.
 */
package com.zalvemex.distribution.bean.my_data;

import com.zalvemex.distribution.bean.product_library.DataBean;

import java.util.List;

// Answer of GET /api/appapi/getBig: the three featured goods.
public class ThreeGoods {
    private int status;
    private List<DataBean> datalist;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DataBean> datalist) {
        this.datalist = datalist;
    }
}
