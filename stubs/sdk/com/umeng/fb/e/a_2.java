package com.umeng.fb.e;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.c_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for UMeng feedback's conversation (obfuscated name): a(String) = addUserReply,
 * a(c_2) = sync, a() = the replies so far. Replies are kept in SharedPreferences, so the
 * conversation reads back what was sent; nothing leaves the device and no developer replies come.
 */
public class a_2 {
    private static final String KEY = "conversation";
    private final SharedPreferences prefs;
    private final List<m> pending = new ArrayList<m>();

    public a_2(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void a(String content) {
        m reply = new m(content, System.currentTimeMillis());
        try {
            JSONArray replies = new JSONArray(prefs.getString(KEY, "[]"));
            replies.put(new JSONObject().put("content", reply.content).put("created_at", reply.createdAt));
            prefs.edit().putString(KEY, replies.toString()).commit();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        synchronized (pending) {
            pending.add(reply);
        }
    }

    /** Hands the replies added since the last sync to the listener on the main Looper. */
    public void a(final c_2 listener) {
        final List<m> sent;
        synchronized (pending) {
            sent = new ArrayList<m>(pending);
            pending.clear();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(new ArrayList<m>());
                listener.b(sent);
            }
        });
    }

    public List<m> a() {
        List<m> list = new ArrayList<m>();
        try {
            JSONArray replies = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < replies.length(); i++) {
                JSONObject reply = replies.getJSONObject(i);
                list.add(new m(reply.getString("content"), reply.getLong("created_at")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
