/*
 * Each entry of the config's link_list whose host is host_url gets a route to page(), and its
 * title is stored in titles when the object is built, so every later lookup by page name reads
 * from that map. page() picks the body by page name: goods lists and lookups come from
 * server.goods.onSale(), store data from server.addresses, and pages that need a user show a login
 * link whose redirectUrl leads back to the page. The carts map holds each user's sku-to-quantity
 * map, seeded for one account. cart() groups that map by shop, totals it at sellPrice(), and
 * offers checkout, an address choice or payment links depending on the page name. Every body is
 * wrapped by html(), and every page except HOME, TEMAI, YUSHOU, CATG, MINE and CART also gets a
 * pageBack button.
 */
package com.brinelia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Web pages of the stand-in server: every page key of address.json answers
 * plain HTML with its title, the APP_CONFIG the app reads (pageTitle), and lists built from the
 * store, whose links (pages of address.json) and hgj:// buttons lead to the app's native screens.
 * The signed-in user comes from the session cookie.
 */
public class Pages {

    /** A shop item of {@link com.brinelia.server.Goods} as the stores sell it ({@link com.brinelia.server.Goods#onSale}). */
    public static class Goods {
        public final long skuId;
        public final String title, category, kind;
        public final double price;
        public final int shopId;
        /** The price it sells at while on promotion; 0 when not on promotion. */
        public double promotionPrice;

        Goods(long skuId, String title, double price, int shopId, String category, String kind) {
            this.skuId = skuId;
            this.title = title;
            this.price = price;
            this.shopId = shopId;
            this.category = category;
            this.kind = kind;
        }

        public double sellPrice() {
            return promotionPrice > 0 ? promotionPrice : price;
        }
    }

    /** Each user's cart (by user id): sku id to quantity. */
    public final Map<String, Map<Long, Integer>> carts = new HashMap<>();
    private final Map<String, String> titles = new HashMap<>();
    private final StandInServer server;

    Pages(StandInServer server) {
        this.server = server;
        Map<Long, Integer> cart = new LinkedHashMap<>();
        cart.put(1L, 2);
        cart.put(3L, 1);
        carts.put(server.accounts.users.get("13800000001").userId, cart);

        for (Object o : JSON.parseObject(server.config()).getJSONArray("link_list")) {
            JSONObject link = (JSONObject) o;
            if (!"host_url".equals(link.getString("host"))) continue;
            String name = link.getString("name");
            titles.put(name, link.getString("title"));
            server.route(name, call -> page(name, call));
        }
    }

