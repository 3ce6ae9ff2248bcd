package com.zalvemex.distribution.wx.api.domain;

import java.util.List;

/**
 * One contact entry. MemberCount and MemberList relate to chat rooms and are 0 and empty in the
 * sample. Field names mirror the JSON keys, capitals included.
 */
public class Contact {

    /**
     * Alias :
     * Sex : 1
     * KeyWord :
     * SnsFlag : 49
     * AppAccountFlag : 0
     * ChatRoomId : 0
     * EncryChatRoomId :
     * IsOwner : 0
     * HeadImgUrl :
     * MemberCount : 0
     * MemberList : []
     * RemarkPYQuanPin :
     * ContactFlag : 1
     * HideInputBarFlag : 0
     * DisplayName :
     * RemarkPYInitial :
     * Province :
     * AttrStatus : 4229410
     * PYQuanPin :
     * StarFriend : 0
     * Statues : 0
     * Signature :
     * OwnerUin : 0
     * VerifyFlag : 0
     * UniFriend : 0
     * Uin : 0
     * PYInitial :
     * RemarkName :
     * UserName : @adsfasdf
     * NickName :
     * City :
     */

    public String Alias;
    public int Sex;
    public String KeyWord;
    public int SnsFlag;
    public int AppAccountFlag;
    public int ChatRoomId;
    public String EncryChatRoomId;
    public int IsOwner;
    public String HeadImgUrl;
    public int MemberCount;
    public String RemarkPYQuanPin;
    public int ContactFlag;
    public int HideInputBarFlag;
    public String DisplayName;
    public String RemarkPYInitial;
    public String Province;
    /**
     * AttrStatus is declared long, unlike the other numeric fields, so values beyond int range
     * still fit.
     */
    public long AttrStatus;
    public String PYQuanPin;
    public int StarFriend;
    public int Statues;
    public String Signature;
    public int OwnerUin;
    public int VerifyFlag;
    public int UniFriend;
    public long Uin;
    public String PYInitial;
    public String RemarkName;
    public String UserName;
    public String NickName;
    public String City;
    /**
     * Group members are mapped to Member, not Contact.
     */
    public List<Member> MemberList;
}
