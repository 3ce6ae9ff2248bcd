/*
 * Status block with a Ret code and ErrMsg text; the sample shows 0 with an empty message.
 */
package com.zalvemex.distribution.wx.api.domain;

public class BaseResponse {

    /**
     * Ret : 0
     * ErrMsg :
     */

    public int Ret;
    public String ErrMsg;
}
