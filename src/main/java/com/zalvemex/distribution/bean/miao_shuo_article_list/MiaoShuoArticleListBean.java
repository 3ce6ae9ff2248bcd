/*
 * Holds one page of articles plus a total count at meta.pagination.total; comparing the total with
 * the rows loaded so far can show whether more pages exist, e.g. a total of 23 with perpage 10
 * gives pages 1 to 3, the last holding 3 rows.
 */
package com.zalvemex.distribution.bean.miao_shuo_article_list;

import java.util.List;

// Answer of POST /api/mms/getMMArticleList (category_id | author_id | keyword, from_id,
// from_type, perpage, page[, sort]); meta.pagination.total counts all matches.
public class MiaoShuoArticleListBean {
    private List<DataBean> data;
    private MetaBean meta;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public static class MetaBean {
        private PaginationBean pagination;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        public static class PaginationBean {
            /**
             * Stays 0 when the key is missing; meta or pagination itself is null when the answer
             * lacks those objects, so reading the total means checking both first.
             */
            private int total;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }
}
