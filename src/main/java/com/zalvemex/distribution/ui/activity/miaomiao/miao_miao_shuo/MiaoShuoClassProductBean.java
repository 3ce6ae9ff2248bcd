/*
 * Plain holder for a list of DataBean cards; getData() returns whatever list was last set, or null
 * if none was.
 */
package com.zalvemex.distribution.ui.activity.miaomiao.miao_miao_shuo;

import java.util.List;

// Answer of POST /api/mms/getCategoryRecommends/{categoryId}: the goods cards.
public class MiaoShuoClassProductBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
}
