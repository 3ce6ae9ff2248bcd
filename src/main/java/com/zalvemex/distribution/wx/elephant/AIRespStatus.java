/*
 * Plain holder for a reply status: a code string and an error type string.
 */
package com.zalvemex.distribution.wx.elephant;

public class AIRespStatus {
    public String code;
    public String error_type;
}
