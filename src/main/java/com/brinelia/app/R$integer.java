/*
 * Maps eleven integer names to int keys as compile-time constants, which callers copy into their
 * own code, so reading one never loads this class. The values run from 2131427328 to 2131427338
 * with no gaps, and abc_max_action_buttons holds the lowest.
 */
package com.brinelia.app;

import cn.jiajixin.nuwa.Hack;

public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131427329;
    public static final int abc_config_activityShortDur = 2131427330;
    public static final int abc_max_action_buttons = 2131427328;
    public static final int aliwx_max_chat_inputtext_lines = 2131427331;
    public static final int aliwx_max_chatting_word_length = 2131427332;
    public static final int aliwx_max_gif_in_wifi_size = 2131427333;
    public static final int aliwx_max_gif_not_wifi_size = 2131427334;
    public static final int aliwx_once_read_msg_size = 2131427335;
    public static final int aliwx_visible = 2131427336;
    public static final int cancel_button_image_alpha = 2131427337;
    public static final int status_bar_notification_info_maxnum = 2131427338;

    /**
     * As in R$dimen, this only evaluates the Hack class literal.
     */
    public R$integer() {
        // Reference to the hot-patch Hack class.
        Class<Hack> hackClass = Hack.class;
    }
}