    private String page(String name, StandInServer.Call call) {
        call.html();
        Accounts.User user = server.accounts.user(call);
        StringBuilder b = new StringBuilder();
        String q = call.param("q");
        Addresses.Store store = server.addresses.store(call.param("shopId"));
        switch (name) {
            case "HOME":
                b.append("<p>").append(a(url("SEARCHGOODS") + "?q=", "搜索商品")).append(" ")
                        .append(hgj("openScan", null, "onScan", "扫一扫")).append("</p>\n<ul>\n")
                        .append("<li>").append(a(url("TEMAI"), titles.get("TEMAI"))).append("</li>\n")
                        .append("<li>").append(a(url("YUSHOU"), titles.get("YUSHOU"))).append("</li>\n");
                for (Addresses.Store s : server.addresses.stores) {
                    b.append("<li>").append(a(url("CATG_SHOP") + "?shopId=" + s.shopId, s.shopName)).append("</li>\n");
                }
                b.append("</ul>\n").append(goodsList(null, null, null));
                break;
            case "TEMAI":
                b.append(goodsList("temai", null, null));
                break;
            case "YUSHOU":
            case "YUSHOUs":
                b.append(goodsList("yushou", null, null));
                break;
            case "CATG":
                Set<String> categories = new LinkedHashSet<>();
                for (Goods g : server.goods.onSale()) categories.add(g.category);
                b.append("<ul>\n");
                for (String c : categories) {
                    b.append("<li>").append(a(url("SEARCHGOODS") + "?q=" + enc(c), c)).append("</li>\n");
                }
                b.append("</ul>\n");
                break;
            case "SEARCHGOODS":
            case "BLD_SEARCH":
                b.append("<p>搜索：").append(esc(q)).append("</p>\n").append(goodsList(null, store, q));
                break;
            case "CATG_SHOP":
            case "SHOPCENTER":
            case "CONVENIENTSTORE":
            case "CONVENIENTSTORE_INDEX":
                if (store != null) {
                    b.append("<p>").append(esc(store.shopName)).append(" ")
                            .append(a(url("BLD_SEARCH") + "?shopId=" + store.shopId + "&q=", "店内搜索")).append(" ")
                            .append(a(url("CONVENIENTSTORE_INDEX") + "?shopId=" + store.shopId, "店铺首页")).append("</p>\n");
                    Accounts.User owner = server.accounts.users.get(store.ownerMobile);
                    if (owner != null && user != null) b.append("<p>").append(a(url("APP_CHATWIN") + "?shopUid=" + owner.userId, titles.get("APP_CHATWIN"))).append("</p>\n");
                }
                b.append(goodsList(null, store, null));
                break;
            case "DETAIL":
            case "ITEM":
                Goods item = goods(call.param("skuId"));
                if (item == null) {
                    b.append("<p>商品不存在</p>\n");
                    break;
                }
                b.append("<p>").append(esc(item.title)).append(" ¥").append(price(item.sellPrice())).append("</p>\n<p>")
                        .append(a(url("FASTBUY") + "?skuId=" + item.skuId + "&shopId=" + item.shopId, "立即购买")).append(" ")
                        .append(a(url("CATG_SHOP") + "?shopId=" + item.shopId, "进入店铺")).append(" ")
                        .append(a(url("ITEM") + "?skuId=" + item.skuId + "&openNew=1", "图文详情")).append("</p>\n");
                JSONObject share = new JSONObject(true);
                share.put("title", item.title);
                share.put("description", item.title + " ¥" + price(item.sellPrice()));
                share.put("link", url("DETAIL") + "?skuId=" + item.skuId);
                b.append("<p>").append(hgj("showJsShareMenu", share, "onShared", "分享")).append("</p>\n");
                break;
            case "CART":
            case "CART_EDIT":
            case "CART_CHECKOUT":
            case "FASTBUY":
                if (user == null) {
                    b.append(loginLink(name));
                    break;
                }
                b.append(cart(name, user, call));
                break;
            case "MINE":
            case "MINE_PHP":
                if (user == null) {
                    b.append(loginLink(name));
                    break;
                }
                b.append("<p>").append(esc(user.mobile)).append("</p>\n<ul>\n");
                Addresses.Store own = server.addresses.storeOf(user);
                if (own != null) {
                    b.append("<li>").append(a(url("AdminItemManager") + "?shopId=" + own.shopId, titles.get("AdminItemManager"))).append("</li>\n")
                            .append("<li>").append(a(url("REDSET"), titles.get("REDSET"))).append("</li>\n")
                            .append("<li>").append(a(server.origin() + "/wap/index_hyd_app.html", titles.get("HUIYIDING"))).append("</li>\n");
                }
                for (String key : new String[] {"ADDRESSMANAGER", "CONVENIENTSTORENEARBY", "INVITATION", "MEMBER_SECURITY", "LOGOUT"}) {
                    b.append("<li>").append(a(url(key), titles.get(key))).append("</li>\n");
                }
                b.append("</ul>\n");
                break;
            case "ADDRESSMANAGER":
                if (user == null) {
                    b.append(loginLink(name));
                    break;
                }
                b.append("<ul>\n");
                for (Addresses.Address ad : server.addresses.of(user)) {
                    JSONObject info = server.addresses.json(ad, store);
                    b.append("<li>").append(esc(ad.name + " " + ad.mobile + " " + info.getString("displayArea") + " " + ad.address))
                            .append(ad.defaultAddr ? " (默认)" : "")
                            .append(store == null ? "" : info.getBooleanValue("canBeUsedByConveniventStore") ? " 可配送" : " 不在配送范围")
                            .append("</li>\n");
                }
                b.append("</ul>\n");
                break;
            case "MEMBER_SECURITY":
                if (user == null) {
                    b.append(loginLink(name));
                    break;
                }
                b.append("<p>").append(server.addresses.wechat.containsKey(user.userId) ? "已绑定微信"
                        : hgj("weixinAuth", null, "onWeixinBound", "绑定微信")).append("</p>\n");
                break;
            case "LOGOUT":
                if (user != null) user.s = null;
                call.setCookie("s", "");
                b.append("<p>").append(a(url("HOME"), titles.get("HOME"))).append("</p>\n");
                break;
            case "HUIYIDING":
            case "HYDINDEXHTML":
            case "HYDCATHTML":
            case "HYDCARTHTML":
            case "HYDUSERMANAGERTRADE":
            case "HYD_CART":
                b.append("<ul>\n");
                for (String key : new String[] {"HYDINDEXHTML", "HYDCATHTML", "HYDCARTHTML", "HYDUSERMANAGERTRADE"}) {
                    b.append("<li>").append(a(url(key), titles.get(key))).append("</li>\n");
                }
                b.append("</ul>\n<p>").append(hgj("hydScanCode", null, "onHydScan", "扫码补货")).append("</p>\n");
                break;
            default:
                b.append("<p>").append(a(url("HOME"), titles.get("HOME"))).append("</p>\n");
        }
        if (!name.matches("HOME|TEMAI|YUSHOU|CATG|MINE|CART")) {
            b.append("<p>").append(hgj("pageBack", null, null, "返回")).append("</p>\n");
        }
        return html(titles.get(name), b.toString());
    }

