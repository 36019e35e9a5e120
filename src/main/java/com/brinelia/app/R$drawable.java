/*
 * Assigns every drawable resource name a fixed int identifier, so other code can name a drawable
 * by a constant instead of by a literal number. The 761 values run from 2130837504 up to
 * 2130838264 in steps of one, with no gaps or repeats. Names are listed in character order, so the
 * numbers rise with the names, until the final entry breaks that pattern. The class holds no
 * mutable state. Its one constructor runs only on explicit instantiation and does nothing but
 * reference Hack.class.
 */
package com.brinelia.app;

import cn.jiajixin.nuwa.Hack;

/**
 * Being final, the class cannot be subclassed. Every field is a static final int with a literal
 * initializer, which makes each one a compile-time constant. The Java compiler therefore copies
 * the number into any class that reads, say, R$drawable.logo, and that read neither loads this
 * class nor runs its constructor. If a number here changes, classes compiled against the old value
 * keep using the old value until they are recompiled as well.
 */
public final class R$drawable {
    /**
     * First and smallest identifier. Each later field is exactly one greater than the field above
     * it, up to yw_1222 at 2130838263, so a name's value is 2130837504 plus its index in this
     * list. For example, the fifth entry, abc_btn_check_to_on_mtrl_000, is 2130837504 + 4 =
     * 2130837507. Only the final field, which comes after yw_1222 and takes 2130838264, is out of
     * name order.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
    public static final int abc_btn_borderless_material = 2130837505;
    public static final int abc_btn_check_material = 2130837506;
    /**
     * The _000 and _015 variants sit next to each other, at 2130837507 and 2130837508. The numeric
     * suffix is part of the name and says nothing about the gap between the values: the two ids
     * differ by one, not by fifteen.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
    public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
    public static final int abc_btn_default_mtrl_shape = 2130837509;
    public static final int abc_btn_radio_material = 2130837510;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
    public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
    public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
    /**
     * Same pattern with five-digit suffixes: _00001 is 2130837515 and _00012 is 2130837516. An id
     * cannot be worked out from the suffix. Only the position in the sorted list fixes the value.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
    /**
     * The names sort character by character, and an underscore sorts before any lowercase letter
     * or digit. So abc_cab_background_internal_bg (2130837517) comes before
     * abc_cab_background_top_material (2130837518): at the first differing character, 'i' is less
     * than 't'.
     */
    public static final int abc_cab_background_internal_bg = 2130837517;
    public static final int abc_cab_background_top_material = 2130837518;
    public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
    public static final int abc_dialog_material_background_dark = 2130837520;
    public static final int abc_dialog_material_background_light = 2130837521;
    public static final int abc_edit_text_material = 2130837522;
    public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
    public static final int abc_ic_clear_mtrl_alpha = 2130837524;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
    public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
    public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
    public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
    public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
    public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
    public static final int abc_item_background_holo_dark = 2130837535;
    public static final int abc_item_background_holo_light = 2130837536;
    public static final int abc_list_divider_mtrl_alpha = 2130837537;
    public static final int abc_list_focused_holo = 2130837538;
    public static final int abc_list_longpressed_holo = 2130837539;
    public static final int abc_list_pressed_holo_dark = 2130837540;
    public static final int abc_list_pressed_holo_light = 2130837541;
    public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
    public static final int abc_list_selector_background_transition_holo_light = 2130837543;
    public static final int abc_list_selector_disabled_holo_dark = 2130837544;
    public static final int abc_list_selector_disabled_holo_light = 2130837545;
    public static final int abc_list_selector_holo_dark = 2130837546;
    public static final int abc_list_selector_holo_light = 2130837547;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
    public static final int abc_popup_background_mtrl_mult = 2130837549;
    public static final int abc_ratingbar_full_material = 2130837550;
    public static final int abc_spinner_mtrl_am_alpha = 2130837551;
    public static final int abc_spinner_textfield_background_material = 2130837552;
    public static final int abc_switch_thumb_material = 2130837553;
    public static final int abc_switch_track_mtrl_alpha = 2130837554;
    public static final int abc_tab_indicator_material = 2130837555;
    public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
    public static final int abc_text_cursor_mtrl_alpha = 2130837557;
    public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
    public static final int abc_textfield_default_mtrl_alpha = 2130837559;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
    public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
    /**
     * Last of the 59 consecutive abc_ names, which run from 2130837504 on the
     * abc_ab_share_pack_mtrl_alpha line to 2130837562 here. 2130837562 − 2130837504 + 1 = 59,
     * which matches the line count of the block.
     */
    public static final int abc_textfield_search_material = 2130837562;
    /**
     * The first name after the abc_ block takes the next number, 2130837563. "abc_" sorts before
     * "actionbar" because 'b' < 'c' at the second character.
     */
    public static final int actionbar_shadow_up = 2130837563;
    public static final int add_address_icon = 2130837564;
    public static final int add_cart_sign = 2130837565;
    /**
     * A name that is a prefix of another sorts first, so add_photo_icon is 2130837566 and
     * add_photo_icon_click is 2130837567. The same prefix rule orders home_top_cart (2130838090)
     * before home_top_cart_gay (2130838091).
     */
    public static final int add_photo_icon = 2130837566;
    public static final int add_photo_icon_click = 2130837567;
    public static final int address_checked = 2130837568;
    public static final int address_line = 2130837569;
    public static final int alert_icon = 2130837570;
    /**
     * Start of the aliwx_ block, the largest group sharing one prefix. It runs 375 consecutive
     * values, from 2130837571 here to 2130837945 on aliwx_wq_common_grey_btn_bg. Inside it,
     * ordering still follows characters: aliwx_common_check_bg (2130837633) precedes
     * aliwx_common_checkbox_normal (2130837634) because '_' sorts before 'b'.
     */
    public static final int aliwx_alert_dialog_item_bg = 2130837571;
    public static final int aliwx_arrow = 2130837572;
    public static final int aliwx_as6 = 2130837573;
    public static final int aliwx_at6 = 2130837574;
    public static final int aliwx_audio_unread = 2130837575;
    public static final int aliwx_bg_photo_window = 2130837576;
    public static final int aliwx_bg_photo_window_normal = 2130837577;
    public static final int aliwx_bg_photo_window_pressed = 2130837578;
    public static final int aliwx_bg_source = 2130837579;
    public static final int aliwx_blue_button_bg_nor = 2130837580;
    public static final int aliwx_blue_button_bg_p = 2130837581;
    public static final int aliwx_btn_add = 2130837582;
    public static final int aliwx_btn_disable = 2130837583;
    public static final int aliwx_btn_search_bar = 2130837584;
    public static final int aliwx_btn_text_color = 2130837585;
    public static final int aliwx_center_audio_backgroud_from = 2130837586;
    public static final int aliwx_chat_tribe_profile = 2130837587;
    /**
     * Three framed sequences follow, each in consecutive numbers: _01.._03 at
     * 2130837588..2130837590, then _r01.._r03 at 2130837591..2130837593. Because digits sort
     * before 'r', every plain frame comes before any r-prefixed frame. Stepping from _03 by one
     * therefore lands on _r01, not on a fourth plain frame.
     */
    public static final int aliwx_chatfrom_play_01 = 2130837588;
    public static final int aliwx_chatfrom_play_02 = 2130837589;
    public static final int aliwx_chatfrom_play_03 = 2130837590;
    public static final int aliwx_chatfrom_play_r01 = 2130837591;
    public static final int aliwx_chatfrom_play_r02 = 2130837592;
    public static final int aliwx_chatfrom_play_r03 = 2130837593;
    /**
     * Frames _f1, _f2 and _f3 take 2130837594, 2130837595 and 2130837596. With one-digit suffixes
     * and only three entries, the suffix order and the number order agree here. They would not
     * agree if a _f10 were present.
     */
    public static final int aliwx_chatto_voice_playing_f1 = 2130837594;
    public static final int aliwx_chatto_voice_playing_f2 = 2130837595;
    public static final int aliwx_chatto_voice_playing_f3 = 2130837596;
    public static final int aliwx_cloud_msg_forget_password = 2130837597;
    public static final int aliwx_cloud_msg_forget_password_normal = 2130837598;
    public static final int aliwx_cloud_msg_forget_password_press = 2130837599;
    public static final int aliwx_column_first_grade_color = 2130837600;
    public static final int aliwx_column_second_grade_color = 2130837601;
    public static final int aliwx_column_third_grade_color = 2130837602;
    public static final int aliwx_comment_l = 2130837603;
    public static final int aliwx_comment_l_bg = 2130837604;
    public static final int aliwx_comment_l_green = 2130837605;
    public static final int aliwx_comment_l_green_bg = 2130837606;
    public static final int aliwx_comment_l_green_press = 2130837607;
    public static final int aliwx_comment_l_nested = 2130837608;
    public static final int aliwx_comment_l_orange = 2130837609;
    public static final int aliwx_comment_l_orange_bg = 2130837610;
    public static final int aliwx_comment_l_orange_press = 2130837611;
    public static final int aliwx_comment_l_press = 2130837612;
    public static final int aliwx_comment_middle_n = 2130837613;
    public static final int aliwx_comment_middle_p = 2130837614;
    public static final int aliwx_comment_r = 2130837615;
    public static final int aliwx_comment_r_bg = 2130837616;
    public static final int aliwx_comment_r_green = 2130837617;
    public static final int aliwx_comment_r_green_bg = 2130837618;
    public static final int aliwx_comment_r_green_press = 2130837619;
    public static final int aliwx_comment_r_nested = 2130837620;
    public static final int aliwx_comment_r_orange = 2130837621;
    public static final int aliwx_comment_r_orange_bg = 2130837622;
    public static final int aliwx_comment_r_orange_press = 2130837623;
    public static final int aliwx_comment_r_press = 2130837624;
    public static final int aliwx_common_back_btn_bg = 2130837625;
    public static final int aliwx_common_back_btn_bg_white = 2130837626;
    public static final int aliwx_common_back_btn_normal = 2130837627;
    public static final int aliwx_common_back_btn_pressed = 2130837628;
    public static final int aliwx_common_back_btn_white_normal = 2130837629;
    public static final int aliwx_common_back_btn_white_pressed = 2130837630;
    public static final int aliwx_common_blue_btn_bg = 2130837631;
    public static final int aliwx_common_blue_oval_bg = 2130837632;
    public static final int aliwx_common_check_bg = 2130837633;
    public static final int aliwx_common_checkbox_normal = 2130837634;
    public static final int aliwx_common_checkbox_normal_new = 2130837635;
    public static final int aliwx_common_checkbox_pressed = 2130837636;
    public static final int aliwx_common_checkbox_pressed_new = 2130837637;
    public static final int aliwx_common_dialog_content_bg = 2130837638;
    public static final int aliwx_common_dialog_white_bg = 2130837639;
    public static final int aliwx_common_double_line = 2130837640;
    public static final int aliwx_common_green_btn_bg = 2130837641;
    public static final int aliwx_common_grey_btn_bg = 2130837642;
    public static final int aliwx_common_grey_btn_textcolor = 2130837643;
    public static final int aliwx_common_white_btn_bg = 2130837644;
    public static final int aliwx_commont_title_btn_text = 2130837645;
    public static final int aliwx_contacts_search_btn_bg = 2130837646;
    public static final int aliwx_contacts_search_btn_text_bg = 2130837647;
    public static final int aliwx_cover_avatar = 2130837648;
    public static final int aliwx_default_black_bg = 2130837649;
    public static final int aliwx_default_gallery_image = 2130837650;
    public static final int aliwx_default_photo = 2130837651;
    public static final int aliwx_default_photo_right = 2130837652;
    public static final int aliwx_dialog_content_bg = 2130837653;
    public static final int aliwx_divider = 2130837654;
    public static final int aliwx_download_original_button = 2130837655;
    public static final int aliwx_download_video_fail = 2130837656;
    public static final int aliwx_editor_more_normal = 2130837657;
    public static final int aliwx_editor_more_pressed = 2130837658;
    public static final int aliwx_empty_head = 2130837659;
    public static final int aliwx_emptystate_fail_image = 2130837660;
    public static final int aliwx_fail_photo_left = 2130837661;
    public static final int aliwx_fail_photo_right = 2130837662;
    public static final int aliwx_friend_item_bg = 2130837663;
    public static final int aliwx_friends_search_icon = 2130837664;
    public static final int aliwx_friends_search_icon_pressed = 2130837665;
    /**
     * aliwx_g001 through aliwx_g021 form 21 consecutive ids, 2130837666 through 2130837686. The
     * zero padding keeps character order equal to numeric order, so aliwx_g001 + (n − 1) gives the
     * id for gNNN. For example, g010 is 2130837666 + 9 = 2130837675, which matches its line.
     */
    public static final int aliwx_g001 = 2130837666;
    public static final int aliwx_g002 = 2130837667;
    public static final int aliwx_g003 = 2130837668;
    public static final int aliwx_g004 = 2130837669;
    public static final int aliwx_g005 = 2130837670;
    public static final int aliwx_g006 = 2130837671;
    public static final int aliwx_g007 = 2130837672;
    public static final int aliwx_g008 = 2130837673;
    public static final int aliwx_g009 = 2130837674;
    public static final int aliwx_g010 = 2130837675;
    public static final int aliwx_g011 = 2130837676;
    public static final int aliwx_g012 = 2130837677;
    public static final int aliwx_g013 = 2130837678;
    public static final int aliwx_g014 = 2130837679;
    public static final int aliwx_g015 = 2130837680;
    public static final int aliwx_g016 = 2130837681;
    public static final int aliwx_g017 = 2130837682;
    public static final int aliwx_g018 = 2130837683;
    public static final int aliwx_g019 = 2130837684;
    public static final int aliwx_g020 = 2130837685;
    public static final int aliwx_g021 = 2130837686;
    public static final int aliwx_goto_chat_list_bottom_bg = 2130837687;
    public static final int aliwx_goto_chat_list_bottom_icon = 2130837688;
    public static final int aliwx_gray_button_bg_nor = 2130837689;
    public static final int aliwx_gray_button_bg_p = 2130837690;
    public static final int aliwx_green_button_bg_nor = 2130837691;
    public static final int aliwx_green_button_bg_p = 2130837692;
    public static final int aliwx_head_bg_0 = 2130837693;
    public static final int aliwx_head_default = 2130837694;
    /**
     * The unsuffixed name sorts before its numbered siblings. Here aliwx_hold_to_speak_icon_voice
     * is 2130837695, and voice2, voice3 and voice4 follow at 2130837696..2130837698. There is no
     * voice1, so suffix n maps to 2130837695 + (n − 1) only for n from 2 to 4.
     */
    public static final int aliwx_hold_to_speak_icon_voice = 2130837695;
    public static final int aliwx_hold_to_speak_icon_voice2 = 2130837696;
    public static final int aliwx_hold_to_speak_icon_voice3 = 2130837697;
    public static final int aliwx_hold_to_speak_icon_voice4 = 2130837698;
    public static final int aliwx_horizontal_divider_line = 2130837699;
    public static final int aliwx_ic_pulltorefresh_arrow = 2130837700;
    public static final int aliwx_icon_rec_tab_select = 2130837701;
    public static final int aliwx_icon_rec_tab_unselect = 2130837702;
    public static final int aliwx_icon_send_tab_select = 2130837703;
    public static final int aliwx_icon_send_tab_unselect = 2130837704;
    public static final int aliwx_icon_write = 2130837705;
    public static final int aliwx_image_download_fail_view = 2130837706;
    public static final int aliwx_image_viewer_bg = 2130837707;
    public static final int aliwx_imageviewer_btn_bg_d = 2130837708;
    public static final int aliwx_imageviewer_btn_bg_n = 2130837709;
    public static final int aliwx_img_loading = 2130837710;
    public static final int aliwx_input_status_image = 2130837711;
    public static final int aliwx_input_text_bg = 2130837712;
    public static final int aliwx_loading_progress = 2130837713;
    public static final int aliwx_location_msg_bg = 2130837714;
    public static final int aliwx_menu_del_msg = 2130837715;
    public static final int aliwx_msg_unsent = 2130837716;
    public static final int aliwx_my_progress = 2130837717;
    public static final int aliwx_new_red_bg = 2130837718;
    public static final int aliwx_news_background = 2130837719;
    public static final int aliwx_no_network_icn = 2130837720;
    public static final int aliwx_notification_bg = 2130837721;
    public static final int aliwx_photo_group_offline = 2130837722;
    public static final int aliwx_photo_group_online = 2130837723;
    public static final int aliwx_photo_self_offline = 2130837724;
    public static final int aliwx_photo_self_online = 2130837725;
    public static final int aliwx_pic_more_bg = 2130837726;
    public static final int aliwx_picture_select = 2130837727;
    public static final int aliwx_picture_select_titlebar = 2130837728;
    public static final int aliwx_picture_unselect = 2130837729;
    public static final int aliwx_picture_unselect_titlebar = 2130837730;
    public static final int aliwx_player_playbtn = 2130837731;
    public static final int aliwx_player_replaybtn = 2130837732;
    public static final int aliwx_pub_bg_emple = 2130837733;
    public static final int aliwx_pub_btn_white_nor = 2130837734;
    public static final int aliwx_receive_tab_icon = 2130837735;
    public static final int aliwx_record_bg = 2130837736;
    public static final int aliwx_record_btn_bg = 2130837737;
    public static final int aliwx_record_btn_green_bg = 2130837738;
    public static final int aliwx_record_btn_orange_bg = 2130837739;
    public static final int aliwx_record_delete = 2130837740;
    public static final int aliwx_record_dialog_bg1 = 2130837741;
    public static final int aliwx_record_dialog_bg2 = 2130837742;
    public static final int aliwx_record_not_send = 2130837743;
    public static final int aliwx_recordbutton_normal_bg = 2130837744;
    public static final int aliwx_recordbutton_normal_bg_green = 2130837745;
    public static final int aliwx_recordbutton_normal_bg_orange = 2130837746;
    public static final int aliwx_recordbutton_pressed_bg = 2130837747;
    public static final int aliwx_recordbutton_pressed_bg_green = 2130837748;
    public static final int aliwx_recordbutton_pressed_bg_orange = 2130837749;
    public static final int aliwx_refresh_toast_bg = 2130837750;
    public static final int aliwx_refresh_toast_failed = 2130837751;
    public static final int aliwx_refresh_toast_suc = 2130837752;
    public static final int aliwx_reply_bar_album = 2130837753;
    public static final int aliwx_reply_bar_camera = 2130837754;
    public static final int aliwx_reply_bar_close_normal = 2130837755;
    public static final int aliwx_reply_bar_close_pressed = 2130837756;
    /**
     * Five variants of one base name occupy consecutive ids in character order: expand 2130837757,
     * expand_checked 2130837758, expand_normal 2130837759, expand_pressed 2130837760,
     * expand_unchecked 2130837761. The bare name comes first, and the suffixes follow
     * alphabetically, not grouped by meaning.
     */
    public static final int aliwx_reply_bar_expand = 2130837757;
    public static final int aliwx_reply_bar_expand_checked = 2130837758;
    public static final int aliwx_reply_bar_expand_normal = 2130837759;
    public static final int aliwx_reply_bar_expand_pressed = 2130837760;
    public static final int aliwx_reply_bar_expand_unchecked = 2130837761;
    public static final int aliwx_reply_bar_face_bg = 2130837762;
    public static final int aliwx_reply_bar_face_normal = 2130837763;
    public static final int aliwx_reply_bar_face_pressed = 2130837764;
    public static final int aliwx_reply_bar_face_view_bg = 2130837765;
    public static final int aliwx_reply_bar_hide_menu = 2130837766;
    public static final int aliwx_reply_bar_hide_menu_normal = 2130837767;
    public static final int aliwx_reply_bar_hide_menu_pressed = 2130837768;
    public static final int aliwx_reply_bar_keyboard_bg = 2130837769;
    public static final int aliwx_reply_bar_record_bg = 2130837770;
    public static final int aliwx_reply_bar_record_normal = 2130837771;
    public static final int aliwx_reply_bar_record_pressed = 2130837772;
    public static final int aliwx_reply_bar_record_view_bg = 2130837773;
    public static final int aliwx_reply_bar_shortvideo = 2130837774;
    public static final int aliwx_reply_bar_shortvideo_new = 2130837775;
    public static final int aliwx_reply_bar_show_menu = 2130837776;
    public static final int aliwx_reply_bar_show_menu_normal = 2130837777;
    public static final int aliwx_reply_bar_show_menu_pressed = 2130837778;
    public static final int aliwx_reply_bar_text_normal = 2130837779;
    public static final int aliwx_reply_bar_text_pressed = 2130837780;
    public static final int aliwx_room_head_default = 2130837781;
    /**
     * aliwx_s001 through aliwx_s099 are 99 consecutive ids, 2130837782 through 2130837880, with
     * three-digit padding. So sNNN equals 2130837782 + (NNN − 1). Worked: s050 = 2130837782 + 49 =
     * 2130837831, the value on its line. The next name, aliwx_search_icon, follows at 2130837881
     * because a digit sorts before 'e'.
     */
    public static final int aliwx_s001 = 2130837782;
    public static final int aliwx_s002 = 2130837783;
    public static final int aliwx_s003 = 2130837784;
    public static final int aliwx_s004 = 2130837785;
    public static final int aliwx_s005 = 2130837786;
    public static final int aliwx_s006 = 2130837787;
    public static final int aliwx_s007 = 2130837788;
    public static final int aliwx_s008 = 2130837789;
    public static final int aliwx_s009 = 2130837790;
    public static final int aliwx_s010 = 2130837791;
    public static final int aliwx_s011 = 2130837792;
    public static final int aliwx_s012 = 2130837793;
    public static final int aliwx_s013 = 2130837794;
    public static final int aliwx_s014 = 2130837795;
    public static final int aliwx_s015 = 2130837796;
    public static final int aliwx_s016 = 2130837797;
    public static final int aliwx_s017 = 2130837798;
    public static final int aliwx_s018 = 2130837799;
    public static final int aliwx_s019 = 2130837800;
    public static final int aliwx_s020 = 2130837801;
    public static final int aliwx_s021 = 2130837802;
    public static final int aliwx_s022 = 2130837803;
    public static final int aliwx_s023 = 2130837804;
    public static final int aliwx_s024 = 2130837805;
    public static final int aliwx_s025 = 2130837806;
    public static final int aliwx_s026 = 2130837807;
    public static final int aliwx_s027 = 2130837808;
    public static final int aliwx_s028 = 2130837809;
    public static final int aliwx_s029 = 2130837810;
    public static final int aliwx_s030 = 2130837811;
    public static final int aliwx_s031 = 2130837812;
    public static final int aliwx_s032 = 2130837813;
    public static final int aliwx_s033 = 2130837814;
    public static final int aliwx_s034 = 2130837815;
    public static final int aliwx_s035 = 2130837816;
    public static final int aliwx_s036 = 2130837817;
    public static final int aliwx_s037 = 2130837818;
    public static final int aliwx_s038 = 2130837819;
    public static final int aliwx_s039 = 2130837820;
    public static final int aliwx_s040 = 2130837821;
    public static final int aliwx_s041 = 2130837822;
    public static final int aliwx_s042 = 2130837823;
    public static final int aliwx_s043 = 2130837824;
    public static final int aliwx_s044 = 2130837825;
    public static final int aliwx_s045 = 2130837826;
    public static final int aliwx_s046 = 2130837827;
    public static final int aliwx_s047 = 2130837828;
    public static final int aliwx_s048 = 2130837829;
    public static final int aliwx_s049 = 2130837830;
    public static final int aliwx_s050 = 2130837831;
    public static final int aliwx_s051 = 2130837832;
    public static final int aliwx_s052 = 2130837833;
    public static final int aliwx_s053 = 2130837834;
    public static final int aliwx_s054 = 2130837835;
    public static final int aliwx_s055 = 2130837836;
    public static final int aliwx_s056 = 2130837837;
    public static final int aliwx_s057 = 2130837838;
    public static final int aliwx_s058 = 2130837839;
    public static final int aliwx_s059 = 2130837840;
    public static final int aliwx_s060 = 2130837841;
    public static final int aliwx_s061 = 2130837842;
    public static final int aliwx_s062 = 2130837843;
    public static final int aliwx_s063 = 2130837844;
    public static final int aliwx_s064 = 2130837845;
    public static final int aliwx_s065 = 2130837846;
    public static final int aliwx_s066 = 2130837847;
    public static final int aliwx_s067 = 2130837848;
    public static final int aliwx_s068 = 2130837849;
    public static final int aliwx_s069 = 2130837850;
    public static final int aliwx_s070 = 2130837851;
    public static final int aliwx_s071 = 2130837852;
    public static final int aliwx_s072 = 2130837853;
    public static final int aliwx_s073 = 2130837854;
    public static final int aliwx_s074 = 2130837855;
    public static final int aliwx_s075 = 2130837856;
    public static final int aliwx_s076 = 2130837857;
    public static final int aliwx_s077 = 2130837858;
    public static final int aliwx_s078 = 2130837859;
    public static final int aliwx_s079 = 2130837860;
    public static final int aliwx_s080 = 2130837861;
    public static final int aliwx_s081 = 2130837862;
    public static final int aliwx_s082 = 2130837863;
    public static final int aliwx_s083 = 2130837864;
    public static final int aliwx_s084 = 2130837865;
    public static final int aliwx_s085 = 2130837866;
    public static final int aliwx_s086 = 2130837867;
    public static final int aliwx_s087 = 2130837868;
    public static final int aliwx_s088 = 2130837869;
    public static final int aliwx_s089 = 2130837870;
    public static final int aliwx_s090 = 2130837871;
    public static final int aliwx_s091 = 2130837872;
    public static final int aliwx_s092 = 2130837873;
    public static final int aliwx_s093 = 2130837874;
    public static final int aliwx_s094 = 2130837875;
    public static final int aliwx_s095 = 2130837876;
    public static final int aliwx_s096 = 2130837877;
    public static final int aliwx_s097 = 2130837878;
    public static final int aliwx_s098 = 2130837879;
    public static final int aliwx_s099 = 2130837880;
    public static final int aliwx_search_icon = 2130837881;
    public static final int aliwx_search_icon_delete_bg = 2130837882;
    public static final int aliwx_search_icon_delete_normal = 2130837883;
    public static final int aliwx_search_icon_delete_pressed = 2130837884;
    public static final int aliwx_search_text_bg = 2130837885;
    public static final int aliwx_selected = 2130837886;
    public static final int aliwx_self_help_menu_icon = 2130837887;
    public static final int aliwx_self_help_menu_navigation_img = 2130837888;
    public static final int aliwx_self_help_menu_pop_bg = 2130837889;
    public static final int aliwx_send_original_btn_off = 2130837890;
    public static final int aliwx_send_original_btn_on = 2130837891;
    public static final int aliwx_send_tab_icon = 2130837892;
    public static final int aliwx_shanchu_dw = 2130837893;
    public static final int aliwx_shanchu_nm = 2130837894;
    public static final int aliwx_smily_delete_bg = 2130837895;
    public static final int aliwx_smily_tab_bg = 2130837896;
    public static final int aliwx_smily_tab_normal = 2130837897;
    public static final int aliwx_smily_tab_selected = 2130837898;
    public static final int aliwx_smily_text_color = 2130837899;
    public static final int aliwx_sysmsg_item_bg = 2130837900;
    public static final int aliwx_sysmsgbg = 2130837901;
    public static final int aliwx_time_text_view_border = 2130837902;
    public static final int aliwx_title_loading_normal = 2130837903;
    /**
     * The tooltip button names show how suffixed states interleave: button 2130837904, first
     * 2130837905, first_checked 2130837906, last 2130837907, last_checked 2130837908, middle
     * 2130837909, middle_checked 2130837910, middle_with_right 2130837911. Each _checked entry
     * sits right after its base name because the two share that prefix.
     */
    public static final int aliwx_tooltip_button = 2130837904;
    public static final int aliwx_tooltip_button_first = 2130837905;
    public static final int aliwx_tooltip_button_first_checked = 2130837906;
    public static final int aliwx_tooltip_button_last = 2130837907;
    public static final int aliwx_tooltip_button_last_checked = 2130837908;
    public static final int aliwx_tooltip_button_middle = 2130837909;
    public static final int aliwx_tooltip_button_middle_checked = 2130837910;
    public static final int aliwx_tooltip_button_middle_with_right = 2130837911;
    public static final int aliwx_tooltip_icon_f = 2130837912;
    public static final int aliwx_tooltip_icon_nf = 2130837913;
    public static final int aliwx_tooltip_listview_divider = 2130837914;
    public static final int aliwx_tooltip_triangle = 2130837915;
    public static final int aliwx_top_delete_bg = 2130837916;
    public static final int aliwx_top_delete_normal = 2130837917;
    public static final int aliwx_top_delete_pressed = 2130837918;
    public static final int aliwx_topbar_at_icon_new = 2130837919;
    public static final int aliwx_topbar_icon_download_bg = 2130837920;
    public static final int aliwx_topbar_icon_download_nor = 2130837921;
    public static final int aliwx_topbar_icon_download_pre = 2130837922;
    public static final int aliwx_topbar_icon_message_bg = 2130837923;
    public static final int aliwx_topbar_icon_message_nor = 2130837924;
    public static final int aliwx_topbar_icon_message_pre = 2130837925;
    public static final int aliwx_topbar_icon_new = 2130837926;
    public static final int aliwx_trade_focus_bg = 2130837927;
    public static final int aliwx_transparent_button_bg_n = 2130837928;
    public static final int aliwx_tribe_at_icon = 2130837929;
    public static final int aliwx_tribe_at_icon_black = 2130837930;
    public static final int aliwx_tribe_head_default = 2130837931;
    public static final int aliwx_tribe_info_icon = 2130837932;
    public static final int aliwx_tribe_slice1 = 2130837933;
    public static final int aliwx_tribe_slice2 = 2130837934;
    public static final int aliwx_unread_goto_chat_list_bottom_bg = 2130837935;
    public static final int aliwx_unread_hint = 2130837936;
    public static final int aliwx_unread_msg_notify_bg = 2130837937;
    public static final int aliwx_unread_msg_up_arrow_icon = 2130837938;
    public static final int aliwx_unread_red_bg = 2130837939;
    public static final int aliwx_unread_red_bg2 = 2130837940;
    public static final int aliwx_unselected = 2130837941;
    public static final int aliwx_vertical_divider_line = 2130837942;
    public static final int aliwx_weitao_msg_bg = 2130837943;
    public static final int aliwx_wq_common_green_btn_bg = 2130837944;
    public static final int aliwx_wq_common_grey_btn_bg = 2130837945;
    /**
     * First name after the aliwx_ block, at 2130837946, one past aliwx_wq_common_grey_btn_bg at
     * 2130837945. The sequence runs unbroken across the change of prefix, so block boundaries
     * leave no reserved gaps.
     */
    public static final int app_name_icon = 2130837946;
    public static final int arrow_down = 2130837947;
    public static final int arrowhead_right = 2130837948;
    public static final int back_btn_bg = 2130837949;
    public static final int back_btn_press_bg = 2130837950;
    public static final int back_selector_bg = 2130837951;
    public static final int bg_custom_dialog = 2130837952;
    public static final int bg_custom_dialog_btn_center = 2130837953;
    public static final int bg_custom_dialog_btn_left = 2130837954;
    public static final int bg_custom_dialog_btn_right = 2130837955;
    public static final int bg_default_gray = 2130837956;
    public static final int bg_default_red = 2130837957;
    public static final int bg_default_shape_gray = 2130837958;
    public static final int bg_default_write = 2130837959;
    public static final int bg_goods_edit = 2130837960;
    public static final int bg_gray_bg = 2130837961;
    public static final int bg_login_input = 2130837962;
    public static final int bg_login_submit = 2130837963;
    public static final int bg_login_submit_disabled = 2130837964;
    /**
     * Numbered and unnumbered names interleave by character: click 2130837965, click1 2130837966,
     * normal 2130837967, normal1 2130837968. Each 1-suffixed name sits right after its unsuffixed
     * partner, not beside the other 1-suffixed name.
     */
    public static final int bg_menu_more_click = 2130837965;
    public static final int bg_menu_more_click1 = 2130837966;
    public static final int bg_menu_more_normal = 2130837967;
    public static final int bg_menu_more_normal1 = 2130837968;
    public static final int bg_promotion_alert = 2130837969;
    public static final int bg_red_bg = 2130837970;
    public static final int bg_red_package_add = 2130837971;
    public static final int bg_red_package_input = 2130837972;
    public static final int bg_red_package_input1 = 2130837973;
    public static final int bg_red_package_share = 2130837974;
    public static final int bg_selector_goods_class_item = 2130837975;
    public static final int bg_selector_goods_secondary_class_item = 2130837976;
    public static final int bg_selector_more_menu = 2130837977;
    public static final int bg_selector_send_code = 2130837978;
    public static final int bg_selector_write_click = 2130837979;
    public static final int bg_shape_enabled_btn = 2130837980;
    public static final int bg_shape_goods_no_bg = 2130837981;
    public static final int bg_shape_gray = 2130837982;
    public static final int bg_shape_login_btn = 2130837983;
    public static final int bg_shape_login_edit = 2130837984;
    public static final int bg_shape_progress_bar = 2130837985;
    public static final int bg_shape_red = 2130837986;
    public static final int bg_shape_subscript = 2130837987;
    public static final int bg_shape_vcode_bg = 2130837988;
    public static final int big_store_info_bg = 2130837989;
    public static final int black_back = 2130837990;
    public static final int bottom_bg = 2130837991;
    public static final int btn_shape_ad_skip = 2130837992;
    public static final int btn_shape_black = 2130837993;
    public static final int btn_shape_black2 = 2130837994;
    public static final int btn_shape_black2_press = 2130837995;
    public static final int btn_shape_blue = 2130837996;
    public static final int btn_shape_common_button = 2130837997;
    public static final int btn_shape_gray = 2130837998;
    public static final int btn_shape_green = 2130837999;
    public static final int btn_shape_red = 2130838000;
    public static final int btn_shape_retry = 2130838001;
    public static final int but_add_photo = 2130838002;
    public static final int but_hyd_cart = 2130838003;
    public static final int but_hyd_class = 2130838004;
    public static final int but_hyd_home = 2130838005;
    public static final int but_hyd_order = 2130838006;
    public static final int but_main_cart = 2130838007;
    public static final int but_main_catg = 2130838008;
    public static final int but_main_default = 2130838009;
    public static final int but_main_exchange = 2130838010;
    public static final int but_main_home = 2130838011;
    public static final int but_main_hyd = 2130838012;
    public static final int but_main_mine = 2130838013;
    public static final int but_main_order = 2130838014;
    public static final int but_main_temai = 2130838015;
    public static final int but_main_yushou = 2130838016;
    public static final int capture_center_len = 2130838017;
    public static final int capture_enter_code = 2130838018;
    public static final int capture_flash_light = 2130838019;
    public static final int capture_flash_opened = 2130838020;
    public static final int capture_lens = 2130838021;
    public static final int cart_add_icon = 2130838022;
    public static final int cart_normal = 2130838023;
    public static final int cart_press = 2130838024;
    public static final int catg_normal = 2130838025;
    public static final int catg_press = 2130838026;
    public static final int chatting_selfhelp_bar_keyboard_drawable = 2130838027;
    public static final int check_code_refresh_icon = 2130838028;
    public static final int check_fav_shop = 2130838029;
    public static final int checkbox_checked = 2130838030;
    public static final int checkbox_unchecked = 2130838031;
    public static final int checked_icon = 2130838032;
    public static final int collect_store_icon = 2130838033;
    public static final int collected_store_icon = 2130838034;
    /**
     * The com_taobao_tae_sdk_ entries are nine consecutive ids, 2130838035 through 2130838043.
     * They stay in the global character order between collected_store_icon and confirm_pay,
     * because "com_" sorts before "con" ('_' < 'n').
     */
    public static final int com_taobao_tae_sdk_root_cer = 2130838035;
    public static final int com_taobao_tae_sdk_simple_toast_bg = 2130838036;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_addpicture = 2130838037;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_newimagewithdelete_delete_drawable = 2130838038;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_rounded_edittext = 2130838039;
    public static final int com_taobao_tae_sdk_web_view_menu_item_bg = 2130838040;
    public static final int com_taobao_tae_sdk_web_view_title_bar_back = 2130838041;
    public static final int com_taobao_tae_sdk_web_view_title_bar_close = 2130838042;
    public static final int com_taobao_tae_sdk_web_view_title_bar_more = 2130838043;
    public static final int confirm_pay = 2130838044;
    public static final int connect_store_icon = 2130838045;
    public static final int convenience_store_icon = 2130838046;
    public static final int create_tribe_icon = 2130838047;
    public static final int dark_dot = 2130838048;
    public static final int dashed_line = 2130838049;
    public static final int default_item_click_bg = 2130838050;
    public static final int delete_alert_bg = 2130838051;
    public static final int delete_goods_icon = 2130838052;
    public static final int dot = 2130838053;
    public static final int drawable_left_password = 2130838054;
    public static final int drawable_left_user = 2130838055;
    public static final int emptystate_empty_image = 2130838056;
    public static final int exchange_normal = 2130838057;
    public static final int exchange_press = 2130838058;
    public static final int exit_btn_click_bg = 2130838059;
    public static final int feedback_bg = 2130838060;
    public static final int get_my_location_icon = 2130838061;
    public static final int go_to_top = 2130838062;
    public static final int goods_add_no_barcode_btn_bg = 2130838063;
    public static final int goods_cancel_vip_price = 2130838064;
    public static final int goods_capture_btn_bg = 2130838065;
    public static final int goods_checked_bg = 2130838066;
    public static final int goods_delete_bg = 2130838067;
    public static final int goods_edit_bg = 2130838068;
    public static final int goods_edit_price = 2130838069;
    public static final int goods_edit_vip_price = 2130838070;
    public static final int goods_item_avtor_bg = 2130838071;
    public static final int goods_loading_icon = 2130838072;
    public static final int goods_normal_bg = 2130838073;
    public static final int goods_top_set_icon = 2130838074;
    public static final int header_holder = 2130838075;
    public static final int header_navbar_bg = 2130838076;
    public static final int header_tabbar_bg = 2130838077;
    /**
     * hgj_splash_1 through hgj_splash_5 are 2130838078 through 2130838082, so with one-digit
     * suffixes hgj_splash_n = 2130838077 + n. hgj_welcome follows at 2130838083, since 'w' sorts
     * after 's'.
     */
    public static final int hgj_splash_1 = 2130838078;
    public static final int hgj_splash_2 = 2130838079;
    public static final int hgj_splash_3 = 2130838080;
    public static final int hgj_splash_4 = 2130838081;
    public static final int hgj_splash_5 = 2130838082;
    public static final int hgj_welcome = 2130838083;
    public static final int home_header_top_bg = 2130838084;
    public static final int home_nav_bg = 2130838085;
    /**
     * Pairs ending in _normal and _press sort with normal first, because 'n' < 'p'. So home_normal
     * is 2130838086 and home_press 2130838087. The same one-apart relation holds for other pairs
     * such as cart_normal/cart_press (2130838023/2130838024), as long as no third name sorts
     * between them.
     */
    public static final int home_normal = 2130838086;
    public static final int home_press = 2130838087;
    public static final int home_scan = 2130838088;
    public static final int home_search_icon = 2130838089;
    public static final int home_top_cart = 2130838090;
    public static final int home_top_cart_gay = 2130838091;
    public static final int huichi_normal = 2130838092;
    public static final int huichi_press = 2130838093;
    public static final int huiyiding_normal = 2130838094;
    public static final int huiyiding_press = 2130838095;
    public static final int ic_expandable = 2130838096;
    public static final int ic_pulltorefresh_arrow = 2130838097;
    public static final int ic_pulltorefresh_arrow_up = 2130838098;
    public static final int ic_right = 2130838099;
    public static final int ic_share = 2130838100;
    public static final int ico_map_current = 2130838101;
    public static final int icon_xiaomi = 2130838102;
    public static final int im_chat_default_icon = 2130838103;
    public static final int im_message_left_bg = 2130838104;
    public static final int im_message_self_bg = 2130838105;
    public static final int info_notify_border = 2130838106;
    public static final int item_address_line = 2130838107;
    public static final int item_market_left_icon = 2130838108;
    public static final int left_arrow_more = 2130838109;
    public static final int list_location_icon = 2130838110;
    public static final int loading_ios = 2130838111;
    public static final int localtion_refresh = 2130838112;
    public static final int location_i = 2130838113;
    public static final int location_market_item = 2130838114;
    public static final int location_me = 2130838115;
    public static final int location_selet_icon = 2130838116;
    public static final int location_store_info = 2130838117;
    public static final int login_back_bg = 2130838118;
    public static final int login_edit_clean_input = 2130838119;
    public static final int login_hide_password = 2130838120;
    public static final int login_selector_agrment_checked = 2130838121;
    public static final int login_selector_hide_password = 2130838122;
    public static final int login_send_code = 2130838123;
    public static final int login_send_code_disabled = 2130838124;
    public static final int login_show_password = 2130838125;
    public static final int logo = 2130838126;
    public static final int marker_recharge_icon = 2130838127;
    public static final int market_notice_icon = 2130838128;
    public static final int menoy_left_icon = 2130838129;
    public static final int menu_class = 2130838130;
    public static final int menu_convenient_service = 2130838131;
    public static final int menu_default_icon = 2130838132;
    public static final int menu_hgj = 2130838133;
    /**
     * Four menu_hyd_ pairs, each normal then press, fill 2130838134 through 2130838141 in the
     * order cart, class, home, order. Within a pair the ids differ by one, and a pair's normal id
     * is 2130838134 + 2 × (its place among the four, counting from zero).
     */
    public static final int menu_hyd_cart_normal = 2130838134;
    public static final int menu_hyd_cart_press = 2130838135;
    public static final int menu_hyd_class_normal = 2130838136;
    public static final int menu_hyd_class_press = 2130838137;
    public static final int menu_hyd_home_normal = 2130838138;
    public static final int menu_hyd_home_press = 2130838139;
    public static final int menu_hyd_order_normal = 2130838140;
    public static final int menu_hyd_order_press = 2130838141;
    public static final int menu_left_home_icon = 2130838142;
    public static final int menu_left_message_icon = 2130838143;
    public static final int menu_left_search_icon = 2130838144;
    public static final int menu_left_share_icon = 2130838145;
    public static final int menu_lqly = 2130838146;
    public static final int menu_more_icon = 2130838147;
    public static final int menu_tab_default_normal = 2130838148;
    public static final int menu_tab_default_press = 2130838149;
    public static final int menu_ticket = 2130838150;
    public static final int menu_view_bg = 2130838151;
    public static final int message_add_icon = 2130838152;
    public static final int message_cancel_icon = 2130838153;
    public static final int message_custon_album_icon = 2130838154;
    public static final int message_custon_crmera_icon = 2130838155;
    public static final int message_date_bg = 2130838156;
    public static final int message_emotions_icon = 2130838157;
    public static final int message_icon = 2130838158;
    public static final int message_icon_bg = 2130838159;
    public static final int message_icon_mine = 2130838160;
    public static final int message_item_bg = 2130838161;
    public static final int message_item_bottom_bg = 2130838162;
    public static final int message_keyboard_icon = 2130838163;
    public static final int message_logistics_icon = 2130838164;
    public static final int message_none_icon = 2130838165;
    public static final int message_notification_icon = 2130838166;
    public static final int message_promotions_icon = 2130838167;
    public static final int message_send_icon = 2130838168;
    public static final int message_subscript_bg = 2130838169;
    public static final int message_subscript_img_bg = 2130838170;
    public static final int message_voice_icon = 2130838171;
    public static final int mine_normal = 2130838172;
    public static final int mine_press = 2130838173;
    public static final int money_left_icon_red = 2130838174;
    public static final int myself_icn_dw = 2130838175;
    public static final int nav_back = 2130838176;
    public static final int no_address_icon = 2130838177;
    public static final int no_market_icon = 2130838178;
    public static final int no_network = 2130838179;
    public static final int no_result_alert_bg = 2130838180;
    public static final int order_normal = 2130838181;
    public static final int order_press = 2130838182;
    public static final int password = 2130838183;
    public static final int phone_left_icon = 2130838184;
    public static final int progress_circle_loading = 2130838185;
    public static final int progress_circle_loading_pub = 2130838186;
    public static final int progress_hud_bg = 2130838187;
    public static final int progress_round = 2130838188;
    public static final int progressbar_color = 2130838189;
    public static final int promote_drawable_left_icon = 2130838190;
    public static final int promote_sales_cancel = 2130838191;
    public static final int promote_sales_edit = 2130838192;
    public static final int ptr_rotate_arrow = 2130838193;
    public static final int red_package_expired_icon = 2130838194;
    public static final int red_package_normal_icon = 2130838195;
    public static final int refresh = 2130838196;
    public static final int right_red_icon = 2130838197;
    public static final int sale_normal = 2130838198;
    public static final int sale_press = 2130838199;
    public static final int scan_icon = 2130838200;
    public static final int search_bg = 2130838201;
    public static final int search_bg_gray = 2130838202;
    public static final int search_choose_market_btn_bg = 2130838203;
    public static final int search_gray_icon = 2130838204;
    public static final int search_icon = 2130838205;
    public static final int search_key_bg = 2130838206;
    public static final int search_key_close = 2130838207;
    public static final int search_market_bg = 2130838208;
    public static final int seekbar_icon = 2130838209;
    public static final int setting_icon = 2130838210;
    public static final int shadow_bottom = 2130838211;
    public static final int shadow_left = 2130838212;
    public static final int shadow_right = 2130838213;
    public static final int shape_map_me = 2130838214;
    public static final int share_icon = 2130838215;
    public static final int share_icon_write = 2130838216;
    public static final int share_qq_friend = 2130838217;
    public static final int share_qq_zone = 2130838218;
    public static final int share_red_package_icon = 2130838219;
    public static final int share_sina_weibo = 2130838220;
    public static final int share_wechat_circle = 2130838221;
    public static final int share_wechat_friend = 2130838222;
    public static final int shopping_cart = 2130838223;
    /**
     * Four skip_btn names in character order: skip_btn 2130838224, skip_btn_new 2130838225,
     * skip_btn_normal 2130838226, skip_btn_press 2130838227. "new" sorts before "normal" because
     * 'e' < 'o', so the _new variant splits the bare name from its normal/press pair.
     */
    public static final int skip_btn = 2130838224;
    public static final int skip_btn_new = 2130838225;
    public static final int skip_btn_normal = 2130838226;
    public static final int skip_btn_press = 2130838227;
    public static final int sku_subscript = 2130838228;
    /**
     * The spinner names are ordered as text, not as numbers. spinner is 2130838229 and spinner_1
     * is 2130838230, but then come spinner_10, _11 and _12 at 2130838231..2130838233, before
     * spinner_2 at 2130838234. So spinner_1 + (n − 1) is right only for n = 1. For n from 2 to 9
     * the id is 2130838234 + (n − 2), e.g. spinner_9 = 2130838241.
     */
    public static final int spinner = 2130838229;
    public static final int spinner_1 = 2130838230;
    public static final int spinner_10 = 2130838231;
    public static final int spinner_11 = 2130838232;
    public static final int spinner_12 = 2130838233;
    public static final int spinner_2 = 2130838234;
    public static final int spinner_3 = 2130838235;
    public static final int spinner_4 = 2130838236;
    public static final int spinner_5 = 2130838237;
    public static final int spinner_6 = 2130838238;
    public static final int spinner_7 = 2130838239;
    public static final int spinner_8 = 2130838240;
    public static final int spinner_9 = 2130838241;
    public static final int store_default_bg_icon = 2130838242;
    public static final int store_defult_icon = 2130838243;
    public static final int store_defult_icon_bottom = 2130838244;
    public static final int store_info_bg = 2130838245;
    public static final int store_info_close_icon = 2130838246;
    public static final int store_notice_icon = 2130838247;
    public static final int stroe_recharge_icon = 2130838248;
    public static final int subscript_bg = 2130838249;
    /**
     * The test_ entries, 2130838250 through 2130838254, are numbered like every other name.
     * Removing or renaming any of them would shift the values of every name that sorts after it if
     * the table were rebuilt. That is one more reason callers must be recompiled against this
     * class, not written against literal numbers.
     */
    public static final int test_banner = 2130838250;
    public static final int test_img = 2130838251;
    public static final int test_tab_icon_subscript = 2130838252;
    public static final int test_tab_icon_subscript2 = 2130838253;
    public static final int test_top_banner = 2130838254;
    public static final int top_bar_search_bg = 2130838255;
    public static final int top_bar_search_left_icon = 2130838256;
    public static final int top_bg = 2130838257;
    public static final int unchecked_icon = 2130838258;
    public static final int verify_code = 2130838259;
    public static final int vip_icon = 2130838260;
    public static final int vip_sku_icon = 2130838261;
    public static final int white_dot = 2130838262;
    /**
     * Last name in character order, and the end of the unbroken run: 2130838263 − 2130837504 + 1 =
     * 760 sorted names.
     */
    public static final int yw_1222 = 2130838263;
    /**
     * The only entry out of character order. By spelling it belongs between no_result_alert_bg and
     * order_normal ('_' < 't' after "no"), yet it takes the highest value, 2130838264, one past
     * yw_1222. Code must not assume that comparing two ids compares their names, or binary-search
     * these values by name.
     */
    public static final int notification_template_icon_bg = 2130838264;

    /**
     * The one constructor holds no fields and sets nothing. It runs only when something writes new
     * R$drawable(), and not when the static constants are read, since those reads are resolved at
     * compile time. Its effect is limited to the Hack class reference in its body.
     */
    public R$drawable() {
        // Referencing Hack keeps this class out of the pre-verified set so Nuwa can patch it.
        Class<Hack> hackClass = Hack.class;
    }
}
