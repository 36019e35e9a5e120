package com.brinelia.server;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

/**
 * Accounts of the stand-in server: config and start-up answers, captcha
 * images, SMS codes, password login with an error count, the unusual-login check (status 700 for
 * a device the account has not used yet, once it has one), SMS quick login/registration and sign-in
 * by token, with the session cookies the web pages read.
 */
public class Accounts {

    public static class User {
        public final String userId, mobile;
        public String password, token, s, uidb, hgj, sign, favShopId = "0", favShopName = "";
        public boolean hasStore;
        public int errorTimes;
        public final Set<String> devices = new HashSet<>();

        User(String userId, String mobile, String password) {
            this.userId = userId;
            this.mobile = mobile;
            this.password = password;
        }
    }

    private final SecureRandom random = new SecureRandom();
    /** By mobile. */
    public final Map<String, User> users = new LinkedHashMap<>();
    /** Image captchas by session cookie (or by user name for the login captcha). */
    final Map<String, String> captchas = new HashMap<>();
    /** The last SMS code sent to each mobile, as the phone received it. */
    public final Map<String, String> sms = new HashMap<>();
    /** Unusual-login codes by mobile, for the account that tripped the check. */
    final Map<String, String> abnormal = new HashMap<>();
    public String appVersion = "1.0", minVersion = "1.0", searchPlaceholder = "牛奶";
    /** The splash ad (none while there is no image). */
    public byte[] adImage;
    public String adLink = "";
    /** The hot-fix patch and the skin: none published while null, withdrawn while empty (skin dates yyyyMMddHHmm). */
    public String patchVersion, skinVersion, skinStart = "", skinEnd = "";
    /** The device an unusual login came from, by mobile, until its SMS check passes. */
    final Map<String, String> newDevices = new HashMap<>();

