/*
 * Flat model of the agent login answer: status and message, then the agent's identifiers, rate,
 * links, sub values, code, content and tokens, all as strings. Five fields take their JSON key
 * through SerializedName, so their Java names differ from the keys; the others match their keys
 * exactly. Gson leaves every missing string null and a missing status_code at 0.
 */
package com.zalvemex.distribution.bean.my_data;

import com.google.gson.annotations.SerializedName;

// Answer of POST /api/agents/login (phone, password). is_leader_team is "1" (team leader) or
// "2" (ranking) and is compared as text, so it stays a String.
public class LoginMes {
    /**
     * Gson sets this to 0 when the key is absent, so such a reply never matches a nonzero code.
     */
    @SerializedName("status_code")
    private int statusCode;
    private String message;
    private String id;
    private String pid;
    /**
     * Kept as text like every other field here, so any numeric use needs parsing, which fails on
     * null or non-numeric input.
     */
    private String rate;
    private String url;
    private String sub;
    private String sub1;
    @SerializedName("wechat_sub")
    private String wechatSub;
    private String surl;
    private String code;
    private String content;
    @SerializedName("taobao_token")
    private String taobaoToken;
    @SerializedName("is_leader_team")
    private String leaderTeam;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getSub1() {
        return sub1;
    }

    public void setSub1(String sub1) {
        this.sub1 = sub1;
    }

    public String getWechatSub() {
        return wechatSub;
    }

    public void setWechatSub(String wechatSub) {
        this.wechatSub = wechatSub;
    }

    public String getSurl() {
        return surl;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTaobaoToken() {
        return taobaoToken;
    }

    public void setTaobaoToken(String taobaoToken) {
        this.taobaoToken = taobaoToken;
    }

    /**
     * Named like a boolean getter but returns the raw string; compare it with "1" or "2" through
     * equals, not ==, and expect null when the key is absent.
     */
    public String isLeaderTeam() {
        return leaderTeam;
    }

    public void setLeaderTeam(String leaderTeam) {
        this.leaderTeam = leaderTeam;
    }
}
