package com.brinelia.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's own backend server, which can't be had here: a small HTTP server on
 * 127.0.0.1 (port from the system property server.port, default 8080) with an in-memory store and
 * seed data. Every answer is computed from the request and the store. Each area of the backend
 * keeps its own data and registers its paths in its own class ({@link Accounts}, …).
 */
public class StandInServer {

    /** A handler for one path: returns a String (JSON or HTML), a byte[] (an image) or null (404). */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** One request: its parameters (query and form merged), body and cookies. */
    public static class Call {
        public final String method, path, body;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> cookies = new HashMap<>();
        final Map<String, String> setCookies = new HashMap<>();
        /** The body as sent (a multipart upload is kept only here). */
        public byte[] raw = new byte[0];
        String contentType = "application/json; charset=utf-8";

        Call(String method, String path, String query, String body, List<String> cookieHeaders) {
            this.method = method;
            this.path = path;
            this.body = body;
            parseForm(query, params);
            if (!body.startsWith("{") && !body.startsWith("[") && !body.startsWith("--")) parseForm(body, params);
            if (cookieHeaders != null) {
                for (String header : cookieHeaders) {
                    for (String pair : header.split(";")) {
                        int eq = pair.indexOf('=');
                        if (eq > 0) cookies.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                    }
                }
            }
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public JSONObject json() {
            return JSON.parseObject(body);
        }

        public void setCookie(String name, String value) {
            setCookies.put(name, value);
        }

        public void html() {
            contentType = "text/html; charset=utf-8";
        }
    }

    public final Accounts accounts;
    public final Addresses addresses;
    public final Stores stores;
    public final Pages pages;
    public final Uploads uploads;
    public final Messages messages;
    public final RedPackets redPackets;
    public final Goods goods;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer http;

    public StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        accounts = new Accounts(this);
        addresses = new Addresses(this);
        stores = new Stores(this);
        pages = new Pages(this);
        uploads = new Uploads(this);
        messages = new Messages(this);
        redPackets = new RedPackets(this);
        goods = new Goods(this);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Integer.getInteger("server.port", 8080)).start();
        System.out.println("stand-in server on " + server.origin());
    }

    public StandInServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String origin() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers a route under an address.json link name (its path) or a literal path. */
    public void route(String nameOrPath, Route route) {
        routes.put(nameOrPath.startsWith("/") ? nameOrPath : linkPath(nameOrPath), route);
    }

    /** The address.json the app bundles, pointed at this server's origin. */
    public String config() {
        try {
            String bundled = new String(Files.readAllBytes(Paths.get("src/main/assets/address.json")), StandardCharsets.UTF_8);
            return bundled.replace("http://127.0.0.1:8080", origin());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The path of a link of address.json, as the app resolves it. */
    public String linkPath(String name) {
        JSONObject config = JSON.parseObject(config());
        for (Object o : config.getJSONArray("link_list")) {
            JSONObject link = (JSONObject) o;
            if (link.getString("name").equals(name)) {
                String url = link.getString("url");
                String path = "host_domain".equals(link.getString("host")) ? url : "/wap/" + url;
                int q = path.indexOf('?');
                return q < 0 ? path : path.substring(0, q);
            }
        }
        throw new IllegalArgumentException("no link " + name);
    }

    /** The envelope every JSON call answers with. */
    public static String answer(int status, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("msg", msg);
        o.put("data", data);
        return o.toJSONString();
    }

    static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody(); OutputStream ignored = exchange.getResponseBody()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            in.transferTo(body);
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), body.toString(StandardCharsets.UTF_8),
                    exchange.getRequestHeaders().get("Cookie"));
            call.raw = body.toByteArray();
            Route route = routes.get(call.path);
            Object result;
            synchronized (this) {
                result = route == null ? null : route.handle(call);
            }
            byte[] bytes = result instanceof byte[] ? (byte[]) result
                    : result == null ? "not found".getBytes(StandardCharsets.UTF_8)
                    : result.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", result instanceof byte[] ? "image/png" : call.contentType);
            for (Map.Entry<String, String> c : call.setCookies.entrySet()) {
                exchange.getResponseHeaders().add("Set-Cookie", c.getKey() + "=" + c.getValue() + "; Path=/");
            }
            exchange.sendResponseHeaders(result == null ? 404 : 200, bytes.length);
            exchange.getResponseBody().write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        }
    }
}
