// Stand-in for the app's servers: the goods side. The PHP API (index.php?m=App&a=...), the coupon API
// (/api/appapi, /api/taobao, /api/convert, /api/coupons, batch conversion), the link shorteners, Taobao's
// suggestions and mtop share password, and pub.alimama.com — all answered from one product library (seed.json).
package standin;

import static standin.StandInServer.money;
import static standin.StandInServer.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import standin.StandInServer.Req;
import standin.StandInServer.Resp;

/**
 * Answers the goods-side requests from the fixed product list in seed.json, held in memory,
 * instead of from live catalogue data. Every search, category, price and sales figure therefore
 * comes from that list and does not change while the server runs. Coupon ids, short links, 淘口令 and
 * campaign ids are made from String hash codes rather than issued by Taobao or alimama. The codes
 * and campaign applications it hands out live only in this object's maps, so they resolve only
 * here and are lost on restart.
 */
final class Goods {

    /** One product as seed.json lists it; the answers derive their fields from it. */
    static final class Product {
        int id;
        String goods_id;
        String title;
        String shop;
        String class_id;
        double price;
        double coupon;
        int coupon_total;
        int coupon_left;
        int coupon_days;
        double rate;
        int sales;
        int tmall;
        int is_gold;
        int is_freight;
        int activity_type;
        int is_flagship;
        int video;
        int miao;
        String guide;

        double after() {
            return Math.round((price - coupon) * 100) / 100.0;
        }

        String activityId() {
            // Unlike a Taobao coupon activity id, this is made from two String hash codes of the
            // item id, each formatted as eight hex digits. The same item therefore always gets the
            // same id.
            return String.format("%08x%08x", goods_id.hashCode(), (goods_id + "coupon").hashCode());
        }

        String itemUrl() {
            return (tmall == 1 ? "https://detail.tmall.com/item.htm?id=" : "https://item.taobao.com/item.htm?id=") + goods_id;
        }

        String couponLink() {
            return coupon > 0 ? "https://uland.taobao.com/quan/detail?sellerId=" + Math.abs(shop.hashCode())
                    + "&activityId=" + activityId() : "";
        }
    }

    private final StandInServer server;
    final List<Product> products;
    final List<String[]> categories = new ArrayList<>();
    private final Map<String, String[]> taoCodes = new ConcurrentHashMap<>();
    private final Map<String, String> shortCodes = new ConcurrentHashMap<>();
    private final Map<String, String> boundTaobao = new ConcurrentHashMap<>();
    private final Map<String, Boolean> appliedCampaigns = new ConcurrentHashMap<>();
    String[] version;

