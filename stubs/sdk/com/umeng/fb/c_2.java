package com.umeng.fb;

import com.umeng.fb.e.m;

import java.util.List;

/**
 * Stand-in for UMeng feedback's sync listener (obfuscated name): a = replies received from the
 * developer, b = the user's replies that were sent.
 */
public interface c_2 {
    void a(List<m> devReplies);

    void b(List<m> sentReplies);
}
