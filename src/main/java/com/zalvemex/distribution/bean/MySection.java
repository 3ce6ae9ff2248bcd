/*
 * Wraps a DataBean for a sectioned list: the header constructor sets the title and the more flag,
 * and the item constructor stores the row.
 */
package com.zalvemex.distribution.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.zalvemex.distribution.bean.product_library.DataBean;

// Item of the sectioned coupon grid (AllQuan2Activity / SectionAdapter): a header with a
// class name, or one goods row in t.
public class MySection extends SectionEntity<DataBean> {
    /**
     * Set only by the header constructor; rows built from a DataBean keep the default false.
     */
    private boolean more;

    public MySection(boolean isHeader, String header, boolean isMore) {
        super(isHeader, header);
        this.more = isMore;
    }

    public MySection(DataBean t) {
        super(t);
    }

    public boolean isMore() {
        return more;
    }

    public void setMore(boolean more) {
        this.more = more;
    }
}
