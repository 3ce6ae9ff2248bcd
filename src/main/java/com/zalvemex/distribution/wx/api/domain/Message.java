/*
 * Holds one message from WxSyncResp's AddMsgList, with public fields named after the response
 * keys. toString prints every field, and the nested RecommendInfo prints through its own toString,
 * for logging.
 */
package com.zalvemex.distribution.wx.api.domain;

public class Message {

    /**
     * Values to compare against MsgType; the sample below carries 10002, which none of these
     * equal.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_3 = 3;
    public static final int TYPE_FEIEND_OK = 37;
    /**
     * MsgId : 7514101988578168206
     * FromUserName : @18bb5cf2c741a27b0674e381d28368a4
     * ToUserName : @256a4a03d94d7cfe10a7177808ae2a19
     * MsgType : 10002
     * Content : <sysmsg type="revokemsg">
     * <revokemsg>
     * <session>@18bb5cf2c741a27b0674e381d28368a4</session>
     * <oldmsgid>3388791767837132609</oldmsgid>
     * <msgid>7514101988578168206</msgid>
     * <replacemsg><![CDATA["someone" 撤回了一条消息]]></replacemsg>
     * </revokemsg>
     * </sysmsg>
     * <p>
     * Status : 4
     * ImgStatus : 1
     * CreateTime : 1483452214
     * <p>
     * VoiceLength : 0
     * PlayLength : 0
     * FileName :
     * FileSize :
     * MediaId :
     * Url :
     * AppMsgType : 0
     * StatusNotifyCode : 0
     * StatusNotifyUserName :
     * RecommendInfo : {"UserName":"","NickName":"","QQNum":0,"Province":"","City":"","Content":"","Signature":"","Alias":"","Scene":0,"VerifyFlag":0,"AttrStatus":0,"Sex":0,"Ticket":"","OpCode":0}
     * ForwardFlag : 0
     * AppInfo : {"AppID":"","Type":0}
     * HasProductId : 0
     * Ticket :
     * ImgHeight : 0
     * ImgWidth : 0
     * SubMsgType : 0
     * NewMsgId : 7514101988578168206
     * OriContent :
     * EncryFileName :
     */
    public String MsgId;
    public String FromUserName;
    public String ToUserName;
    public int MsgType;
    /**
     * May carry XML markup, as in the sample above, rather than plain text.
     */
    public String Content;
    public int Status;
    public int ImgStatus;
    /**
     * Held as int, so it stays within the int range.
     */
    public int CreateTime;
    public int VoiceLength;
    public int PlayLength;
    public String FileName;
    /**
     * FileSize is a String, not a number, matching the empty string in the sample.
     */
    public String FileSize;
    public String MediaId;
    public String Url;
    public int AppMsgType;
    public int StatusNotifyCode;
    public String StatusNotifyUserName;
    /**
     * Nested object left null when absent; string concatenation in toString then prints null.
     */
    public RecommendInfo RecommendInfo;

    /**
     * Single-quotes the string fields and leaves the numbers bare; a null string prints as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "Message{" +
                "MsgId='" + MsgId + '\'' +
                ", FromUserName='" + FromUserName + '\'' +
                ", ToUserName='" + ToUserName + '\'' +
                ", MsgType=" + MsgType +
                ", Content='" + Content + '\'' +
                ", Status=" + Status +
                ", ImgStatus=" + ImgStatus +
                ", CreateTime=" + CreateTime +
                ", VoiceLength=" + VoiceLength +
                ", PlayLength=" + PlayLength +
                ", FileName='" + FileName + '\'' +
                ", FileSize='" + FileSize + '\'' +
                ", MediaId='" + MediaId + '\'' +
                ", Url='" + Url + '\'' +
                ", AppMsgType=" + AppMsgType +
                ", StatusNotifyCode=" + StatusNotifyCode +
                ", StatusNotifyUserName='" + StatusNotifyUserName + '\'' +
                ", RecommendInfo=" + RecommendInfo +
                '}';
    }

    /**
     * UserName :
     * NickName :
     * QQNum : 0
     * Province :
     * City :
     * Content :
     * Signature :
     * Alias :
     * Scene : 0
     * VerifyFlag : 0
     * AttrStatus : 0
     * Sex : 0
     * Ticket :
     * OpCode : 0
     */

    public static class RecommendInfo {
        public String UserName;
        public String NickName;
        public int QQNum;
        public String Province;
        public String City;
        public String Content;
        public String Signature;
        public String Alias;
        /**
         * Held as a String although the sample shows the number 0.
         */
        public String Scene;
        public int VerifyFlag;
        /**
         * long, unlike the int fields around it.
         */
        public long AttrStatus;
        public int Sex;
        public String Ticket;
        public int OpCode;

        /**
         * Prints every field; Scene is quoted because it is a String.
         */
        @Override
        public String toString() {
            return "RecommendInfo{" +
                    "UserName='" + UserName + '\'' +
                    ", NickName='" + NickName + '\'' +
                    ", QQNum=" + QQNum +
                    ", Province='" + Province + '\'' +
                    ", City='" + City + '\'' +
                    ", Content='" + Content + '\'' +
                    ", Signature='" + Signature + '\'' +
                    ", Alias='" + Alias + '\'' +
                    ", Scene='" + Scene + '\'' +
                    ", VerifyFlag=" + VerifyFlag +
                    ", AttrStatus=" + AttrStatus +
                    ", Sex=" + Sex +
                    ", Ticket='" + Ticket + '\'' +
                    ", OpCode=" + OpCode +
                    '}';
        }
    }
}
