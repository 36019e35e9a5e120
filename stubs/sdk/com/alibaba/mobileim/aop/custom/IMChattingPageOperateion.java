/*
 * Each method ignores its fragment and conversation and hands back the default argument, so a null
 * default gives null.
 */
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;

import java.util.List;

/**
 * Stand-in for the OpenIM SDK's chat-page operation advice; the defaults return the SDK's own
 * items and texts unchanged.
 */
public class IMChattingPageOperateion {
    protected final Pointcut pointcut;

    public IMChattingPageOperateion(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation, List<ReplyBarItem> defaultItems) {
        return defaultItems;
    }

    public String getCustomTimeString(Fragment fragment, YWConversation conversation, String defaultItem) {
        return defaultItem;
    }

    public String getSystemMessageContent(Fragment fragment, YWConversation conversation, String defaultItem) {
        return defaultItem;
    }
}
