package com.umeng.fb.model;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.fb.SyncListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for UMeng feedback's Conversation. Replies are kept in SharedPreferences, so the
 * conversation reads back what was sent; nothing leaves the device and no developer replies come.
 */
public class Conversation {
    private static final String KEY = "conversation";
    private final SharedPreferences prefs;
    private final List<Reply> pending = new ArrayList<Reply>();

    public Conversation(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void addUserReply(String content) {
        Reply reply = new Reply(content, System.currentTimeMillis());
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
    public void sync(final SyncListener listener) {
        final List<Reply> sent;
        synchronized (pending) {
            sent = new ArrayList<Reply>(pending);
            pending.clear();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveDevReply(new ArrayList<Reply>());
                listener.onSendUserReply(sent);
            }
        });
    }

    /**
     * Holds only the user's own replies stored by addUserReply, in the order added; UMeng's list
     * also carries the developer's replies.
     */
    public List<Reply> getReplyList() {
        List<Reply> list = new ArrayList<Reply>();
        try {
            JSONArray replies = new JSONArray(prefs.getString(KEY, "[]"));
            for (int i = 0; i < replies.length(); i++) {
                JSONObject reply = replies.getJSONObject(i);
                list.add(new Reply(reply.getString("content"), reply.getLong("created_at")));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
