/*
 * Outgoing message body for the Msg part of a send request, as the sample shows. At construction,
 * LocalID is built from the current milliseconds followed by RandomUtil.randomInt(1000, 9999), and
 * ClientMsgId copies it, so both hold the same value on each object.
 */
package com.zalvemex.distribution.wx.api.domain;

import com.zalvemex.distribution.wx.utils.RandomUtil;

public class SendMsg {
    /**
     * {"BaseRequest":{"Uin":"<UIN>","Sid":"<SID>","Skey":"","DeviceID":"<DEVICE_ID>"},
     * "Msg":{"Type":1,"Content":"1","FromUserName":"@<FROM_USER>",
     * "ToUserName":"@<TO_USER>","LocalID":"14838924652820747","ClientMsgId":"14838924652820747"},"Scene":0}
     * {"Msg":{"ClientMsgId":"14838932971900998","Content":"123123","MsgId":"8828889025632541556",
     * "Type":1,"FromUserName":"@<FROM_USER>","LocalID":"14838932971900998",
     * "ToUserName":"@<TO_USER>"},
     * "Scene":0,"BaseRequest":{"Uin":"<UIN>","Sid":"<SID>","Skey":"","DeviceID":"<DEVICE_ID>"}}
     */
    public String ToUserName;
    public String FromUserName;
    public String LocalID = System.currentTimeMillis() + "" + RandomUtil.randomInt(1000, 9999);
    /**
     * Field initializers run in declaration order, so LocalID is already set here; declaring this
     * field above LocalID would leave it null.
     */
    public String ClientMsgId = LocalID;
    public String Content;
    public int Type;
    public String MediaId;
}
