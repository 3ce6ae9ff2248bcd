/*
 * Drives one Web-WeChat session over HTTP: a background thread polls the QR login until it is
 * confirmed, reads the session keys from the redirect page and builds the API service on the
 * redirect's host. It then loads the own user, the sync keys and the full contact list, and
 * long-polls synccheck, calling webwxsync whenever that reports news. The session fields (skey,
 * wxsid, wxuin, passTicket, deviceId, user) are set by that thread and read by every request body;
 * sync may replace skey and always replaces both sync keys. Send and verify methods reuse the same
 * fields and client, so they only work after onLogin.
 */
package com.zalvemex.distribution.wx;

import android.content.Context;
import android.util.Log;

import com.zalvemex.distribution.okhttp.FastHttpClient;
import com.zalvemex.distribution.okhttp.HttpClient;
import com.zalvemex.distribution.utils.Utils2;
import com.zalvemex.distribution.wx.api.WeixinApiService;
import com.zalvemex.distribution.wx.api.domain.BatchGetContactResp;
import com.zalvemex.distribution.wx.api.domain.Contact;
import com.zalvemex.distribution.wx.api.domain.GetContactResp;
import com.zalvemex.distribution.wx.api.domain.Message;
import com.zalvemex.distribution.wx.api.domain.SendMsg;
import com.zalvemex.distribution.wx.api.domain.SyncCheckResp;
import com.zalvemex.distribution.wx.api.domain.SyncKey;
import com.zalvemex.distribution.wx.api.domain.UploadmediaResp;
import com.zalvemex.distribution.wx.api.domain.WxInitResp;
import com.zalvemex.distribution.wx.api.domain.WxSyncResp;
import com.zalvemex.distribution.wx.utils.JSONUtil;
import com.zalvemex.distribution.wx.utils.Utils;
import com.zalvemex.distribution.wx.utils.WxCookieJar;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okio.ByteString;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Web-WeChat client. login(uuid) waits on a background thread for the QR code of that uuid to be
 * scanned and confirmed, opens the session, loads the contacts (then onLogin) and keeps syncing,
 * handing every batch of new messages to the callback. The send methods block, so they must be
 * called off the main thread.
 */
public class WeixinAutoChat {
    private static final String TAG = "WeixinAutoChat";
    private static final String LOGIN_URL = "https://login.weixin.qq.com/";

    private Context mContext;
    private WeixinCallback callback;
    /**
     * Every request goes through the client that uses this jar, so cookies set during login are
     * sent with later calls; uploadMedia also reads webwx_data_ticket from it.
     */
    private WxCookieJar cookieJar = new WxCookieJar();
    private OkHttpClient okHttpClient;
    /**
     * Made after the login, on the host that the login redirect names.
     */
    private WeixinApiService apiService;
    /**
     * Host of the login redirect, e.g. wx2.qq.com; synccheck is sent to webpush.<host>.
     */
    private String host;

    private String skey;
    private String wxsid;
    private String wxuin;
    private String passTicket;
    /**
     * "e" followed by 15 digits padded with zeros: a random value of 42 gives e000000000000042.
     * Math.random() is below 1, so the product stays under 1e15 and never needs a 16th digit.
     */
    private String deviceId = String.format(Locale.US, "e%015d", (long) (Math.random() * 1e15));
    private Contact user;
    /**
     * syncKey goes into the webwxsync body and syncCheckKey into the synccheck query; init sets
     * both to the same key and each sync replaces both from its answer.
     */
    private SyncKey syncKey;
    private SyncKey syncCheckKey;
    /**
     * Friends and chat rooms. Stays empty until the whole list is loaded, so a non-empty list
     * means the login is done.
     */
    private final List<Contact> contacts = new CopyOnWriteArrayList<>();

    public WeixinAutoChat(Context context, WeixinCallback callback) {
        mContext = context;
        this.callback = callback;
        // The page the login redirects to answers with a redirect whose body holds the session,
        // so redirects are not followed. synccheck holds each request for about 25 seconds.
        okHttpClient = FastHttpClient.newBuilder()
                .cookieJar(cookieJar)
                .followRedirects(false)
                .followSslRedirects(false)
                .readTimeout(60, TimeUnit.SECONDS)
                .getBuilder().build();
    }

