/*
 * Message carrier holding one string, set only by its constructor.
 */
package com.zalvemex.distribution;

public class FragmentToFragment {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public FragmentToFragment(String msg) {
        this.msg = msg;
    }
}
