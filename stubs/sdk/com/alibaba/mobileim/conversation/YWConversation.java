package com.alibaba.mobileim.conversation;

/**
 * Stand-in for the OpenIM SDK's conversation: its body, latest message and unread count, kept by
 * {@link IYWConversationService}.
 */
public class YWConversation {
    private final String conversationId;
    private final YWConversationType type;
    private final YWConversationBody body;
    String latestContent;
    long latestTime;
    String latestAuthorId;
    int unreadCount;

    YWConversation(String conversationId, YWConversationType type, YWConversationBody body) {
        this.conversationId = conversationId;
        this.type = type;
        this.body = body;
    }

    public String getConversationId() {
        return conversationId;
    }

    public YWConversationType getConversationType() {
        return type;
    }

    public YWConversationBody getConversationBody() {
        return body;
    }

    public String getLatestContent() {
        return latestContent;
    }

    public long getLatestTimeInMillisecond() {
        return latestTime;
    }

    public String getLatestMessageAuthorId() {
        return latestAuthorId;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
