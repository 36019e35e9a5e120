/*
 * Holds one int constant per drawable name, which is the form the Android platform uses to
 * identify drawable resources. No value is computed at run time. Each value is a literal, and the
 * values rise strictly from the first field to the last, so no two names share a value. An id seen
 * in a log therefore maps back to exactly one name here. The class keeps no state beyond these
 * fixed fields, and its one constructor only touches Hack.class.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

/**
 * Declared final and holding only static members, so it serves as a namespace rather than an
 * object. Every field is static final with a literal value, so the Java compiler copies the number
 * into any class that reads it. A value changed here reaches other classes only when they are
 * recompiled.
 */
public final class R$drawable
{
	
    /**
     * Every value in this class has the same top 16 bits, 0x7f02, and differs only in the low 16
     * bits. This first one is 0x7f020043, which prints as 2130837571 in decimal, the default form
     * when an int is logged. The largest value, 0x7f0202f7, is still below 0x7fffffff, so no value
     * here is negative.
     */
    public static final int aliwx_alert_dialog_item_bg = 0x7f020043;
    public static final int aliwx_arrow = 0x7f020044;
    public static final int aliwx_as6 = 0x7f020045;
    public static final int aliwx_at6 = 0x7f020046;
    public static final int aliwx_audio_unread = 0x7f020047;
    /**
     * A base name sorts before the same name with a suffix, and _normal sorts before _pressed. So
     * this name and the two below take 0x7f020048, 0x7f020049 and 0x7f02004a in that order. The
     * values follow the character order of the names.
     */
    public static final int aliwx_bg_photo_window = 0x7f020048;
    public static final int aliwx_bg_photo_window_normal = 0x7f020049;
    public static final int aliwx_bg_photo_window_pressed = 0x7f02004a;
    public static final int aliwx_bg_source = 0x7f02004b;
    public static final int aliwx_blue_button_bg_nor = 0x7f02004c;
    public static final int aliwx_blue_button_bg_p = 0x7f02004d;
    public static final int aliwx_btn_add = 0x7f02004e;
    public static final int aliwx_btn_disable = 0x7f02004f;
    public static final int aliwx_btn_search_bar = 0x7f020050;
    public static final int aliwx_btn_text_color = 0x7f020051;
    public static final int aliwx_center_audio_backgroud_from = 0x7f020052;
    public static final int aliwx_chat_tribe_profile = 0x7f020053;
    /**
     * Numbered names sort by their digits, so _01 to _03 take 0x7f020054, 0x7f020055 and
     * 0x7f020056. They come ahead of the _r01 group, which takes 0x7f020057 to 0x7f020059, because
     * the character '0' sorts before 'r'.
     */
    public static final int aliwx_chatfrom_play_01 = 0x7f020054;
    public static final int aliwx_chatfrom_play_02 = 0x7f020055;
    public static final int aliwx_chatfrom_play_03 = 0x7f020056;
    public static final int aliwx_chatfrom_play_r01 = 0x7f020057;
    public static final int aliwx_chatfrom_play_r02 = 0x7f020058;
    public static final int aliwx_chatfrom_play_r03 = 0x7f020059;
    /**
     * These three frames take the consecutive values 0x7f02005a, 0x7f02005b and 0x7f02005c. Code
     * that steps through them by adding 1 to the first depends on those three values staying
     * adjacent as written.
     */
    public static final int aliwx_chatto_voice_playing_f1 = 0x7f02005a;
    public static final int aliwx_chatto_voice_playing_f2 = 0x7f02005b;
    public static final int aliwx_chatto_voice_playing_f3 = 0x7f02005c;
    public static final int aliwx_cloud_msg_forget_password = 0x7f02005d;
    public static final int aliwx_cloud_msg_forget_password_normal = 0x7f02005e;
    public static final int aliwx_cloud_msg_forget_password_press = 0x7f02005f;
    public static final int aliwx_column_first_grade_color = 0x7f020060;
    public static final int aliwx_column_second_grade_color = 0x7f020061;
    public static final int aliwx_column_third_grade_color = 0x7f020062;
    /**
     * All names starting aliwx_comment_l come before aliwx_comment_middle and aliwx_comment_r,
     * because names compare character by character and 'l' < 'm' < 'r'. So the _l group spans
     * 0x7f020063 to 0x7f02006c and the _r group spans 0x7f02006f to 0x7f020078, with the two
     * _middle values between them.
     */
    public static final int aliwx_comment_l = 0x7f020063;
    public static final int aliwx_comment_l_bg = 0x7f020064;
    public static final int aliwx_comment_l_green = 0x7f020065;
    public static final int aliwx_comment_l_green_bg = 0x7f020066;
    public static final int aliwx_comment_l_green_press = 0x7f020067;
    public static final int aliwx_comment_l_nested = 0x7f020068;
    public static final int aliwx_comment_l_orange = 0x7f020069;
    public static final int aliwx_comment_l_orange_bg = 0x7f02006a;
    public static final int aliwx_comment_l_orange_press = 0x7f02006b;
    public static final int aliwx_comment_l_press = 0x7f02006c;
    public static final int aliwx_comment_middle_n = 0x7f02006d;
    public static final int aliwx_comment_middle_p = 0x7f02006e;
    public static final int aliwx_comment_r = 0x7f02006f;
    public static final int aliwx_comment_r_bg = 0x7f020070;
    public static final int aliwx_comment_r_green = 0x7f020071;
    public static final int aliwx_comment_r_green_bg = 0x7f020072;
    public static final int aliwx_comment_r_green_press = 0x7f020073;
    public static final int aliwx_comment_r_nested = 0x7f020074;
    public static final int aliwx_comment_r_orange = 0x7f020075;
    public static final int aliwx_comment_r_orange_bg = 0x7f020076;
    public static final int aliwx_comment_r_orange_press = 0x7f020077;
    public static final int aliwx_comment_r_press = 0x7f020078;
    /**
     * The plain _bg name precedes _bg_white because it is a prefix of it. The _normal and _pressed
     * names sort after both, since 'b' < 'n' < 'p' after "back_btn_". That gives 0x7f020079
     * through 0x7f02007e for these six fields.
     */
    public static final int aliwx_common_back_btn_bg = 0x7f020079;
    public static final int aliwx_common_back_btn_bg_white = 0x7f02007a;
    public static final int aliwx_common_back_btn_normal = 0x7f02007b;
    public static final int aliwx_common_back_btn_pressed = 0x7f02007c;
    public static final int aliwx_common_back_btn_white_normal = 0x7f02007d;
    public static final int aliwx_common_back_btn_white_pressed = 0x7f02007e;
    public static final int aliwx_common_blue_btn_bg = 0x7f02007f;
    public static final int aliwx_common_blue_oval_bg = 0x7f020080;
    public static final int aliwx_common_check_bg = 0x7f020081;
    /**
     * A _new suffix sorts right after its base name and before any longer sibling, so _normal
     * takes 0x7f020082 and _normal_new takes 0x7f020083. The _pressed pair follows at 0x7f020084
     * and 0x7f020085.
     */
    public static final int aliwx_common_checkbox_normal = 0x7f020082;
    public static final int aliwx_common_checkbox_normal_new = 0x7f020083;
    public static final int aliwx_common_checkbox_pressed = 0x7f020084;
    public static final int aliwx_common_checkbox_pressed_new = 0x7f020085;
    public static final int aliwx_common_dialog_content_bg = 0x7f020086;
    public static final int aliwx_common_dialog_white_bg = 0x7f020087;
    public static final int aliwx_common_double_line = 0x7f020088;
    public static final int aliwx_common_green_btn_bg = 0x7f020089;
    public static final int aliwx_common_grey_btn_bg = 0x7f02008a;
    public static final int aliwx_common_grey_btn_textcolor = 0x7f02008b;
    public static final int aliwx_common_white_btn_bg = 0x7f02008c;
    /**
     * aliwx_commont_title_btn_text sorts after every aliwx_common_ name because '_' (0x5F) is
     * lower than 't' (0x74). That places it at 0x7f02008d, immediately after
     * aliwx_common_white_btn_bg at 0x7f02008c.
     */
    public static final int aliwx_commont_title_btn_text = 0x7f02008d;
    public static final int aliwx_contacts_search_btn_bg = 0x7f02008e;
    public static final int aliwx_contacts_search_btn_text_bg = 0x7f02008f;
    public static final int aliwx_cover_avatar = 0x7f020090;
    public static final int aliwx_default_black_bg = 0x7f020091;
    public static final int aliwx_default_gallery_image = 0x7f020092;
    public static final int aliwx_default_photo = 0x7f020093;
    public static final int aliwx_default_photo_right = 0x7f020094;
    public static final int aliwx_dialog_content_bg = 0x7f020095;
    public static final int aliwx_divider = 0x7f020096;
    public static final int aliwx_download_original_button = 0x7f020097;
    public static final int aliwx_download_video_fail = 0x7f020098;
    public static final int aliwx_editor_more_normal = 0x7f020099;
    public static final int aliwx_editor_more_pressed = 0x7f02009a;
    public static final int aliwx_empty_head = 0x7f02009b;
    public static final int aliwx_emptystate_fail_image = 0x7f02009c;
    public static final int aliwx_fail_photo_left = 0x7f02009d;
    public static final int aliwx_fail_photo_right = 0x7f02009e;
    public static final int aliwx_friend_item_bg = 0x7f02009f;
    public static final int aliwx_friends_search_icon = 0x7f0200a0;
    public static final int aliwx_friends_search_icon_pressed = 0x7f0200a1;
    /**
     * aliwx_g001 to aliwx_g021 are 21 fields with consecutive values 0x7f0200a2 to 0x7f0200b6
     * (0xb6 - 0xa2 = 20, plus one). Within this run, aliwx_g001 + (n - 1) equals aliwx_g00n: for n
     * = 5, 0x7f0200a2 + 4 = 0x7f0200a6, which is aliwx_g005.
     */
    public static final int aliwx_g001 = 0x7f0200a2;
    public static final int aliwx_g002 = 0x7f0200a3;
    public static final int aliwx_g003 = 0x7f0200a4;
    public static final int aliwx_g004 = 0x7f0200a5;
    public static final int aliwx_g005 = 0x7f0200a6;
    public static final int aliwx_g006 = 0x7f0200a7;
    public static final int aliwx_g007 = 0x7f0200a8;
    public static final int aliwx_g008 = 0x7f0200a9;
    public static final int aliwx_g009 = 0x7f0200aa;
    public static final int aliwx_g010 = 0x7f0200ab;
    public static final int aliwx_g011 = 0x7f0200ac;
    public static final int aliwx_g012 = 0x7f0200ad;
    public static final int aliwx_g013 = 0x7f0200ae;
    public static final int aliwx_g014 = 0x7f0200af;
    public static final int aliwx_g015 = 0x7f0200b0;
    public static final int aliwx_g016 = 0x7f0200b1;
    public static final int aliwx_g017 = 0x7f0200b2;
    public static final int aliwx_g018 = 0x7f0200b3;
    public static final int aliwx_g019 = 0x7f0200b4;
    public static final int aliwx_g020 = 0x7f0200b5;
    public static final int aliwx_g021 = 0x7f0200b6;
    public static final int aliwx_goto_chat_list_bottom_bg = 0x7f0200b7;
    public static final int aliwx_goto_chat_list_bottom_icon = 0x7f0200b8;
    public static final int aliwx_gray_button_bg_nor = 0x7f0200b9;
    public static final int aliwx_gray_button_bg_p = 0x7f0200ba;
    public static final int aliwx_green_button_bg_nor = 0x7f0200bb;
    public static final int aliwx_green_button_bg_p = 0x7f0200bc;
    /**
     * "bg" sorts before "default", so aliwx_head_bg_0 at 0x7f0200bd precedes aliwx_head_default at
     * 0x7f0200be.
     */
    public static final int aliwx_head_bg_0 = 0x7f0200bd;
    public static final int aliwx_head_default = 0x7f0200be;
    /**
     * The unsuffixed name comes first because it is a prefix of the others, so it takes
     * 0x7f0200bf. voice2, voice3 and voice4 then take 0x7f0200c0, 0x7f0200c1 and 0x7f0200c2.
     */
    public static final int aliwx_hold_to_speak_icon_voice = 0x7f0200bf;
    public static final int aliwx_hold_to_speak_icon_voice2 = 0x7f0200c0;
    public static final int aliwx_hold_to_speak_icon_voice3 = 0x7f0200c1;
    public static final int aliwx_hold_to_speak_icon_voice4 = 0x7f0200c2;
    public static final int aliwx_horizontal_divider_line = 0x7f0200c3;
    public static final int aliwx_ic_pulltorefresh_arrow = 0x7f0200c4;
    public static final int aliwx_icon_rec_tab_select = 0x7f0200c5;
    public static final int aliwx_icon_rec_tab_unselect = 0x7f0200c6;
    public static final int aliwx_icon_send_tab_select = 0x7f0200c7;
    public static final int aliwx_icon_send_tab_unselect = 0x7f0200c8;
    public static final int aliwx_icon_write = 0x7f0200c9;
    public static final int aliwx_image_download_fail_view = 0x7f0200ca;
    public static final int aliwx_image_viewer_bg = 0x7f0200cb;
    public static final int aliwx_imageviewer_btn_bg_d = 0x7f0200cc;
    public static final int aliwx_imageviewer_btn_bg_n = 0x7f0200cd;
    public static final int aliwx_img_loading = 0x7f0200ce;
    public static final int aliwx_input_status_image = 0x7f0200cf;
    public static final int aliwx_input_text_bg = 0x7f0200d0;
    public static final int aliwx_loading_progress = 0x7f0200d1;
    public static final int aliwx_location_msg_bg = 0x7f0200d2;
    public static final int aliwx_menu_del_msg = 0x7f0200d3;
    public static final int aliwx_msg_unsent = 0x7f0200d4;
    public static final int aliwx_my_progress = 0x7f0200d5;
    public static final int aliwx_new_red_bg = 0x7f0200d6;
    public static final int aliwx_news_background = 0x7f0200d7;
    public static final int aliwx_no_network_icn = 0x7f0200d8;
    public static final int aliwx_notification_bg = 0x7f0200d9;
    /**
     * "group" sorts before "self" and "offline" before "online". So these four fields run
     * 0x7f0200da to 0x7f0200dd in that order.
     */
    public static final int aliwx_photo_group_offline = 0x7f0200da;
    public static final int aliwx_photo_group_online = 0x7f0200db;
    public static final int aliwx_photo_self_offline = 0x7f0200dc;
    public static final int aliwx_photo_self_online = 0x7f0200dd;
    public static final int aliwx_pic_more_bg = 0x7f0200de;
    public static final int aliwx_picture_select = 0x7f0200df;
    public static final int aliwx_picture_select_titlebar = 0x7f0200e0;
    public static final int aliwx_picture_unselect = 0x7f0200e1;
    public static final int aliwx_picture_unselect_titlebar = 0x7f0200e2;
    public static final int aliwx_player_playbtn = 0x7f0200e3;
    public static final int aliwx_player_replaybtn = 0x7f0200e4;
    public static final int aliwx_pub_bg_emple = 0x7f0200e5;
    public static final int aliwx_pub_btn_white_nor = 0x7f0200e6;
    public static final int aliwx_receive_tab_icon = 0x7f0200e7;
    public static final int aliwx_record_bg = 0x7f0200e8;
    public static final int aliwx_record_btn_bg = 0x7f0200e9;
    public static final int aliwx_record_btn_green_bg = 0x7f0200ea;
    public static final int aliwx_record_btn_orange_bg = 0x7f0200eb;
    public static final int aliwx_record_delete = 0x7f0200ec;
    public static final int aliwx_record_dialog_bg1 = 0x7f0200ed;
    public static final int aliwx_record_dialog_bg2 = 0x7f0200ee;
    public static final int aliwx_record_not_send = 0x7f0200ef;
    public static final int aliwx_recordbutton_normal_bg = 0x7f0200f0;
    public static final int aliwx_recordbutton_normal_bg_green = 0x7f0200f1;
    public static final int aliwx_recordbutton_normal_bg_orange = 0x7f0200f2;
    public static final int aliwx_recordbutton_pressed_bg = 0x7f0200f3;
    public static final int aliwx_recordbutton_pressed_bg_green = 0x7f0200f4;
    public static final int aliwx_recordbutton_pressed_bg_orange = 0x7f0200f5;
    public static final int aliwx_refresh_toast_bg = 0x7f0200f6;
    public static final int aliwx_refresh_toast_failed = 0x7f0200f7;
    public static final int aliwx_refresh_toast_suc = 0x7f0200f8;
    public static final int aliwx_reply_bar_album = 0x7f0200f9;
    public static final int aliwx_reply_bar_camera = 0x7f0200fa;
    public static final int aliwx_reply_bar_close_normal = 0x7f0200fb;
    public static final int aliwx_reply_bar_close_pressed = 0x7f0200fc;
    public static final int aliwx_reply_bar_expand = 0x7f0200fd;
    /**
     * After "expand", the suffixes sort as _checked, _normal, _pressed, _unchecked. The base name
     * aliwx_reply_bar_expand itself sits just above at 0x7f0200fd, and these four take 0x7f0200fe
     * to 0x7f020101.
     */
    public static final int aliwx_reply_bar_expand_checked = 0x7f0200fe;
    public static final int aliwx_reply_bar_expand_normal = 0x7f0200ff;
    public static final int aliwx_reply_bar_expand_pressed = 0x7f020100;
    public static final int aliwx_reply_bar_expand_unchecked = 0x7f020101;
    public static final int aliwx_reply_bar_face_bg = 0x7f020102;
    public static final int aliwx_reply_bar_face_normal = 0x7f020103;
    public static final int aliwx_reply_bar_face_pressed = 0x7f020104;
    public static final int aliwx_reply_bar_face_view_bg = 0x7f020105;
    public static final int aliwx_reply_bar_hide_menu = 0x7f020106;
    public static final int aliwx_reply_bar_hide_menu_normal = 0x7f020107;
    public static final int aliwx_reply_bar_hide_menu_pressed = 0x7f020108;
    public static final int aliwx_reply_bar_keyboard_bg = 0x7f020109;
    public static final int aliwx_reply_bar_record_bg = 0x7f02010a;
    public static final int aliwx_reply_bar_record_normal = 0x7f02010b;
    public static final int aliwx_reply_bar_record_pressed = 0x7f02010c;
    public static final int aliwx_reply_bar_record_view_bg = 0x7f02010d;
    public static final int aliwx_reply_bar_shortvideo = 0x7f02010e;
    /**
     * Names that differ only by a trailing _new again place the longer one directly after the
     * shorter: 0x7f02010e then 0x7f02010f.
     */
    public static final int aliwx_reply_bar_shortvideo_new = 0x7f02010f;
    public static final int aliwx_reply_bar_show_menu = 0x7f020110;
    public static final int aliwx_reply_bar_show_menu_normal = 0x7f020111;
    public static final int aliwx_reply_bar_show_menu_pressed = 0x7f020112;
    public static final int aliwx_reply_bar_text_normal = 0x7f020113;
    public static final int aliwx_reply_bar_text_pressed = 0x7f020114;
    public static final int aliwx_room_head_default = 0x7f020115;
    /**
     * aliwx_s001 to aliwx_s099 are 99 fields with consecutive values 0x7f020116 to 0x7f020178
     * (0x178 - 0x116 = 98, plus one). Here aliwx_s001 + 9 = 0x7f02011f, which is aliwx_s010. That
     * arithmetic holds only while every value in the run stays as written.
     */
    public static final int aliwx_s001 = 0x7f020116;
    public static final int aliwx_s002 = 0x7f020117;
    public static final int aliwx_s003 = 0x7f020118;
    public static final int aliwx_s004 = 0x7f020119;
    public static final int aliwx_s005 = 0x7f02011a;
    public static final int aliwx_s006 = 0x7f02011b;
    public static final int aliwx_s007 = 0x7f02011c;
    public static final int aliwx_s008 = 0x7f02011d;
    public static final int aliwx_s009 = 0x7f02011e;
    public static final int aliwx_s010 = 0x7f02011f;
    public static final int aliwx_s011 = 0x7f020120;
    public static final int aliwx_s012 = 0x7f020121;
    public static final int aliwx_s013 = 0x7f020122;
    public static final int aliwx_s014 = 0x7f020123;
    public static final int aliwx_s015 = 0x7f020124;
    public static final int aliwx_s016 = 0x7f020125;
    public static final int aliwx_s017 = 0x7f020126;
    public static final int aliwx_s018 = 0x7f020127;
    public static final int aliwx_s019 = 0x7f020128;
    public static final int aliwx_s020 = 0x7f020129;
    public static final int aliwx_s021 = 0x7f02012a;
    public static final int aliwx_s022 = 0x7f02012b;
    public static final int aliwx_s023 = 0x7f02012c;
    public static final int aliwx_s024 = 0x7f02012d;
    public static final int aliwx_s025 = 0x7f02012e;
    public static final int aliwx_s026 = 0x7f02012f;
    public static final int aliwx_s027 = 0x7f020130;
    public static final int aliwx_s028 = 0x7f020131;
    public static final int aliwx_s029 = 0x7f020132;
    public static final int aliwx_s030 = 0x7f020133;
    public static final int aliwx_s031 = 0x7f020134;
    public static final int aliwx_s032 = 0x7f020135;
    public static final int aliwx_s033 = 0x7f020136;
    public static final int aliwx_s034 = 0x7f020137;
    public static final int aliwx_s035 = 0x7f020138;
    public static final int aliwx_s036 = 0x7f020139;
    public static final int aliwx_s037 = 0x7f02013a;
    public static final int aliwx_s038 = 0x7f02013b;
    public static final int aliwx_s039 = 0x7f02013c;
    public static final int aliwx_s040 = 0x7f02013d;
    public static final int aliwx_s041 = 0x7f02013e;
    public static final int aliwx_s042 = 0x7f02013f;
    public static final int aliwx_s043 = 0x7f020140;
    public static final int aliwx_s044 = 0x7f020141;
    public static final int aliwx_s045 = 0x7f020142;
    public static final int aliwx_s046 = 0x7f020143;
    public static final int aliwx_s047 = 0x7f020144;
    public static final int aliwx_s048 = 0x7f020145;
    public static final int aliwx_s049 = 0x7f020146;
    public static final int aliwx_s050 = 0x7f020147;
    public static final int aliwx_s051 = 0x7f020148;
    public static final int aliwx_s052 = 0x7f020149;
    public static final int aliwx_s053 = 0x7f02014a;
    public static final int aliwx_s054 = 0x7f02014b;
    public static final int aliwx_s055 = 0x7f02014c;
    public static final int aliwx_s056 = 0x7f02014d;
    public static final int aliwx_s057 = 0x7f02014e;
    public static final int aliwx_s058 = 0x7f02014f;
    public static final int aliwx_s059 = 0x7f020150;
    public static final int aliwx_s060 = 0x7f020151;
    public static final int aliwx_s061 = 0x7f020152;
    public static final int aliwx_s062 = 0x7f020153;
    public static final int aliwx_s063 = 0x7f020154;
    public static final int aliwx_s064 = 0x7f020155;
    public static final int aliwx_s065 = 0x7f020156;
    public static final int aliwx_s066 = 0x7f020157;
    public static final int aliwx_s067 = 0x7f020158;
    public static final int aliwx_s068 = 0x7f020159;
    public static final int aliwx_s069 = 0x7f02015a;
    public static final int aliwx_s070 = 0x7f02015b;
    public static final int aliwx_s071 = 0x7f02015c;
    public static final int aliwx_s072 = 0x7f02015d;
    public static final int aliwx_s073 = 0x7f02015e;
    public static final int aliwx_s074 = 0x7f02015f;
    public static final int aliwx_s075 = 0x7f020160;
    public static final int aliwx_s076 = 0x7f020161;
    public static final int aliwx_s077 = 0x7f020162;
    public static final int aliwx_s078 = 0x7f020163;
    public static final int aliwx_s079 = 0x7f020164;
    public static final int aliwx_s080 = 0x7f020165;
    public static final int aliwx_s081 = 0x7f020166;
    public static final int aliwx_s082 = 0x7f020167;
    public static final int aliwx_s083 = 0x7f020168;
    public static final int aliwx_s084 = 0x7f020169;
    public static final int aliwx_s085 = 0x7f02016a;
    public static final int aliwx_s086 = 0x7f02016b;
    public static final int aliwx_s087 = 0x7f02016c;
    public static final int aliwx_s088 = 0x7f02016d;
    public static final int aliwx_s089 = 0x7f02016e;
    public static final int aliwx_s090 = 0x7f02016f;
    public static final int aliwx_s091 = 0x7f020170;
    public static final int aliwx_s092 = 0x7f020171;
    public static final int aliwx_s093 = 0x7f020172;
    public static final int aliwx_s094 = 0x7f020173;
    public static final int aliwx_s095 = 0x7f020174;
    public static final int aliwx_s096 = 0x7f020175;
    public static final int aliwx_s097 = 0x7f020176;
    public static final int aliwx_s098 = 0x7f020177;
    public static final int aliwx_s099 = 0x7f020178;
    /**
     * The values continue without a break after aliwx_s099 (0x7f020178), because "search" sorts
     * after "s099": 's' is greater than '0'. This field takes 0x7f020179.
     */
    public static final int aliwx_search_icon = 0x7f020179;
    public static final int aliwx_search_icon_delete_bg = 0x7f02017a;
    public static final int aliwx_search_icon_delete_normal = 0x7f02017b;
    public static final int aliwx_search_icon_delete_pressed = 0x7f02017c;
    public static final int aliwx_search_text_bg = 0x7f02017d;
    public static final int aliwx_selected = 0x7f02017e;
    public static final int aliwx_self_help_menu_icon = 0x7f02017f;
    public static final int aliwx_self_help_menu_navigation_img = 0x7f020180;
    public static final int aliwx_self_help_menu_pop_bg = 0x7f020181;
    public static final int aliwx_send_original_btn_off = 0x7f020182;
    public static final int aliwx_send_original_btn_on = 0x7f020183;
    public static final int aliwx_send_tab_icon = 0x7f020184;
    public static final int aliwx_shanchu_dw = 0x7f020185;
    public static final int aliwx_shanchu_nm = 0x7f020186;
    public static final int aliwx_smily_delete_bg = 0x7f020187;
    public static final int aliwx_smily_tab_bg = 0x7f020188;
    public static final int aliwx_smily_tab_normal = 0x7f020189;
    public static final int aliwx_smily_tab_selected = 0x7f02018a;
    public static final int aliwx_smily_text_color = 0x7f02018b;
    public static final int aliwx_sysmsg_item_bg = 0x7f02018c;
    public static final int aliwx_sysmsgbg = 0x7f02018d;
    public static final int aliwx_time_text_view_border = 0x7f02018e;
    public static final int aliwx_title_loading_normal = 0x7f02018f;
    public static final int aliwx_tooltip_button = 0x7f020190;
    /**
     * A bare suffix precedes the same suffix plus _checked. So _first is 0x7f020191 and
     * _first_checked is 0x7f020192, and the same pattern holds for _last and _middle below.
     */
    public static final int aliwx_tooltip_button_first = 0x7f020191;
    public static final int aliwx_tooltip_button_first_checked = 0x7f020192;
    public static final int aliwx_tooltip_button_last = 0x7f020193;
    public static final int aliwx_tooltip_button_last_checked = 0x7f020194;
    public static final int aliwx_tooltip_button_middle = 0x7f020195;
    public static final int aliwx_tooltip_button_middle_checked = 0x7f020196;
    /**
     * _middle_with_right sorts after _middle_checked because 'w' > 'c', giving it 0x7f020197 ahead
     * of the _tooltip_icon fields.
     */
    public static final int aliwx_tooltip_button_middle_with_right = 0x7f020197;
    public static final int aliwx_tooltip_icon_f = 0x7f020198;
    public static final int aliwx_tooltip_icon_nf = 0x7f020199;
    public static final int aliwx_tooltip_listview_divider = 0x7f02019a;
    public static final int aliwx_tooltip_triangle = 0x7f02019b;
    public static final int aliwx_top_delete_bg = 0x7f02019c;
    public static final int aliwx_top_delete_normal = 0x7f02019d;
    public static final int aliwx_top_delete_pressed = 0x7f02019e;
    public static final int aliwx_topbar_at_icon_new = 0x7f02019f;
    public static final int aliwx_topbar_icon_download_bg = 0x7f0201a0;
    public static final int aliwx_topbar_icon_download_nor = 0x7f0201a1;
    public static final int aliwx_topbar_icon_download_pre = 0x7f0201a2;
    public static final int aliwx_topbar_icon_message_bg = 0x7f0201a3;
    public static final int aliwx_topbar_icon_message_nor = 0x7f0201a4;
    public static final int aliwx_topbar_icon_message_pre = 0x7f0201a5;
    public static final int aliwx_topbar_icon_new = 0x7f0201a6;
    public static final int aliwx_trade_focus_bg = 0x7f0201a7;
    public static final int aliwx_transparent_button_bg_n = 0x7f0201a8;
    public static final int aliwx_tribe_at_icon = 0x7f0201a9;
    public static final int aliwx_tribe_at_icon_black = 0x7f0201aa;
    public static final int aliwx_tribe_head_default = 0x7f0201ab;
    public static final int aliwx_tribe_info_icon = 0x7f0201ac;
    /**
     * The two slice fields differ only in their last digit and take 0x7f0201ad and 0x7f0201ae.
     */
    public static final int aliwx_tribe_slice1 = 0x7f0201ad;
    public static final int aliwx_tribe_slice2 = 0x7f0201ae;
    public static final int aliwx_unread_goto_chat_list_bottom_bg = 0x7f0201af;
    public static final int aliwx_unread_hint = 0x7f0201b0;
    public static final int aliwx_unread_msg_notify_bg = 0x7f0201b1;
    public static final int aliwx_unread_msg_up_arrow_icon = 0x7f0201b2;
    public static final int aliwx_unread_red_bg = 0x7f0201b3;
    public static final int aliwx_unread_red_bg2 = 0x7f0201b4;
    public static final int aliwx_unselected = 0x7f0201b5;
    public static final int aliwx_vertical_divider_line = 0x7f0201b6;
    public static final int aliwx_weitao_msg_bg = 0x7f0201b7;
    public static final int aliwx_wq_common_green_btn_bg = 0x7f0201b8;
    public static final int aliwx_wq_common_grey_btn_bg = 0x7f0201b9;
    /**
     * The consecutive numbering stops here. The previous field is 0x7f0201b9 and this one is
     * 0x7f02020b, a jump of 0x52, or 82. Values are therefore not dense, and no field can be
     * derived from another across such a jump.
     */
    public static final int chatting_selfhelp_bar_keyboard_drawable = 0x7f02020b;
    /**
     * The nine fields with the com_ prefix are consecutive, running from 0x7f020213 to 0x7f02021b
     * (0x21b - 0x213 = 8, plus one). They start after a jump of 8 from the field above.
     */
    public static final int com_taobao_tae_sdk_root_cer = 0x7f020213;
    public static final int com_taobao_tae_sdk_simple_toast_bg = 0x7f020214;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_addpicture = 0x7f020215;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_newimagewithdelete_delete_drawable = 0x7f020216;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_rounded_edittext = 0x7f020217;
    public static final int com_taobao_tae_sdk_web_view_menu_item_bg = 0x7f020218;
    public static final int com_taobao_tae_sdk_web_view_title_bar_back = 0x7f020219;
    public static final int com_taobao_tae_sdk_web_view_title_bar_close = 0x7f02021a;
    public static final int com_taobao_tae_sdk_web_view_title_bar_more = 0x7f02021b;
    /**
     * From here to the end, each field is more than one above the last: 0x7f02021f, 0x7f020228,
     * 0x7f02022c, 0x7f02029f, then 0x7f0202f7. Adjacent names here cannot be reached by adding 1.
     */
    public static final int create_tribe_icon = 0x7f02021f;
    public static final int emptystate_empty_image = 0x7f020228;
    public static final int feedback_bg = 0x7f02022c;
    public static final int myself_icn_dw = 0x7f02029f;
    /**
     * This is the largest value in the class. From the first field, 0x7f020043, to this one,
     * 0x7f0202f7, spans 0x2f7 - 0x43 + 1 = 693 possible values, but the class defines only 390
     * fields. The difference is the sum of the jumps noted above.
     */
    public static final int yw_1222 = 0x7f0202f7;

	/**
	 * No field needs an instance, since all are static. Evaluating the Hack.class literal makes
	 * the runtime load that class, without initializing it, the first time this constructor runs.
	 * Hack must therefore be present on the class path by then, or the constructor throws
	 * NoClassDefFoundError.
	 */
	public R$drawable() {
		// keeps a reference to the Nuwa Hack class
		Class<Hack> local = Hack.class;
	}
}
