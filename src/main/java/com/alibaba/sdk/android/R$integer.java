/*
 * Holds six int constants, 2131427331 to 2131427336, rising by one in name order; four are blank
 * finals set in the static block and read at run time, while the other two are inline compile-time
 * constants.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

public final class R$integer {
    public static final int aliwx_max_chat_inputtext_lines;
    public static final int aliwx_max_chatting_word_length = 2131427332;
    public static final int aliwx_max_gif_in_wifi_size;
    public static final int aliwx_max_gif_not_wifi_size;
    public static final int aliwx_once_read_msg_size;
    public static final int aliwx_visible = 2131427336;

    static {
        aliwx_max_chat_inputtext_lines = 2131427331;
        aliwx_max_gif_in_wifi_size = 2131427333;
        aliwx_max_gif_not_wifi_size = 2131427334;
        aliwx_once_read_msg_size = 2131427335;
    }

    public R$integer() {
        // Reference to the hotfix hack class keeps this class from being pre-verified
        Class<Hack> hackClass = Hack.class;
    }
}
