package com.brinelia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivery addresses of the stand-in server (the UserAddressApi calls of the API map): each
 * signed-in user's addresses, with the region names (displayArea, state/city/district) computed
 * from the slash-joined area codes, and whether a store delivers there (a plain distance rule: the
 * address lies within the store's delivery radius). Also the WeChat bind, and WeChat's own sign-in
 * API as WeChat answers a code it never issued (no WeChat here issues any).
 */
public class Addresses {

    /** A store: where it is and how far it delivers, and what {@link Stores} seeds and serves of it. */
    public static class Store {
        public final int shopId;
        public final String shopName, ownerMobile;
        public final double latitude, longitude, radiusKm;
        public String address = "", phone = "", begin = "00:00", end = "24:00", notice = "", promotion = "", status = "active";
        public double dispatchCost;
        /** The least order amount delivered, in yuan. */
        public int dispatchCount;
        /** Set by the merchant: closed whatever the hours. */
        public boolean resting;

        Store(int shopId, String shopName, String ownerMobile, double latitude, double longitude, double radiusKm) {
            this.shopId = shopId;
            this.shopName = shopName;
            this.ownerMobile = ownerMobile;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radiusKm = radiusKm;
        }
    }

    public static class Address {
        public final String id, userId;
        public String name, mobile, area, address;
        public double latitude, longitude;
        public boolean defaultAddr;

        Address(String id, String userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    /** The stores (seeded by {@link Stores}). */
    public final List<Store> stores = new ArrayList<>();
    public final Map<String, Address> addresses = new LinkedHashMap<>();
    /** Region names by code: assets/area.json when the app has one, else a few seeded regions. */
    public final Map<String, String> regions = new HashMap<>();
    /** WeChat openid bound to each user id. */
    public final Map<String, String> wechat = new HashMap<>();
    private int nextId = 1;

    Addresses(StandInServer server) throws IOException {
        String[] seeded = {"110000", "北京市", "110100", "北京市", "110105", "朝阳区",
                "120000", "天津市", "120100", "天津市", "120101", "和平区", "120103", "河西区", "120104", "南开区"};
        for (int i = 0; i < seeded.length; i += 2) regions.put(seeded[i], seeded[i + 1]);
        Path areaJson = Paths.get("src/main/assets/area.json");
        if (Files.exists(areaJson)) {
            regions.clear();
            addRegions(JSON.parseArray(new String(Files.readAllBytes(areaJson), StandardCharsets.UTF_8)));
        }

        Accounts.User shopper = server.accounts.users.get("13800000001");
        add(shopper.userId, "张三", shopper.mobile, "120000/120100/120101", "南京路100号", 39.1200, 117.1950, true);
        add(shopper.userId, "张三", shopper.mobile, "110000/110100/110105", "建国路1号", 39.9080, 116.4600, false);

        server.route("USERADDRESS_LIST", call -> {
            Accounts.User user = server.accounts.user(call);
            if (user == null) return StandInServer.answer(500, "请先登录", null);
            return StandInServer.answer(200, "ok", list(user, null));
        });
        server.route("USERADDRESS_SHOP", call -> {
            Accounts.User user = server.accounts.user(call);
            if (user == null) return StandInServer.answer(500, "请先登录", null);
            Store store = store(call.param("shopId"));
            if (store == null) return StandInServer.answer(500, "门店不存在", null);
            return StandInServer.answer(200, "ok", list(user, store));
        });
        server.route("USERADDRESS_SAVE", call -> save(server, call, null));
        server.route("USERADDRESS_SAVE_SHOP", call -> {
            Store store = store(call.json().getString("shopId"));
            if (store == null) return StandInServer.answer(500, "门店不存在", null);
            return save(server, call, store);
        });
        server.route("USERADDRESS_DELETE", call -> {
            Accounts.User user = server.accounts.user(call);
            if (user == null) return StandInServer.answer(500, "请先登录", null);
            Address a = addresses.get(call.param("id"));
            if (a == null || !a.userId.equals(user.userId)) return StandInServer.answer(500, "地址不存在", null);
            addresses.remove(a.id);
            return StandInServer.answer(200, "删除成功", null);
        });
        server.route("BIND_WECHAT", call -> {
            Accounts.User user = server.accounts.user(call);
            if (user == null) return StandInServer.answer(500, "请先登录", null);
            String openid = call.param("openid");
            if (openid.isEmpty()) return StandInServer.answer(500, "微信授权信息有误", null);
            for (Map.Entry<String, String> e : wechat.entrySet()) {
                if (e.getValue().equals(openid) && !e.getKey().equals(user.userId)) {
                    return StandInServer.answer(500, "该微信已绑定其他账号", null);
                }
            }
            wechat.put(user.userId, openid);
            return StandInServer.answer(200, "绑定成功", null);
        });

        // WeChat answers a code it issued with an access token, but here every code gets error
        // 40029, because nothing here issues codes.
        server.route("/wap/sns/oauth2/access_token", call -> wechatError(40029, "invalid code"));
        // Every refresh_token is refused with 40030, whereas WeChat renews a refresh token it
        // issued.
        server.route("/wap/sns/oauth2/refresh_token", call -> wechatError(40030, "invalid refresh_token"));
        // Every userinfo call fails with 40001, so no WeChat profile is ever returned, whereas
        // WeChat answers a valid access_token with the user's profile.
        server.route("/wap/sns/userinfo", call -> wechatError(40001, "invalid credential, access_token is invalid or not latest"));
    }

    private void addRegions(JSONArray nodes) {
        if (nodes == null) return;
        for (Object o : nodes) {
            JSONObject node = (JSONObject) o;
            regions.put(node.getString("id"), node.getString("value"));
            addRegions(node.getJSONArray("children"));
        }
    }

    Address add(String userId, String name, String mobile, String area, String address, double lat, double lng, boolean defaultAddr) {
        Address a = new Address(String.valueOf(nextId++), userId);
        a.name = name;
        a.mobile = mobile;
        a.area = area;
        a.address = address;
        a.latitude = lat;
        a.longitude = lng;
        a.defaultAddr = defaultAddr;
        addresses.put(a.id, a);
        return a;
    }

    public Store store(String shopId) {
        for (Store store : stores) {
            if (String.valueOf(store.shopId).equals(shopId)) return store;
        }
        return null;
    }

    /** The store this user owns, or null. */
    public Store storeOf(Accounts.User user) {
        for (Store store : stores) {
            if (user != null && store.ownerMobile.equals(user.mobile)) return store;
        }
        return null;
    }

    public boolean delivers(Store store, Address a) {
        return distanceKm(store.latitude, store.longitude, a.latitude, a.longitude) <= store.radiusKm;
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }

    public List<Address> of(Accounts.User user) {
        List<Address> list = new ArrayList<>();
        for (Address a : addresses.values()) {
            if (a.userId.equals(user.userId)) list.add(a);
        }
        return list;
    }

    private JSONArray list(Accounts.User user, Store store) {
        JSONArray list = new JSONArray();
        for (Address a : of(user)) list.add(json(a, store));
        return list;
    }

    private String save(StandInServer server, StandInServer.Call call, Store store) {
        Accounts.User user = server.accounts.user(call);
        if (user == null) return StandInServer.answer(500, "请先登录", null);
        JSONObject sent = call.json();
        String id = sent.getString("id");
        Address a = id == null || id.isEmpty() ? null : addresses.get(id);
        if (a != null && !a.userId.equals(user.userId)) return StandInServer.answer(500, "地址不存在", null);
        String area = sent.getString("area");
        if (isEmpty(sent.getString("name")) || isEmpty(sent.getString("mobile")) || isEmpty(area)
                || isEmpty(sent.getString("address"))) {
            return StandInServer.answer(500, "请填写完整的收货地址", null);
        }
        if (a == null) a = add(user.userId, null, null, null, null, 0, 0, false);
        a.name = sent.getString("name");
        a.mobile = sent.getString("mobile");
        a.area = area;
        a.address = sent.getString("address");
        a.latitude = sent.getDoubleValue("latitude");
        a.longitude = sent.getDoubleValue("longitude");
        // A save for a store order sends no default flag; the address keeps the one it had.
        if (store == null) a.defaultAddr = sent.getBooleanValue("defaultAddr");
        if (a.defaultAddr || of(user).size() == 1) {
            for (Address other : of(user)) other.defaultAddr = other == a;
        }
        return StandInServer.answer(200, "保存成功", json(a, store));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** An address as AddressInfo (StoreAddressInfo with canBeUsedByConveniventStore when a store is given). */
    public JSONObject json(Address a, Store store) {
        String[] codes = a.area.split("/");
        JSONObject o = new JSONObject(true);
        o.put("id", a.id);
        o.put("logisticsId", a.id);
        o.put("name", a.name);
        o.put("mobile", a.mobile);
        String display = "";
        String[] names = {"state", "city", "district"};
        for (int i = 0; i < codes.length && i < 3; i++) {
            String name = regions.getOrDefault(codes[i], "");
            o.put(names[i], name);
            o.put(names[i] + "Id", codes[i].matches("\\d{1,9}") ? Integer.parseInt(codes[i]) : 0);
            display += (display.isEmpty() ? "" : " ") + name;
        }
        o.put("province", o.getString("state"));
        o.put("area", a.area);
        o.put("displayArea", display);
        o.put("address", a.address);
        o.put("latitude", a.latitude);
        o.put("longitude", a.longitude);
        o.put("defaultAddr", a.defaultAddr);
        if (store != null) o.put("canBeUsedByConveniventStore", delivers(store, a));
        return o;
    }

    private static String wechatError(int errcode, String errmsg) {
        JSONObject o = new JSONObject(true);
        o.put("errcode", errcode);
        o.put("errmsg", errmsg);
        return o.toJSONString();
    }
}
