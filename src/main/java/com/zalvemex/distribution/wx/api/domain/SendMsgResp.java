/*
 * Reply to a send: status block, server MsgID and the LocalID echoed back, as the sample shows.
 */
package com.zalvemex.distribution.wx.api.domain;

public class SendMsgResp {
    /**
     * BaseResponse : {"Ret":0,"ErrMsg":""}
     * MsgID : 3836682694585923861
     * LocalID : 14838932971900998
     */
    public BaseResponse BaseResponse;
    public String MsgID;
    public String LocalID;

}
