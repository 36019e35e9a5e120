/*
 * Declares int constants for style attributes used by title bars, dividers, conversation rows,
 * menus, rounded images, chat bubbles and the chat bottom bar. Each field is a public static final
 * int with a constant initializer, so Java copies its value into any class that reads it. Changing
 * a number here has no effect on code compiled earlier until that code is rebuilt. No two fields
 * in this class share a value.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

public final class R$attr {

    /**
     * 整个标题栏的背景
     */
    public static final int aliwx_title_backgroud = 0x7f010016;
    public static final int aliwx_title_left_icon = 0x7f010017;
    public static final int aliwx_title_left_text = 0x7f010018;
    public static final int aliwx_title_left_textcolor = 0x7f010019;
    public static final int aliwx_title_left_textsize = 0x7f01001a;
    public static final int aliwx_title_leftbutton_visible = 0x7f01001b;
    public static final int aliwx_title_rightbutton_visible = 0x7f01001c;
    public static final int aliwx_title_textcolor = 0x7f01001d;
    public static final int aliwx_title_textsize = 0x7f01001e;

    public static final int aliwx_divider_color = 0x7f010013;
    public static final int aliwx_divider_height = 0x7f010014;
    /**
     * Every other value here falls in the 0x7f0100xx range, but this one's low half is 0x010e,
     * well past the next highest entry, 0x0076.
     */
    public static final int aliwx_ptrShowIndicator = 0x7f01010e;

    public static final int aliwx_cvscontent_textcolor = 0x7f01000d;
    public static final int aliwx_cvscontent_textsize = 0x7f01000e;

    public static final int aliwx_cvsname_textcolor = 0x7f01000f;
    public static final int aliwx_cvsnname_textsize = 0x7f010010;
    public static final int aliwx_cvstime_textcolor = 0x7f010011;
    public static final int aliwx_cvstime_textsize = 0x7f010012;

    public static final int menuTextSize = 0x7f010045;
    public static final int subMenuTextSize = 0x7f010046;
    public static final int menuTextColor = 0x7f010047;
    public static final int subMenuTextColor = 0x7f010048;
    /**
     * menuMaxTextLength takes 0x4a and subMenuMaxTextLength takes 0x49. This reverses the pattern
     * of the size and colour pairs above, where each submenu value is the menu value plus one, so
     * do not assume that rule here.
     */
    public static final int menuMaxTextLength = 0x7f01004a;
    public static final int subMenuMaxTextLength = 0x7f010049;
    /**
     * The riv_ fields fill the unbroken run 0x6b to 0x76, with one value for each corner radius,
     * the border, oval and mutate flags and each tile mode.
     */
    public static final int riv_corner_radius = 0x7f01006b;
    public static final int riv_corner_radius_top_left = 0x7f01006c;
    public static final int riv_corner_radius_top_right = 0x7f01006d;
    public static final int riv_corner_radius_bottom_left = 0x7f01006e;
    public static final int riv_corner_radius_bottom_right = 0x7f01006f;
    public static final int riv_border_width = 0x7f010070;
    public static final int riv_border_color = 0x7f010071;
    public static final int riv_mutate_background = 0x7f010072;
    public static final int riv_oval = 0x7f010073;
    public static final int riv_tile_mode = 0x7f010074;
    public static final int riv_tile_mode_x = 0x7f010075;
    public static final int riv_tile_mode_y = 0x7f010076;

    public static final int aliwx_chatcontent_left_textcolor = 0x7f010006;
    public static final int aliwx_chatcontent_left_textsize = 0x7f010007;
    public static final int aliwx_chatcontent_right_textcolor = 0x7f010008;
    public static final int aliwx_chatcontent_right_textsize = 0x7f010009;
    public static final int aliwx_chattime_bg = 0x7f01000a;
    /**
     * aliwx_bg_color is 0x7f010001, the lowest value in this class.
     */
    public static final int aliwx_bg_color = 0x7f010001;

    public static final int aliwx_comment_left_bg = 0x7f01000b;
    public static final int aliwx_comment_right_bg = 0x7f01000c;
    public static final int aliwx_chatbottom_bg = 0x7f010002;
    public static final int aliwx_chatbottom_expand = 0x7f010003;


    public static final int aliwx_chatbottom_smily = 0x7f010005;

    public static final int aliwx_chatbottom_record = 0x7f010004;

    public static final int aliwx_record_btn_bg = 0x7f010015;

    public R$attr() {
        Class<Hack> c = Hack.class;
    }
}
