/*
 * Lists int constants for colour resources used in chat, conversation lists, tabs, settings,
 * buttons, page indicators and text. All values begin with 0x7f0d and are grouped by screen or
 * purpose rather than sorted by number. Because they are compile-time constants, Java copies them
 * into every class that reads them, so a changed value only reaches callers once they are
 * recompiled. For the same reason they can be used as switch case labels. No two fields here share
 * a value.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

public final class R$color {

    /**
     * aliwx_color_blue and its dark, dark-with-alpha and light variants take the consecutive
     * values 0x0a to 0x0d, followed by the four gray shades at 0x0e to 0x11.
     */
    public static final int aliwx_color_blue = 0x7f0d000a;

    public static final int aliwx_color_blue_dark = 0x7f0d000b;
    public static final int aliwx_color_blue_dark_with_alpha = 0x7f0d000c;
    public static final int aliwx_color_blue_light = 0x7f0d000d;


    public static final int aliwx_color_gray_01 = 0x7f0d000e;
    public static final int aliwx_color_gray_02 = 0x7f0d000f;
    public static final int aliwx_color_gray_03 = 0x7f0d0010;
    public static final int aliwx_color_gray_04 = 0x7f0d0011;

    public static final int aliwx_bg_color_white = 0x7f0d0006;

    public static final int aliwx_common_bg_blue_color = 0x7f0d0015;

    public static final int aliwx_black = 0x7f0d0007;


    public static final int aliwx_common_alpha_black = 0x7f0d0014;

    public static final int aliwx_common_bg_white_color = 0x7f0d0017;

    public static final int aliwx_common_text_color4 = 0x7f0d001e;
    public static final int aliwx_common_text_color_blue = 0x7f0d001f;
    public static final int aliwx_common_button_disable_text_color = 0x7f0d0018;

    public static final int aliwx_text_color_at_notify = 0x7f0d0043;

    /**
     * This value and aliwx_tab_text_color, at 0xd7 and 0xd8, sit far above the rest of the class,
     * whose other entries stop at 0x57.
     */
    public static final int aliwx_at_msg_mark_all_read_text_color = 0x7f0d00d7;


    public static final int aliwx_holo_orange_light = 0x7f0d002c;

    public static final int aliwx_tab_text_color = 0x7f0d00d8;


    public static final int aliwx_tab_normal_color = 0x7f0d0040;
    public static final int aliwx_maintab_background = 0x7f0d002d;

    public static final int aliwx_common_line_color = 0x7f0d001a;

    public static final int aliwx_common_bg_color = 0x7f0d0016;
    public static final int aliwx_common_color_blue = 0x7f0d0019;
    public static final int aliwx_rim_color = 0x7f0d0038;
    public static final int aliwx_common_text_color = 0x7f0d001b;
    public static final int aliwx_common_text_color2 = 0x7f0d001c;
    public static final int aliwx_common_text_color3 = 0x7f0d001d;

    //title bar阴影背景色
    public static final int aliwx_title_bar_shadow_color = 0x7f0d004c;

    /**
     * Several white-named constants have different values: aliwx_bg_color_white is 0x06,
     * aliwx_color_white 0x12, aliwx_common_bg_white_color 0x17 and aliwx_white 0x50. They are
     * separate entries, not aliases, so use the exact name the caller means.
     */
    public static final int aliwx_white = 0x7f0d0050;
    public static final int aliwx_white_btn_text_color = 0x7f0d0051;
    public static final int aliwx_color_white = 0x7f0d0012;

    public static final int aliwx_setting_line_color = 0x7f0d003e;


    public static final int aliwx_circle_color = 0x7f0d0009;


    public static final int aliwx_chatting_detail_sysmsg_color = 0x7f0d0008;

    public static final int aliwx_default_image_color = 0x7f0d0024;

    public static final int aliwx_conversation_pressed_bg_color = 0x7f0d0021;
    public static final int aliwx_conversation_unpressed_bg_color = 0x7f0d0022;
    public static final int aliwx_top_conversation_pressed_bg_color = 0x7f0d004d;
    public static final int aliwx_column_bg_color_pressed = 0x7f0d0013;


    /**
     * The grade colours are declared as first and third here, with second and top further down.
     * Their values 0x29, 0x49, 0x39 and 0x4e do not follow grade order.
     */
    public static final int aliwx_first_grade_color = 0x7f0d0029;
    public static final int aliwx_third_grade_color = 0x7f0d0049;


    public static final int aliwx_default_indicator_page_color = 0x7f0d0026;
    public static final int aliwx_default_indicator_fill_color = 0x7f0d0025;
    public static final int aliwx_default_indicator_stroke_color = 0x7f0d0027;

    /**
     * The five button colours fill 0x52 to 0x56. Disable is at 0x52, green and its pressed form at
     * 0x53 and 0x54, and grey and its pressed form at 0x55 and 0x56.
     */
    public static final int aliwx_wq_common_grey_button_color = 0x7f0d0055;
    public static final int aliwx_wq_common_grey_button_press_color = 0x7f0d0056;
    public static final int aliwx_wq_common_green_button_color = 0x7f0d0053;
    public static final int aliwx_wq_common_green_button_press_color = 0x7f0d0054;
    public static final int aliwx_wq_common_button_disable_color = 0x7f0d0052;

    public static final int aliwx_halftransparent = 0x7f0d002b;


    public static final int aliwx_net_none_bg_color = 0x7f0d0030;
    public static final int aliwx_net_none_text_color = 0x7f0d0031;

    public static final int aliwx_order_grey_color = 0x7f0d0032;

    public static final int aliwx_setting_bg_nor = 0x7f0d003b;
    public static final int aliwx_third_text_color = 0x7f0d004a;

    public static final int aliwx_contacts_tab_color = 0x7f0d0020;

    public static final int aliwx_taobao_item_text_color = 0x7f0d0041;
    public static final int aliwx_taobao_item_text_color2 = 0x7f0d0042;

    public static final int aliwx_share_form_color = 0x7f0d003f;
    public static final int aliwx_right_sliding_text_color = 0x7f0d0037;
    public static final int aliwx_cv_content_color = 0x7f0d0023;
    public static final int aliwx_second_grade_color = 0x7f0d0039;
    public static final int aliwx_top_grade_color = 0x7f0d004e;
    public static final int aliwx_wxtribe_title_color = 0x7f0d0057;
    public static final int aliwx_order_price_color = 0x7f0d0033;
    public static final int aliwx_text_color_link = 0x7f0d0048;

    // 分割线颜色
    public static final int aliwx_divider_color = 0x7f0d0028;
    public static final int aliwx_setting_bg_p = 0x7f0d003c;
    public static final int aliwx_setting_grey_bg_nor = 0x7f0d003d;

    public static final int aliwx_refresh_head_color = 0x7f0d0036;


    public static final int aliwx_multi_image_title_bg = 0x7f0d002f;
    public static final int aliwx_multi_image_line = 0x7f0d002e;
    public static final int aliwx_transparent_bg_gray_color = 0x7f0d004f;
    public static final int aliwx_text_color_black = 0x7f0d0045;
    public static final int aliwx_text_color_blue = 0x7f0d0046;
    public static final int aliwx_text_color_gray = 0x7f0d0047;


    public static final int aliwx_grey_btn_default = 0x7f0d002a;

    public static final int aliwx_text_color_at_unread = 0x7f0d0044;

    /**
     * aliwx_record_color is 0x35 and aliwx_record_bottom_text_color is 0x34, the reverse of their
     * declaration order.
     */
    public static final int aliwx_record_color = 0x7f0d0035;
    public static final int aliwx_record_bottom_text_color = 0x7f0d0034;
    public static final int aliwx_time_text_background = 0x7f0d004b;

    public static final int aliwx_self_help_menu_text_color = 0x7f0d003a;

    public R$color() {
        Class<Hack> c = Hack.class;
    }
}
