package com.alibaba.mobileim.conversation;

/**
 * Stand-in for the OpenIM SDK's conversation kinds the app tells apart.
 */
public enum YWConversationType {
    P2P,
    SHOP
}