    /** A page with its title and the APP_CONFIG the app reads. */
    static String html(String title, String body) {
        JSONObject config = new JSONObject(true);
        config.put("pageTitle", title);
        return "<!DOCTYPE html>\n<html>\n<head>\n<meta charset=\"utf-8\">\n<title>" + esc(title) + "</title>\n"
                + "<script>var APP_CONFIG = " + config.toJSONString() + ";</script>\n</head>\n<body>\n<h1>"
                + esc(title) + "</h1>\n" + body + "</body>\n</html>\n";
    }

    /** The cart pages: the user's cart by store with each store's checkout link, or one store's order (or the one item bought now). */
    private String cart(String name, Accounts.User user, StandInServer.Call call) {
        StringBuilder b = new StringBuilder();
        Map<Long, Integer> cart = carts.getOrDefault(user.userId, new LinkedHashMap<>());
        if (name.equals("FASTBUY")) {
            cart = new LinkedHashMap<>();
            if (goods(call.param("skuId")) != null) cart.put(goods(call.param("skuId")).skuId, 1);
        }
        String onlyShop = call.param(name.equals("CART_CHECKOUT") ? "cartShopId" : "shopId");
        Map<Integer, List<Goods>> byShop = new LinkedHashMap<>();
        int count = 0;
        for (Long sku : cart.keySet()) {
            Goods g = goods(String.valueOf(sku));
            if (g == null || !onlyShop.isEmpty() && !onlyShop.equals(String.valueOf(g.shopId))) continue;
            byShop.computeIfAbsent(g.shopId, k -> new ArrayList<>()).add(g);
            count += cart.get(sku);
        }
        if (byShop.isEmpty()) b.append("<p>购物车是空的</p>\n");
        for (Map.Entry<Integer, List<Goods>> shop : byShop.entrySet()) {
            Addresses.Store store = server.addresses.store(String.valueOf(shop.getKey()));
            double total = 0;
            b.append("<h2>").append(esc(store == null ? "" : store.shopName)).append("</h2>\n<ul>\n");
            for (Goods g : shop.getValue()) {
                int quantity = cart.get(g.skuId);
                total += g.sellPrice() * quantity;
                b.append("<li>").append(a(url("DETAIL") + "?skuId=" + g.skuId, g.title)).append(" ¥").append(price(g.sellPrice()))
                        .append(" × ").append(quantity).append("</li>\n");
            }
            b.append("</ul>\n<p>合计 ¥").append(price(total)).append("</p>\n");
            if (name.equals("CART") || name.equals("CART_EDIT")) {
                b.append("<p>").append(a(url("CART_CHECKOUT") + "?cartShopId=" + shop.getKey(), "去结算")).append("</p>\n");
            } else {
                Addresses.Address address = server.addresses.addresses.get(call.param("addressId"));
                if (address == null && name.equals("FASTBUY")) {
                    // buy-now: the user's default address
                    for (Addresses.Address ad : server.addresses.of(user)) if (ad.defaultAddr) address = ad;
                }
                if (address != null && address.userId.equals(user.userId)) {
                    b.append("<p>收货地址：").append(esc(address.name + " " + address.mobile + " "
                            + server.addresses.json(address, store).getString("displayArea") + " " + address.address)).append("</p>\n");
                }
                b.append("<p>").append(a(url("ADDRESSMANAGER") + "?shopId=" + shop.getKey(), "选择收货地址")).append("</p>\n");
                if (address != null && address.userId.equals(user.userId)) {
                    b.append("<p>").append(a(server.origin() + "/wap/payment.html?cartShopId=" + shop.getKey()
                            + "&addressId=" + address.id + (name.equals("FASTBUY") ? "&skuId=" + shop.getValue().get(0).skuId : ""),
                            "提交订单")).append("</p>\n");
                }
            }
        }
        if (name.equals("CART") || name.equals("CART_EDIT")) {
            String other = name.equals("CART") ? "CART_EDIT" : "CART";
            JSONObject num = new JSONObject();
            num.put("num", count);
            b.append("<p>").append(a(url(other), titles.get(other))).append(" ")
                    .append(hgj("cartItemsNum", num, null, "共 " + count + " 件")).append("</p>\n");
        }
        return b.toString();
    }

