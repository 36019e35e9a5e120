/*
 * Holds Android resource IDs for three raw resources, consecutive from 2131099648 to 2131099650,
 * as compile-time constants inlined into callers.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

public final class R$raw {
    public static final int aliwx_itemmatch = 2131099648;
    public static final int aliwx_play_completed = 2131099649;
    public static final int aliwx_sent = 2131099650;

    public R$raw() {
        // references the Nuwa Hack class
        Class<Hack> c = Hack.class;
    }
}
