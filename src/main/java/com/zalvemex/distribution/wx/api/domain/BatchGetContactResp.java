/*
 * Response holding a status block, a Count and the returned Contact list.
 */
package com.zalvemex.distribution.wx.api.domain;

import java.util.List;

public class BatchGetContactResp {
    public BaseResponse BaseResponse;
    public int Count;
    public List<Contact> ContactList;
}
