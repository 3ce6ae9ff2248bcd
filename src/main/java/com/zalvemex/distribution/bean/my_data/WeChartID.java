/*
 * Holds an integer code and a list of entries, each wrapping a single text id, so a reader calls
 * getData().get(i).getId().
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of GET /api/demo/wechat: ten WeChat ids.
public class WeChartID {
    /**
     * This answer names its status field code, not status or status_code as the other answers do.
     */
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
