/*
 * Holds the category list. status and msg are kept as text, and each nested entry pairs a category
 * id, also text, with its classname.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of index.php?m=App&a=tkjidiClass: the goods categories (tabs).
public class Title {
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

    /**
     * This nested DataBean is a separate type from the product-library DataBean. Only id and
     * classname are kept, and Gson drops any other key of an entry.
     */
    public static class DataBean {
        private String id;
        private String classname;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }
    }
}
