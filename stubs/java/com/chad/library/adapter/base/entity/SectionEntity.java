/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (com.github.CymChad:BaseRecyclerViewAdapterHelper), written from
 * this app's calls: bean.MySection extends it and SectionAdapter reads item.isHeader, item.header and item.t.
 */
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/** One entry of a section list: either a header carrying its title, or a content entry carrying t. */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
