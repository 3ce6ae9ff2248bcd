// Stand-in for the app's servers: the miaomiao articles API (/api/mms/*): categories, recommended goods,
// articles with views and per-reader likes (a like toggles), and authors, from seed.json.
package standin;

import static standin.StandInServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import standin.StandInServer.Req;
import standin.StandInServer.Resp;

final class Miao {

    static final class Article {
        int id;
        String title;
        String summary;
        int category_id;
        int author_id;
        int views;
        int likes;
        int video;
        List<String> products;
        int days_ago;
        final transient Set<String> likedBy = ConcurrentHashMap.newKeySet();
    }

    private final StandInServer server;
    private final JsonObject seed;
    private final List<Article> articles = new ArrayList<>();

    Miao(StandInServer server) {
        this.server = server;
        seed = server.seed.getAsJsonObject("miao");
        for (JsonElement e : seed.getAsJsonArray("articles")) {
            articles.add(StandInServer.GSON.fromJson(e, Article.class));
        }
    }

    private JsonObject find(String list, int id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Resp error(String message) {
        Resp r = Resp.json(obj("error", obj("message", message, "status_code", 404)));
        r.status = 404;
        return r;
    }

    private static int idAfter(String path, String prefix) {
        try {
            return Integer.parseInt(path.substring(prefix.length()));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    Resp handle(Req r) {
        String path = r.path;
        if (path.equals("/api/mms/getCategories")) {
            if ("1".equals(r.p("recommend"))) {
                return Resp.json(obj("data", obj("banner_path", server.img + seed.get("banner").getAsString())));
            }
            List<Object> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("categories")) {
                JsonObject c = e.getAsJsonObject();
                list.add(obj("id", c.get("id").getAsInt(), "name", c.get("name").getAsString(), "alias",
                        c.get("alias").getAsString(), "banner_path", server.img + "miao_banner_" + c.get("id") + ".jpg",
                        "icon_path", server.img + "miao_icon_" + c.get("id") + ".png"));
            }
            return Resp.json(obj("data", list));
        }
        if (path.startsWith("/api/mms/getCategoryRecommends/")) {
            int id = idAfter(path, "/api/mms/getCategoryRecommends/");
            // 0 is the app's own "今日推荐" tab: the recommended goods of every category
            if (id != 0 && find("categories", id) == null) {
                return error("分类不存在");
            }
            return Resp.json(obj("data", server.goods.products.stream()
                    .filter(p -> (id == 0 ? p.miao > 0 : p.miao == id) && p.coupon > 0)
                    .map(server.goods::miaoRow).collect(Collectors.toList())));
        }
        if (path.equals("/api/mms/getMMArticleList")) {
            return list(r);
        }
        String reader = r.p("from_id", "");
        if (path.startsWith("/api/mms/getMMArticleInfo/") || path.startsWith("/api/mms/doLike/")) {
            boolean like = path.startsWith("/api/mms/doLike/");
            int id = idAfter(path, like ? "/api/mms/doLike/" : "/api/mms/getMMArticleInfo/");
            Article a = articles.stream().filter(x -> x.id == id).findFirst().orElse(null);
            if (a == null) {
                return error("文章不存在");
            }
            synchronized (a) {
                if (like) {
                    if (reader.isEmpty()) {
                        return error("缺少from_id");
                    }
                    boolean now = a.likedBy.add(reader);
                    if (!now) {
                        a.likedBy.remove(reader);
                    }
                    a.likes += now ? 1 : -1;
                    return Resp.json(obj("status_code", 200, "type", now ? 1 : 2, "likes_count", String.valueOf(a.likes)));
                }
                a.views++;
                Map<String, Object> row = row(a, reader);
                StringBuilder body = new StringBuilder("<p>" + a.summary + "</p>");
                List<Object> products = new ArrayList<>();
                for (String gid : a.products) {
                    Goods.Product p = server.goods.byGoodsId(gid);
                    body.append("<p><img src=\"").append(server.goods.thumb(p)).append("\"/></p><p>").append(p.title)
                            .append("，券后").append(StandInServer.money(p.after())).append("元。").append(p.guide).append("</p>");
                    products.add(server.goods.miaoRow(p));
                }
                row.put("body", body.toString());
                row.put("author_id", String.valueOf(a.author_id));
                row.put("products", products);
                return Resp.json(obj("data", row));
            }
        }
        if (path.startsWith("/api/mms/getAuthorInfo/")) {
            int id = idAfter(path, "/api/mms/getAuthorInfo/");
            JsonObject au = find("authors", id);
            if (au == null) {
                return error("作者不存在");
            }
            List<Article> own = articles.stream().filter(a -> a.author_id == id).collect(Collectors.toList());
            Map<String, Object> data = author(au);
            data.put("likes_count", String.valueOf(own.stream().mapToInt(a -> a.likes).sum()));
            data.put("views_count", String.valueOf(au.get("views").getAsInt() + own.stream().mapToInt(a -> a.views).sum()));
            return Resp.json(obj("data", data));
        }
        return error("接口不存在");
    }

    private Map<String, Object> author(JsonObject au) {
        int id = au.get("id").getAsInt();
        return obj("author", au.get("author").getAsString(), "avatar", server.img + "author_" + id + ".png",
                "introduction", au.get("introduction").getAsString(), "bg_path", server.img + "author_bg_" + id + ".jpg");
    }

    private Map<String, Object> row(Article a, String reader) {
        JsonObject c = find("categories", a.category_id);
        return obj("id", a.id, "title", a.title, "summary", a.summary, "category_id", String.valueOf(a.category_id),
                "cover_path", server.img + "article_" + a.id + ".jpg",
                "video_path", a.video == 1 ? server.img + "video/article_" + a.id + ".mp4" : "",
                "views", a.views, "likes", a.likes, "is_like", a.likedBy.contains(reader) ? 1 : 0,
                "author_info", author(find("authors", a.author_id)), "category_info", obj("name", c.get("name").getAsString()));
    }

    /**
     * Articles of a category (0, the "今日推荐" tab, is every category), an author or a keyword; sort=1 puts the
     * most read first, else the newest.
     */
    private Resp list(Req r) {
        String cat = r.p("category_id", "");
        String author = r.p("author_id", "");
        String kwd = r.p("keyword", "").toLowerCase(Locale.ROOT);
        List<Article> all = articles.stream()
                .filter(a -> (cat.isEmpty() || cat.equals("0") || cat.equals(String.valueOf(a.category_id)))
                        && (author.isEmpty() || author.equals(String.valueOf(a.author_id)))
                        && (kwd.isEmpty() || (a.title + a.summary).toLowerCase(Locale.ROOT).contains(kwd)))
                .sorted("1".equals(r.p("sort")) ? Comparator.comparingInt((Article a) -> a.views).reversed()
                        : Comparator.comparingInt((Article a) -> a.days_ago).thenComparing(a -> -a.id))
                .collect(Collectors.toList());
        int per = Math.max(1, r.i("perpage", 20));
        int page = Math.max(1, r.i("page", 1));
        String reader = r.p("from_id", "");
        List<Object> rows = all.stream().skip((long) (page - 1) * per).limit(per).map(a -> row(a, reader))
                .collect(Collectors.toList());
        return Resp.json(obj("data", rows, "meta", obj("pagination", obj("total", all.size(), "count", rows.size(),
                "per_page", per, "current_page", page, "total_pages", (all.size() + per - 1) / per))));
    }
}
