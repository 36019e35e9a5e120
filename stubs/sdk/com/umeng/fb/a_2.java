package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.fb.e.o;

/**
 * Stand-in for UMeng feedback's agent (obfuscated name): b() = getDefaultConversation,
 * c() = getUserInfo, a(o) = setUserInfo, d() = updateUserInfo. The conversation is kept in
 * SharedPreferences and the user info in this agent; nothing is sent.
 */
public class a_2 {
    private final SharedPreferences prefs;
    private o userInfo;

    public a_2(Context context) {
        prefs = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
    }

    public com.umeng.fb.e.a_2 b() {
        return new com.umeng.fb.e.a_2(prefs);
    }

    public o c() {
        return userInfo;
    }

    public void a(o userInfo) {
        this.userInfo = userInfo;
    }

    /** May run on a worker thread; there is no server to send the user info to. */
    public void d() {
        Log.d("FeedbackAgent", "user info not sent: " + (userInfo == null ? null : userInfo.c()));
    }
}
