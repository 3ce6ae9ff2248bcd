/*
 * Holds the retcode and selector ints from a sync check, with named retcode constants to compare
 * against.
 */
package com.zalvemex.distribution.wx.api.domain;

public class SyncCheckResp {
    public static final int RETCODE_RIGHT = 0;
    public static final int RETCODE_OTHER = 1101;
    public static final int RETCODE_OUT = 1102;
    public static final int RETCODE_BACK = 1102;
    public static final int RETCODE_DONT = 9999;
    /**
     * retcode : 0
     * selector : 2
     */
    public int retcode;
    public int selector;
}
