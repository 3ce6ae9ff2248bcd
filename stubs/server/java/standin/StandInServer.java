// Stand-in for the app's servers. The app's hosts are anonymised and differ per file, so nothing routes by host:
// the server becomes the JVM's HTTP and HTTPS proxy (http(s).proxyHost/Port), terminates TLS for each CONNECT host
// with a certificate of its own authority (javax.net.ssl.trustStore), and answers by path (and m/a for index.php).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.SSLSocket;

/**
 * Start with {@code StandInServer.start()} (or {@code main}); close to restore the JVM's proxy and trust settings.
 * Tests read and change the server's state through the accessors below.
 */
public final class StandInServer implements AutoCloseable {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost",
            "https.proxyPort", "javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType",
            "javax.net.ssl.trustStorePassword"};

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in server");
        t.setDaemon(true);
        return t;
    });
    private final Map<String, String> saved = new LinkedHashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final java.util.Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final java.util.Set<String> refused = ConcurrentHashMap.newKeySet();
    private final Tls tls;
    final JsonObject seed;
    final String img;
    final Goods goods;
    final Agents agents;
    final Miao miao;
    final WeChat weChat;

    private StandInServer(int port) throws Exception {
        seed = loadSeed();
        img = seed.get("img").getAsString();
        goods = new Goods(this);
        agents = new Agents(this);
        miao = new Miao(this);
        weChat = new WeChat(this);
        tls = Tls.get();
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptLoop);
    }

    /** Starts on a free port and routes the JVM's HTTP/HTTPS through it. */
    public static StandInServer start() throws Exception {
        return start(Integer.getInteger("standin.port", 0));
    }

    public static StandInServer start(int port) throws Exception {
        StandInServer server = new StandInServer(port);
        server.route();
        return server;
    }

    /** Standalone: {@code java standin.StandInServer [port]}; prints the settings a client JVM needs. */
    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
        System.out.println("stand-in server on 127.0.0.1:" + server.port());
        System.out.println("client JVM settings: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.port()
                + " -Djavax.net.ssl.trustStore=" + server.tls.trustStore
                + " -Djavax.net.ssl.trustStoreType=PKCS12 -Djavax.net.ssl.trustStorePassword=standin");
        Thread.currentThread().join();
    }

    public int port() {
        return socket.getLocalPort();
    }

    private void route() {
        for (String p : PROPERTIES) {
            saved.put(p, System.getProperty(p));
        }
        String port = String.valueOf(port());
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", port);
        tls.trustIt();
    }

    @Override
    public void close() throws IOException {
        for (Map.Entry<String, String> e : saved.entrySet()) {
            if (e.getValue() == null) {
                System.clearProperty(e.getKey());
            } else {
                System.setProperty(e.getKey(), e.getValue());
            }
        }
        saved.clear();
        socket.close();
        for (Socket s : open) {
            s.close();
        }
        pool.shutdownNow();
    }

    // ---- state for tests ----

    /** The last SMS code sent to this phone (sendVerifyCode), or null. */
    public String lastVerifyCode(String phone) {
        return agents.codes.get(phone);
    }

    /** The current password of an agent, or null when the phone is unknown. */
    public String agentPassword(String phone) {
        Agents.Agent a = agents.byPhone(phone);
        return a == null ? null : a.password;
    }

    /** The version getversion announces (the app's versionCode is 1; a higher one offers an update). */
    public void setLatestVersion(int version, String content, String apkUrl) {
        goods.version = new String[]{String.valueOf(version), content, apkUrl};
    }

    /** A 淘口令 for a link, as /api/convert/urlCode (taoCode) makes it; codeAnalysis resolves it. */
    public String taoCode(String url, String title) {
        return goods.taoCode(url, title);
    }

    /** The phone scans the QR code of this uuid and confirms the login. */
    public void scanQr(String uuid) {
        weChat.scan(uuid);
    }

    /** The uuids handed out by jslogin, oldest first. */
    public List<String> qrUuids() {
        return new ArrayList<>(weChat.uuids());
    }

    /** A friend (or a member of a group, with group the group's name) writes to the logged-in account. */
    public void weChatReceive(String group, String fromNickName, String text) {
        weChat.receive(group, fromNickName, text);
    }

    /** Someone asks to become the account's friend (message type 37). */
    public void weChatFriendRequest(String nickName) {
        weChat.friendRequest(nickName);
    }

    /** Friend requests the client accepted (webwxverifyuser), by nickname. */
    public List<String> weChatAccepted() {
        return new ArrayList<>(weChat.accepted);
    }

    /** Messages the client sent (webwxsendmsg / webwxsendmsgimg), in order. */
    public List<SentMessage> weChatSent() {
        return new ArrayList<>(weChat.sent);
    }

    /** From now on this path answers 503, as a service that is down does. */
    public void refuse(String path) {
        refused.add(path);
    }

    /** The phone logs the web session out; the next synccheck ends the client's loop. */
    public void weChatLogout() {
        weChat.logout();
    }

    /** One message the app sent through web WeChat. */
    public static final class SentMessage {
        public final String toNickName;
        public final int type;
        public final String text;
        public final byte[] image;

        SentMessage(String toNickName, int type, String text, byte[] image) {
            this.toNickName = toNickName;
            this.type = type;
            this.text = text;
            this.image = image;
        }

        @Override
        public String toString() {
            return "to " + toNickName + (type == 3 ? " image " + image.length + " bytes" : ": " + text);
        }
    }

    // ---- HTTP ----

    /** One request: path, merged query/form/multipart parameters (last value wins, all values kept). */
    static final class Req {
        String method;
        String host;
        String path;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();
        byte[] body = new byte[0];

        String p(String name) {
            List<String> v = params.get(name);
            return v == null ? null : v.get(v.size() - 1);
        }

        String p(String name, String dflt) {
            String v = p(name);
            return v == null || v.isEmpty() ? dflt : v;
        }

        int i(String name, int dflt) {
            try {
                return Integer.parseInt(p(name, String.valueOf(dflt)).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? new ArrayList<>() : v;
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        String cookie(String name) {
            String c = headers.getOrDefault("cookie", "");
            for (String part : c.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) {
                    return kv[1];
                }
            }
            return null;
        }
    }

    static final class Resp {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        final List<String> headers = new ArrayList<>();

        static Resp json(Object o) {
            return text(GSON.toJson(o), "application/json; charset=utf-8");
        }

        static Resp text(String s, String type) {
            Resp r = new Resp();
            r.type = type;
            r.body = s.getBytes(StandardCharsets.UTF_8);
            return r;
        }

        static Resp status(int status, String s) {
            Resp r = text(s, "text/plain; charset=utf-8");
            r.status = status;
            return r;
        }
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private Resp handle(Req r) {
        String p = r.path;
        if (refused.contains(p)) {
            return Resp.status(503, "refused");
        }
        if (p.equals("/index.php")) {
            // the app signs index.php calls with sign = md5(timestamp + nonce + "1")
            return Agents.md5(r.p("timestamp", "") + r.p("nonce", "") + "1").equals(r.p("sign"))
                    ? goods.php(r) : Resp.json(obj("status", "403", "msg", "签名错误"));
        }
        if (p.startsWith("/api/agents/") || p.startsWith("/api/user/")) {
            return agents.handle(r);
        }
        if (p.startsWith("/api/mms/")) {
            return miao.handle(r);
        }
        if (p.startsWith("/cgi-bin/mmwebwx-bin/") || p.equals("/jslogin") || p.startsWith("/qrcode/")) {
            return weChat.handle(r);
        }
        if (p.startsWith("/img/")) {
            return image(p.substring(5), p.substring(5));
        }
        Resp resp = goods.handle(r);
        return resp != null ? resp : Resp.status(404, "no stand-in for " + r.method + " " + r.host + p);
    }

    /** A small picture drawn for a name (its colour comes from the name), as JPEG for .jpg, else PNG. */
    Resp image(String name, String seedText) {
        byte[] bytes = images.computeIfAbsent(name, n -> {
            int h = seedText.hashCode();
            BufferedImage im = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
            Color c = new Color(0x40 + (h & 0x7f), 0x40 + (h >> 8 & 0x7f), 0x40 + (h >> 16 & 0x7f));
            for (int y = 0; y < 120; y++) {
                for (int x = 0; x < 120; x++) {
                    boolean dot = (h >>> ((x / 15 + y / 15 * 3) % 31) & 1) == 1 && (x / 15 + y / 15) % 2 == 0;
                    im.setRGB(x, y, dot ? 0xffffff : c.getRGB());
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(im, n.endsWith(".jpg") ? "jpg" : "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
        Resp r = new Resp();
        r.type = name.endsWith(".jpg") ? "image/jpeg" : "image/png";
        r.body = bytes;
        return r;
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                open.add(s);
                pool.execute(() -> serve(s));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Serves one client connection: plain proxied HTTP, or a CONNECT tunnel that is opened as TLS. */
    private void serve(Socket s) {
        try (Socket plain = s) {
            Socket conn = plain;
            String defaultHost = null;
            InputStream in = plain.getInputStream();
            while (true) {
                String line = readLine(in);
                if (line == null || line.isEmpty()) {
                    return;
                }
                String[] first = line.split(" ");
                Map<String, String> headers = readHeaders(in);
                if (first[0].equals("CONNECT")) {
                    OutputStream out = conn.getOutputStream();
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                    out.flush();
                    defaultHost = first[1].replaceFirst(":\\d+$", "");
                    SSLSocket ssl = (SSLSocket) tls.contextFor(defaultHost).getSocketFactory()
                            .createSocket(plain, defaultHost, plain.getPort(), false);
                    ssl.setUseClientMode(false);
                    ssl.startHandshake();
                    conn = ssl;
                    in = ssl.getInputStream();
                    continue;
                }
                Req r = new Req();
                r.method = first[0];
                r.headers.putAll(headers);
                String target = first[1];
                if (target.startsWith("http://") || target.startsWith("https://")) {
                    int slash = target.indexOf('/', target.indexOf("//") + 2);
                    r.host = target.substring(target.indexOf("//") + 2, slash < 0 ? target.length() : slash);
                    target = slash < 0 ? "/" : target.substring(slash);
                } else {
                    r.host = headers.getOrDefault("host", defaultHost);
                }
                int q = target.indexOf('?');
                r.path = q < 0 ? target : target.substring(0, q);
                if (q >= 0) {
                    parseForm(target.substring(q + 1), r.params);
                }
                r.body = readBody(in, headers);
                String type = headers.getOrDefault("content-type", "");
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
                } else if (type.startsWith("multipart/form-data")) {
                    parseMultipart(r, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
                }
                Resp resp;
                try {
                    resp = handle(r);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    resp = Resp.status(500, e.toString());
                }
                OutputStream out = conn.getOutputStream();
                // Every status below 300 gets the reason phrase "OK", every 3xx "Found", and every
                // other status "Error". A standard HTTP server sends the phrase for the exact code
                // instead, for example "Not Found" for 404 or "Service Unavailable" for 503.
                StringBuilder head = new StringBuilder("HTTP/1.1 " + resp.status + " " + (resp.status < 300 ? "OK"
                        : resp.status < 400 ? "Found" : "Error") + "\r\nContent-Type: " + resp.type
                        + "\r\nContent-Length: " + resp.body.length + "\r\n");
                for (String h : resp.headers) {
                    head.append(h).append("\r\n");
                }
                out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.write(resp.body);
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection")) || first[2].equals("HTTP/1.0")) {
                    return;
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            open.remove(s);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                b.write(c);
            }
        }
        return c == -1 && b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> h = new LinkedHashMap<>();
        String line;
        // When a header name appears more than once, the last line replaces the earlier ones here.
        // HTTP instead treats repeated fields as one comma-joined list.
        while ((line = readLine(in)) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                h.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
        }
        return h;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            int n;
            while ((n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                b.write(in.readNBytes(n));
                readLine(in);
            }
            readHeaders(in);
        } else if (headers.containsKey("content-length")) {
            b.write(in.readNBytes(Integer.parseInt(headers.get("content-length"))));
        }
        return b.toByteArray();
    }

    private static void parseForm(String s, Map<String, List<String>> params) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.computeIfAbsent(decode(k), x -> new ArrayList<>()).add(decode(v));
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseMultipart(Req r, String boundary) {
        String all = new String(r.body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) {
                continue;
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                r.files.put(name.group(1), bytes);
            } else {
                r.params.computeIfAbsent(name.group(1), x -> new ArrayList<>())
                        .add(new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static JsonObject loadSeed() throws IOException {
        File f = new File(System.getProperty("standin.data", "stubs/server/data"), "standin/seed.json");
        InputStream in = f.isFile() ? new FileInputStream(f) : StandInServer.class.getResourceAsStream("/standin/seed.json");
        if (in == null) {
            throw new IOException("seed data not found: " + f.getAbsolutePath() + " nor /standin/seed.json");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
