/*
 * Holds the keyword answer as an int status and a list of entries, each with one title. The key
 * datalist must match the field name exactly; an absent list stays null, while an empty array
 * gives an empty list.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of GET /api/appapi/getKeyword?id=1: suggested search words.
public class SuggestBean {
    private int status;
    private List<DatalistBean> datalist;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<DatalistBean> datalist) {
        this.datalist = datalist;
    }

    public static class DatalistBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
