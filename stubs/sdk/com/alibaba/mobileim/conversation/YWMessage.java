package com.alibaba.mobileim.conversation;

/**
 * Stand-in for the OpenIM SDK's chat message.
 */
public interface YWMessage {
    int getSubType();

    String getContent();
}
