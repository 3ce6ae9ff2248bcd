// Stand-in for the app's servers: the agent API (/api/agents/*, /api/user/access_token). Accounts, SMS codes,
// access tokens with expiry, and earnings, orders, withdrawals, sub-agents and teams computed from seed.json.
package standin;

import static standin.StandInServer.money;
import static standin.StandInServer.obj;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import standin.StandInServer.Req;
import standin.StandInServer.Resp;

final class Agents {

    static final class Agent {
        String id;
        String phone;
        String password;
        String name;
        String qq;
        String weixin;
        String pid;
        String rate;
        String parent;
        String team;
        boolean leader;
        double leader_share;
        String days;
        double balance;
        String alipay;
        String tixian_type;
        boolean shop;
        String invite_code;
        String content;
        List<Map<String, String>> wechat_subs = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        transient boolean pending;

        String taobaoToken() {
            return "tb-" + id + "-" + Integer.toHexString(phone.hashCode());
        }
    }

    static final class Withdrawal {
        double money;
        int days_ago;
        transient LocalDateTime time;
    }

    static final class Order {
        String order_number;
        String agent;
        String wx;
        String goods_id;
        double pay_money;
        String status;
        int days_ago;
        Integer settle_days_ago;
        transient LocalDateTime created;
    }

    static final class Clicks {
        String agent;
        String wx;
        int days_ago;
        int count;
    }

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private final StandInServer server;
    private final List<Agent> agents = new CopyOnWriteArrayList<>();
    private final List<Order> orders;
    private final List<Clicks> clicks;
    private final List<String[]> serviceUsers = new ArrayList<>();
    private final Map<String, Object[]> tokens = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    volatile long tokenSeconds = 7200;
    private final Random random = new Random();

    Agents(StandInServer server) {
        this.server = server;
        JsonObject seed = server.seed;
        for (JsonElement e : seed.getAsJsonArray("agents")) {
            Agent a = StandInServer.GSON.fromJson(e, Agent.class);
            for (Withdrawal w : a.withdrawals) {
                w.time = LocalDateTime.now().minusDays(w.days_ago).withHour(10).withMinute(30).withSecond(0).withNano(0);
            }
            agents.add(a);
        }
        List<Order> seeded = StandInServer.GSON.fromJson(seed.get("orders"),
                new com.google.gson.reflect.TypeToken<List<Order>>() { }.getType());
        orders = new CopyOnWriteArrayList<>(seeded);
        int n = 0;
        for (Order o : orders) {
            o.created = LocalDate.now().minusDays(o.days_ago).atTime(9 + n % 12, (n * 17) % 60, (n * 31) % 60);
            n++;
        }
        clicks = StandInServer.GSON.fromJson(seed.get("clicks"),
                new com.google.gson.reflect.TypeToken<List<Clicks>>() { }.getType());
        for (JsonElement e : seed.getAsJsonArray("service_users")) {
            JsonObject u = e.getAsJsonObject();
            serviceUsers.add(new String[]{u.get("username").getAsString(), u.get("password").getAsString()});
        }
    }

