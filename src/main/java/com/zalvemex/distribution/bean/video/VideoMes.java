/*
 * Holds a status text and a list of rows. DataBean here is the type of this video package, not the
 * product-library one.
 */
package com.zalvemex.distribution.bean.video;

import java.util.List;

// Answer of index.php?m=App&a=agentslist (type, order, page, per).
public class VideoMes {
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
