/*
 * Mirrors the nested JSON of the answer as four levels of holders, with the picture list at
 * results.n_tbk_item.small_images.string; any level the answer lacks comes back null, so callers
 * must check each step before reading the list.
 */
package com.zalvemex.distribution.bean;

import java.util.List;

// Answer of POST /api/getTbProductInfo (ids): the goods' extra pictures.
public class Pics {
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public void setResults(ResultsBean results) {
        this.results = results;
    }

    public static class ResultsBean {
        private N_tbk_itemBean n_tbk_item;

        public N_tbk_itemBean getN_tbk_item() {
            return n_tbk_item;
        }

        public void setN_tbk_item(N_tbk_itemBean n_tbk_item) {
            this.n_tbk_item = n_tbk_item;
        }

        public static class N_tbk_itemBean {
            private Small_imagesBean small_images;

            public Small_imagesBean getSmall_images() {
                return small_images;
            }

            public void setSmall_images(Small_imagesBean small_images) {
                this.small_images = small_images;
            }

            public static class Small_imagesBean {
                /**
                 * Named string after its key in the answer; it holds plain text entries and is
                 * null when that key is absent.
                 */
                private List<String> string;

                public List<String> getString() {
                    return string;
                }

                public void setString(List<String> string) {
                    this.string = string;
                }
            }
        }
    }
}
