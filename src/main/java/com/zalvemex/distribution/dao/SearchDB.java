/*
 * Maps one row of the xUtils table search_data. The fields name and count are stored under
 * different column names. xUtils uses the public no-argument constructor to create objects when it
 * reads rows.
 */
package com.zalvemex.distribution.dao;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * One search term of the history in "search.db". The count is kept as text and is raised each
 * time the same term is searched again; where clauses use the column names search_content and
 * search_count.
 */
@Table(name = "search_data")
public class SearchDB {
    /**
     * isId marks the primary key, which xUtils fills in on insert. The field has no accessor, so
     * callers find a term by its column value.
     */
    @Column(isId = true, name = "id")
    private int id;
    @Column(name = "search_content")
    private String name;
    @Column(name = "search_count")
    private String count;

    public SearchDB() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
