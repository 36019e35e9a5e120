package com.c.a.a;

import com.loopj.android.http.RequestParams;

/**
 * Names android-async-http's RequestParams (1.4.8) for the code's obfuscated references
 * (com.c.a.a.v, with a(...) for put(...)).
 */
public class v extends RequestParams {
    public void a(String key, String value) { put(key, value); }
    public void a(String key, int value) { put(key, value); }
}
