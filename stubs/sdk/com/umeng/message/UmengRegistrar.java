package com.umeng.message;

import android.content.Context;

/**
 * Stand-in for UMeng push's registrar. No push service registers this device, so there is no
 * device token: the registration id is empty.
 */
public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        return "";
    }
}
