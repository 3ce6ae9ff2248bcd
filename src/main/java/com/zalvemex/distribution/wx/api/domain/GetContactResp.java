/*
 * Contact response: status block, member count, Contact list and an int Seq.
 */
package com.zalvemex.distribution.wx.api.domain;

import java.util.List;

public class GetContactResp {
    public BaseResponse BaseResponse;
    public int MemberCount;
    public List<Contact> MemberList;
    public int Seq;
}
