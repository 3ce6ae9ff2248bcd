/*
 * Holds the banner answer: status and msg arrive as strings, and data lists the banners in the
 * order received, or is null when the answer has no data key.
 */
package com.zalvemex.distribution.bean.banner;

import java.util.List;

// Answer of index.php?m=App&a=banner2.
public class BannerBean {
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
