/*
 * Plain data holder for an AI query reply: id, status, answer, session id and confidence.
 */
package com.zalvemex.distribution.wx.elephant;

public class AIQueryResp {
    public String id;

    public AIRespStatus status;

    public String answer;

    public String session_id;

    public double confidence;
}