    /** Goods of a kind, or of a store, or matching a search (title or category), as DETAIL links. */
    private String goodsList(String kind, Addresses.Store store, String q) {
        StringBuilder b = new StringBuilder("<ul>\n");
        for (Goods g : server.goods.onSale()) {
            if (kind != null && !kind.equals(g.kind)) continue;
            if (store != null && store.shopId != g.shopId) continue;
            if (q != null && !q.isEmpty() && !g.title.contains(q) && !g.category.contains(q)) continue;
            b.append("<li>").append(a(url("DETAIL") + "?skuId=" + g.skuId, g.title)).append(" ¥").append(price(g.sellPrice())).append("</li>\n");
        }
        return b.append("</ul>\n").toString();
    }

    private Goods goods(String skuId) {
        for (Goods g : server.goods.onSale()) {
            if (String.valueOf(g.skuId).equals(skuId)) return g;
        }
        return null;
    }

    private String loginLink(String name) {
        // The app reopens redirectUrl after login, relative to host_url without its /wap/.
        return "<p>" + a(url("LOGIN_JAVA") + "?redirectUrl=" + enc(server.linkPath(name)), "请先登录") + "</p>\n";
    }

    private String url(String name) {
        return server.origin() + server.linkPath(name);
    }

    /** A button calling the app: hgj://action?<URL-encoded {"action","params","callback"}>. */
    private static String hgj(String action, Object params, String callback, String text) {
        JSONObject o = new JSONObject(true);
        o.put("action", action);
        if (params != null) o.put("params", params);
        if (callback != null) o.put("callback", callback);
        return a("hgj://" + action + "?" + enc(o.toJSONString()), text);
    }

    static String a(String href, String text) {
        return "<a href=\"" + esc(href) + "\">" + esc(text) + "</a>";
    }

    static String price(double price) {
        return String.format("%.2f", price);
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
