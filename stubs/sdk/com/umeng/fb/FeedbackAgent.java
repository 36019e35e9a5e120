package com.umeng.fb;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

/**
 * Stand-in for UMeng feedback's FeedbackAgent. The conversation is kept in SharedPreferences and
 * the user info in this agent; nothing is sent.
 */
public class FeedbackAgent {
    private final SharedPreferences prefs;
    private UserInfo userInfo;

    public FeedbackAgent(Context context) {
        prefs = context.getSharedPreferences("umeng_feedback", Context.MODE_PRIVATE);
    }

    public Conversation getDefaultConversation() {
        return new Conversation(prefs);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /** May run on a worker thread; there is no server to send the user info to. */
    public void updateUserInfo() {
        Log.d("FeedbackAgent", "user info not sent: " + (userInfo == null ? null : userInfo.getContact()));
    }
}
