/*
 * Member update reply with a status block, MemberCount and entries typed as Contact, though the
 * sample entries also carry MemberStatus.
 */
package com.zalvemex.distribution.wx.api.domain;

import java.util.List;

public class UpdateChatRoomResp {
    /**
     * BaseResponse : {"Ret":0,"ErrMsg":""}
     * MemberCount : 65
     * MemberList : [{"ChatRoomId":0,"UserName":"@70... ...7f5d","NickName":"张三","AttrStatus":102533,"PYInitial":"Z","PYQuanPin":"zhangsan","RemarkPYInitial":"","RemarkPYQuanPin":"","MemberStatus":5,"KeyWord":"zha","DisplayName":"张三"},{ ... },{ ... }]
     */

    public BaseResponse BaseResponse;
    public int MemberCount;
    public List<Contact> MemberList;
}
