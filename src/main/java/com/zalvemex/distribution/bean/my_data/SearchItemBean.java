/*
 * Stores the suggestion rows as a list of string lists; a row with fewer than two items makes
 * get(1) throw.
 */
package com.zalvemex.distribution.bean.my_data;

import java.util.List;

// Answer of suggest.taobao.com/sug: each row is [word, count]; row.get(0) is the
// completion.
public class SearchItemBean {
    private List<List<String>> result;

    public List<List<String>> getResult() {
        return result;
    }

    public void setResult(List<List<String>> result) {
        this.result = result;
    }
}
