package com.alibaba.mobileim.conversation;

/**
 * Stand-in for the OpenIM SDK's conversation-list listener, told on the main Looper when the list
 * changes.
 */
public interface IYWConversationListener {
    void onItemUpdated();
}
