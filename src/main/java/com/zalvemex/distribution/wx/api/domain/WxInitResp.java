/*
 * Init reply: status block, Count, the User contact, a SyncKey and a Contact list.
 */
package com.zalvemex.distribution.wx.api.domain;

import java.util.List;

public class WxInitResp {
    public BaseResponse BaseResponse;
    public int Count;
    public Contact User;
    public SyncKey SyncKey;
    public List<Contact> ContactList;
}
