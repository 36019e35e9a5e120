package com.brinelia.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Uploaded images of the stand-in server (UPLOADFILE): a signed-in user's multipart upload is kept
 * and served back under /files/upload/, and answered with its url and image id.
 */
public class Uploads {

    /** Uploaded file bytes by image id. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    Uploads(StandInServer server) {
        server.route("UPLOADFILE", call -> {
            if (server.accounts.user(call) == null) return result(false, "请先登录");
            byte[] file = part(call.raw, "upload_files");
            if (file == null || file.length == 0) return result(false, "没有收到图片");
            String imageId = String.valueOf(files.size() + 1);
            files.put(imageId, file);
            String path = "/files/upload/" + imageId;
            server.route(path, c -> files.get(imageId));
            JSONObject uploaded = new JSONObject(true);
            uploaded.put("url", server.origin() + path);
            uploaded.put("image_id", imageId);
            JSONObject data = new JSONObject();
            data.put("upload_files", uploaded);
            return result(true, data);
        });
    }

    private static String result(boolean success, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("success", success);
        o.put("data", data);
        return o.toJSONString();
    }

    /** The content of the named part of a multipart/form-data body, or null. */
    static byte[] part(byte[] body, String name) {
        // ISO-8859-1 maps each byte to one char and back, so the file bytes survive.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) return null;
        String boundary = "\r\n" + text.substring(0, lineEnd);
        int start = lineEnd + 2;
        while (true) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int end = text.indexOf(boundary, start);
            if (headersEnd < 0 || end < 0) return null;
            if (text.substring(start, headersEnd).contains("name=\"" + name + "\"")) {
                return text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1);
            }
            start = end + boundary.length() + 2;
        }
    }
}
