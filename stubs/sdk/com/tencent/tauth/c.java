package com.tencent.tauth;

import android.content.Context;

/**
 * Stand-in for the QQ connect SDK's Tencent under the obfuscated name the app's code uses:
 * a(appId, context) is createInstance.
 */
public class c extends Tencent {
    private c() {
    }

    public static c a(String appId, Context context) {
        return new c();
    }
}
