package com.umeng.fb.e;

/**
 * Stand-in for UMeng feedback's reply (obfuscated name): one message of the feedback conversation.
 */
public class m {
    public final String content;
    public final long createdAt;

    public m(String content, long createdAt) {
        this.content = content;
        this.createdAt = createdAt;
    }
}