    Accounts(StandInServer server) {
        addUser("13800000001", "123456");
        User merchant = addUser("13800000002", "123456");
        merchant.hasStore = true;

        server.route("CONFIG", call -> server.config());
        server.route("/web/g/config/address.json", call -> server.config());
        server.route("APPVERSION", call -> {
            JSONObject o = new JSONObject(true);
            o.put("forceUpdate", false);
            o.put("version", appVersion);
            o.put("minVersion", minVersion);
            o.put("url", server.origin() + "/files/app.apk");
            return o.toJSONString();
        });
        // Unlike a real update download, app.apk serves only the bytes of the appVersion string,
        // not an installable APK.
        server.route("/files/app.apk", call -> appVersion.getBytes());
        server.route("PATCH", call -> StandInServer.answer(200, "ok", update(patchVersion, server.origin() + "/files/patch.jar")));
        server.route("/files/patch.jar", call -> patchVersion == null || patchVersion.isEmpty() ? null : ("patch " + patchVersion).getBytes());
        server.route("SKIN", call -> StandInServer.answer(200, "ok", update(skinVersion, server.origin() + "/files/app_theme.skin")));
        server.route("/files/app_theme.skin", call -> skinVersion == null || skinVersion.isEmpty() ? null : skinPackage());
        server.route("AD", call -> {
            JSONObject o = new JSONObject(true);
            o.put("imageUrl", adImage == null ? "" : server.origin() + "/files/ad.png");
            o.put("link", adImage == null ? "" : adLink);
            return o.toJSONString();
        });
        server.route("/files/ad.png", call -> adImage);
        server.route("SEARCHCONFIG", call -> StandInServer.answer(200, "ok",
                JSONObject.parseObject("{\"placeholder\":\"" + searchPlaceholder + "\"}")));

        server.route("/wap/vCodeLogin/verifyCode.do", call -> captcha(session(call)));
        server.route("/wap/user/verifyCode.do", call -> captcha("user:" + call.param("userName")));
        server.route("/wap/vCodeLogin/sendMobileCode.do", call -> {
            if (!call.param("check_code").equalsIgnoreCase(captchas.getOrDefault(session(call), "-"))) {
                return StandInServer.answer(500, "图形验证码错误", null);
            }
            // No text message goes out, unlike a real SMS gateway: the code is only stored in sms,
            // and from there it is read as if it had arrived on the phone.
            sms.put(call.param("mobile"), code());
            return StandInServer.answer(200, "验证码已发送", null);
        });
        server.route("/wap/vCodeLogin/appQuickLogin.do", call -> {
            String mobile = call.param("mobile");
            if (!call.param("check_sms").equals(sms.get(mobile)) || call.param("check_sms").isEmpty()) {
                return StandInServer.answer(500, "短信验证码错误", null);
            }
            sms.remove(mobile);
            User user = users.containsKey(mobile) ? users.get(mobile) : addUser(mobile, null);
            user.devices.add(call.param("deviceId"));
            return signIn(call, user);
        });
        server.route("/wap/user/appLogin.do", call -> {
            if (!call.param("token").isEmpty()) {
                User user = byToken(call.param("token"));
                if (user == null) return StandInServer.answer(401, "登录已失效，请重新登录", null);
                return user.devices.contains(call.param("deviceId")) ? signIn(call, user) : unusual(user, call.param("deviceId"));
            }
            User user = users.get(call.param("username"));
            if (user != null && user.errorTimes > 2
                    && !call.param("vcode").equalsIgnoreCase(captchas.getOrDefault("user:" + user.mobile, "-"))) {
                JSONObject data = new JSONObject();
                data.put("errorTimes", user.errorTimes);
                return StandInServer.answer(500, "验证码错误", data);
            }
            if (user == null || user.password == null || !user.password.equals(call.param("password"))) {
                JSONObject data = new JSONObject();
                if (user != null) data.put("errorTimes", ++user.errorTimes);
                return StandInServer.answer(500, "用户名或密码错误", data);
            }
            user.errorTimes = 0;
            if (user.devices.isEmpty()) user.devices.add(call.param("deviceId"));
            return user.devices.contains(call.param("deviceId")) ? signIn(call, user) : unusual(user, call.param("deviceId"));
        });
        server.route("/wap/user/abnormal/vcode.json", call -> {
            if (!abnormal.containsKey(call.param("mobile"))) return StandInServer.answer(500, "无需验证", null);
            String code = code();
            abnormal.put(call.param("mobile"), code);
            // As with the quick-login code, the unusual-login code is only stored in sms and is
            // never sent as a text message.
            sms.put(call.param("mobile"), code);
            return StandInServer.answer(200, "验证码已发送", null);
        });
        server.route("/wap/user/abnormal/login.do", call -> {
            for (Map.Entry<String, String> e : abnormal.entrySet()) {
                if (e.getValue() != null && e.getValue().equals(call.param("vcode"))) {
                    abnormal.remove(e.getKey());
                    User user = users.get(e.getKey());
                    user.devices.add(newDevices.remove(e.getKey()));
                    JSONObject signed = JSONObject.parseObject(signIn(call, user));
                    return StandInServer.answer(200, "ok", signed.getJSONObject("data"));
                }
            }
            return StandInServer.answer(500, "验证码错误", null);
        });
    }

    public User addUser(String mobile, String password) {
        User user = new User(String.valueOf(users.size() + 1001), mobile, password);
        users.put(mobile, user);
        return user;
    }

    /** The signed-in user of a call, by its session cookie s, or null. */
    public User user(StandInServer.Call call) {
        String s = call.cookies.get("s");
        for (User user : users.values()) {
            if (s != null && s.equals(user.s)) return user;
        }
        return null;
    }

    User byToken(String token) {
        for (User user : users.values()) {
            if (token.equals(user.token)) return user;
        }
        return null;
    }

