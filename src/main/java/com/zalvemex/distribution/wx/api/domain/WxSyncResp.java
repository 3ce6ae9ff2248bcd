/*
 * Sync reply with a status block, the added Message list and its count, counts of changed and
 * deleted entries, the User contact, two SyncKey values, an SKey string and two string lists.
 */
package com.zalvemex.distribution.wx.api.domain;

import java.util.List;

public class WxSyncResp {
    public BaseResponse BaseResponse;
    public int AddMsgCount;
    public List<Message> AddMsgList;
    public int ModContactCount;
    public int DelContactCount;
    public int ModChatRoomMemberCount;
    public Contact User;
    public SyncKey SyncKey;
    public SyncKey SyncCheckKey;
    public int ContinueFlag;
    public String SKey;
    public List<String> DelContactList;
    public List<String> ModChatRoomMemberList;
}
