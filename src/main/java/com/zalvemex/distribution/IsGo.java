/*
 * Holds a single long, set only at construction and read back unchanged.
 */
package com.zalvemex.distribution;

public class IsGo {
    private long msg;

    public long getMsg() {
        return msg;
    }

    public IsGo(long msg) {
        this.msg = msg;
    }
}
