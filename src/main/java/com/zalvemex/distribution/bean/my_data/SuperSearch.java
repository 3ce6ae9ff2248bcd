/*
 * Holds one page of a section: an int status, the section name and its goods as the shared
 * product-library DataBean, the same element type HugeAll lists. An absent datalist stays null, so
 * check it before iterating.
 */
package com.zalvemex.distribution.bean.my_data;

import com.zalvemex.distribution.bean.product_library.DataBean;

import java.util.List;

// Answer of GET /api/appapi/getClassList?page=: one class (section) of goods per page.
public class SuperSearch {
    private int status;
    private String classname;
    private List<DataBean> datalist;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public List<DataBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DataBean> datalist) {
        this.datalist = datalist;
    }
}
