// Stand-in for the app's servers: web WeChat (login.weixin.qq.com, wx2.qq.com, webpush.wx2.qq.com,
// file.wx2.qq.com) for the app's robot. QR login that a test confirms, one session with the contacts of
// seed.json, long-polled sync of the messages a test injects, sent messages and uploads kept for tests.
package standin;

import static standin.StandInServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer.Req;
import standin.StandInServer.Resp;
import standin.StandInServer.SentMessage;

/**
 * Serves web WeChat to the app as one state machine. /jslogin makes a QR uuid, a test calls
 * scan(), the login poll reports the scan, and newLoginPage builds the single Session from
 * seed.json; a newer login marks any older session logged out. webwxgetcontact sets
 * contactsLoaded, which live() requires before receive() or friendRequest() may push. Pushed
 * messages wait in pending under the session's monitor: synccheck waits on that monitor, and
 * webwxsync empties the list and advances syncVal. Every other JSON call must carry a BaseRequest
 * whose Sid, Uin and Skey match the live session.
 */
final class WeChat {

    private static final long QR_LIFETIME = 5 * 60 * 1000;

    /** A QR code: 0 waiting, 1 scanned, 2 confirmed (next poll redirects), 3 used. */
    private static final class Qr {
        final long created = System.currentTimeMillis();
        int state;
        String ticket;
    }

    static final class Contact {
        final String userName;
        final String nickName;
        final boolean room;
        final boolean saved;
        final List<Contact> members = new ArrayList<>();

        Contact(String userName, String nickName, boolean room, boolean saved) {
            this.userName = userName;
            this.nickName = nickName;
            this.room = room;
            this.saved = saved;
        }
    }

    static final class Session {
        final String wxsid;
        final String uin;
        final String passTicket;
        final String dataTicket;
        volatile String skey;
        final Contact me;
        final List<Contact> contacts = new CopyOnWriteArrayList<>();
        final List<Map<String, Object>> pending = new ArrayList<>();
        final Map<String, String[]> friendRequests = new ConcurrentHashMap<>();
        final Map<String, byte[]> media = new ConcurrentHashMap<>();
        int syncVal = 1;
        volatile boolean contactsLoaded;
        volatile boolean loggedOut;

        Session(String wxsid, String uin, String passTicket, String dataTicket, String skey, Contact me) {
            this.wxsid = wxsid;
            this.uin = uin;
            this.passTicket = passTicket;
            this.dataTicket = dataTicket;
            this.skey = skey;
            this.me = me;
        }
    }

    private final StandInServer server;
    private final Random random = new Random();
    private final Map<String, Qr> qrs = Collections.synchronizedMap(new java.util.LinkedHashMap<>());
    private volatile Session session;
    final List<SentMessage> sent = new CopyOnWriteArrayList<>();
    final List<String> accepted = new CopyOnWriteArrayList<>();

    WeChat(StandInServer server) {
        this.server = server;
    }

    List<String> uuids() {
        synchronized (qrs) {
            return new ArrayList<>(qrs.keySet());
        }
    }

