/*
 * Holds int constants for animation resources, grouped by use: fades, slides from the left, right
 * and bottom, the new-message notice, at-message list items, popup windows and menus. Every value
 * begins with 0x7f05, and the fields are not declared in numeric order, so search for a value
 * rather than counting positions.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

public final class R$anim {

    public static final int aliwx_alpha_fade_in = 0x7f05000b;
    public static final int aliwx_alpha_fade_out = 0x7f05000c;
    public static final int aliwx_slide_left_in = 0x7f050015;
    public static final int aliwx_slide_left_out = 0x7f050016;
    public static final int aliwx_slide_right_in = 0x7f050017;
    public static final int aliwx_slide_right_out = 0x7f050018;
    /**
     * The bottom slides take 0x13 and 0x14, which is below the left and right slides in numeric
     * order even though they are declared after them.
     */
    public static final int aliwx_slide_bottom_in = 0x7f050013;
    public static final int aliwx_slide_bottom_out = 0x7f050014;
    /**
     * 新消息提示的进入退出动画
     */
    public static final int aliwx_new_msg_notify_slide_right_in = 0x7f050011;
    public static final int aliwx_new_msg_notify_slide_right_out = 0x7f050012;

    public static final int aliwx_at_msg_item_animation = 0x7f05000d;
    public static final int aliwx_at_msg_list_layout_anim = 0x7f05000e;

    /**
     * popup window 的进入退出动画
     */
    public static final int popup_window_in = 0x7f05002b;
    public static final int popup_window_out = 0x7f05002c;
    public static final int aliwx_menu_in = 0x7f05000f;
    public static final int aliwx_menu_out = 0x7f050010;

    public R$anim() {
        Class<Hack> c = Hack.class;
    }
}