    Goods(StandInServer server) {
        this.server = server;
        JsonObject seed = server.seed;
        products = StandInServer.GSON.fromJson(seed.get("products"), new TypeToken<List<Product>>() { }.getType());
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            categories.add(new String[]{c.get("id").getAsString(), c.get("classname").getAsString()});
        }
        JsonObject v = seed.getAsJsonObject("version");
        version = new String[]{v.get("version").getAsString(), v.get("content").getAsString(),
                v.get("filename").getAsString()};
    }

    Product byGoodsId(String goodsId) {
        for (Product p : products) {
            if (p.goods_id.equals(goodsId)) {
                return p;
            }
        }
        return null;
    }

    /** The product whose item id appears in a link (id=, itemId=, auctionid=), or null. */
    Product inLink(String url) {
        Matcher m = Pattern.compile("(?i)(?:[?&](?:id|itemid|auctionid)=)(\\d+)").matcher(url == null ? "" : url);
        return m.find() ? byGoodsId(m.group(1)) : null;
    }

    String className(Product p) {
        for (String[] c : categories) {
            if (c[0].equals(p.class_id)) {
                return c[1];
            }
        }
        return "";
    }

    String thumb(Product p) {
        return server.img + p.goods_id + ".jpg";
    }

    static String num(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    /** A row of the product library (bean.product_library.DataBean and its copies). */
    Map<String, Object> row(Product p) {
        return obj("goods_id", p.goods_id, "buss_name", p.title, "url_shop", p.itemUrl(),
                "price_shoujia", money(p.price), "price_juanhou", money(p.after()), "youhuiquan_price", num(p.coupon),
                "youhuiquan_link", p.couponLink(), "youhuiquan_num_shengyu", String.valueOf(p.coupon_left),
                "youhuiquan_num_ling", String.valueOf(p.coupon_total - p.coupon_left),
                "commission_rate", num(p.rate), "sales", String.valueOf(p.sales), "class_name", className(p),
                "thumb", thumb(p), "commission_type", "通用", "guid_content", p.guide, "tmall", String.valueOf(p.tmall),
                "is_top", "no", "me", p.activityId(), "is_merchants", "0",
                "video", p.video == 1 ? server.img + "video/" + p.goods_id + ".mp4" : "",
                "video_url", p.video == 1 ? server.img + "video/" + p.goods_id + ".mp4" : "");
    }

    /** A product row of the miaomiao API (miao_shuo_article_info.ProductsBean). */
    Map<String, Object> miaoRow(Product p) {
        long expire = System.currentTimeMillis() / 1000 + p.coupon_days * 86400L;
        return obj("id", p.id, "title", p.title, "taobao_id", p.goods_id, "category_id", p.miao, "thumb", thumb(p),
                "origin_url", p.itemUrl(), "coupon_url", p.couponLink(), "coupon_condition", "满" + num(p.coupon) + "元可用",
                "coupon_total", String.valueOf(p.coupon_total), "coupon_received", p.coupon_total - p.coupon_left,
                "coupon_remain", p.coupon_left, "expire_time", expire, "price", money(p.price),
                "price_coupon", money(p.after()), "coupon_amount", money(p.coupon), "sales", String.valueOf(p.sales),
                "guid_content", p.guide, "shop_type", p.tmall, "is_video", p.video, "is_big", p.coupon >= 30 ? 1 : 0,
                "video_url", p.video == 1 ? server.img + "video/" + p.goods_id + ".mp4" : "", "is_merchants", 0,
                "commission_type", 0, "commission_rate", num(p.rate), "activity_type", p.activity_type,
                "is_gold", p.is_gold, "is_freight", p.is_freight, "is_abroad", 0, "is_flagship", p.is_flagship);
    }

    private static boolean matches(Product p, String kwd) {
        if (kwd == null || kwd.trim().isEmpty()) {
            return true;
        }
        String text = (p.title + " " + p.shop).toLowerCase(Locale.ROOT);
        for (String word : kwd.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static final Comparator<Product> AS_LISTED = (a, b) -> 0;

    /** order 1 newest, 2 sales, 3 commission, 4 coupon (these high first), 5 price after coupon (low first). */
    private static Comparator<Product> order(int order) {
        Comparator<Product> c;
        switch (order) {
            case 2:
                c = Comparator.comparingInt((Product p) -> p.sales).reversed();
                break;
            case 3:
                c = Comparator.comparingDouble((Product p) -> p.rate).reversed();
                break;
            case 4:
                c = Comparator.comparingDouble((Product p) -> p.coupon).reversed();
                break;
            case 5:
                c = Comparator.comparingDouble(Product::after);
                break;
            default:
                c = Comparator.comparingInt((Product p) -> p.id).reversed();
        }
        return c;
    }

    private static <T> List<T> page(List<T> all, int page, int per) {
        int from = Math.max(0, (page - 1) * per);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)));
    }

    private List<Map<String, Object>> rows(List<Product> list) {
        return list.stream().map(this::row).collect(Collectors.toList());
    }

    /** The coupon library filtered as pro_list_only's parameters ask. */
    private List<Product> library(Req r) {
        String cls = r.p("class_id", r.p("cate_id", "0"));
        String act = r.p("activity_type", "");
        double min = parse(r.p("minprice"), -1);
        double max = parse(r.p("maxprice"), -1);
        Predicate<Product> f = p -> p.coupon > 0 && (cls.equals("0") || cls.equals(p.class_id))
                && matches(p, r.p("kwd")) && (act.isEmpty() || act.equals(String.valueOf(p.activity_type)))
                && (!"1".equals(r.p("tmall")) || p.tmall == 1) && (!"1".equals(r.p("is_gold")) || p.is_gold == 1)
                && (!"1".equals(r.p("is_freight")) || p.is_freight == 1)
                && (min < 0 || p.after() >= min) && (max < 0 || p.after() <= max);
        return products.stream().filter(f).sorted(order(r.i("order", 1))).collect(Collectors.toList());
    }

    private static double parse(String s, double dflt) {
        try {
            return s == null || s.trim().isEmpty() ? dflt : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private Resp phpList(List<Product> all, Req r, String emptyStatus) {
        List<Product> page = page(all, r.i("page", 1), r.i("per", 20));
        return page.isEmpty() ? Resp.json(obj("status", emptyStatus, "msg", "没有更多商品了", "data", new ArrayList<>()))
                : Resp.json(obj("status", "200", "msg", "成功", "data", rows(page)));
    }

    /** index.php?m=App&a=... */
    Resp php(Req r) {
        String a = r.p("a", "");
        switch (a) {
            case "tkjidiClass":
                return Resp.json(obj("status", "200", "msg", "成功", "data", categories.stream()
                        .map(c -> obj("id", c[0], "classname", c[1])).collect(Collectors.toList())));
            case "banner":
            case "banner2": {
                List<Object> list = new ArrayList<>();
                for (JsonElement e : server.seed.getAsJsonArray("banners")) {
                    list.add(obj("content", server.img + e.getAsString()));
                }
                return Resp.json(obj("status", "200", "msg", "成功", "data", list));
            }
            case "pro_list_only":
                return phpList(library(r), r, "203");
            case "miao_product_list":
                return phpList(products.stream().filter(p -> p.coupon > 0 && p.activity_type == 1)
                        .sorted(order(1)).collect(Collectors.toList()), r, "203");
            case "pro_list_jhs": {
                String type = r.p("type", "jhs");
                int order = r.i("order", 1);
                int cls = r.i("class_id", 0);
                boolean flagship = r.i("flagship", 0) == 1;
                List<Product> list = products.stream().filter(p -> p.coupon > 0
                        && (type.equals("jhs") ? p.activity_type == 2 : !type.equals("tqg") || p.activity_type == 1)
                        && (cls == 0 || String.valueOf(cls).equals(p.class_id)) && (!flagship || p.is_flagship == 1))
                        .collect(Collectors.toList());
                // 0/1 newest (人气榜: best sellers), 2 coupon ends soonest, 3 sales, 4 coupon, 5 price; px 1 high first, 2 low first
                Comparator<Product> c = order == 3 ? Comparator.comparingInt((Product p) -> p.sales)
                        : order == 4 ? Comparator.comparingDouble((Product p) -> p.coupon)
                        : order == 5 ? Comparator.comparingDouble(Product::after)
                        : order == 2 ? Comparator.comparingInt((Product p) -> p.coupon_days)
                        : type.equals("hot") ? order(2) : order(1);
                if (order >= 3 && order <= 5 && r.i("px", 1) == 1) {
                    c = c.reversed();
                }
                list.sort(c);
                return phpList(list, r, "201");
            }
            case "agentslist": {
                int type = r.i("type", 0);
                List<Product> list = products.stream().filter(p -> p.coupon > 0 && (type == 1 ? p.after() <= 8.8
                        : type == 2 ? p.video == 1 : type != 3 || p.is_flagship == 1))
                        .sorted(order(r.i("order", 1))).collect(Collectors.toList());
                return phpList(list, r, "201");
            }
            case "agentsNews": {
                JsonArray help = server.seed.getAsJsonArray("help");
                String id = r.p("id");
                List<Object> titles = new ArrayList<>();
                for (JsonElement e : help) {
                    JsonObject h = e.getAsJsonObject();
                    if (id == null) {
                        titles.add(obj("id", h.get("id").getAsString(), "title", h.get("title").getAsString()));
                    } else if (id.equals(h.get("id").getAsString())) {
                        return Resp.json(obj("status", "200", "msg", "成功", "data", obj("title",
                                h.get("title").getAsString(), "content", h.get("content").getAsString())));
                    }
                }
                return id == null ? Resp.json(obj("status", "200", "msg", "成功", "data", titles))
                        : Resp.json(obj("status", "404", "msg", "文章不存在"));
            }
            case "getversion":
                return Resp.json(obj("status", "200", "msg", "成功", "data",
                        Collections.singletonList(obj("version", version[0], "content", version[1], "filename", version[2]))));
            case "isuser": {
                Agents.Agent agent = server.agents.byPhone(r.p("username", ""));
                return agent != null && agent.password.equals(r.p("pwd"))
                        ? Resp.json(obj("status", "200", "msg", "登录成功", "data", agent.days))
                        : Resp.json(obj("status", "201", "msg", "用户名或密码错误"));
            }
            case "locktaobao": {
                String user = r.p("username", "");
                String account = r.p("taobao_account", "");
                if (server.agents.byPhone(user) == null || account.isEmpty()) {
                    return Resp.json(obj("status", "201", "msg", "用户不存在"));
                }
                String bound = boundTaobao.putIfAbsent(user, account);
                return bound == null || bound.equals(account) ? Resp.json(obj("status", "200", "msg", "绑定成功"))
                        : Resp.json(obj("status", "202", "msg", "该账号已绑定淘宝账号" + bound));
            }
            default:
                return Resp.json(obj("status", "404", "msg", "未知接口 " + a));
        }
    }

    /** Everything else on the goods side, or null when the path is not one of them. */
    Resp handle(Req r) {
        switch (r.path) {
            case "/api/appapi/getKeyword":
                return Resp.json(obj("status", 200, "datalist", keywords().stream().map(k -> obj("title", k))
                        .collect(Collectors.toList())));
            case "/api/appapi/getClassList": {
                int page = r.i("page", 1);
                if (page < 1 || page >= categories.size()) {
                    return Resp.json(obj("status", 404, "msg", "没有更多了"));
                }
                String[] c = categories.get(page);
                return Resp.json(obj("status", 200, "classname", c[1], "datalist", rows(products.stream()
                        .filter(p -> p.coupon > 0 && p.class_id.equals(c[0])).sorted(order(2))
                        .collect(Collectors.toList()))));
            }
            case "/api/appapi/getBig":
                return Resp.json(obj("status", 200, "datalist", rows(products.stream().filter(p -> p.coupon > 0)
                        .sorted(order(4)).limit(3).collect(Collectors.toList()))));
            case "/api/appapi/codeAnalysis": {
                String[] target = resolveTaoCode(r.p("code", ""));
                return target == null ? Resp.json(obj("status_code", 404, "message", "淘口令无效或已过期"))
                        : Resp.json(obj("status_code", 200, "message", "成功", "buss_name", target[1], "url", target[0]));
            }
            case "/api/taobao/queryCoupons":
                return queryCoupons(r);
            case "/api/convert/urlCode": {
                if (!server.agents.serviceToken(r.p("token"))) {
                    return Resp.json(obj("status_code", 401, "message", "token无效或已过期"));
                }
                String url = r.p("url", "");
                if (url.isEmpty()) {
                    return Resp.json(obj("status_code", 422, "message", "url不能为空"));
                }
                return "taoCode".equals(r.p("convert_type"))
                        ? Resp.json(obj("status_code", 200, "message", "成功", "data", taoCode(url, r.p("content", ""))))
                        : Resp.json(obj("status_code", 200, "message", "成功", "data",
                        Collections.singletonList(obj("content", shortLink("http://t.cn/", url)))));
            }
            case "/api/coupons/exist": {
                Product p = inLink(r.p("url"));
                return p == null || p.coupon <= 0 ? Resp.json(obj("status_code", 404, "message", "该商品暂无优惠券"))
                        : Resp.json(obj("status_code", 200, "message", "成功", "data",
                        obj("click_url", r.p("url") + "&activityId=" + p.activityId())));
            }
            case "/api/batchSpeedConvertUrl":
                return batchConvert(r);
            case "/api/getTbProductInfo": {
                Product p = byGoodsId(r.p("ids", ""));
                List<String> urls = new ArrayList<>();
                for (int i = 1; p != null && i <= 4; i++) {
                    urls.add(server.img + p.goods_id + "_" + i + ".jpg");
                }
                return Resp.json(obj("results", obj("n_tbk_item", obj("small_images", obj("string", urls)))));
            }
            case "/api/getActivityInfo": {
                JsonObject a = server.seed.getAsJsonObject("activity");
                return Resp.json(obj("data", obj("is_enable", a.get("is_enable").getAsInt(), "title", a.get("title").getAsString(),
                        "shortUrl", a.get("url").getAsString() + "?pid=" + r.p("pid", ""), "images",
                        obj("icon", server.img + a.get("icon").getAsString(), "banner_link", server.img + a.get("banner").getAsString(),
                                "scan_qrcode", server.img + a.get("qrcode").getAsString()))));
            }
            case "/api/tkcms/weburl":
                return Resp.json(obj("url", "http://share.standin.test/"));
            case "/2/short_url/shorten.json": {
                List<Object> urls = new ArrayList<>();
                // The t.cn shorten API's account parameters are never read here: any request with
                // at least one url_long gets short links, and one with none gets error 10017.
                for (String u : r.all("url_long")) {
                    urls.add(obj("url_short", shortLink("http://t.cn/", u), "url_long", u, "type", 0));
                }
                return urls.isEmpty() ? Resp.json(obj("error", "parameter (url_long)'s value invalid", "error_code", 10017))
                        : Resp.json(obj("urls", urls));
            }
            case "/api.php":
                return r.p("url", "").isEmpty() ? Resp.json(obj("err", "url empty"))
                        : Resp.json(obj("url", shortLink("http://" + r.host.replaceFirst("^api\\.", "") + "/", r.p("url"))));
            case "/front/index/urlCreate": {
                List<String> list = new ArrayList<>();
                for (String u : r.p("url", "").split("\n")) {
                    list.add(shortLink("http://suo.im/", u));
                }
                return Resp.json(obj("list", String.join("\n", list)));
            }
            case "/sug": {
                String q = r.p("q", "").trim().toLowerCase(Locale.ROOT);
                List<Object> result = new ArrayList<>();
                List<String> words = new ArrayList<>(keywords());
                products.forEach(p -> words.add(p.title));
                for (String w : words) {
                    if (!q.isEmpty() && w.toLowerCase(Locale.ROOT).contains(q) && result.size() < 10) {
                        long n = products.stream().filter(p -> matches(p, w)).count();
                        result.add(new String[]{w, String.valueOf(n)});
                    }
                }
                return Resp.json(obj("result", result));
            }
            case "/h5/mtop.taobao.wireless.share.password.getpasswordshareinfo/1.0":
                return mtopSharePassword(r);
            default:
                return r.path.startsWith("/items/") || r.path.startsWith("/common/") || r.path.startsWith("/pubauc/")
                        ? alimama(r) : null;
        }
    }

    private List<String> keywords() {
        List<String> list = new ArrayList<>();
        server.seed.getAsJsonArray("keywords").forEach(e -> list.add(e.getAsString()));
        return list;
    }

    /** The whole network's goods (the library plus goods without a coupon), as the coupon search API gives them. */
    private Resp queryCoupons(Req r) {
        double min = parse(r.p("start_price"), -1);
        double max = parse(r.p("end_price"), -1);
        boolean coupon = "true".equals(r.p("has_coupon"));
        boolean tmall = "true".equals(r.p("is_tmall"));
        List<Product> list = products.stream().filter(p -> matches(p, r.p("keyword")) && (!coupon || p.coupon > 0)
                && (!tmall || p.tmall == 1) && (min < 0 || p.price >= min) && (max < 0 || p.price <= max))
                .sorted("total_sales_des".equals(r.p("sort")) ? order(2) : AS_LISTED)
                .collect(Collectors.toList());
        List<Object> data = new ArrayList<>();
        for (Product p : page(list, r.i("page", 1), 20)) {
            data.add(obj("num_iid", p.goods_id, "title", p.title, "pict_url", thumb(p), "item_url", p.itemUrl(),
                    "user_type", String.valueOf(p.tmall), "zk_final_price", money(p.price), "quanhou", money(p.after()),
                    "volume", String.valueOf(p.sales), "commission_rate", String.valueOf(Math.round(p.rate * 100)),
                    "coupon_info", num(p.coupon), "coupon_remain_count", String.valueOf(p.coupon_left)));
        }
        return Resp.json(obj("status_code", 200, "message", "成功", "data", data));
    }

    /** Each posted item converted for the agent whose Taobao authorization is sent, in the posted order. */
    private Resp batchConvert(Req r) {
        Agents.Agent agent = server.agents.byTaobaoToken(r.p("tb_access_token", ""));
        List<Object> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(r.p("items", "[]")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            String id = item.has("taobao_id") ? item.get("taobao_id").getAsString() : "";
            Product p = byGoodsId(id);
            if (agent == null || p == null) {
                out.add(obj("taobao_id", id, "commission_rate", "0", "short_url", "", "taoCode", ""));
                continue;
            }
            String click = clickUrl(p, r.p("pid", agent.pid), null);
            out.add(obj("taobao_id", id, "commission_rate", num(p.rate), "short_url", shortLink("http://t.cn/", click),
                    "taoCode", taoCode(click, item.has("title") ? item.get("title").getAsString() : p.title)));
        }
        return Resp.json(out);
    }

    /** The promotion link of a product for a pid. */
    String clickUrl(Product p, String pid, String me) {
        return "http://uland.taobao.com/coupon/edetail?itemId=" + p.goods_id + "&pid=" + pid
                + (me == null || me.isEmpty() ? "" : "&me=" + me);
    }

    /** A short link on a service's host for a long URL; the same URL keeps its code. */
    String shortLink(String base, String url) {
        // Unlike a real shortener, the code is made locally as 1234567890 + (codes so far ×
        // 104729), written in base 62 with the lowest digit first. It is kept only in memory and
        // shared across every base host, so a t.cn, suo.im or s.click link for one URL carries the
        // same code.
        String code = shortCodes.computeIfAbsent(url, u -> {
            long n = 1234567890L + shortCodes.size() * 104729L;
            String digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
            StringBuilder sb = new StringBuilder();
            for (; n > 0; n /= 62) {
                sb.append(digits.charAt((int) (n % 62)));
            }
            return sb.toString();
        });
        return base + code;
    }

    /** A 淘口令 "￥xxxxxxxx￥" that codeAnalysis resolves to the link and title. */
    String taoCode(String url, String title) {
        // Unlike a Taobao-issued 淘口令, the code is the base-36 hash of url and title, prefixed with
        // Tk, padded with zeros and cut to 11 characters. For example, key abc gives Tkabc000000.
        // It resolves only through this object's map, and a later url and title with the same code
        // replaces the earlier entry.
        String key = Integer.toString(Math.abs((url + "\n" + title).hashCode()), 36);
        String code = ("Tk" + key + "0000000000").substring(0, 11);
        taoCodes.put(code, new String[]{url, title});
        return "￥" + code + "￥";
    }

    private String[] resolveTaoCode(String text) {
        Matcher m = Pattern.compile("[￥¥》]([a-zA-Z0-9]+)[￥¥》]").matcher(text);
        return m.find() ? taoCodes.get(m.group(1)) : null;
    }

    /** mtop share password: the first call hands out the token cookie, the second (with data) answers the password. */
    private Resp mtopSharePassword(Req r) {
        String cb = r.p("callback", "mtopjsonp1");
        String token = r.cookie("_m_h5_tk");
        // Unlike mtop, neither a sign parameter nor the token's value is checked. Any _m_h5_tk
        // cookie together with a data parameter gets SUCCESS, while a missing cookie or missing
        // data gets FAIL_SYS_TOKEN_EMPTY and a fresh pair of cookies.
        if (token == null || r.p("data") == null) {
            Resp resp = Resp.text(cb + "(" + StandInServer.GSON.toJson(obj("api", r.p("api"), "v", "1.0",
                    "ret", Collections.singletonList("FAIL_SYS_TOKEN_EMPTY::令牌为空"), "data", obj())) + ")",
                    "application/javascript; charset=utf-8");
            String t = Long.toHexString(System.nanoTime()) + "_" + (System.currentTimeMillis() + 3600000);
            resp.headers.add("Set-Cookie: _m_h5_tk=" + t + "; Domain=.taobao.com; Path=/");
            resp.headers.add("Set-Cookie: _m_h5_tk_enc=" + Integer.toHexString(t.hashCode()) + "; Domain=.taobao.com; Path=/");
            return resp;
        }
        JsonObject data = JsonParser.parseString(r.p("data")).getAsJsonObject();
        String url = data.get("url").getAsString();
        String password = taoCode(url, data.has("title") ? data.get("title").getAsString() : "");
        return Resp.text(cb + "(" + StandInServer.GSON.toJson(obj("api", r.p("api"), "v", "1.0",
                "ret", Collections.singletonList("SUCCESS::调用成功"), "data", obj("url", url, "password", password))) + ")",
                "application/javascript; charset=utf-8");
    }

    /** pub.alimama.com: search is open; the account's pages need the login cookie. */
    private Resp alimama(Req r) {
        JsonObject ali = server.seed.getAsJsonObject("alimama");
        // Any non-empty Cookie header counts as logged in, and its content is never checked,
        // unlike pub.alimama.com, which requires a valid login session.
        boolean login = !r.headers.getOrDefault("cookie", "").trim().isEmpty();
        switch (r.path) {
            case "/items/search.json": {
                String q = StandInServer.decode(r.p("q", ""));
                Product linked = inLink(q);
                boolean coupon = "1".equals(r.p("dpyhq"));
                boolean tmall = "1".equals(r.p("b2c"));
                List<Product> list = linked != null ? Collections.singletonList(linked) : products.stream()
                        .filter(p -> matches(p, q) && (!coupon || p.coupon > 0) && (!tmall || p.tmall == 1))
                        .sorted("9".equals(r.p("sortType")) ? order(2) : AS_LISTED)
                        .collect(Collectors.toList());
                List<Object> rows = new ArrayList<>();
                for (Product p : page(list, r.i("toPage", 1), r.i("perPageSize", 40))) {
                    rows.add(obj("auctionId", Long.parseLong(p.goods_id), "title", p.title, "pictUrl", thumb(p),
                            "auctionUrl", p.itemUrl(), "zkPrice", p.price, "biz30day", p.sales, "tkRate", p.rate,
                            "eventRate", p.rate + 5, "tkSpecialCampaignIdRateMap", obj(campaignId(p, 2), p.rate + 3),
                            "couponInfo", p.coupon > 0 ? "满" + num(Math.ceil(p.price)) + "元减" + num(p.coupon) + "元" : "无",
                            "couponAmount", p.coupon, "couponTotalCount", p.coupon_total, "couponLeftCount", p.coupon_left,
                            "nick", p.shop, "userType", p.tmall));
                }
                return Resp.json(obj("data", obj("head", obj("status", "OK", "docsfound", list.size()), "pageList", rows)));
            }
            case "/items/channel/qqhd.json": {
                Product p = inLink(StandInServer.decode(r.p("q", "")));
                return Resp.json(obj("data", obj("head", obj("status", "OK"), "pageList", p == null
                        ? new ArrayList<>() : Collections.singletonList(obj("auctionId", Long.parseLong(p.goods_id),
                        "title", p.title, "eventRate", p.rate + 5)))));
            }
            case "/pubauc/getCommonCampaignByItemId.json": {
                Product p = byGoodsId(r.p("itemId", ""));
                if (!login || p == null) {
                    return Resp.json(obj("data", new ArrayList<>(), "info", obj("ok", false, "message", login ? "商品不存在" : "nologin")));
                }
                List<Object> plans = new ArrayList<>();
                for (int kind = 1; kind <= 2; kind++) {
                    double rate = kind == 1 ? p.rate : p.rate + 3;
                    // Every item gets exactly two plans, rather than the shop's real campaigns.
                    // Their ids are the item id's hash modulo 1000000, times 10, plus kind 1 or 2,
                    // and the directed plan's rate is always 3 points above the general one.
                    plans.add(obj("CampaignID", Integer.parseInt(campaignId(p, kind)), "CampaignName", kind == 1 ? "通用计划" : "定向计划",
                            "CampaignType", String.valueOf(kind), "Properties", kind == 1 ? "公开" : "需审核",
                            "commissionRate", rate, "AvgCommission", money(p.after() * rate / 100),
                            "Exist", appliedCampaigns.containsKey(campaignId(p, kind)), "manualAudit", kind - 1,
                            "ShopKeeperID", Math.abs(p.shop.hashCode() % 100000000)));
                }
                return Resp.json(obj("data", plans, "info", obj("ok", true, "message", null)));
            }
            case "/pubauc/applyForCommonCampaign.json":
                if (!login) {
                    return Resp.json(obj("info", obj("ok", false, "message", "nologin")));
                }
                // Any campId is accepted and approved at once, with no audit even for plans marked
                // 需审核. Only a repeat application for the same campId within this server's life is
                // refused.
                return appliedCampaigns.putIfAbsent(r.p("campId", ""), true) == null
                        ? Resp.json(obj("info", obj("ok", true, "message", null)))
                        : Resp.json(obj("info", obj("ok", false, "message", "已申请过该计划")));
            case "/common/getUnionPubContextInfo.json":
                return Resp.json(login ? obj("data", obj("mmNick", ali.get("nick").getAsString(), "avatar",
                        ali.get("avatar").getAsString(), "memberid", ali.get("member_id").getAsString()))
                        : obj("data", obj("noLogin", true)));
            case "/common/adzone/adzoneManage.json": {
                List<Object> zones = new ArrayList<>();
                for (JsonElement e : login ? ali.getAsJsonArray("adzones") : new JsonArray()) {
                    JsonObject z = e.getAsJsonObject();
                    zones.add(obj("name", z.get("name").getAsString(), "adzonePid", z.get("pid").getAsString(),
                            "tag", z.get("tag").getAsString()));
                }
                return Resp.json(obj("data", obj("pagelist", zones)));
            }
            case "/common/code/getAuctionCode.json": {
                Product p = byGoodsId(r.p("auctionid", ""));
                if (!login || p == null) {
                    return Resp.json(obj("data", obj(), "info", obj("ok", false, "message", login ? "商品不存在" : "nologin")));
                }
                String pid = "mm_" + ali.get("member_id").getAsString() + "_" + r.p("siteid", "") + "_" + r.p("adzoneid", "");
                String click = clickUrl(p, pid, null);
                return Resp.json(obj("data", obj("taoToken", taoCode(click, p.title), "shortLinkUrl",
                        shortLink("https://s.click.taobao.com/", click), "clickUrl", click)));
            }
            default:
                return null;
        }
    }

    private static String campaignId(Product p, int kind) {
        return String.valueOf(Math.abs(p.goods_id.hashCode() % 1000000) * 10 + kind);
    }
}
