/*
 * Wraps one string passed to the constructor; no setter exists.
 */
package com.zalvemex.distribution;

public class SuperFind {

    private String msg;

    public SuperFind(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
