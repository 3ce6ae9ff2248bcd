/*
 * Upload result with a status block, the MediaId string, a long StartPos, and the thumbnail height
 * and width as ints.
 */
package com.zalvemex.distribution.wx.api.domain;

public class UploadmediaResp {

    /**
     * BaseResponse : {"Ret":0,"ErrMsg":""}
     * MediaId : @crypt_a3b267e0_628ab6cf92f0a237b1dd48ce7290f8b3f0af4566a3abde44ba6a03f5f787328e76e51c5feebce36762f4cf2277d3bea0797f5b0bb8dba0c4adc84991ebeb81d5b299b0ddd042b4eb687db08ac0da5af6fcb63a
     * StartPos : 0
     * CDNThumbImgHeight : 50
     * CDNThumbImgWidth : 39
     */
    public BaseResponse BaseResponse;
    public String MediaId;
    public long StartPos;
    public int CDNThumbImgHeight;
    public int CDNThumbImgWidth;
}
