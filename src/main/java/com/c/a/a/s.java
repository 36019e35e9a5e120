package com.c.a.a;

import android.content.Context;

import com.loopj.android.http.PersistentCookieStore;

/**
 * Names android-async-http's PersistentCookieStore (1.4.8) for the code's obfuscated references
 * (com.c.a.a.s).
 */
public class s extends PersistentCookieStore {
    public s(Context context) { super(context); }
}
