/*
 * Gives each style its fixed integer Android resource ID, for APIs that accept a style or theme
 * resource rather than a name. The fields are compile-time int constants, so their literals are
 * copied into callers at compile time, and a changed value needs those callers rebuilt. Names
 * follow ASCII order, which places the capitalised Aliwx_ and CustomWindowTitleBackground entries
 * before every lowercase name, and the IDs ascend with that order.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

public final class R$style {
    /**
     * The first nine entries are consecutive, 2131296376 through 2131296384; the three
     * Aliwx_ChattingDetailStyle_ variants are distinct styles one apart, differing only in their
     * last word.
     */
    public static final int Aliwx_ChattingDetailStyle_default = 2131296376;
    public static final int Aliwx_ChattingDetailStyle_green = 2131296377;
    public static final int Aliwx_ChattingDetailStyle_orange = 2131296378;
    public static final int Aliwx_ContentOverlay = 2131296379;
    public static final int Aliwx_ContentOverlay_default = 2131296380;
    public static final int Aliwx_ConverationStyle_default = 2131296381;
    public static final int Aliwx_DialogWindowTitle = 2131296382;
    public static final int Aliwx_Theme_Translucent = 2131296383;
    public static final int Aliwx_WXAnimation_Activity = 2131296384;
    /**
     * CustomWindowTitleBackground sits alone: it jumps 51 from Aliwx_WXAnimation_Activity
     * (2131296384 to 2131296435), and the next entry jumps again to 2131296576.
     */
    public static final int CustomWindowTitleBackground = 2131296435;
    /**
     * aliwx_My_Theme_Dialog_Alert leads the lowercase names because capital M sorts before
     * lowercase letters; from here through aliwx_self_title_text_shadow the IDs rise by exactly
     * one, 2131296576 to 2131296617, filling 42 entries without gaps.
     */
    public static final int aliwx_My_Theme_Dialog_Alert = 2131296576;
    public static final int aliwx_chatting_detail_chat_send_style = 2131296577;
    public static final int aliwx_chatting_detail_expand_style = 2131296578;
    public static final int aliwx_chatting_detail_input_text_style = 2131296579;
    public static final int aliwx_chatting_detail_item_style = 2131296580;
    public static final int aliwx_chatting_detail_phrase_style = 2131296581;
    public static final int aliwx_chatting_detail_record_button_style = 2131296582;
    public static final int aliwx_chatting_detail_record_style = 2131296583;
    public static final int aliwx_chatting_detail_show_time_style = 2131296584;
    public static final int aliwx_chatting_detail_sysmsg_style = 2131296585;
    public static final int aliwx_chatting_detail_text_left_style = 2131296586;
    public static final int aliwx_chatting_detail_text_right_style = 2131296587;
    public static final int aliwx_check_code_question_style = 2131296588;
    public static final int aliwx_column_first_grade_style = 2131296589;
    public static final int aliwx_column_first_grade_with_click_style = 2131296590;
    public static final int aliwx_column_msg_style_1_line = 2131296591;
    public static final int aliwx_column_msg_time_style = 2131296592;
    public static final int aliwx_column_msg_title_style = 2131296593;
    public static final int aliwx_column_second_grade_style = 2131296594;
    public static final int aliwx_column_second_grade_with_click_style = 2131296595;
    public static final int aliwx_column_third_grade_style = 2131296596;
    public static final int aliwx_column_third_grade_with_click_style = 2131296597;
    public static final int aliwx_common_first_text_style = 2131296598;
    public static final int aliwx_common_head_style = 2131296599;
    public static final int aliwx_common_head_view_style = 2131296600;
    public static final int aliwx_common_head_view_style_external = 2131296601;
    public static final int aliwx_common_popup_bg_animation = 2131296602;
    public static final int aliwx_common_text_shadow_white_offset_0_2_75_down = 2131296603;
    public static final int aliwx_common_title_left_btn_shadow = 2131296604;
    public static final int aliwx_common_title_left_btn_shadow_white = 2131296605;
    public static final int aliwx_common_title_right_btn_shadow = 2131296606;
    public static final int aliwx_common_title_right_btn_shadow_white = 2131296607;
    public static final int aliwx_common_title_style = 2131296608;
    public static final int aliwx_common_title_style_blue = 2131296609;
    public static final int aliwx_common_title_text_shadow = 2131296610;
    public static final int aliwx_common_title_text_shadow_white = 2131296611;
    public static final int aliwx_common_white_btn_text_style = 2131296612;
    public static final int aliwx_dividedListStyle = 2131296613;
    public static final int aliwx_messageactivity_menu_animation = 2131296614;
    public static final int aliwx_pull_to_refresh_text_sytle = 2131296615;
    public static final int aliwx_radio_button_style = 2131296616;
    public static final int aliwx_self_title_text_shadow = 2131296617;
    /**
     * The tail is sparse: 2131296623, 2131296627, then 2131296640 to 2131296643 for the three
     * order_focus_ styles and popup_window, and 2131296645 last, so no value between listed ones
     * can be assumed to name a style here.
     */
    public static final int feedback_title = 2131296623;
    public static final int goods_focus_price_style = 2131296627;
    public static final int order_focus_grey_style = 2131296640;
    public static final int order_focus_id_grey_style = 2131296641;
    public static final int order_focus_id_style = 2131296642;
    public static final int popup_window = 2131296643;
    public static final int trade_focus_title_style = 2131296645;

    /**
     * Creating an instance neither reads nor alters any style ID; the constants belong to the
     * class and need no object.
     */
    public R$style() {
        // references the Nuwa Hack class
        Class<Hack> c = Hack.class;
    }
}
