/*
 * Retrofit declarations for each Web-WeChat endpoint the client uses; each method only builds a
 * Call, which WeixinAutoChat runs synchronously with execute(). JSON answers are mapped by Gson
 * into the domain types. login and synccheck keep the raw body because they answer with JavaScript
 * assignments that the caller reads with regular expressions. The r and _ parameters carry the
 * current time in milliseconds.
 */
package com.zalvemex.distribution.wx.api;

import com.zalvemex.distribution.wx.api.domain.BatchGetContactResp;
import com.zalvemex.distribution.wx.api.domain.GetContactResp;
import com.zalvemex.distribution.wx.api.domain.SendMsgResp;
import com.zalvemex.distribution.wx.api.domain.UploadmediaResp;
import com.zalvemex.distribution.wx.api.domain.WebWxStatusNotifyResp;
import com.zalvemex.distribution.wx.api.domain.WxInitResp;
import com.zalvemex.distribution.wx.api.domain.WxSyncResp;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Web-WeChat calls. login() is made on the login host (https://login.weixin.qq.com/); the other
 * relative paths on the host that the login redirect names (e.g. https://wx2.qq.com/).
 * synccheck and upload go to the push and file hosts, so they take the full url. JSON bodies
 * carry "BaseRequest" (Uin, Sid, Skey, DeviceID). pass_ticket arrives already url-encoded, so it
 * is passed on as it is.
 */
public interface WeixinApiService {

    /**
     * Polls the QR scan; answers "window.code=408;" (waiting), 201 (scanned), 200 with
     * window.redirect_uri="..." (confirmed) or 400 (QR expired).
     */
    @GET("cgi-bin/mmwebwx-bin/login")
    Call<ResponseBody> login(@Query("uuid") String uuid, @Query("tip") int tip, @Query("_") long time);

    /**
     * The body holds only BaseRequest; the answer gives the own User, the first SyncKey and the
     * recent ContactList.
     */
    @POST("cgi-bin/mmwebwx-bin/webwxinit?lang=zh_CN")
    Call<WxInitResp> webwxinit(@Query("r") long r, @Query(value = "pass_ticket", encoded = true) String passTicket,
                               @Body Map<String, Object> body);

    /**
     * The caller sends Code 3 with the own UserName as both sender and receiver, plus a
     * ClientMsgId.
     */
    @POST("cgi-bin/mmwebwx-bin/webwxstatusnotify?lang=zh_CN")
    Call<WebWxStatusNotifyResp> webwxstatusnotify(@Query(value = "pass_ticket", encoded = true) String passTicket,
                                                  @Body Map<String, Object> body);

    /**
     * One page of the contact list; Seq 0 in the answer means the last page.
     */
    @GET("cgi-bin/mmwebwx-bin/webwxgetcontact?lang=zh_CN")
    Call<GetContactResp> webwxgetcontact(@Query(value = "pass_ticket", encoded = true) String passTicket,
                                         @Query("r") long r, @Query("seq") int seq, @Query("skey") String skey);

    @POST("cgi-bin/mmwebwx-bin/webwxbatchgetcontact?type=ex&lang=zh_CN")
    Call<BatchGetContactResp> webwxbatchgetcontact(@Query("r") long r,
                                                   @Query(value = "pass_ticket", encoded = true) String passTicket,
                                                   @Body Map<String, Object> body);

    /**
     * Long poll on https://webpush.&lt;host&gt;/cgi-bin/mmwebwx-bin/synccheck; answers
     * window.synccheck={retcode:"0",selector:"2"}. synckey is "Key_Val|Key_Val|...".
     */
    @GET
    Call<ResponseBody> synccheck(@Url String url, @Query("r") long r, @Query("skey") String skey,
                                 @Query("sid") String sid, @Query("uin") String uin,
                                 @Query("deviceid") String deviceId, @Query("synckey") String syncKey,
                                 @Query("_") long time);

    /**
     * The body carries the numeric SyncKey and rr; the answer brings the next SyncKey and
     * SyncCheckKey, an optional new SKey and AddMsgList.
     */
    @POST("cgi-bin/mmwebwx-bin/webwxsync?lang=zh_CN")
    Call<WxSyncResp> webwxsync(@Query("sid") String sid, @Query("skey") String skey,
                               @Query(value = "pass_ticket", encoded = true) String passTicket,
                               @Body Map<String, Object> body);

    /**
     * The body is BaseRequest, Msg (Type 1 for text) and Scene 0.
     */
    @POST("cgi-bin/mmwebwx-bin/webwxsendmsg?lang=zh_CN")
    Call<SendMsgResp> webwxsendmsg(@Query(value = "pass_ticket", encoded = true) String passTicket,
                                   @Body Map<String, Object> body);

    /**
     * Multipart upload to https://file.&lt;host&gt;/cgi-bin/mmwebwx-bin/webwxuploadmedia?f=json.
     */
    @POST
    Call<UploadmediaResp> webwxuploadmedia(@Url String url, @Body MultipartBody body);

    /**
     * Same body as webwxsendmsg, with Msg Type 3 and the MediaId returned by webwxuploadmedia.
     */
    @POST("cgi-bin/mmwebwx-bin/webwxsendmsgimg?fun=async&f=json&lang=zh_CN")
    Call<SendMsgResp> webwxsendmsgimg(@Query(value = "pass_ticket", encoded = true) String passTicket,
                                      @Body Map<String, Object> body);

    /**
     * The body names one user together with its VerifyUserTicket; the caller does not read the
     * answer.
     */
    @POST("cgi-bin/mmwebwx-bin/webwxverifyuser?lang=zh_CN")
    Call<ResponseBody> webwxverifyuser(@Query("r") long r,
                                       @Query(value = "pass_ticket", encoded = true) String passTicket,
                                       @Body Map<String, Object> body);
}
