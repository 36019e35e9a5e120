package com.umeng.fb.model;

/**
 * Stand-in for UMeng feedback's Reply: one message of the feedback conversation.
 */
public class Reply {
    public final String content;
    public final long createdAt;

    public Reply(String content, long createdAt) {
        this.content = content;
        this.createdAt = createdAt;
    }
}
