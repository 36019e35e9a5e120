/*
 * The state is held in two lists, activities and taken, and new activities and prizes get their
 * ids from the nextActivityId and nextPrizeId counters. Each merchant route first resolves the
 * caller's store through shopOf(), and a result of 0 makes refusal() answer instead. status() is
 * worked out again on each call by comparing today's yyyy-MM-dd text with startTime and endTime,
 * so an activity changes status without being touched. record() lowers remainCount and stores the
 * packet's amountSum() as it is at the time of taking. fill() sets remainCount back to count, and
 * usage() groups the taken packets by calendar day for page(). The REDPACKET_GET page builds its
 * own HTML with the same APP_CONFIG header.
 */
package com.brinelia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Red packets of the stand-in server (RedPacketApi of the API map): each store's red-packet
 * activities. An activity gives out count packets between two dates; each packet holds every
 * amount tier of the activity (amount off an order of at least limitAmount), so its value is the
 * sum of the amounts. The status is computed from today's date and the packets left. The merchant
 * lists (1-based pages), adds, reads and, while active and untouched, edits the activities of
 * their store, checked as the app's own form checks them, and reads the usage by day. A signed-in
 * user takes a packet on the REDPACKET_GET page (or through {@link #take}); {@link #use} marks a
 * taken packet used, as an order would.
 */
public class RedPackets {

    public static final String ACTIVE = "生效中", USED_UP = "已领完", ENDED = "已过期", NOT_STARTED = "未开始";

    public static class Prize {
        public final int prizeId;
        public final double amount, limitAmount;

        Prize(int prizeId, double amount, double limitAmount) {
            this.prizeId = prizeId;
            this.amount = amount;
            this.limitAmount = limitAmount;
        }
    }

    public static class Activity {
        public final int activityId, shopId;
        public String name;
        public int count, remainCount;
        /** yyyy-MM-dd; the activity runs from the start of startTime to the end of endTime. */
        public String startTime, endTime;
        public List<Prize> prizes = new ArrayList<>();

        Activity(int activityId, int shopId) {
            this.activityId = activityId;
            this.shopId = shopId;
        }

        /** The value of one packet: the sum of its amounts, in whole yuan. */
        public int amountSum() {
            double sum = 0;
            for (Prize p : prizes) sum += p.amount;
            return (int) Math.round(sum);
        }

        public String status() {
            String today = LocalDate.now().toString();
            if (today.compareTo(startTime) < 0) return NOT_STARTED;
            if (remainCount <= 0) return USED_UP;
            if (today.compareTo(endTime) > 0) return ENDED;
            return ACTIVE;
        }
    }

    /** One packet a user took. */
    public static class Taken {
        public final int activityId, amount;
        public final String userId;
        public final LocalDateTime time;
        public boolean used;

        Taken(int activityId, String userId, int amount, LocalDateTime time) {
            this.activityId = activityId;
            this.userId = userId;
            this.amount = amount;
            this.time = time;
        }
    }

    public final List<Activity> activities = new ArrayList<>();
    public final List<Taken> taken = new ArrayList<>();
    private final StandInServer server;
    private int nextActivityId = 1, nextPrizeId = 1;

    RedPackets(StandInServer server) {
        this.server = server;
        LocalDate today = LocalDate.now();
        int shopId = shopOf(server.accounts.users.get("13800000002"));
        Accounts.User shopper = server.accounts.users.get("13800000001");
        add(shopId, "新人红包", 100, today.minusDays(3), today.plusDays(30), 5, 30, 10, 60);
        Activity weekend = add(shopId, "周末红包", 50, today.minusDays(10), today.plusDays(10), 8, 50);
        Activity opening = add(shopId, "开业红包", 1, today.minusDays(20), today.plusDays(10), 20, 100);
        add(shopId, "春节红包", 20, today.minusDays(60), today.minusDays(30), 10, 80);
        add(shopId, "下月红包", 30, today.plusDays(5), today.plusDays(35), 15, 99);
        record(shopper, weekend, LocalDateTime.now().minusDays(1)).used = true;
        record(shopper, opening, LocalDateTime.now().minusDays(3));

        server.route("ADDLIST", call -> {
            int own = shopOf(server.accounts.user(call));
            if (own == 0) return refusal(call);
            JSONObject body = body(call);
            List<Object> rows = new ArrayList<>();
            for (Activity a : of(own)) rows.add(item(a));
            return StandInServer.answer(200, "ok", page(rows, body, 10));
        });
        server.route("GETREDDETAIL", call -> {
            int own = shopOf(server.accounts.user(call));
            if (own == 0) return refusal(call);
            Activity a = activity(own, call.param("activityId"));
            if (a == null) return StandInServer.answer(500, "红包活动不存在", null);
            return StandInServer.answer(200, "ok", detail(a));
        });
        server.route("REDPACKET_ADD", call -> {
            int own = shopOf(server.accounts.user(call));
            if (own == 0) return refusal(call);
            JSONObject body = body(call);
            String error = check(body);
            if (error != null) return StandInServer.answer(500, error, null);
            Activity a = new Activity(nextActivityId++, own);
            fill(a, body);
            activities.add(a);
            return StandInServer.answer(200, "添加成功", detail(a));
        });
        server.route("REDPACKET_UPDATE", call -> {
            int own = shopOf(server.accounts.user(call));
            if (own == 0) return refusal(call);
            JSONObject body = body(call);
            Activity a = activity(own, body.getString("activityId"));
            if (a == null) return StandInServer.answer(500, "红包活动不存在", null);
            if (!a.status().equals(ACTIVE)) return StandInServer.answer(500, "只有生效中的红包可以修改", null);
            if (a.remainCount != a.count) return StandInServer.answer(500, "红包已被拆开，无法修改", null);
            String error = check(body);
            if (error != null) return StandInServer.answer(500, error, null);
            fill(a, body);
            return StandInServer.answer(200, "修改成功", detail(a));
        });
        server.route("GETREDPACKETDATALIST", call -> {
            int own = shopOf(server.accounts.user(call));
            if (own == 0) return refusal(call);
            JSONObject body = body(call);
            return StandInServer.answer(200, "ok", page(usage(own), body, 15));
        });
        server.route("REDPACKET_GET", this::page);
    }

    /** Adds an activity to a store; amounts are pairs of amount and limitAmount. */
    public Activity add(int shopId, String name, int count, LocalDate start, LocalDate end, double... amounts) {
        Activity a = new Activity(nextActivityId++, shopId);
        a.name = name;
        a.count = count;
        a.remainCount = count;
        a.startTime = start.toString();
        a.endTime = end.toString();
        for (int i = 0; i + 1 < amounts.length; i += 2) a.prizes.add(new Prize(nextPrizeId++, amounts[i], amounts[i + 1]));
        activities.add(a);
        return a;
    }

    public Activity activity(int activityId) {
        for (Activity a : activities) {
            if (a.activityId == activityId) return a;
        }
        return null;
    }

    /**
     * The user takes one packet of the activity, once per user and only while it is active.
     * Returns "领取成功" or why no packet was taken.
     */
    public String take(Accounts.User user, int activityId) {
        Activity a = activity(activityId);
        if (a == null) return "红包不存在";
        for (Taken t : taken) {
            if (t.activityId == activityId && t.userId.equals(user.userId)) return "您已经领过这个红包了";
        }
        if (!a.status().equals(ACTIVE)) return "红包" + a.status();
        record(user, a, LocalDateTime.now());
        return "领取成功";
    }

    /** Marks the user's packet of the activity used (as an order paid with it would); false if none is left unused. */
    public boolean use(Accounts.User user, int activityId) {
        for (Taken t : taken) {
            if (t.activityId == activityId && t.userId.equals(user.userId) && !t.used) {
                t.used = true;
                return true;
            }
        }
        return false;
    }

    private Taken record(Accounts.User user, Activity a, LocalDateTime time) {
        a.remainCount--;
        Taken t = new Taken(a.activityId, user.userId, a.amountSum(), time);
        taken.add(t);
        return t;
    }

    /** The id of the store the user owns, or 0. */
    private int shopOf(Accounts.User user) {
        var store = server.addresses.storeOf(user);
        return store == null ? 0 : store.shopId;
    }

    /** The name of a store, or "". */
    private String shopName(int shopId) {
        var store = server.addresses.store(String.valueOf(shopId));
        return store == null ? "" : store.shopName;
    }

    private String refusal(StandInServer.Call call) {
        return StandInServer.answer(500, server.accounts.user(call) == null ? "请先登录" : "您还没有开通店铺", null);
    }

    private static JSONObject body(StandInServer.Call call) {
        try {
            JSONObject body = call.json();
            return body == null ? new JSONObject() : body;
        } catch (RuntimeException e) {
            return new JSONObject();
        }
    }

    /** The store's activities, newest first. */
    private List<Activity> of(int shopId) {
        List<Activity> list = new ArrayList<>();
        for (Activity a : activities) {
            if (a.shopId == shopId) list.add(0, a);
        }
        return list;
    }

    private Activity activity(int shopId, String activityId) {
        for (Activity a : activities) {
            if (a.shopId == shopId && String.valueOf(a.activityId).equals(activityId)) return a;
        }
        return null;
    }

    /** What the app's form refuses (RedPackageAddActivity.checkModel), in its order and words; null if fine. */
    private static String check(JSONObject body) {
        String name = body.getString("name");
        if (name == null || name.trim().isEmpty()) return "请填写红包名称!";
        if (name.length() > 10) return "红包名称长度小于10个字符!";
        JSONArray details = body.getJSONArray("redPacketDetailList");
        if (details == null || details.isEmpty()) return "请添加红包面额!";
        for (Object o : details) {
            JSONObject d = (JSONObject) o;
            double amount = d.getDoubleValue("amount"), limitAmount = d.getDoubleValue("limitAmount");
            if (amount == 0 || limitAmount == 0) return "有未完善的红包面额!";
            if (amount < 0 || limitAmount < 0) return "红包面额必须大于0!";
            if (amount > limitAmount) return "启用金额必须大于红包金额";
        }
        if (body.getIntValue("count") <= 0) return "请填写红包数量!";
        String start = body.getString("startTime"), end = body.getString("endTime");
        if (start == null || start.isEmpty() || end == null || end.isEmpty()) return "请选择有效期!";
        try {
            if (date(start).isAfter(date(end))) return "有效期的开始时间应该早于结束时间";
        } catch (DateTimeParseException e) {
            return "有效期格式不对";
        }
        return null;
    }

    /** A date sent as yyyy-MM-dd (a time after it is ignored). */
    private static LocalDate date(String text) {
        return LocalDate.parse(text.length() > 10 ? text.substring(0, 10) : text);
    }

    /** Sets a checked batch (or an edited activity) on a: its tiers keep their prize ids where sent. */
    private void fill(Activity a, JSONObject body) {
        a.name = body.getString("name");
        a.count = body.getIntValue("count");
        a.remainCount = a.count;
        a.startTime = date(body.getString("startTime")).toString();
        a.endTime = date(body.getString("endTime")).toString();
        List<Prize> prizes = new ArrayList<>();
        for (Object o : body.getJSONArray("redPacketDetailList")) {
            JSONObject d = (JSONObject) o;
            int prizeId = d.getIntValue("prizeId");
            boolean known = false;
            for (Prize p : a.prizes) known |= p.prizeId == prizeId;
            prizes.add(new Prize(known ? prizeId : nextPrizeId++, d.getDoubleValue("amount"), d.getDoubleValue("limitAmount")));
        }
        a.prizes = prizes;
    }

    /** An activity as ActivityItem (a row of ActivityPage). */
    private static JSONObject item(Activity a) {
        JSONObject o = new JSONObject(true);
        o.put("activityId", a.activityId);
        o.put("name", a.name);
        o.put("count", a.count);
        o.put("remainCount", a.remainCount);
        o.put("redNum", a.prizes.size());
        o.put("amountSum", a.amountSum());
        o.put("startTime", a.startTime);
        o.put("endTime", a.endTime);
        o.put("status", a.status());
        return o;
    }

    /** An activity as RedPacketActivity. */
    private static JSONObject detail(Activity a) {
        JSONObject o = new JSONObject(true);
        o.put("activityId", a.activityId);
        o.put("name", a.name);
        o.put("count", a.count);
        o.put("remainCount", a.remainCount);
        o.put("startTime", a.startTime);
        o.put("endTime", a.endTime);
        JSONArray prizes = new JSONArray();
        for (Prize p : a.prizes) {
            JSONObject d = new JSONObject(true);
            d.put("prizeId", p.prizeId);
            d.put("redId", a.activityId);
            d.put("amount", p.amount);
            d.put("limitAmount", p.limitAmount);
            prizes.add(d);
        }
        o.put("redPacketDetailList", prizes);
        return o;
    }

    /** The store's packets taken, by day (newest first), as RedPacketUsage rows. */
    private List<Object> usage(int shopId) {
        Map<LocalDate, List<Taken>> byDay = new LinkedHashMap<>();
        for (Taken t : taken) {
            Activity a = activity(t.activityId);
            if (a != null && a.shopId == shopId) byDay.computeIfAbsent(t.time.toLocalDate(), d -> new ArrayList<>()).add(t);
        }
        List<LocalDate> days = new ArrayList<>(byDay.keySet());
        days.sort((x, y) -> y.compareTo(x));
        List<Object> rows = new ArrayList<>();
        for (LocalDate day : days) {
            int amount = 0, used = 0;
            Set<String> users = new HashSet<>();
            for (Taken t : byDay.get(day)) {
                amount += t.amount;
                if (t.used) used++;
                users.add(t.userId);
            }
            JSONObject o = new JSONObject(true);
            o.put("createTime", day.toString());
            o.put("count", byDay.get(day).size());
            o.put("amount", amount);
            o.put("getCount", users.size());
            o.put("useCount", used);
            rows.add(o);
        }
        return rows;
    }

    /** One page (curPage from 1) as ActivityPage / UsagePage. */
    private static JSONObject page(List<Object> rows, JSONObject request, int defaultSize) {
        int curPage = Math.max(1, request.getIntValue("curPage"));
        int pageSize = request.getIntValue("pageSize") > 0 ? request.getIntValue("pageSize") : defaultSize;
        JSONArray data = new JSONArray();
        for (int i = (curPage - 1) * pageSize; i < rows.size() && i < curPage * pageSize; i++) data.add(rows.get(i));
        JSONObject o = new JSONObject(true);
        o.put("curPage", curPage);
        o.put("pageSize", pageSize);
        o.put("totalNum", rows.size());
        o.put("totalPage", (rows.size() + pageSize - 1) / pageSize);
        o.put("data", data);
        return o;
    }

    /** The REDPACKET_GET page: a signed-in visitor takes one packet of ?activityId=. */
    private String page(StandInServer.Call call) {
        call.html();
        String title = "";
        for (Object o : JSON.parseObject(server.config()).getJSONArray("link_list")) {
            if ("REDPACKET_GET".equals(((JSONObject) o).getString("name"))) title = ((JSONObject) o).getString("title");
        }
        StringBuilder b = new StringBuilder();
        Accounts.User user = server.accounts.user(call);
        Activity a = activity(number(call.param("activityId")));
        if (a == null) {
            b.append("<p>红包不存在</p>\n");
        } else {
            b.append("<p>").append(esc(shopName(a.shopId))).append(" · ").append(esc(a.name))
                    .append(" · ").append(a.amountSum()).append("元</p>\n<ul>\n");
            for (Prize p : a.prizes) {
                b.append("<li>满").append(money(p.limitAmount)).append("减").append(money(p.amount)).append("</li>\n");
            }
            b.append("</ul>\n<p>有效期 ").append(a.startTime).append(" 至 ").append(a.endTime).append("</p>\n");
            if (user == null) {
                String back = server.linkPath("REDPACKET_GET") + "?activityId=" + a.activityId;
                b.append("<p><a href=\"").append(esc(server.origin() + server.linkPath("LOGIN_JAVA") + "?redirectUrl="
                        + URLEncoder.encode(back, StandardCharsets.UTF_8))).append("\">登录后领取</a></p>\n");
            } else {
                b.append("<p id=\"result\">").append(esc(take(user, a.activityId))).append("</p>\n");
            }
            b.append("<p><a href=\"").append(esc(server.origin() + server.linkPath("CATG_SHOP") + "?shopId=" + a.shopId))
                    .append("\">去店铺使用</a></p>\n");
        }
        JSONObject config = new JSONObject(true);
        config.put("pageTitle", title);
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>" + esc(title) + "</title>\n"
                + "<script>var APP_CONFIG = " + config.toJSONString() + ";</script>\n</head>\n<body>\n<h1>"
                + esc(title) + "</h1>\n" + b + "</body>\n</html>\n";
    }

    private static int number(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
