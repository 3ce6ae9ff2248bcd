/*
 * Holds one log update as an event object; both fields are set only in the constructors and have
 * no setters, so every subscriber sees the same values.
 */
package com.zalvemex.distribution;

/**
 * Robot log message from WeiXin3Service to WeiXinActivity: msg is one line to append, state
 * (when not null) is the whole log text that replaces what is shown.
 */
public class FirstEvent {
    private String msg;
    private String state;

    /**
     * Leaves state null, so receivers only append msg.
     */
    public FirstEvent(String msg) {
        this.msg = msg;
    }

    public FirstEvent(String msg, String state) {
        this.msg = msg;
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public String getState() {
        return state;
    }
}
