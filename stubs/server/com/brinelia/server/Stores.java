package com.brinelia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stores of the stand-in server: the stores (seeded here into the one store
 * table, {@link Addresses#stores}: place, hours, delivery radius, fees, notices), the nearby list
 * computed from the point sent, each store's home data, icon grid and bottom tabs, each user's
 * favourite stores, adding to the cart (the carts of {@link Pages}; a store's part of a cart is
 * its goods), and orders made from a store's part of the cart, with their pay state: the pay
 * answers give a success and a fail page, and an order is paid only once its success page is
 * reached (under the stand-in pay SDKs, which never pay, only when a test makes one report paid).
 */
public class Stores {

    public static class Order {
        public final String paymentId, userId, addressId;
        public final Addresses.Store store;
        /** Sku id to quantity, as taken from the cart. */
        public final Map<Long, Integer> lines;
        public final double amount;
        /** "unpaid", "failed" (the fail page was reached) or "paid" (the success page was reached). */
        public String state = "unpaid", payType = "";

        Order(String paymentId, String userId, Addresses.Store store, String addressId, Map<Long, Integer> lines, double amount) {
            this.paymentId = paymentId;
            this.userId = userId;
            this.store = store;
            this.addressId = addressId;
            this.lines = lines;
            this.amount = amount;
        }
    }

    /** How far from the point sent a store is still listed as nearby. */
    static final double NEARBY_KM = 10;

    /** Favourite store ids by user id, the latest last. */
    public final Map<String, Set<Integer>> favourites = new HashMap<>();
    /** Orders by payment id. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    private final StandInServer server;

    Stores(StandInServer server) {
        this.server = server;
        Addresses.Store store = add(new Addresses.Store(1, "和平路便利店", "13800000002", 39.1170, 117.2000, 3));
        store.address = "天津市和平区和平路100号";
        store.phone = "022-23300001";
        store.notice = "本店24小时营业，欢迎光临";
        store.promotion = "特价商品限时供应";
        store.dispatchCost = 2;
        store.dispatchCount = 20;
        store = add(new Addresses.Store(2, "南京路生活超市", "", 39.1250, 117.2100, 1));
        store.address = "天津市和平区南京路200号";
        store.phone = "022-23300002";
        store.begin = "07:00";
        store.end = "23:00";
        store.dispatchCost = 3;
        store.dispatchCount = 15;
        store = add(new Addresses.Store(3, "河西夜猫便利店", "", 39.1000, 117.2200, 5));
        store.address = "天津市河西区友谊路30号";
        store.phone = "022-23300003";
        store.notice = "店主休息中，暂停接单";
        store.resting = true;

        server.route("NEARBYSTORE", call -> {
            String[] loc = call.param("loc").split(",");
            double lng, lat;
            try {
                lng = Double.parseDouble(loc[0]);
                lat = Double.parseDouble(loc[1]);
            } catch (RuntimeException e) {
                return StandInServer.answer(500, "定位信息有误", null);
            }
            Accounts.User user = server.accounts.user(call);
            List<JSONObject> near = new ArrayList<>();
            for (Addresses.Store s : server.addresses.stores) {
                double km = Addresses.distanceKm(lat, lng, s.latitude, s.longitude);
                if (km <= NEARBY_KM) near.add(shopInfo(s, Math.round(km * 1000) / 1000.0, user));
            }
            near.sort(Comparator.comparingDouble(o -> o.getDoubleValue("distanceFromSource")));
            JSONObject point = new JSONObject(true);
            point.put("longitude", lng);
            point.put("latitude", lat);
            JSONObject data = new JSONObject(true);
            data.put("nearShop", near);
            data.put("mapLocation", point);
            return StandInServer.answer(200, "ok", data);
        });
        server.route("QUERYINDEXINFO", call -> {
            Addresses.Store s = store(call.param("shopId"));
            if (s == null) return StandInServer.answer(500, "门店不存在", null);
            return StandInServer.answer(200, "ok", homeData(s, server.accounts.user(call)));
        });
        server.route("QUERYTOPICONINFO", call -> {
            Addresses.Store s = store(call.param("shopId"));
            if (s == null) return StandInServer.answer(500, "门店不存在", null);
            JSONArray icons = new JSONArray();
            icons.add(icon("全部商品", url("CONVENIENTSTORE") + "?shopId=" + s.shopId));
            for (String category : categories(s).keySet()) {
                icons.add(icon(category, url("BLD_SEARCH") + "?shopId=" + s.shopId + "&q=" + enc(category)));
            }
            JSONObject group = new JSONObject(true);
            group.put("columnNums", 4);
            group.put("rowNums", (icons.size() + 3) / 4);
            group.put("topIconList", icons);
            return StandInServer.answer(200, "ok", group);
        });
        server.route("QUERYBOTTOMICONINFO", call -> {
            Addresses.Store s = store(call.param("shopId"));
            if (s == null) return StandInServer.answer(500, "门店不存在", null);
            JSONArray tabs = new JSONArray();
            tabs.add(tab("首页", "1", url("CONVENIENTSTORE_INDEX"), 0));
            tabs.add(tab("购物车", "2", url("CART"), cartNum(server.accounts.user(call), s)));
            tabs.add(tab("会员", "3", url("MINE"), 0));
            tabs.add(tab("分类", "4", url("CATG_SHOP"), 0));
            return StandInServer.answer(200, "ok", tabs);
        });
        server.route("FAVSHOP", call -> {
            Accounts.User user = server.accounts.user(call);
            if (user == null) return StandInServer.answer(500, "请先登录", null);
            Addresses.Store s = store(call.param("shop_id"));
            if (s == null) return StandInServer.answer(500, "门店不存在", null);
            Set<Integer> favs = favourites.computeIfAbsent(user.userId, k -> new LinkedHashSet<>());
            boolean cancel = "true".equals(call.param("cancel_fav"));
            favs.remove(s.shopId);
            if (!cancel) favs.add(s.shopId);
            // The login answer names the latest favourite store ("0" when none is left).
            Addresses.Store latest = null;
            for (Integer id : favs) latest = store(String.valueOf(id));
            user.favShopId = latest == null ? "0" : String.valueOf(latest.shopId);
            user.favShopName = latest == null ? "" : enc(latest.shopName);
            return StandInServer.answer(200, cancel ? "取消收藏成功" : "收藏成功", null);
        });
        for (Addresses.Store s : server.addresses.stores) {
            server.route(server.linkPath("JAVA_USER_CART") + s.shopId, call -> addToCart(call, s));
        }

        server.route("/wap/payment.html", this::payment);
        server.route("/wap/doPayment.html", this::payment);
        server.route("ALIM_PAY_URL", call -> pay(call, "alipay"));
        server.route("WEIXIN_PAY_URL", call -> pay(call, "weixin"));
        server.route("/wap/pay/success.html", call -> {
            Order order = orders.get(call.param("paymentId"));
            if (order != null) order.state = "paid";
            return orderPage(call, order);
        });
        server.route("/wap/pay/fail.html", call -> {
            Order order = orders.get(call.param("paymentId"));
            if (order != null && !order.state.equals("paid")) order.state = "failed";
            return orderPage(call, order);
        });

        // Pictures of stores and goods: their number, drawn.
        server.route("/files/shop.png", call -> store(call.param("shopId")) == null ? null : Accounts.digits(call.param("shopId")));
        server.route("/files/goods.png", call -> goods(call.param("skuId")) == null ? null : Accounts.digits(call.param("skuId")));
    }

    private Addresses.Store add(Addresses.Store store) {
        server.addresses.stores.add(store);
        return store;
    }

    private Addresses.Store store(String shopId) {
        return server.addresses.store(shopId);
    }

    /** Open now: not resting, and the time of day ("HH:mm") within its hours. */
    static boolean open(Addresses.Store s) {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        return !s.resting && now.compareTo(s.begin) >= 0 && now.compareTo(s.end) < 0;
    }

    private Pages.Goods goods(String skuId) {
        for (Pages.Goods g : server.goods.onSale()) {
            if (String.valueOf(g.skuId).equals(skuId)) return g;
        }
        return null;
    }

    /** The goods the store sells (its shop items). */
    private List<Pages.Goods> goodsOf(Addresses.Store s) {
        List<Pages.Goods> list = new ArrayList<>();
        for (Pages.Goods g : server.goods.onSale()) {
            if (g.shopId == s.shopId) list.add(g);
        }
        return list;
    }

    /** The store's goods by category, in the order of the goods list. */
    private Map<String, List<Pages.Goods>> categories(Addresses.Store s) {
        Map<String, List<Pages.Goods>> categories = new LinkedHashMap<>();
        for (Pages.Goods g : goodsOf(s)) categories.computeIfAbsent(g.category, k -> new ArrayList<>()).add(g);
        return categories;
    }

    /** The store's part of the user's cart (sku id to quantity). */
    private Map<Long, Integer> cart(Accounts.User user, Addresses.Store s) {
        Map<Long, Integer> lines = new LinkedHashMap<>();
        if (user == null) return lines;
        for (Map.Entry<Long, Integer> line : server.pages.carts.getOrDefault(user.userId, new HashMap<>()).entrySet()) {
            Pages.Goods g = goods(String.valueOf(line.getKey()));
            if (g != null && g.shopId == s.shopId) lines.put(line.getKey(), line.getValue());
        }
        return lines;
    }

    int cartNum(Accounts.User user, Addresses.Store s) {
        int num = 0;
        for (int quantity : cart(user, s).values()) num += quantity;
        return num;
    }

    private boolean fav(Accounts.User user, Addresses.Store s) {
        return user != null && favourites.getOrDefault(user.userId, new LinkedHashSet<>()).contains(s.shopId);
    }

    /** A store as ShopInfo, seen from a point km away. */
    private JSONObject shopInfo(Addresses.Store s, double km, Accounts.User user) {
        JSONObject o = new JSONObject(true);
        o.put("shopId", s.shopId);
        o.put("shopName", s.shopName);
        o.put("fullShopName", s.shopName);
        o.put("shopLogo", server.origin() + "/files/shop.png?shopId=" + s.shopId);
        o.put("address", s.address);
        o.put("status", s.status);
        o.put("businessStatus", open(s) ? "open" : "close");
        o.put("inOpening", open(s));
        o.put("contractPhone", s.phone);
        o.put("dispatchBeginTime", s.begin);
        o.put("dispatchEndTime", s.end);
        JSONObject range = new JSONObject(true);
        range.put("start", s.begin);
        range.put("end", s.end);
        o.put("dispatchList", new JSONArray(List.of(range)));
        o.put("dispatchCost", plain(s.dispatchCost));
        o.put("dispatchCount", String.valueOf(s.dispatchCount));
        o.put("dispatchArea", s.radiusKm);
        o.put("serviceDistance", s.radiusKm);
        o.put("distanceFromSource", km);
        o.put("storeLatitude", s.latitude);
        o.put("storeLongitude", s.longitude);
        o.put("fav", fav(user, s));
        o.put("prepayRechargeShop", false);
        o.put("rechargeContent", "");
        o.put("noticeInfo", s.notice);
        o.put("promotionInfo", s.promotion);
        o.put("infoId", String.valueOf(s.shopId));
        o.put("shopType", "convenience");
        o.put("shopTicket", 0);
        o.put("phpCdnDomain", server.origin());
        JSONArray items = new JSONArray();
        for (Pages.Goods g : goodsOf(s)) {
            if (g.promotionPrice <= 0) continue;
            JSONObject item = new JSONObject(true);
            item.put("title", g.title);
            item.put("image", "/files/goods.png?skuId=" + g.skuId);
            item.put("price", g.price);
            item.put("promotionPrice", g.promotionPrice);
            item.put("promotionType", "PROMOTION_TYPE");
            items.add(item);
        }
        o.put("bldItemsList", items);
        return o;
    }

    /** A store's home as HomeData: its info, banner, promotion goods and goods by category. */
    private JSONObject homeData(Addresses.Store s, Accounts.User user) {
        JSONObject info = new JSONObject(true);
        info.put("shopName", s.shopName);
        info.put("logoUrl", server.origin() + "/files/shop.png?shopId=" + s.shopId);
        info.put("address", s.address);
        info.put("businessStatus", open(s) ? "open" : "close");
        info.put("businessTime", s.begin + "-" + s.end);
        info.put("contractPhone", s.phone);
        info.put("dispatchCost", plain(s.dispatchCost));
        info.put("dispatchCount", s.dispatchCount);
        info.put("isFavBld", fav(user, s));
        info.put("nearbyUrl", url("CONVENIENTSTORENEARBY"));
        info.put("storeNotice", s.notice);
        info.put("storePromotion", s.promotion);
        JSONObject ad = new JSONObject(true);
        ad.put("imgUrl", server.origin() + "/files/shop.png?shopId=" + s.shopId);
        ad.put("redirectUrl", url("CONVENIENTSTORE") + "?shopId=" + s.shopId);
        JSONObject home = new JSONObject(true);
        home.put("storeInfo", info);
        home.put("cartNum", cartNum(user, s));
        home.put("advertiseInfo", new JSONArray(List.of(ad)));
        JSONArray promoted = new JSONArray();
        for (Pages.Goods g : goodsOf(s)) {
            if (g.promotionPrice > 0) promoted.add(goodsInfo(g));
        }
        if (!promoted.isEmpty()) {
            JSONObject promotion = new JSONObject(true);
            promotion.put("promotionBannerInfo", banner("特价商品", url("BLD_SEARCH") + "?shopId=" + s.shopId + "&q="));
            promotion.put("promotionItems", promoted);
            home.put("promotionItemsInfo", promotion);
        }
        JSONArray groups = new JSONArray();
        List<String> all = new ArrayList<>();
        for (Pages.Goods g : server.goods.onSale()) {
            if (!all.contains(g.category)) all.add(g.category);
        }
        for (Map.Entry<String, List<Pages.Goods>> category : categories(s).entrySet()) {
            JSONObject cat = new JSONObject(true);
            cat.put("catId", String.valueOf(all.indexOf(category.getKey()) + 1));
            cat.put("catName", category.getKey());
            JSONArray list = new JSONArray();
            // The category grid shows price as the price it sells at.
            for (Pages.Goods g : category.getValue()) list.add(goodsInfo(g).fluentPut("price", g.sellPrice()));
            JSONObject group = new JSONObject(true);
            group.put("bld_cat_id", cat);
            group.put("bld_cat_banner", banner(category.getKey(),
                    url("BLD_SEARCH") + "?shopId=" + s.shopId + "&q=" + enc(category.getKey())));
            group.put("index_bld_itmeList", list);
            groups.add(group);
        }
        home.put("cateAllItemsInfo", groups);
        return home;
    }

    /** Goods as PromotionGoodsInfo: promotionPrice is the price it sells at, oldPrice the list price when on promotion. */
    private JSONObject goodsInfo(Pages.Goods g) {
        JSONObject o = new JSONObject(true);
        o.put("skuId", g.skuId);
        o.put("title", g.title);
        o.put("price", g.price);
        if (g.promotionPrice > 0) o.put("oldPrice", g.price);
        o.put("mUrl", server.origin() + "/files/goods.png?skuId=" + g.skuId);
        o.put("itemUrl", url("DETAIL") + "?skuId=" + g.skuId);
        if (g.promotionPrice > 0) o.put("promotionType", "PROMOTION_TYPE");
        o.put("promotionPrice", g.sellPrice());
        o.put("salesRestriction", 0);
        o.put("edgeGraph", "");
        return o;
    }

    private static JSONObject banner(String name, String link) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("imgUrl", "");
        o.put("moreUrl", link);
        o.put("redirectUrl", link);
        return o;
    }

    /** An icon of the grid as TopIcon; no image URL, so the app keeps its own picture. */
    private static JSONObject icon(String name, String link) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("imgUrl", "");
        o.put("flagUrl", "");
        o.put("redirectUrl", link);
        o.put("type", "page");
        return o;
    }

    /** A bottom tab as NavItem; no icon URLs, so the app shows its own icon for the type. */
    private static JSONObject tab(String name, String type, String link, int cartNum) {
        JSONObject o = new JSONObject(true);
        o.put("name", name);
        o.put("imgUrl", "");
        o.put("pressImgUrl", "");
        o.put("redirectUrl", link);
        o.put("bottomIconType", type);
        o.put("cartNum", cartNum);
        return o;
    }

    /** JAVA_USER_CART + shopId: adds the JSON lines [{skuId, newAddQuantity}] to the signed-in user's cart. */
    private String addToCart(StandInServer.Call call, Addresses.Store s) {
        Accounts.User user = server.accounts.user(call);
        if (user == null) return StandInServer.answer(500, "请先登录", null);
        JSONArray lines;
        try {
            lines = JSON.parseArray(call.body);
        } catch (RuntimeException e) {
            return StandInServer.answer(500, "购物车数据有误", null);
        }
        if (lines == null || lines.isEmpty()) return StandInServer.answer(500, "购物车数据有误", null);
        for (Object o : lines) {
            Pages.Goods g = goods(((JSONObject) o).getString("skuId"));
            if (g == null || g.shopId != s.shopId) return StandInServer.answer(500, "本店没有这件商品", null);
        }
        Map<Long, Integer> cart = server.pages.carts.computeIfAbsent(user.userId, k -> new LinkedHashMap<>());
        for (Object o : lines) {
            long skuId = ((JSONObject) o).getLongValue("skuId");
            cart.merge(skuId, ((JSONObject) o).getIntValue("newAddQuantity"), Integer::sum);
            if (cart.get(skuId) <= 0) cart.remove(skuId);
        }
        JSONObject data = new JSONObject();
        data.put("cartNum", cartNum(user, s));
        return StandInServer.answer(200, "加入购物车成功", data);
    }

    /**
     * payment.html (and doPayment.html): with paymentId, shows that order of the signed-in user;
     * else, with cartShopId and addressId, makes an order of the store's part of the cart (which
     * leaves the cart), or with skuId too of that one item (buy-now; the cart stays), for that
     * address. The order page leads to doPayment.html for Alipay or WeChat Pay.
     */
    private String payment(StandInServer.Call call) {
        Accounts.User user = server.accounts.user(call);
        if (user == null) return page(call, "订单支付", "<p>" + Pages.a(url("LOGIN_JAVA"), "请先登录") + "</p>\n");
        Order order = orders.get(call.param("paymentId"));
        if (order == null) {
            Addresses.Store s = store(call.param("cartShopId"));
            Addresses.Address address = server.addresses.addresses.get(call.param("addressId"));
            Pages.Goods bought = goods(call.param("skuId"));
            Map<Long, Integer> lines = s == null || bought != null ? new LinkedHashMap<>() : cart(user, s);
            if (s != null && bought != null && bought.shopId == s.shopId) lines.put(bought.skuId, 1);
            if (lines.isEmpty()) return page(call, "订单支付", "<p>购物车是空的</p>\n");
            if (address == null || !address.userId.equals(user.userId)) return page(call, "订单支付", "<p>请选择收货地址</p>\n");
            if (!server.addresses.delivers(s, address)) return page(call, "订单支付", "<p>该地址不在配送范围</p>\n");
            double amount = s.dispatchCost;
            for (Map.Entry<Long, Integer> line : lines.entrySet()) {
                amount += goods(String.valueOf(line.getKey())).sellPrice() * line.getValue();
                if (bought == null) server.pages.carts.get(user.userId).remove(line.getKey());
            }
            order = new Order(String.valueOf(orders.size() + 1), user.userId, s, address.id, lines, Math.round(amount * 100) / 100.0);
            orders.put(order.paymentId, order);
        }
        if (!order.userId.equals(user.userId)) order = null;
        return orderPage(call, order);
    }

    /** The page of an order: its goods, address, amount, pay state, and the pay links while unpaid. */
    private String orderPage(StandInServer.Call call, Order order) {
        if (order == null) return page(call, "订单支付", "<p>订单不存在</p>\n");
        StringBuilder b = new StringBuilder("<p>订单号 ").append(order.paymentId).append(" ")
                .append(Pages.esc(order.store.shopName)).append("</p>\n<ul>\n");
        for (Map.Entry<Long, Integer> line : order.lines.entrySet()) {
            Pages.Goods g = goods(String.valueOf(line.getKey()));
            // An item the merchant has deleted since is no longer listed.
            if (g == null) continue;
            b.append("<li>").append(Pages.esc(g.title)).append(" ¥").append(Pages.price(g.sellPrice()))
                    .append(" × ").append(line.getValue()).append("</li>\n");
        }
        Addresses.Address address = server.addresses.addresses.get(order.addressId);
        b.append("</ul>\n<p>配送费 ¥").append(Pages.price(order.store.dispatchCost)).append("</p>\n<p>应付 ¥")
                .append(Pages.price(order.amount)).append("</p>\n");
        if (address != null) {
            b.append("<p>收货地址：").append(Pages.esc(address.name + " " + address.mobile + " " + address.address)).append("</p>\n");
        }
        String state = order.state.equals("paid") ? "已支付" : order.state.equals("failed") ? "支付未完成" : "待支付";
        b.append("<p id=\"state\">").append(state).append("</p>\n");
        String pay = server.origin() + "/wap/doPayment.html?paymentId=" + order.paymentId + "&paymentType=";
        if (!order.state.equals("paid")) {
            b.append("<p>").append(Pages.a(pay + "appAlipay", "支付宝支付")).append(" ")
                    .append(Pages.a(pay + "weixin_app", "微信支付")).append("</p>\n");
        }
        b.append("<p>").append(Pages.a(url("CONVENIENTSTORE_INDEX") + "?shopId=" + order.store.shopId, "返回店铺")).append("</p>\n");
        return page(call, order.state.equals("paid") ? "支付成功" : "订单支付", b.toString());
    }

    /** ALIM_PAY_URL / WEIXIN_PAY_URL: what the pay SDK needs for an unpaid order, and where to go after. */
    private String pay(StandInServer.Call call, String type) {
        Order order = orders.get(call.param("paymentId"));
        if (order == null) return StandInServer.answer(500, "订单不存在", null);
        if (order.state.equals("paid")) return StandInServer.answer(500, "订单已支付", null);
        order.payType = type;
        JSONObject o = new JSONObject(true);
        o.put("status", 200);
        o.put("msg", "ok");
        o.put("successUrl", server.origin() + "/wap/pay/success.html?paymentId=" + order.paymentId);
        o.put("failUrl", server.origin() + "/wap/pay/fail.html?paymentId=" + order.paymentId);
        if (type.equals("alipay")) {
            // The Alipay order string here carries only out_trade_no, subject and total_fee, each
            // quoted; a real Alipay order string for the app SDK also carries fields such as
            // partner, seller_id, service and notify_url, plus sign and sign_type, which the SDK
            // needs in order to start a payment.
            o.put("obj", "out_trade_no=\"" + order.paymentId + "\"&subject=\"" + order.store.shopName
                    + "\"&total_fee=\"" + Pages.price(order.amount) + "\"");
        } else {
            // Unlike a real WeChat Pay app request, this one has no appid and no sign. Its
            // partnerid is the store id rather than a merchant number. Its prepayid is made here
            // from the payment id instead of coming from WeChat Pay's unified order call, so the
            // WeChat SDK could not pay with it.
            JSONObject req = new JSONObject(true);
            req.put("partnerid", String.valueOf(order.store.shopId));
            req.put("prepayid", "prepay" + order.paymentId);
            req.put("package", "Sign=WXPay");
            req.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            o.put("obj", req);
        }
        return o.toJSONString();
    }

    private String page(StandInServer.Call call, String title, String body) {
        call.html();
        return Pages.html(title, body);
    }

    private String url(String name) {
        return server.origin() + server.linkPath(name);
    }

    private static String plain(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
