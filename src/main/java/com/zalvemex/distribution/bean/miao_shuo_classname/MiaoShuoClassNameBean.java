/*
 * Holds only the data list; an error answer has no data key, so data stays null and the error bean
 * has to be read instead.
 */
package com.zalvemex.distribution.bean.miao_shuo_classname;

import java.util.List;

// Answer of POST /api/mms/getCategories: the article categories (tabs).
public class MiaoShuoClassNameBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
