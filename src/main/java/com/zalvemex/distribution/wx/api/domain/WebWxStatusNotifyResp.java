/*
 * Status-notify reply with a status block and a MsgID string.
 */
package com.zalvemex.distribution.wx.api.domain;

public class WebWxStatusNotifyResp {
    /**
     * BaseResponse : {"Ret":0,"ErrMsg":""}
     * MsgID : 3828616341596679129
     */
    public BaseResponse BaseResponse;
    public String MsgID;
}
