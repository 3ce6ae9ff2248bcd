/*
 * Sync key as a Count plus a list of Key/Val pairs, as the sample shows. WxInitResp carries one,
 * and WxSyncResp carries two, SyncKey and SyncCheckKey.
 */
package com.zalvemex.distribution.wx.api.domain;

import java.util.List;

public class SyncKey {

    /**
     * Count : 16
     * List : [{"Key":1,"Val":635173067},{"Key":2,"Val":635173056},{"Key":3,"Val":635173032},{"Key":1000,"Val":1483495307},{"Key":1001,"Val":1483495291},{"Key":1002,"Val":1483495307},{"Key":1004,"Val":1483495307},{"Key":1500976,"Val":635173032},{"Key":1500974,"Val":635173031},{"Key":1500975,"Val":635173032},{"Key":7,"Val":634579468},{"Key":4,"Val":1483536415},{"Key":6,"Val":6},{"Key":16,"Val":16},{"Key":5,"Val":1483536414},{"Key":1501000,"Val":378}]
     */
    public int Count;
    public List<KeyValue> List;

    /**
     * One pair; both Key and Val are Strings even though the sample shows numbers.
     */
    public static class KeyValue {
        /**
         * Key : 1
         * Val : 635173067
         */
        public String Key;
        public String Val;
    }
}