    Agent byPhone(String phone) {
        for (Agent a : agents) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    Agent byTaobaoToken(String token) {
        for (Agent a : agents) {
            if (a.taobaoToken().equals(token)) {
                return a;
            }
        }
        return null;
    }

    synchronized Agent add(String phone, String password, String name) {
        Agent a = new Agent();
        a.id = String.valueOf(agents.stream().mapToInt(x -> Integer.parseInt(x.id)).max().orElse(0) + 1);
        a.phone = phone;
        a.password = password;
        a.name = name;
        a.qq = "";
        a.weixin = "";
        a.pid = "mm_10001_20001_" + (30000 + Integer.parseInt(a.id));
        a.rate = "0.7";
        a.parent = "";
        a.team = "";
        a.days = "30";
        a.alipay = "";
        a.tixian_type = "0";
        a.invite_code = "";
        a.content = "欢迎加入，快去首页挑选商品推广吧";
        agents.add(a);
        return a;
    }

    private String issue(String owner) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, new Object[]{owner, System.currentTimeMillis() + tokenSeconds * 1000});
        return token;
    }

    private String owner(String token) {
        Object[] t = token == null ? null : tokens.get(token);
        return t != null && (Long) t[1] > System.currentTimeMillis() ? (String) t[0] : null;
    }

    boolean serviceToken(String token) {
        String o = owner(token);
        return o != null && o.startsWith("user:");
    }

    private static Resp msg(int status, String message) {
        return Resp.json(obj("status_code", status, "message", message));
    }

    Resp handle(Req r) {
        String path = r.path;
        if (path.equals("/api/user/access_token")) {
            for (String[] u : serviceUsers) {
                if (u[0].equals(r.p("username")) && u[1].equals(r.p("password"))) {
                    return tokenAnswer("user:" + u[0]);
                }
            }
            return msg(401, "用户名或密码错误");
        }
        String action = path.substring("/api/agents/".length());
        String phone = r.p("phone", "");
        Agent byPhone = byPhone(phone);
        switch (action) {
            case "access_token":
                return byPhone != null && byPhone.password.equals(r.p("password")) ? tokenAnswer("agent:" + phone)
                        : msg(401, "手机号或密码错误");
            case "login":
                if (byPhone == null || !byPhone.password.equals(r.p("password"))) {
                    return msg(401, byPhone == null ? "该手机号未注册" : "密码错误");
                }
                return Resp.json(loginAnswer(byPhone));
            case "check_status":
                if (!phone.matches("1\\d{10}")) {
                    return msg(422, "手机号格式不正确");
                }
                return byPhone != null ? msg(201, "该手机号已注册,请直接登录") : msg(200, "该手机号可以注册");
            case "sendVerifyCode": {
                String key = server.seed.get("sign_key").getAsString();
                String expected = md5(phone + r.p("timestamp", "") + r.p("device", "") + key);
                if (!expected.equals(r.p("sign"))) {
                    return msg(403, "签名错误");
                }
                boolean register = "0".equals(r.p("type"));
                if (register && byPhone != null) {
                    return msg(201, "该手机号已注册");
                }
                if (!register && byPhone == null) {
                    return msg(404, "该手机号未注册");
                }
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return msg(200, "验证码已发送");
            }
            case "agentsRegister":
            case "resetPassword": {
                String code = codes.get(phone);
                if (code == null || !code.equals(r.p("phone_captcha"))) {
                    return msg(422, "验证码错误");
                }
                String password = r.p("password", "");
                if (password.length() < 6) {
                    return msg(422, "密码至少6位");
                }
                codes.remove(phone);
                if (action.equals("resetPassword")) {
                    if (byPhone == null) {
                        return msg(404, "该手机号未注册");
                    }
                    byPhone.password = password;
                    return msg(200, "密码修改成功");
                }
                if (byPhone != null) {
                    return msg(201, "该手机号已注册");
                }
                Agent a = add(phone, password, "代理" + phone.substring(phone.length() - 4));
                String invite = r.p("invitation_code", "");
                for (Agent up : agents) {
                    if (!invite.isEmpty() && invite.equals(up.invite_code)) {
                        a.parent = up.phone;
                    }
                }
                return msg(200, "注册成功");
            }
            default:
        }
        String owner = owner(r.p("token"));
        Agent me = owner == null || !owner.startsWith("agent:") ? null : byPhone(owner.substring(6));
        if (me == null) {
            return msg(401, "token无效或已过期");
        }
        return agentAction(action, me, r);
    }

    private Resp tokenAnswer(String owner) {
        return Resp.json(obj("status_code", 200, "message", "成功", "data",
                obj("token", issue(owner), "expired_time", String.valueOf(tokenSeconds))));
    }

    private Map<String, Object> loginAnswer(Agent a) {
        return obj("status_code", 200, "message", "登录成功", "id", a.id, "pid", a.pid, "rate", a.rate,
                "url", a.shop ? shopUrl(a) : "", "sub", String.valueOf(!children(a).isEmpty()),
                "sub1", String.valueOf(children(a).stream().anyMatch(c -> !children(c).isEmpty())),
                "wechat_sub", String.valueOf(!a.wechat_subs.isEmpty()),
                "surl", "http://share.standin.test/register?code=" + (a.invite_code.isEmpty() ? a.id : a.invite_code),
                "code", a.invite_code, "content", a.content, "taobao_token", a.taobaoToken(),
                "is_leader_team", a.team.isEmpty() ? "0" : a.leader ? "1" : "2");
    }

    private static String shopUrl(Agent a) {
        return "http://shop.standin.test/s/" + a.id;
    }

    private List<Agent> children(Agent a) {
        return agents.stream().filter(x -> a.phone.equals(x.parent)).collect(Collectors.toList());
    }

    private List<Agent> team(Agent a) {
        return a.team.isEmpty() ? new ArrayList<>()
                : agents.stream().filter(x -> a.team.equals(x.team)).collect(Collectors.toList());
    }

    // ---- earnings ----

    private Predicate<LocalDate> period(int type) {
        LocalDate today = LocalDate.now();
        switch (type) {
            case 1:
                return d -> d.equals(today);
            case 2:
                return d -> d.equals(today.minusDays(1));
            case 3:
                return d -> d.getYear() == today.getYear() && d.getMonth() == today.getMonth();
            case 4: {
                LocalDate last = today.minusMonths(1);
                return d -> d.getYear() == last.getYear() && d.getMonth() == last.getMonth();
            }
            case 7:
                return d -> !d.isBefore(today.minusDays(6));
            default:
                return d -> true;
        }
    }

    /** The agent's share of an order's commission (the product's rate times the agent's rate). */
    private double effect(Order o) {
        Goods.Product p = server.goods.byGoodsId(o.goods_id);
        Agent a = byPhone(o.agent);
        return p == null || a == null ? 0 : o.pay_money * p.rate / 100 * Double.parseDouble(a.rate);
    }

    private double yugu(Order o) {
        return "已失效".equals(o.status) ? 0 : effect(o);
    }

    private double jiesuan(Order o) {
        return "已结算".equals(o.status) ? effect(o) : 0;
    }

    private List<Order> ordersOf(Predicate<Order> who, int period) {
        Predicate<LocalDate> in = period(period);
        return orders.stream().filter(o -> who.test(o) && in.test(o.created.toLocalDate()))
                .sorted(Comparator.comparing((Order o) -> o.created).reversed()).collect(Collectors.toList());
    }

    private int clicksOf(String agent, Predicate<String> wx, int period) {
        Predicate<LocalDate> in = period(period);
        LocalDate today = LocalDate.now();
        return clicks.stream().filter(c -> c.agent.equals(agent) && wx.test(c.wx) && in.test(today.minusDays(c.days_ago)))
                .mapToInt(c -> c.count).sum();
    }

    private double sum(List<Order> list, java.util.function.ToDoubleFunction<Order> f) {
        return Math.round(list.stream().mapToDouble(f).sum() * 100) / 100.0;
    }

    /** DetailDang: this month (ben), last month (shang), today (jin), yesterday (zuo). */
    private Map<String, Object> fourPeriods(String agent, Predicate<String> wx) {
        Map<String, Object> m = obj("status_code", 200, "message", "成功");
        String[] keys = {"jin", "zuo", "ben", "shang"};
        for (int t = 1; t <= 4; t++) {
            List<Order> list = ordersOf(o -> o.agent.equals(agent) && wx.test(o.wx), t);
            m.put(keys[t - 1], obj("jiesuan", sum(list, this::jiesuan), "yugu", sum(list, this::yugu),
                    "click", clicksOf(agent, wx, t)));
        }
        return m;
    }

    private Map<String, Object> orderRow(Order o, Agent a) {
        Goods.Product p = server.goods.byGoodsId(o.goods_id);
        String settled = "已结算".equals(o.status) && o.settle_days_ago != null
                ? LocalDate.now().minusDays(o.settle_days_ago).atTime(o.created.toLocalTime()).format(TIME)
                : "0000-00-00 00:00:00";
        return obj("id", o.order_number, "order_number", o.order_number, "goods_name", p.title, "goods_id", p.goods_id,
                "pay_money", money(o.pay_money), "order_status", o.status, "effect", money(yugu(o)),
                "commission_rate", money(p.rate), "jiesuan", money(jiesuan(o)), "yugu", money(yugu(o)),
                "set_time", o.created.format(TIME), "jiesuan_time", settled, "thumb", server.goods.thumb(p),
                "buss_name", p.shop, "agent_name", a.name);
    }

    private static <T> List<T> page(List<T> all, int index, int per) {
        int from = index * per;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + per));
    }

    private Resp agentAction(String action, Agent me, Req r) {
        switch (action) {
            case "users":
                return Resp.json(obj("status_code", 200, "message", "成功", "data", obj("phone", me.phone, "QQ", me.qq,
                        "weixin", me.weixin, "isClick", String.valueOf(!me.pending), "status", me.pending ? "提现审核中" : "",
                        "tixian_type", me.tixian_type, "pay_ali", "1", "pay_wechat", "1")));
            case "balance":
                return msg(200, money(me.balance));
            case "select":
                return msg(200, me.alipay);
            case "tixian_log": {
                List<Withdrawal> list = new ArrayList<>(me.withdrawals);
                list.sort(Comparator.comparing((Withdrawal w) -> w.time).reversed());
                List<Object> rows = new ArrayList<>();
                for (Withdrawal w : page(list, r.i("page", 1) - 1, 10)) {
                    rows.add(obj("withdraw_money", money(w.money), "withdraw_time", w.time.format(TIME)));
                }
                return Resp.json(obj("status_code", 200, "message", "成功", "data", obj("data", rows)));
            }
            case "install_tixian": {
                String type = r.p("tixian_type", me.tixian_type);
                String account = r.p("tixian_name", me.alipay);
                if (me.pending) {
                    return msg(403, "已有提现申请在审核中");
                }
                if (me.balance <= 0) {
                    return msg(422, "余额不足");
                }
                if ("0".equals(type) || account.isEmpty()) {
                    return msg(422, "请选择提现方式并填写账号");
                }
                Withdrawal w = new Withdrawal();
                w.money = me.balance;
                w.time = LocalDateTime.now().withNano(0);
                me.withdrawals.add(w);
                me.balance = 0;
                me.tixian_type = type;
                me.alipay = account;
                me.pending = true;
                return msg(200, "提现申请已提交,请等待审核");
            }
            case "aliList": {
                int type = r.i("type", 1);
                List<Order> list = ordersOf(o -> o.agent.equals(me.phone), type);
                return Resp.json(obj("status_code", 200, "data", obj("click", String.valueOf(clicksOf(me.phone, w -> true, type)),
                        "fukuan", String.valueOf(list.stream().filter(o -> !"已失效".equals(o.status)).count()),
                        "effect", money(sum(list, this::yugu)), "jiesuan", money(sum(list, this::jiesuan)))));
            }
            case "effect":
                return Resp.json(obj("status_code", 200, "ben", money(sum(ordersOf(o -> o.agent.equals(me.phone), 3), this::yugu)),
                        "shang", money(sum(ordersOf(o -> o.agent.equals(me.phone), 4), this::yugu))));
            case "team_info":
                return me.team.isEmpty() ? msg(404, "未加入团队")
                        : Resp.json(obj("status_code", 200, "message", "成功", "data", obj("title", me.team)));
            case "aDomain":
                return me.shop ? Resp.json(obj("status_code", 200, "message", "成功", "data", shopUrl(me)))
                        : msg(404, "未开通店铺");
            case "detail": {
                int type = r.i("type", 1);
                String status = type == 2 ? "已付款" : type == 3 ? "已结算" : type == 4 ? "已失效" : null;
                List<Order> list = ordersOf(o -> o.agent.equals(me.phone) && (status == null || status.equals(o.status)), 0);
                List<Order> page = page(list, r.i("page", 0), 10);
                List<Object> rows = new ArrayList<>();
                for (Order o : page) {
                    // this list (ProductQuickAdapter) reads the status as a code: 0 paid, 1 settled, 2 expired
                    Map<String, Object> row = orderRow(o, me);
                    row.put("order_status", "已付款".equals(o.status) ? "0" : "已结算".equals(o.status) ? "1" : "2");
                    rows.add(row);
                }
                return page.isEmpty() ? msg(404, "没有更多订单了") : Resp.json(obj("status_code", 200, "message", "成功",
                        "data", rows));
            }
            case "taozlApi": {
                Goods.Product p = server.goods.byGoodsId(r.p("goods_id", ""));
                if (p == null) {
                    return msg(404, "商品已下架");
                }
                return Resp.json(obj("status_code", 200, "message", "成功", "resp", obj("result", obj("data",
                        obj("coupon_click_url", server.goods.clickUrl(p, me.pid, r.p("me")),
                                "max_commission_rate", money(p.rate))))));
            }
            case "nextInfo": {
                List<Agent> level = children(me);
                if ("3".equals(r.p("type"))) {
                    level = level.stream().flatMap(c -> children(c).stream()).collect(Collectors.toList());
                }
                List<Object> rows = new ArrayList<>();
                for (Agent c : level) {
                    rows.add(obj("id", c.id, "name", c.name, "pid_end", c.pid.substring(c.pid.lastIndexOf('_') + 1),
                            "one_rate", c.rate, "effect", sum(ordersOf(o -> o.agent.equals(c.phone), 3), this::yugu),
                            "click", clicksOf(c.phone, w -> true, 3)));
                }
                return Resp.json(obj("status_code", 200, "message", "成功", "data", rows));
            }
            case "sub_detail": {
                String id = r.p("id", "");
                for (Agent c : children(me)) {
                    for (Agent x : concat(c, children(c))) {
                        if (x.id.equals(id)) {
                            return Resp.json(fourPeriods(x.phone, w -> true));
                        }
                    }
                }
                return msg(404, "不是您的下级代理");
            }
            case "wechatNextInfo": {
                String id = r.p("id");
                if (id != null && me.wechat_subs.stream().noneMatch(w -> id.equals(w.get("id")))) {
                    return msg(404, "微信号不存在");
                }
                Map<String, Object> m = fourPeriods(me.phone, w -> id == null ? !w.isEmpty() : id.equals(w));
                if (id == null) {
                    List<Object> rows = new ArrayList<>();
                    for (Map<String, String> w : me.wechat_subs) {
                        String wid = w.get("id");
                        rows.add(obj("id", wid, "nickname", w.get("nickname"),
                                "click", String.valueOf(clicksOf(me.phone, wid::equals, 3)),
                                "effect", money(sum(ordersOf(o -> o.agent.equals(me.phone) && wid.equals(o.wx), 3), this::yugu))));
                    }
                    m.put("data", rows);
                }
                return Resp.json(m);
            }
            default:
        }
        List<Agent> team = team(me);
        if (team.isEmpty()) {
            return msg(404, "未加入团队");
        }
        switch (action) {
            case "team_members":
            case "members_rand": {
                int period = action.equals("team_members") ? 3 : "week".equals(r.p("type")) ? 7 : 1;
                List<Object[]> ranked = new ArrayList<>();
                for (Agent a : team) {
                    ranked.add(new Object[]{a, sum(ordersOf(o -> o.agent.equals(a.phone), period), this::yugu)});
                }
                if (action.equals("members_rand")) {
                    ranked.sort(Comparator.comparingDouble((Object[] x) -> (Double) x[1]).reversed());
                }
                List<Object> rows = new ArrayList<>();
                for (Object[] x : ranked) {
                    Agent a = (Agent) x[0];
                    rows.add(obj("ranking", String.valueOf(rows.size() + 1), "name", a.name, "phone", a.phone,
                            "post", a.leader ? "团长" : "团员", "effect", money((Double) x[1])));
                }
                return Resp.json(obj("status_code", 200, "message", "成功", "data", rows));
            }
            case "team_orders": {
                String s = r.p("status", "");
                String status = s.equals("pay") ? "已付款" : s.equals("fail") ? "已失效" : s.equals("valid") ? "已结算" : null;
                String number = r.p("order_number", "");
                List<Order> list = ordersOf(o -> team.stream().anyMatch(a -> a.phone.equals(o.agent))
                        && (status == null || status.equals(o.status)) && o.order_number.contains(number), 0);
                List<Order> page = page(list, r.i("page", 1) - 1, 10);
                return page.isEmpty() ? msg(404, "没有更多订单了") : Resp.json(obj("status_code", 200, "message", "成功",
                        "data", page.stream().map(o -> orderRow(o, byPhone(o.agent))).collect(Collectors.toList())));
            }
            case "team_task": {
                List<Object> rows = new ArrayList<>();
                JsonObject tasks = server.seed.getAsJsonObject("team_tasks");
                if (tasks.has(me.team)) {
                    tasks.getAsJsonArray(me.team).forEach(e -> rows.add(obj("content", e.getAsString())));
                }
                return Resp.json(obj("status_code", 200, "message", "成功", "data", rows));
            }
            case "team_effect": {
                if (!me.leader) {
                    return msg(403, "您不是团长");
                }
                double[] teamIncome = new double[5];
                double[] others = new double[5];
                for (int t = 1; t <= 4; t++) {
                    int period = t;
                    teamIncome[t] = sum(ordersOf(o -> team.stream().anyMatch(a -> a.phone.equals(o.agent)), period), this::yugu);
                    others[t] = sum(ordersOf(o -> !o.agent.equals(me.phone)
                            && team.stream().anyMatch(a -> a.phone.equals(o.agent)), period), this::yugu);
                }
                double own = sum(ordersOf(o -> o.agent.equals(me.phone), 3), this::yugu);
                return Resp.json(obj("status_code", 200, "message", "成功", "data", obj(
                        "month_income", money(own + others[3] * me.leader_share),
                        "curmonth_leader_income", money(others[3] * me.leader_share),
                        "lastmont_leader_income", money(others[4] * me.leader_share),
                        "curmonth_team_income", money(teamIncome[3]), "lastmonth_team_income", money(teamIncome[4]),
                        "todaymonth_team_income", money(teamIncome[1]), "yesterday_team_income", money(teamIncome[2]))));
            }
            default:
                return msg(404, "未知接口 " + action);
        }
    }

    private static List<Agent> concat(Agent a, List<Agent> more) {
        List<Agent> l = new ArrayList<>();
        l.add(a);
        l.addAll(more);
        return l;
    }

    static String md5(String s) {
        return md5Bytes(s.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    static String md5Bytes(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
