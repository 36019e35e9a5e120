package com.brinelia.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Messages of the stand-in server (MessageApi of the API map): each user's messages in the three
 * classes logistics, notification and promotion, with read state. The class list gives each
 * class's last message and unread count; the paged list (1-based) gives the messages newest first;
 * reading a class marks all its messages read; a user deletes only their own messages. Links lead
 * to pages of this server. {@link #add} and {@link #orderShipped} add a message as the backend
 * would (for example when an order ships).
 */
public class Messages {

    public static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    public static class Message {
        public final int id;
        public final String userId, klass, title, content, date, link;
        public String orderNum = "", linkText = "查看详情";
        public boolean read;

        Message(int id, String userId, String klass, String title, String content, String date, String link) {
            this.id = id;
            this.userId = userId;
            this.klass = klass;
            this.title = title;
            this.content = content;
            this.date = date;
            this.link = link;
        }
    }

    /** The classes in the order of the message centre's rows, with their names. */
    public static final Map<String, String> KLASSES = new LinkedHashMap<>();

    static {
        KLASSES.put("logistics", "物流消息");
        KLASSES.put("notification", "通知消息");
        KLASSES.put("promotion", "促销活动");
    }

    public final List<Message> messages = new ArrayList<>();
    private final StandInServer server;
    private int nextId = 1;

    Messages(StandInServer server) throws IOException {
        this.server = server;
        LocalDateTime now = LocalDateTime.now().withNano(0);
        for (Accounts.User user : server.accounts.users.values()) {
            orderShipped(user, "20" + (1000 + nextId), now.minusDays(3)).read = true;
            orderShipped(user, "20" + (1000 + nextId), now.minusHours(2));
            add(user, "notification", "欢迎来到好生活", "注册即送新人红包，快去领取吧", "REDPACKET_GET", "?activityId=1", now.minusDays(5)).read = true;
            add(user, "notification", "邀请好友得红包", "每邀请一位好友注册，双方各得一个红包", "INVITATION", "", now.minusDays(1));
            add(user, "promotion", "特卖专场开始啦", "零食饮料限时特价", "TEMAI", "", now.minusDays(2)).read = true;
            add(user, "promotion", "预售抢先订", "东北大米、花生油预售中", "YUSHOU", "", now.minusDays(1));
            add(user, "promotion", "今日推荐：红烧牛肉面", "特价 4.50 元", "DETAIL", "?skuId=3", now.minusMinutes(30));
        }
        for (String klass : KLASSES.keySet()) {
            byte[] logo = logo(klass);
            server.route("/files/message/" + klass + ".png", call -> logo);
        }

        server.route("MESSAGE_MSGKLASS", call -> {
            Accounts.User user = server.accounts.user(call);
            if (user == null) return StandInServer.answer(500, "请先登录", null);
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String> klass : KLASSES.entrySet()) {
                Message last = null;
                int unread = 0;
                for (Message m : of(user, klass.getKey())) {
                    if (last == null) last = m;
                    if (!m.read) unread++;
                }
                JSONObject o = new JSONObject(true);
                o.put("klass", klass.getKey());
                o.put("name", klass.getValue());
                o.put("logo", server.origin() + "/files/message/" + klass.getKey() + ".png");
                o.put("lastMsgTitle", last == null ? "" : last.title);
                o.put("lastMsgDate", last == null ? "" : last.date);
                o.put("unreaded", unread);
                list.add(o);
            }
            return StandInServer.answer(200, "ok", list);
        });
        server.route("MESSAGE_LIST", call -> {
            Accounts.User user = server.accounts.user(call);
            if (user == null) return StandInServer.answer(500, "请先登录", null);
            String klass = call.param("klass");
            if (!KLASSES.containsKey(klass)) return StandInServer.answer(500, "消息分类不存在", null);
            int curPage = Math.max(1, number(call.param("curPage"), 1));
            int perPage = Math.max(1, number(call.param("perPage"), 10));
            List<Message> all = of(user, klass);
            JSONArray items = new JSONArray();
            for (int i = (curPage - 1) * perPage; i < all.size() && i < curPage * perPage; i++) items.add(json(all.get(i)));
            JSONObject page = new JSONObject(true);
            page.put("currentPage", curPage);
            page.put("perPageCount", perPage);
            page.put("total", all.size());
            page.put("items", items);
            return StandInServer.answer(200, "ok", page);
        });
        server.route("MESSAGE_READ", call -> {
            Accounts.User user = server.accounts.user(call);
            if (user == null) return StandInServer.answer(500, "请先登录", null);
            if (!KLASSES.containsKey(call.param("klass"))) return StandInServer.answer(500, "消息分类不存在", null);
            for (Message m : of(user, call.param("klass"))) m.read = true;
            return StandInServer.answer(200, "ok", null);
        });
        server.route("MESSAGE_DELETE", call -> {
            Accounts.User user = server.accounts.user(call);
            if (user == null) return StandInServer.answer(500, "请先登录", null);
            for (Message m : messages) {
                if (String.valueOf(m.id).equals(call.param("id")) && m.userId.equals(user.userId)) {
                    messages.remove(m);
                    return StandInServer.answer(200, "删除成功", null);
                }
            }
            return StandInServer.answer(500, "消息不存在", null);
        });
    }

    /**
     * Adds an unread message for the user, linking to the page of address.json named pageName
     * (plus query, e.g. "?skuId=3").
     */
    public Message add(Accounts.User user, String klass, String title, String content, String pageName, String query) {
        return add(user, klass, title, content, pageName, query, LocalDateTime.now());
    }

    /** Adds the unread logistics message the backend sends when the user's order ships. */
    public Message orderShipped(Accounts.User user, String orderNum) {
        return orderShipped(user, orderNum, LocalDateTime.now());
    }

    private Message orderShipped(Accounts.User user, String orderNum, LocalDateTime date) {
        Message m = add(user, "logistics", "您的订单已发货", "订单 " + orderNum + " 已由门店发出，请注意查收", "MINE", "", date);
        m.orderNum = orderNum;
        return m;
    }

    private Message add(Accounts.User user, String klass, String title, String content, String pageName, String query,
                        LocalDateTime date) {
        if (!KLASSES.containsKey(klass)) throw new IllegalArgumentException("no message class " + klass);
        Message m = new Message(nextId++, user.userId, klass, title, content, date.withNano(0).format(DATE),
                server.linkPath(pageName) + query);
        messages.add(m);
        return m;
    }

    /** The user's messages of a class, newest first. */
    public List<Message> of(Accounts.User user, String klass) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (m.userId.equals(user.userId) && m.klass.equals(klass)) list.add(m);
        }
        // The date text sorts as the time it names; later ids first among equal dates.
        list.sort((a, b) -> a.date.equals(b.date) ? b.id - a.id : b.date.compareTo(a.date));
        return list;
    }

    /** A message as NewsItem: the link is a path on webDomain, the image a path on phpCdnDomain. */
    private JSONObject json(Message m) {
        JSONObject o = new JSONObject(true);
        o.put("id", m.id);
        o.put("title", m.title);
        o.put("content", m.content);
        o.put("date", m.date);
        o.put("image", "/files/message/" + m.klass + ".png");
        o.put("link", m.link);
        o.put("linkText", m.linkText);
        o.put("orderNum", m.orderNum);
        o.put("cdnDomain", server.origin());
        o.put("phpCdnDomain", server.origin());
        o.put("webDomain", server.origin());
        return o;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** A small square icon in the class's colour. */
    private static byte[] logo(String klass) throws IOException {
        Color color = klass.equals("logistics") ? new Color(0x3C8DDE) : klass.equals("promotion") ? new Color(0xE8443A) : new Color(0xF2A93B);
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 96, 96);
        g.setColor(color);
        g.fillOval(8, 8, 80, 80);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