    /**
     * Retrofit needs a base url ending in '/', and both callers pass one that does.
     */
    private WeixinApiService createService(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WeixinApiService.class);
    }

    /**
     * Returns at once; the login and then the message loop run on their own thread until the
     * QR code expires or the account is logged out.
     */
    public void login(final String uuid) {
        // Runs on the caller's thread, before the background thread starts.
        callback.onLogining(LOGIN_URL + "qrcode/" + uuid);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String redirectUri = waitForConfirm(uuid);
                    // An expired code or a refused session ends the thread quietly; no callback
                    // reports it.
                    if (redirectUri == null || !openSession(redirectUri)) {
                        return;
                    }
                    init();
                    callback.onLogin();
                    syncLoop();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Polls until the scan is confirmed on the phone and returns the redirect uri, or null when
     * the QR code has expired.
     */
    private String waitForConfirm(String uuid) throws IOException {
        WeixinApiService loginService = createService(LOGIN_URL);
        // tip 1 is sent until the first 201, then 0 on every later poll.
        int tip = 1;
        while (true) {
            String rsp = loginService.login(uuid, tip, System.currentTimeMillis()).execute().body().string();
            String code = Utils.getMatchGroup0("window.code=(\\d+);", rsp);
            if ("200".equals(code)) {
                return Utils.getMatchGroup0("window.redirect_uri=\"(\\S+?)\";", rsp);
            } else if ("201".equals(code)) {
                // Scanned; waiting for the confirmation on the phone.
                tip = 0;
            } else if (!"408".equals(code)) {
                // Any code other than 200, 201 or 408 ends the wait; 408 simply loops into the
                // next poll with the same tip.
                Log.e(TAG, "login: " + rsp);
                return null;
            }
        }
    }

    /**
     * Reads skey, wxsid, wxuin and pass_ticket from the redirect page; false when ret is not 0
     * (e.g. the account may not use web WeChat).
     */
    private boolean openSession(String redirectUri) throws IOException {
        HttpUrl url = HttpUrl.parse(redirectUri);
        host = url.host();
        apiService = createService(url.resolve("/").toString());
        // fun=new and version=v2 are added to the redirect uri's own query. Redirects are not
        // followed, so the body read here is the redirect answer that holds the XML.
        String xml = new HttpClient(okHttpClient).get()
                .url(redirectUri)
                .addParams("fun", "new")
                .addParams("version", "v2")
                .build().execute().string();
        // Every later request needs the four values below, so a ret other than 0 stops the login
        // before any of them is read.
        if (!"0".equals(Utils.getMatchGroup0("<ret>(.*?)</ret>", xml))) {
            Log.e(TAG, "webwxnewloginpage: " + xml);
            return false;
        }
        skey = Utils.getMatchGroup0("<skey>(.*?)</skey>", xml);
        wxsid = Utils.getMatchGroup0("<wxsid>(.*?)</wxsid>", xml);
        wxuin = Utils.getMatchGroup0("<wxuin>(.*?)</wxuin>", xml);
        passTicket = Utils.getMatchGroup0("<pass_ticket>(.*?)</pass_ticket>", xml);
        return true;
    }

    /**
     * webwxinit (own user, sync key, recent chats), the status notify, then every page of the
     * contact list.
     */
    private void init() throws IOException {
        // Must come first: it gives the own user, which the status notify and every send name as
        // sender, and the first sync key.
        WxInitResp initResp = apiService.webwxinit(System.currentTimeMillis(), passTicket, newBody()).execute().body();
        user = initResp.User;
        syncKey = initResp.SyncKey;
        syncCheckKey = initResp.SyncKey;

        Map<String, Object> body = newBody();
        body.put("Code", 3);
        body.put("FromUserName", user.UserName);
        body.put("ToUserName", user.UserName);
        body.put("ClientMsgId", System.currentTimeMillis());
        apiService.webwxstatusnotify(passTicket, body).execute();

        List<Contact> list = new ArrayList<>();
        // The recent chats from init go in first, so for a UserName that also shows up in a
        // contact page, the init entry is kept.
        addContacts(list, initResp.ContactList);
        int seq = 0;
        // Each answer's Seq is the next seq to ask for. The first request sends 0 and the loop
        // ends when an answer returns 0, so a single-page list costs one request.
        do {
            GetContactResp contactResp = apiService.webwxgetcontact(passTicket, System.currentTimeMillis(), seq, skey)
                    .execute().body();
            addContacts(list, contactResp.MemberList);
            seq = contactResp.Seq;
        } while (seq != 0);
        // One addAll publishes the whole list at once, so readers never see a partly loaded list.
        contacts.addAll(list);
    }

    private void syncLoop() throws InterruptedException {
        // Built from the login host, because synccheck lives on the push host and not under the
        // api service's base url.
        String syncCheckUrl = "https://webpush." + host + "/cgi-bin/mmwebwx-bin/synccheck";
        while (true) {
            try {
                long now = System.currentTimeMillis();
                String rsp = apiService.synccheck(syncCheckUrl, now, skey, wxsid, wxuin, deviceId,
                        syncKeyString(syncCheckKey), now).execute().body().string();
                SyncCheckResp check = new SyncCheckResp();
                check.retcode = Integer.parseInt(Utils.getMatchGroup0("retcode:\"(\\d+)\"", rsp));
                check.selector = Integer.parseInt(Utils.getMatchGroup0("selector:\"(\\d+)\"", rsp));
                // Only a retcode equal to RETCODE_RIGHT keeps the session; any other ends the loop
                // and with it the thread.
                if (check.retcode != SyncCheckResp.RETCODE_RIGHT) {
                    // 1100, 1101, 1102: logged out on the phone or logged in elsewhere.
                    Log.e(TAG, "synccheck: " + rsp);
                    return;
                }
                // selector 0 means nothing new, so the loop goes straight back to the long poll
                // without calling webwxsync.
                if (check.selector != 0) {
                    sync();
                }
            } catch (IOException e) {
                Log.e(TAG, e.toString());
                // A network error keeps the same keys and retries after 5 seconds; IO errors never
                // end the loop.
                Thread.sleep(5000);
            }
        }
    }

    private void sync() throws IOException {
        Map<String, Object> body = newBody();
        body.put("SyncKey", syncKeyBody(syncKey));
        // rr is the bitwise complement of the time, e.g. ~1000 is -1001.
        body.put("rr", ~System.currentTimeMillis());
        WxSyncResp resp = apiService.webwxsync(wxsid, skey, passTicket, body).execute().body();
        // Both keys come from every answer, so the next synccheck and sync use what this sync
        // returned.
        syncKey = resp.SyncKey;
        syncCheckKey = resp.SyncCheckKey;
        // skey is replaced only when the answer carries a non-empty one; baseRequest reads the
        // field each time, so later bodies pick up the new value.
        if (resp.SKey != null && !resp.SKey.isEmpty()) {
            skey = resp.SKey;
        }
        if (resp.AddMsgList != null && resp.AddMsgList.size() > 0) {
            // Rooms are loaded before the callback, so a handler that looks a room up by nickname
            // can find it.
            loadChatRooms(resp.AddMsgList);
            callback.onReceiveMsg(resp.AddMsgList);
        }
    }

    /**
     * Chat rooms that are not saved in the contact list are fetched when they show up in messages
     * or in the recent chat list (StatusNotifyUserName), so they can be found by nickname.
     */
    private void loadChatRooms(List<Message> messages) throws IOException {
        // The LinkedHashSet drops names that repeat across the batch while keeping first-seen
        // order; StatusNotifyUserName is a comma-separated list.
        Set<String> names = new LinkedHashSet<>();
        for (Message msg : messages) {
            names.add(msg.FromUserName);
            names.add(msg.ToUserName);
            if (msg.StatusNotifyUserName != null) {
                Collections.addAll(names, msg.StatusNotifyUserName.split(","));
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : names) {
            // Only group names (prefix "@@") that are not known yet are requested, so a batch with
            // only known rooms sends no request.
            if (name != null && name.startsWith("@@") && findByUserName(contacts, name) == null) {
                Map<String, Object> item = new HashMap<>();
                item.put("UserName", name);
                item.put("EncryChatRoomId", "");
                list.add(item);
            }
        }
        if (list.size() == 0) {
            return;
        }
        Map<String, Object> body = newBody();
        body.put("Count", list.size());
        body.put("List", list);
        BatchGetContactResp resp = apiService.webwxbatchgetcontact(System.currentTimeMillis(), passTicket, body)
                .execute().body();
        List<Contact> rooms = new ArrayList<>();
        addContacts(rooms, resp.ContactList);
        contacts.addAll(rooms);
    }

    public List<Contact> getContacts() {
        // Returns the live list, not a copy; because it is a CopyOnWriteArrayList, it can be
        // iterated while the sync thread appends rooms.
        return contacts;
    }

    /**
     * First friend or chat room with this nickname, or null.
     */
    public Contact getContactsByNickName(String nickName) {
        // Linear scan in load order: init's recent chats, then the contact pages, then rooms added
        // by later syncs. nickName must not be null, because equals is called on it.
        for (Contact contact : contacts) {
            if (nickName.equals(contact.NickName)) {
                return contact;
            }
        }
        return null;
    }

    /**
     * First chat room (UserName starting with "@@") with this nickname, or null.
     */
    public Contact getChatRoomByNickName(String nickName) {
        for (Contact contact : contacts) {
            if (contact.UserName.startsWith("@@") && nickName.equals(contact.NickName)) {
                return contact;
            }
        }
        return null;
    }

    public void sendTextMsg(String toUserName, String text) throws IOException {
        SendMsg msg = new SendMsg();
        msg.Type = 1;
        msg.Content = text;
        // user is set by init, so this throws if called before onLogin.
        msg.FromUserName = user.UserName;
        msg.ToUserName = toUserName;
        apiService.webwxsendmsg(passTicket, msgBody(msg)).execute();
    }

    /**
     * Uploads the image once (to file.&lt;host&gt;.qq.com, toUserName as the receiver), then sends
     * the image followed by text to each of toUserNames, waiting the group interval saved under
     * "AUTO1" (ms) between two groups.
     */
    public void sendImgMsg(String filePath, String host, String toUserName, String fileName, byte[] data,
                           List<String> toUserNames, String text) throws IOException, InterruptedException {
        String mediaId = uploadMedia(filePath, host, toUserName, fileName, data);
        // The stored value is parsed as milliseconds, 10000 by default. A value that is not a
        // number throws after the upload but before any group is sent.
        long interval = Long.parseLong(Utils2.getData(mContext, "AUTO1", "10000"));
        for (int i = 0; i < toUserNames.size(); i++) {
            // The pause comes only between groups: three groups at the default wait 10 s twice, 20
            // s in all.
            if (i > 0) {
                Thread.sleep(interval);
            }
            SendMsg msg = new SendMsg();
            msg.Type = 3;
            msg.MediaId = mediaId;
            msg.Content = "";
            msg.FromUserName = user.UserName;
            // Every group gets the same MediaId, then the text as a separate message.
            msg.ToUserName = toUserNames.get(i);
            apiService.webwxsendmsgimg(passTicket, msgBody(msg)).execute();
            sendTextMsg(toUserNames.get(i), text);
        }
    }

    private String uploadMedia(String filePath, String host, String toUserName, String fileName, byte[] data)
            throws IOException {
        Map<String, Object> request = new HashMap<>();
        request.put("UploadType", 2);
        request.put("BaseRequest", baseRequest());
        request.put("ClientMediaId", System.currentTimeMillis());
        // The whole file goes up in one part, so TotalLen and DataLen both equal data.length and
        // StartPos is 0.
        request.put("TotalLen", data.length);
        request.put("StartPos", 0);
        request.put("DataLen", data.length);
        request.put("MediaType", 4);
        request.put("FromUserName", user.UserName);
        request.put("ToUserName", toUserName);
        request.put("FileMd5", ByteString.of(data).md5().hex());
        // Read from the file at filePath, not from data; File.lastModified() gives 0 for a missing
        // file, which formats as the epoch.
        String lastModified = new SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT'Z", Locale.US)
                .format(new Date(new File(filePath).lastModified()));
        // webwx_data_ticket is a cookie from the login and is sent again here as a form field.
        MultipartBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("id", "WU_FILE_0")
                .addFormDataPart("name", fileName)
                .addFormDataPart("type", "image/jpeg")
                .addFormDataPart("lastModifiedDate", lastModified)
                .addFormDataPart("size", String.valueOf(data.length))
                .addFormDataPart("mediatype", "pic")
                .addFormDataPart("uploadmediarequest", JSONUtil.toJson(request))
                .addFormDataPart("webwx_data_ticket", cookieJar.getCookie("webwx_data_ticket"))
                .addFormDataPart("pass_ticket", passTicket)
                .addFormDataPart("filename", fileName, RequestBody.create(MediaType.parse("image/jpeg"), data))
                .build();
        // Uses the host parameter, which hides the field of the same name: a host of wx2 gives
        // file.wx2.qq.com.
        UploadmediaResp resp = apiService.webwxuploadmedia(
                "https://file." + host + ".qq.com/cgi-bin/mmwebwx-bin/webwxuploadmedia?f=json", body)
                .execute().body();
        return resp.MediaId;
    }

    /**
     * Accepts a friend request (message type 37) with the ticket it carried.
     */
    public void verifyUser(String userName, String ticket) throws IOException {
        Map<String, Object> verifyUser = new HashMap<>();
        verifyUser.put("Value", userName);
        verifyUser.put("VerifyUserTicket", ticket);
        Map<String, Object> body = newBody();
        body.put("Opcode", 3);
        body.put("VerifyUserListSize", 1);
        body.put("VerifyUserList", Collections.singletonList(verifyUser));
        body.put("VerifyContent", "");
        body.put("SceneListCount", 1);
        body.put("SceneList", Collections.singletonList(33));
        // Accepts one user per call; VerifyUserListSize and SceneListCount are set to 1 to match
        // the single-entry lists.
        body.put("skey", skey);
        apiService.webwxverifyuser(System.currentTimeMillis(), passTicket, body).execute();
    }

    private Map<String, Object> baseRequest() {
        Map<String, Object> baseRequest = new HashMap<>();
        // Rebuilt for every body, so a skey replaced by sync is used. wxuin is sent as a number,
        // so this throws until openSession has set it.
        baseRequest.put("Uin", Long.parseLong(wxuin));
        baseRequest.put("Sid", wxsid);
        baseRequest.put("Skey", skey);
        baseRequest.put("DeviceID", deviceId);
        return baseRequest;
    }

    private Map<String, Object> newBody() {
        Map<String, Object> body = new HashMap<>();
        body.put("BaseRequest", baseRequest());
        return body;
    }

    private Map<String, Object> msgBody(SendMsg msg) {
        Map<String, Object> body = newBody();
        body.put("Msg", msg);
        body.put("Scene", 0);
        return body;
    }

    /**
     * The sync key as the server sends it, with numbers (SyncKey keeps them as strings).
     */
    private static Map<String, Object> syncKeyBody(SyncKey key) {
        List<Map<String, Long>> list = new ArrayList<>();
        // Key and Val are held as strings in SyncKey and go back as numbers; Count is copied
        // unchanged.
        for (SyncKey.KeyValue keyValue : key.List) {
            Map<String, Long> item = new HashMap<>();
            item.put("Key", Long.parseLong(keyValue.Key));
            item.put("Val", Long.parseLong(keyValue.Val));
            list.add(item);
        }
        Map<String, Object> body = new HashMap<>();
        body.put("Count", key.Count);
        body.put("List", list);
        return body;
    }

    /**
     * "Key_Val|Key_Val|..." for synccheck.
     */
    private static String syncKeyString(SyncKey key) {
        StringBuilder sb = new StringBuilder();
        for (SyncKey.KeyValue keyValue : key.List) {
            if (sb.length() > 0) {
                sb.append('|');
            }
            // Keys (1, 100) and (2, 200) give "1_100|2_200"; an empty list gives an empty string.
            sb.append(keyValue.Key).append('_').append(keyValue.Val);
        }
        return sb.toString();
    }

    private static Contact findByUserName(List<Contact> list, String userName) {
        for (Contact contact : list) {
            // equals is called on userName, so it must not be null; a contact with a null UserName
            // just never matches.
            if (userName.equals(contact.UserName)) {
                return contact;
            }
        }
        return null;
    }

    /**
     * Adds the contacts that are not in list yet.
     */
    private static void addContacts(List<Contact> list, List<Contact> more) {
        if (more == null) {
            return;
        }
        for (Contact contact : more) {
            // Checks against the growing list, so duplicates inside more are dropped too and the
            // first entry for a UserName wins; each insert scans the whole list.
            if (findByUserName(list, contact.UserName) == null) {
                list.add(contact);
            }
        }
    }

    /**
     * onLogining runs on the thread that called login; onLogin and onReceiveMsg run on the login
     * thread, so UI work must be posted to the main thread.
     */
    public interface WeixinCallback {
        /**
         * The session is open and the contacts are loaded.
         */
        void onLogin();

        /**
         * Login started; qr is the url of the QR code image.
         */
        void onLogining(String qr);

        /**
         * New messages from one sync, on the sync thread.
         */
        void onReceiveMsg(List<Message> messages);
    }
}