    private String hex(int n) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) {
            sb.append(Integer.toHexString(random.nextInt(16)));
        }
        return sb.toString();
    }

    private String id(int n) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder();
        while (sb.length() < n) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    /**
     * On real web WeChat a phone scans the code and the user confirms. Here a test call only marks
     * it scanned. The next login poll then answers 201 and confirms by itself, so the poll after
     * that answers 200 with the redirect.
     */
    void scan(String uuid) {
        Qr qr = qrs.get(uuid);
        if (qr == null) {
            throw new IllegalArgumentException("unknown QR uuid " + uuid);
        }
        synchronized (qr) {
            if (qr.state == 0) {
                qr.state = 1;
            }
            qr.notifyAll();
        }
    }

    void logout() {
        Session s = session;
        if (s != null) {
            synchronized (s) {
                s.loggedOut = true;
                s.notifyAll();
            }
        }
    }

    private Session live() {
        Session s = session;
        if (s == null || !s.contactsLoaded) {
            throw new IllegalStateException("no web-WeChat session is logged in");
        }
        return s;
    }

    private void push(Session s, Map<String, Object> msg) {
        synchronized (s) {
            s.pending.add(msg);
            s.notifyAll();
        }
    }

    private Map<String, Object> message(Session s, String from, int type, String content) {
        return obj("MsgId", String.valueOf(1000000000000000000L + random.nextInt(Integer.MAX_VALUE)), "FromUserName", from,
                "ToUserName", s.me.userName, "MsgType", type, "Content", content, "Status", 3, "ImgStatus", 1,
                "CreateTime", System.currentTimeMillis() / 1000, "StatusNotifyCode", 0, "StatusNotifyUserName", "");
    }

    void receive(String group, String fromNickName, String text) {
        Session s = live();
        Contact from = null;
        Contact room = null;
        for (Contact c : s.contacts) {
            if (group != null && c.room && c.nickName.equals(group)) {
                room = c;
            }
        }
        for (Contact c : room != null ? room.members : s.contacts) {
            if (!c.room && c.nickName.equals(fromNickName)) {
                from = c;
            }
        }
        if (from == null || group != null && room == null) {
            throw new IllegalArgumentException("no such sender " + group + "/" + fromNickName);
        }
        push(s, room != null ? message(s, room.userName, 1, from.userName + ":<br/>" + text)
                : message(s, from.userName, 1, text));
    }

    void friendRequest(String nickName) {
        Session s = live();
        String userName = "@" + hex(64);
        String ticket = "v2_" + hex(40) + "@stranger";
        s.friendRequests.put(userName, new String[]{nickName, ticket});
        Map<String, Object> msg = message(s, "fmessage", 37, "<msg fromusername=\"" + userName + "\" fromnickname=\""
                + nickName + "\" content=\"我是" + nickName + "\" ticket=\"" + ticket + "\" scene=\"30\" />");
        msg.put("RecommendInfo", obj("UserName", userName, "NickName", nickName, "QQNum", 0, "Province", "", "City", "",
                "Content", "我是" + nickName, "Signature", "", "Alias", "", "Scene", "30", "VerifyFlag", 0,
                "AttrStatus", 0, "Sex", 0, "Ticket", ticket, "OpCode", 2));
        push(s, msg);
    }

    private static Map<String, Object> ok() {
        return obj("Ret", 0, "ErrMsg", "");
    }

    private Map<String, Object> contact(Contact c, boolean withMembers) {
        Map<String, Object> m = obj("Uin", 0, "UserName", c.userName, "NickName", c.nickName, "RemarkName", "",
                "HeadImgUrl", "/cgi-bin/mmwebwx-bin/webwxgetheadimg?username=" + c.userName, "ContactFlag", c.saved ? 3 : 0,
                "MemberCount", c.members.size(), "VerifyFlag", 0, "Sex", 0, "Signature", "", "EncryChatRoomId", "",
                "DisplayName", "", "PYInitial", "", "PYQuanPin", "", "Province", "", "City", "", "StarFriend", 0);
        List<Object> members = new ArrayList<>();
        for (Contact member : withMembers ? c.members : new ArrayList<Contact>()) {
            members.add(obj("UserName", member.userName, "NickName", member.nickName, "DisplayName", "",
                    "AttrStatus", 0, "MemberStatus", 0, "KeyWord", "", "Uin", "0"));
        }
        m.put("MemberList", members);
        return m;
    }

    private Map<String, Object> syncKey(Session s) {
        List<Object> list = new ArrayList<>();
        list.add(obj("Key", 1, "Val", 650000000 + s.syncVal));
        list.add(obj("Key", 2, "Val", 650000000 + s.syncVal));
        list.add(obj("Key", 3, "Val", 650000000));
        list.add(obj("Key", 1000, "Val", 1500000000));
        return obj("Count", list.size(), "List", list);
    }

    /** The session a JSON call belongs to (BaseRequest Sid/Uin/Skey), or null. */
    private Session byBase(JsonObject body) {
        Session s = session;
        JsonObject base = body.has("BaseRequest") ? body.getAsJsonObject("BaseRequest") : null;
        if (s == null || base == null || s.loggedOut || !s.wxsid.equals(base.get("Sid").getAsString())
                || !s.uin.equals(base.get("Uin").getAsString()) || !s.skey.equals(base.get("Skey").getAsString())) {
            return null;
        }
        return s;
    }

    private static Resp notLoggedIn() {
        return Resp.json(obj("BaseResponse", obj("Ret", 1101, "ErrMsg", "not logged in")));
    }

    Resp handle(Req r) {
        String path = r.path;
        if (path.equals("/jslogin")) {
            String uuid = id(10) + "==";
            qrs.put(uuid, new Qr());
            return Resp.text("window.QRLogin.code = 200; window.QRLogin.uuid = \"" + uuid + "\";", "text/javascript");
        }
        if (path.startsWith("/qrcode/")) {
            String uuid = path.substring(8);
            return qrs.containsKey(uuid) ? server.image("qr_" + uuid + ".png", uuid) : Resp.status(404, "no such QR code");
        }
        String action = path.substring("/cgi-bin/mmwebwx-bin/".length());
        switch (action) {
            case "login":
                return loginPoll(r);
            case "webwxnewloginpage":
                return newLoginPage(r);
            case "synccheck":
                return syncCheck(r);
            case "webwxgetcontact": {
                Session s = session;
                if (s == null || !s.skey.equals(r.p("skey")) || !s.passTicket.equals(r.p("pass_ticket"))) {
                    return notLoggedIn();
                }
                List<Object> list = new ArrayList<>();
                for (Contact c : s.contacts) {
                    if (c.saved) {
                        list.add(contact(c, false));
                    }
                }
                s.contactsLoaded = true;
                return Resp.json(obj("BaseResponse", ok(), "MemberCount", list.size(), "MemberList", list, "Seq", 0));
            }
            case "webwxuploadmedia":
                return upload(r);
            default:
        }
        JsonObject body = r.json();
        Session s = byBase(body);
        if (s == null) {
            return notLoggedIn();
        }
        switch (action) {
            case "webwxinit": {
                List<Object> recent = new ArrayList<>();
                for (Contact c : s.contacts) {
                    if (c.room && c.saved) {
                        recent.add(contact(c, true));
                    }
                }
                return Resp.json(obj("BaseResponse", ok(), "Count", recent.size(), "ContactList", recent,
                        "SyncKey", syncKey(s), "User", contact(s.me, false), "SKey", s.skey, "ChatSet", ""));
            }
            case "webwxstatusnotify": {
                StringBuilder recent = new StringBuilder();
                for (Contact c : s.contacts) {
                    if (c.room) {
                        recent.append(recent.length() > 0 ? "," : "").append(c.userName);
                    }
                }
                Map<String, Object> msg = message(s, s.me.userName, 51, "");
                msg.put("ToUserName", "filehelper");
                msg.put("StatusNotifyCode", 4);
                msg.put("StatusNotifyUserName", recent.toString());
                push(s, msg);
                return Resp.json(obj("BaseResponse", ok(), "MsgID", hex(19)));
            }
            case "webwxbatchgetcontact": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : body.getAsJsonArray("List")) {
                    String name = e.getAsJsonObject().get("UserName").getAsString();
                    for (Contact c : s.contacts) {
                        if (c.userName.equals(name)) {
                            list.add(contact(c, true));
                        }
                    }
                }
                return Resp.json(obj("BaseResponse", ok(), "Count", list.size(), "ContactList", list));
            }
            case "webwxsync": {
                List<Map<String, Object>> msgs;
                synchronized (s) {
                    msgs = new ArrayList<>(s.pending);
                    s.pending.clear();
                    s.syncVal++;
                }
                return Resp.json(obj("BaseResponse", ok(), "AddMsgCount", msgs.size(), "AddMsgList", msgs,
                        "ModContactCount", 0, "ModContactList", new ArrayList<>(), "DelContactCount", 0,
                        "DelContactList", new ArrayList<>(), "ModChatRoomMemberCount", 0,
                        "ModChatRoomMemberList", new ArrayList<>(), "SyncKey", syncKey(s), "SyncCheckKey", syncKey(s),
                        "SKey", s.skey, "ContinueFlag", 0));
            }
            // Unlike the real service, a sent text or image is never delivered to anyone or echoed
            // back through sync. It is only recorded in sent for tests to read, and images are
            // looked up from this session's uploads.
            case "webwxsendmsg":
            case "webwxsendmsgimg": {
                JsonObject msg = body.getAsJsonObject("Msg");
                String to = msg.get("ToUserName").getAsString();
                Contact target = s.contacts.stream().filter(c -> c.userName.equals(to)).findFirst().orElse(null);
                byte[] image = action.equals("webwxsendmsgimg") && msg.has("MediaId") ? s.media.get(msg.get("MediaId").getAsString()) : null;
                if (target == null || action.equals("webwxsendmsgimg") && image == null) {
                    return Resp.json(obj("BaseResponse", obj("Ret", 1204, "ErrMsg", target == null ? "no such user" : "no such media"),
                            "MsgID", "", "LocalID", ""));
                }
                sent.add(new SentMessage(target.nickName, image != null ? 3 : 1,
                        msg.has("Content") ? msg.get("Content").getAsString() : "", image));
                return Resp.json(obj("BaseResponse", ok(), "MsgID", String.valueOf(Math.abs(random.nextLong())),
                        "LocalID", msg.has("LocalID") ? msg.get("LocalID").getAsString() : ""));
            }
            case "webwxverifyuser": {
                for (JsonElement e : body.getAsJsonArray("VerifyUserList")) {
                    JsonObject v = e.getAsJsonObject();
                    String[] request = s.friendRequests.remove(v.get("Value").getAsString());
                    if (request == null || !request[1].equals(v.get("VerifyUserTicket").getAsString())) {
                        return Resp.json(obj("BaseResponse", obj("Ret", -1, "ErrMsg", "invalid ticket")));
                    }
                    s.contacts.add(new Contact(v.get("Value").getAsString(), request[0], false, true));
                    accepted.add(request[0]);
                }
                return Resp.json(obj("BaseResponse", ok()));
            }
            default:
                return Resp.status(404, "no stand-in for " + path);
        }
    }

    private Resp loginPoll(Req r) {
        Qr qr = qrs.get(r.p("uuid", ""));
        if (qr == null || System.currentTimeMillis() - qr.created > QR_LIFETIME) {
            return Resp.text("window.code=400;", "text/javascript");
        }
        synchronized (qr) {
            if (qr.state == 0) {
                try {
                    qr.wait(1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            switch (qr.state) {
                case 0:
                    return Resp.text("window.code=408;", "text/javascript");
                case 1:
                    qr.state = 2;
                    return Resp.text("window.code=201;window.userAvatar = 'data:img/jpg;base64,';", "text/javascript");
                case 2:
                    qr.state = 3;
                    qr.ticket = id(24);
                    return Resp.text("window.code=200;\nwindow.redirect_uri=\"https://wx2.qq.com/cgi-bin/mmwebwx-bin/"
                            + "webwxnewloginpage?ticket=" + qr.ticket + "&uuid=" + r.p("uuid") + "&lang=zh_CN&scan="
                            + System.currentTimeMillis() / 1000 + "\";", "text/javascript");
                default:
                    return Resp.text("window.code=400;", "text/javascript");
            }
        }
    }

    private Resp newLoginPage(Req r) {
        Qr qr = qrs.get(r.p("uuid", ""));
        if (qr == null || qr.ticket == null || !qr.ticket.equals(r.p("ticket"))) {
            return Resp.text("<error><ret>1100</ret><message>登录超时，请重新扫码</message></error>", "text/plain; charset=utf-8");
        }
        qr.ticket = null;
        // Unlike a real account, the user, friends and rooms always come from the wechat section
        // of the seed. Every contact gets new random user names at each login.
        JsonObject seed = server.seed.getAsJsonObject("wechat");
        Contact me = new Contact("@" + hex(64), seed.get("nickname").getAsString(), false, true);
        Session s = new Session(id(16), String.valueOf(1000000000L + random.nextInt(1000000000)), id(48), id(32),
                "@crypt_" + hex(8) + "_" + hex(32), me);
        Map<String, Contact> friends = new java.util.LinkedHashMap<>();
        for (JsonElement e : seed.getAsJsonArray("friends")) {
            Contact c = new Contact("@" + hex(64), e.getAsString(), false, true);
            friends.put(c.nickName, c);
            s.contacts.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            Contact c = new Contact("@@" + hex(64), room.get("nickname").getAsString(), true, room.get("saved").getAsBoolean());
            c.members.add(me);
            room.getAsJsonArray("members").forEach(m -> c.members.add(friends.get(m.getAsString())));
            s.contacts.add(c);
        }
        Session old = session;
        session = s;
        if (old != null) {
            synchronized (old) {
                old.loggedOut = true;
                old.notifyAll();
            }
        }
        Resp resp = Resp.text("<error><ret>0</ret><message></message><skey>" + s.skey + "</skey><wxsid>" + s.wxsid
                + "</wxsid><wxuin>" + s.uin + "</wxuin><pass_ticket>" + s.passTicket
                + "</pass_ticket><isgrayscale>1</isgrayscale></error>", "text/plain; charset=utf-8");
        resp.headers.add("Set-Cookie: wxuin=" + s.uin + "; Domain=.qq.com; Path=/");
        resp.headers.add("Set-Cookie: wxsid=" + s.wxsid + "; Domain=.qq.com; Path=/");
        resp.headers.add("Set-Cookie: webwx_data_ticket=" + s.dataTicket + "; Domain=.qq.com; Path=/");
        return resp;
    }

    private Resp syncCheck(Req r) {
        Session s = session;
        if (s == null || !s.wxsid.equals(r.p("sid")) || !s.uin.equals(r.p("uin"))) {
            return Resp.text("window.synccheck={retcode:\"1100\",selector:\"0\"}", "text/javascript");
        }
        synchronized (s) {
            if (s.pending.isEmpty() && !s.loggedOut) {
                try {
                    s.wait(1500);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            String retcode = s.loggedOut ? "1101" : "0";
            String selector = s.loggedOut || s.pending.isEmpty() ? "0" : "2";
            return Resp.text("window.synccheck={retcode:\"" + retcode + "\",selector:\"" + selector + "\"}", "text/javascript");
        }
    }

    private Resp upload(Req r) {
        JsonObject request = JsonParser.parseString(r.p("uploadmediarequest", "{}")).getAsJsonObject();
        Session s = byBase(request);
        byte[] data = r.files.get("filename");
        if (s == null || !s.dataTicket.equals(r.p("webwx_data_ticket")) || !s.passTicket.equals(r.p("pass_ticket"))) {
            return notLoggedIn();
        }
        if (data == null || data.length != request.get("DataLen").getAsInt()
                || !Agents.md5Bytes(data).equals(request.get("FileMd5").getAsString())) {
            return Resp.json(obj("BaseResponse", obj("Ret", 1, "ErrMsg", "file damaged"), "MediaId", ""));
        }
        String mediaId = "@crypt_" + hex(8) + "_" + hex(64);
        s.media.put(mediaId, data);
        return Resp.json(obj("BaseResponse", ok(), "MediaId", mediaId, "StartPos", data.length,
                "CDNThumbImgHeight", 100, "CDNThumbImgWidth", 100));
    }
}
