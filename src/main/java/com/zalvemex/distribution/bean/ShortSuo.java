/*
 * Keeps all short links as one newline-separated string; callers must split it to pair each short
 * link with its long one.
 */
package com.zalvemex.distribution.bean;

// Answer of POST suo.im/front/index/urlCreate: one short link per line, in the order of the
// long links sent.
public class ShortSuo {
    private String list;

    public String getList() {
        return list;
    }

    public void setList(String list) {
        this.list = list;
    }
}
