package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

/**
 * Stand-in for the OpenIM SDK's chat-notification advice: the notification title and text.
 */
public class IMNotification {
    protected final Pointcut pointcut;

    public IMNotification(Pointcut pointcut) {
        this.pointcut = pointcut;
    }

    public String getAppName() {
        return null;
    }

    public String getNotificationTips(YWConversation conversation, YWMessage message, int notifyCount) {
        return message.getContent();
    }
}
