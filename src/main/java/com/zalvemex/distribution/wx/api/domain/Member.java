package com.zalvemex.distribution.wx.api.domain;

/**
 * Lighter entry than Contact. The sample shows several string fields arriving as null, not empty.
 */
public class Member {
    /**
     * UserName : @assadffg
     * AttrStatus : 0
     * MemberStatus : 0
     * KeyWord : null
     * Uin : 0
     * DisplayName :
     * PYInitial : null
     * NickName :
     * PYQuanPin : null
     * RemarkPYInitial : null
     * RemarkPYQuanPin : null
     */

    public String UserName;
    public long AttrStatus;
    public int MemberStatus;
    public String KeyWord;
    /**
     * Uin is a String here but a long in Contact.
     */
    public String Uin;
    public String DisplayName;
    public String PYInitial;
    public String NickName;
    public String PYQuanPin;
    public String RemarkPYInitial;
    public String RemarkPYQuanPin;
}
