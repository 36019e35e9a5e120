package com.alibaba.mobileim.conversation;

/**
 * Stand-in for the OpenIM SDK's group (tribe) conversation body. This stand-in makes no group
 * conversations.
 */
public abstract class YWTribeConversationBody extends YWConversationBody {
    public abstract Tribe getTribe();

    public interface Tribe {
        String getTribeName();
    }
}