    private String signIn(StandInServer.Call call, User user) {
        if (user.token == null) user.token = UUID.randomUUID().toString();
        user.s = UUID.randomUUID().toString();
        user.uidb = user.userId;
        user.hgj = UUID.randomUUID().toString();
        user.sign = UUID.randomUUID().toString();
        JSONObject fields = new JSONObject(true);
        fields.put("userId", user.userId);
        fields.put("token", user.token);
        fields.put("UNAME", user.mobile);
        fields.put("UIDB", user.uidb);
        fields.put("s", user.s);
        fields.put("hgj", user.hgj);
        fields.put("rj329jd988h834hf43", user.sign);
        fields.put("favShopId", user.favShopId);
        call.setCookie("s", user.s);
        call.setCookie("UIDB", user.uidb);
        call.setCookie("UNAME", user.mobile);
        call.setCookie("hgj", user.hgj);
        call.setCookie("rj329jd988h834hf43", user.sign);
        JSONObject o = new JSONObject(true);
        o.put("status", 200);
        o.put("msg", "ok");
        o.putAll(fields);
        o.put("hasStore", user.hasStore);
        o.put("favShopName", user.favShopName);
        o.put("data", fields);
        return o.toJSONString();
    }

    private String unusual(User user, String deviceId) {
        abnormal.put(user.mobile, null);
        newDevices.put(user.mobile, deviceId);
        JSONObject data = new JSONObject();
        data.put("mobile", user.mobile);
        return StandInServer.answer(700, "您在新设备上登录，请进行短信验证", data);
    }

    /** The update answer of a patch or skin: nothing while none was published; a withdrawn one has no url. */
    private static JSONObject update(String version, String url) {
        JSONObject o = new JSONObject(true);
        o.put("update", version != null);
        if (version != null) {
            o.put("url", version.isEmpty() ? "" : url);
            o.put("v", version);
        }
        return o;
    }

    /** The skin as a package whose version name carries its version and dates (version_start_end), built with aapt. */
    private byte[] skinPackage() throws IOException, InterruptedException {
        Path dir = Files.createTempDirectory("skin");
        Path manifest = Files.write(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"com.brinelia.skin\"/>".getBytes("UTF-8"));
        Path apk = dir.resolve("app_theme.skin");
        Process aapt = new ProcessBuilder(System.getProperty("aapt", "/usr/bin/aapt"), "package", "-f", "-M", manifest.toString(),
                "-I", System.getProperty("framework.res", "/usr/share/android-framework-res/framework-res.apk"),
                "--version-name", skinVersion + "_" + skinStart + "_" + skinEnd, "-F", apk.toString()).inheritIO().start();
        if (aapt.waitFor() != 0) throw new IOException("aapt failed");
        return Files.readAllBytes(apk);
    }

    private String session(StandInServer.Call call) {
        String sid = call.cookies.get("sid");
        if (sid == null) {
            sid = UUID.randomUUID().toString();
            call.setCookie("sid", sid);
        }
        return sid;
    }

    private String code() {
        return String.format("%04d", random.nextInt(10000));
    }

    /** A new captcha for the key, drawn as a PNG of its four digits. */
    private byte[] captcha(String key) throws IOException {
        String code = code();
        captchas.put(key, code);
        return digits(code);
    }

    /** The captcha a person would read off the image last sent to this session or user name. */
    public String captchaFor(String key) {
        return captchas.get(key);
    }

    private static final String[] GLYPHS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    static byte[] digits(String code) throws IOException {
        int scale = 6;
        BufferedImage image = new BufferedImage((code.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, 0xFFFFFF);
        for (int i = 0; i < code.length(); i++) {
            String glyph = GLYPHS[code.charAt(i) - '0'];
            for (int p = 0; p < 15; p++) {
                if (glyph.charAt(p) != '1') continue;
                for (int dx = 0; dx < scale; dx++) for (int dy = 0; dy < scale; dy++) {
                    image.setRGB(((i * 4 + 1) + p % 3) * scale + dx, (1 + p / 3) * scale + dy, 0x000000);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
