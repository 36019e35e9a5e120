/*
 * Maps each dimension name to a fixed int key through 310 public static final int constants, plus
 * a constructor that touches the Hack class. Every field is a compile-time constant, so code that
 * reads one gets the number copied into its own compiled form. Reading a field therefore never
 * loads or initializes this class, and a changed value reaches callers only once they are rebuilt.
 * Fields are declared in name order by character code, but their values follow a different order.
 * No field is written after initialization, and nothing here depends on call order.
 */
package com.brinelia.app;

import cn.jiajixin.nuwa.Hack;

/**
 * Declared final and holding only static constants, so no subclass can add or shadow entries. An
 * instance carries no fields of its own; creating one only runs the constructor below.
 */
public final class R$dimen {
    /**
     * The 310 values run from 2131230720 to 2131231029 with no gaps and no repeats, so each number
     * names exactly one field. A new entry needs a number not already taken, or two names would
     * become indistinguishable by value.
     */
    public static final int abc_action_bar_content_inset_material = 2131230732;
    /**
     * From the field above through abc_action_bar_stacked_max_height, values jump around inside
     * 2131230720–2131230739. The one above is 2131230732, this one is 2131230721, the next is
     * 2131230722, and the one after that is 2131230723.
     */
    public static final int abc_action_bar_default_height_material = 2131230721;
    public static final int abc_action_bar_default_padding_material = 2131230722;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230737;
    public static final int abc_action_bar_navigation_padding_start_material = 2131230733;
    public static final int abc_action_bar_overflow_padding_end_material = 2131230734;
    public static final int abc_action_bar_overflow_padding_start_material = 2131230738;
    public static final int abc_action_bar_progress_bar_size = 2131230723;
    public static final int abc_action_bar_stacked_max_height = 2131230739;
    /**
     * From here, values rise by one per field in declaration order, starting at 2131230740, except
     * for fields that take a number from the low span 2131230720–2131230739. For example,
     * abc_action_button_min_width_overflow_material is 2131230745, and
     * abc_button_inset_horizontal_material, right after a low-span entry, is 2131230746.
     */
    public static final int abc_action_bar_stacked_tab_max_width = 2131230740;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230741;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230742;
    public static final int abc_action_button_min_height_material = 2131230743;
    public static final int abc_action_button_min_width_material = 2131230744;
    public static final int abc_action_button_min_width_overflow_material = 2131230745;
    /**
     * Holds the smallest value in the class, 2131230720, though it is the sixteenth field
     * declared. The rising run skips over it: the next field continues at 2131230746.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131230720;
    public static final int abc_button_inset_horizontal_material = 2131230746;
    public static final int abc_button_inset_vertical_material = 2131230747;
    public static final int abc_button_padding_horizontal_material = 2131230748;
    public static final int abc_button_padding_vertical_material = 2131230749;
    /**
     * Another low-span value, 2131230726, sitting between 2131230749 above and 2131230750 below.
     * Sorting the fields by value would move it far ahead of its neighbours.
     */
    public static final int abc_config_prefDialogWidth = 2131230726;
    public static final int abc_control_corner_material = 2131230750;
    public static final int abc_control_inset_material = 2131230751;
    public static final int abc_control_padding_material = 2131230752;
    public static final int abc_dialog_list_padding_vertical_material = 2131230753;
    public static final int abc_dialog_min_width_major = 2131230754;
    public static final int abc_dialog_min_width_minor = 2131230755;
    public static final int abc_dialog_padding_material = 2131230756;
    public static final int abc_dialog_padding_top_material = 2131230757;
    /**
     * abc_disabled_alpha_material_dark and _light here (2131230758, 2131230759) are separate keys
     * from disabled_alpha_material_dark and _light near the end (2131231022, 2131231023). The
     * names share a suffix but the values differ, so one pair cannot stand in for the other.
     */
    public static final int abc_disabled_alpha_material_dark = 2131230758;
    public static final int abc_disabled_alpha_material_light = 2131230759;
    public static final int abc_dropdownitem_icon_width = 2131230760;
    public static final int abc_dropdownitem_text_padding_left = 2131230761;
    public static final int abc_dropdownitem_text_padding_right = 2131230762;
    public static final int abc_edit_text_inset_bottom_material = 2131230763;
    public static final int abc_edit_text_inset_horizontal_material = 2131230764;
    public static final int abc_edit_text_inset_top_material = 2131230765;
    public static final int abc_floating_window_z = 2131230766;
    public static final int abc_list_item_padding_horizontal_material = 2131230767;
    public static final int abc_panel_menu_list_width = 2131230768;
    public static final int abc_search_view_preferred_width = 2131230769;
    /**
     * abc_search_view_text_min_width and abc_switch_padding both take low-span values (2131230727
     * and 2131230735). The rising run pauses at 2131230769 above and resumes at 2131230770 below.
     */
    public static final int abc_search_view_text_min_width = 2131230727;
    public static final int abc_switch_padding = 2131230735;
    public static final int abc_text_size_body_1_material = 2131230770;
    public static final int abc_text_size_body_2_material = 2131230771;
    public static final int abc_text_size_button_material = 2131230772;
    public static final int abc_text_size_caption_material = 2131230773;
    public static final int abc_text_size_display_1_material = 2131230774;
    public static final int abc_text_size_display_2_material = 2131230775;
    public static final int abc_text_size_display_3_material = 2131230776;
    public static final int abc_text_size_display_4_material = 2131230777;
    public static final int abc_text_size_headline_material = 2131230778;
    public static final int abc_text_size_large_material = 2131230779;
    public static final int abc_text_size_medium_material = 2131230780;
    public static final int abc_text_size_menu_material = 2131230781;
    public static final int abc_text_size_small_material = 2131230782;
    public static final int abc_text_size_subhead_material = 2131230783;
    /**
     * The two toolbar text-size fields take low-span values 2131230724 and 2131230725.
     * abc_text_size_title_material, declared between them, continues the run at 2131230784.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131230724;
    public static final int abc_text_size_title_material = 2131230784;
    public static final int abc_text_size_title_material_toolbar = 2131230725;
    /**
     * activity_horizontal_margin (2131230736) and activity_vertical_margin (2131230785) are
     * adjacent by name yet 49 apart by value. Code that derives one key from the other by adding
     * or subtracting would land on an unrelated field.
     */
    public static final int activity_horizontal_margin = 2131230736;
    public static final int activity_vertical_margin = 2131230785;
    /**
     * The aliwx_ entries from here to aliwx_ww_group_bg_height hold no low-span values, so each is
     * exactly one above the field before it. The run of 235 fields starts at 2131230786 here and
     * ends at 2131231020.
     */
    public static final int aliwx_account_arrow_size = 2131230786;
    public static final int aliwx_account_edittext_bottom_height = 2131230787;
    public static final int aliwx_account_edittext_top_height = 2131230788;
    public static final int aliwx_activity_horizontal_margin = 2131230789;
    public static final int aliwx_activity_vertical_margin = 2131230790;
    public static final int aliwx_asr_recording_inner_size = 2131230791;
    public static final int aliwx_asr_recording_max_size = 2131230792;
    public static final int aliwx_asr_recording_min_size = 2131230793;
    public static final int aliwx_asr_recording_stroken_width = 2131230794;
    public static final int aliwx_audio_height = 2131230795;
    public static final int aliwx_audio_minwidth = 2131230796;
    public static final int aliwx_barscan_preview_decode_size = 2131230797;
    public static final int aliwx_base_edit_text_top_margin = 2131230798;
    public static final int aliwx_basic_btn_width = 2131230799;
    public static final int aliwx_bottom_tab_height = 2131230800;
    public static final int aliwx_button_parent_right_margin = 2131230801;
    public static final int aliwx_chat_head_choice_padding_bottom = 2131230802;
    public static final int aliwx_chat_head_choice_padding_margin = 2131230803;
    public static final int aliwx_chat_head_padding_bottom = 2131230804;
    public static final int aliwx_chat_head_padding_margin = 2131230805;
    public static final int aliwx_chatting_detail_bubble_width = 2131230806;
    public static final int aliwx_chatting_head_size = 2131230807;
    public static final int aliwx_chatting_left_content_margin_left = 2131230808;
    public static final int aliwx_chatting_left_content_margin_right = 2131230809;
    public static final int aliwx_chatting_left_content_text_size = 2131230810;
    public static final int aliwx_chatting_left_name_margin_bottom = 2131230811;
    public static final int aliwx_chatting_left_name_margin_left = 2131230812;
    public static final int aliwx_chatting_left_name_margin_right = 2131230813;
    public static final int aliwx_chatting_left_name_text_size = 2131230814;
    public static final int aliwx_chatting_padding_bottom = 2131230815;
    public static final int aliwx_chatting_padding_left = 2131230816;
    public static final int aliwx_chatting_padding_right = 2131230817;
    public static final int aliwx_chatting_reply_bar_height = 2131230818;
    public static final int aliwx_chatting_right_content_margin_left = 2131230819;
    public static final int aliwx_chatting_right_content_margin_right = 2131230820;
    public static final int aliwx_chatting_right_content_text_size = 2131230821;
    public static final int aliwx_chatting_system_message_text_size = 2131230822;
    public static final int aliwx_clothing_size_edit_font = 2131230823;
    public static final int aliwx_clothing_size_edit_height = 2131230824;
    public static final int aliwx_clothing_size_edit_shoe_width = 2131230825;
    public static final int aliwx_clothing_size_edit_width = 2131230826;
    public static final int aliwx_clothing_size_padding_left = 2131230827;
    public static final int aliwx_clothing_size_padding_right = 2131230828;
    public static final int aliwx_clothing_size_unit_width = 2131230829;
    public static final int aliwx_column_height = 2131230830;
    public static final int aliwx_column_top_margin = 2131230831;
    public static final int aliwx_column_up_unit_margin = 2131230832;
    /**
     * Names may contain digits, and ordering still goes by character code. So aliwx_common_17_size
     * comes before aliwx_common_android_safe_margin, because '1' sorts before 'a'.
     */
    public static final int aliwx_common_17_size = 2131230833;
    public static final int aliwx_common_android_safe_margin = 2131230834;
    public static final int aliwx_common_big_head_size = 2131230835;
    public static final int aliwx_common_big_margin = 2131230836;
    public static final int aliwx_common_btn_height = 2131230837;
    public static final int aliwx_common_btn_width = 2131230838;
    public static final int aliwx_common_checkbox_size = 2131230839;
    public static final int aliwx_common_grey_btn_width = 2131230840;
    public static final int aliwx_common_half_safe_margin = 2131230841;
    public static final int aliwx_common_head_size = 2131230842;
    public static final int aliwx_common_multi_padding = 2131230843;
    public static final int aliwx_common_quart_safe_margin = 2131230844;
    public static final int aliwx_common_safe_margin = 2131230845;
    public static final int aliwx_common_small_margin = 2131230846;
    public static final int aliwx_common_text_size = 2131230847;
    public static final int aliwx_common_title_right_btn_width = 2131230848;
    public static final int aliwx_common_two_safe_margin = 2131230849;
    public static final int aliwx_common_two_unit_margin = 2131230850;
    public static final int aliwx_common_unit_margin = 2131230851;
    public static final int aliwx_conversation_content_layout_margin_bottom = 2131230852;
    public static final int aliwx_conversation_content_layout_margin_left = 2131230853;
    public static final int aliwx_conversation_content_layout_margin_right = 2131230854;
    public static final int aliwx_conversation_content_layout_padding_bottom = 2131230855;
    public static final int aliwx_conversation_content_layout_padding_top = 2131230856;
    public static final int aliwx_conversation_content_text_size = 2131230857;
    public static final int aliwx_conversation_divider_height = 2131230858;
    public static final int aliwx_conversation_divider_margin_left = 2131230859;
    public static final int aliwx_conversation_divider_margin_right = 2131230860;
    public static final int aliwx_conversation_head_margin_left = 2131230861;
    public static final int aliwx_conversation_head_size = 2131230862;
    public static final int aliwx_conversation_item_height = 2131230863;
    public static final int aliwx_conversation_receive_not_remind_unread_icon_margin_left = 2131230864;
    public static final int aliwx_conversation_receive_not_remind_unread_icon_margin_top = 2131230865;
    public static final int aliwx_conversation_time_margin_right = 2131230866;
    public static final int aliwx_conversation_time_margin_top = 2131230867;
    public static final int aliwx_conversation_time_text_size = 2131230868;
    public static final int aliwx_conversation_title_margin_left = 2131230869;
    public static final int aliwx_conversation_title_margin_right = 2131230870;
    public static final int aliwx_conversation_title_margin_top = 2131230871;
    public static final int aliwx_conversation_title_text_size = 2131230872;
    public static final int aliwx_conversation_unread_icon_margin_left = 2131230873;
    public static final int aliwx_conversation_unread_icon_margin_top = 2131230874;
    public static final int aliwx_delete_icon_size = 2131230875;
    public static final int aliwx_detail_profile_padding_bottom = 2131230876;
    public static final int aliwx_detail_profile_padding_top = 2131230877;
    public static final int aliwx_editview_h = 2131230878;
    public static final int aliwx_enlarge_text_size = 2131230879;
    public static final int aliwx_enlarged_text_smily_column_width = 2131230880;
    public static final int aliwx_enlarged_text_view_padding = 2131230881;
    public static final int aliwx_enlarged_text_view_padding_right = 2131230882;
    public static final int aliwx_expand_button_size = 2131230883;
    public static final int aliwx_font_first_grade = 2131230884;
    public static final int aliwx_font_fourth_grade = 2131230885;
    public static final int aliwx_font_second_grade = 2131230886;
    public static final int aliwx_font_third_grade = 2131230887;
    public static final int aliwx_font_top_grade = 2131230888;
    /**
     * aliwx_friend_X and aliwx_friend_Y come before aliwx_friend_alpha_height because upper-case
     * letters sort before lower-case ones by character code. A new name with capitals has to be
     * placed by the same rule to keep the listing ordered.
     */
    public static final int aliwx_friend_X = 2131230889;
    public static final int aliwx_friend_Y = 2131230890;
    public static final int aliwx_friend_alpha_height = 2131230891;
    public static final int aliwx_friend_find_icon_size = 2131230892;
    public static final int aliwx_friend_find_view_height = 2131230893;
    public static final int aliwx_friend_info_btn_width = 2131230894;
    public static final int aliwx_friend_item_height = 2131230895;
    public static final int aliwx_friend_letter_size = 2131230896;
    public static final int aliwx_friend_recommond_margin_top = 2131230897;
    public static final int aliwx_friend_select_btn_width = 2131230898;
    public static final int aliwx_friends_title_padding = 2131230899;
    public static final int aliwx_geo_width = 2131230900;
    public static final int aliwx_gif_item_size = 2131230901;
    public static final int aliwx_guide_margin_left = 2131230902;
    public static final int aliwx_guide_margin_top = 2131230903;
    public static final int aliwx_head_block_height = 2131230904;
    public static final int aliwx_hint_text_view_height = 2131230905;
    public static final int aliwx_imageview_button_height = 2131230906;
    public static final int aliwx_item_size = 2131230907;
    public static final int aliwx_large_padding = 2131230908;
    public static final int aliwx_line_seperator = 2131230909;
    public static final int aliwx_login_detect_progress_width = 2131230910;
    public static final int aliwx_long_title_right_btn_width = 2131230911;
    /**
     * The same character-code ordering puts aliwx_ls_BANNER_HEIGHT_IN_DP ahead of the lower-case
     * aliwx_ls_ names. Its value, 2131230912, still follows 2131230911 in the run.
     */
    public static final int aliwx_ls_BANNER_HEIGHT_IN_DP = 2131230912;
    public static final int aliwx_ls_act_detail_net_null_height = 2131230913;
    public static final int aliwx_ls_act_detail_pop_up_height = 2131230914;
    public static final int aliwx_ls_act_edit_pop_up_height = 2131230915;
    public static final int aliwx_ls_act_edit_pop_up_height_approve = 2131230916;
    public static final int aliwx_ls_act_edit_pop_up_height_location = 2131230917;
    public static final int aliwx_ls_act_margin_left = 2131230918;
    public static final int aliwx_ls_chat_group_width_minus = 2131230919;
    public static final int aliwx_ls_common_title_height = 2131230920;
    public static final int aliwx_ls_detail_feedback_empty_height = 2131230921;
    public static final int aliwx_ls_detail_qa_popup_height = 2131230922;
    public static final int aliwx_ls_detail_tag_image_margin = 2131230923;
    public static final int aliwx_ls_detail_tag_margin = 2131230924;
    public static final int aliwx_ls_detail_tag_size = 2131230925;
    public static final int aliwx_ls_detail_tag_text_margin = 2131230926;
    public static final int aliwx_ls_detail_title_height = 2131230927;
    public static final int aliwx_ls_fifth_grade_text_size = 2131230928;
    public static final int aliwx_ls_filter_city_item_height = 2131230929;
    public static final int aliwx_ls_first_grade_text_size = 2131230930;
    public static final int aliwx_ls_fourth_grade_text_size = 2131230931;
    public static final int aliwx_ls_listview_head_height = 2131230932;
    public static final int aliwx_ls_main_act_subitem_height = 2131230933;
    public static final int aliwx_ls_main_act_subitem_height_new = 2131230934;
    public static final int aliwx_ls_main_act_subitem_height_without_recommend = 2131230935;
    public static final int aliwx_ls_main_margrin = 2131230936;
    public static final int aliwx_ls_pic_width = 2131230937;
    public static final int aliwx_ls_second_grade_text_size = 2131230938;
    public static final int aliwx_ls_self_info_pop_up_height_profession_choice = 2131230939;
    public static final int aliwx_ls_self_info_pop_up_height_three_choice = 2131230940;
    public static final int aliwx_ls_sixth_grade_text_size = 2131230941;
    public static final int aliwx_ls_sliding_width = 2131230942;
    public static final int aliwx_ls_super_text_size = 2131230943;
    public static final int aliwx_ls_thrid_grade_text_size = 2131230944;
    public static final int aliwx_ls_title_bar_height = 2131230945;
    public static final int aliwx_ls_title_text_size = 2131230946;
    public static final int aliwx_max_sharetext_width = 2131230947;
    public static final int aliwx_max_sharetext_width_new = 2131230948;
    public static final int aliwx_max_text_width = 2131230949;
    public static final int aliwx_message_content_margin_right = 2131230950;
    public static final int aliwx_message_item_height = 2131230951;
    public static final int aliwx_more_item_height = 2131230952;
    public static final int aliwx_name_set_padding = 2131230953;
    public static final int aliwx_name_set_text_height = 2131230954;
    public static final int aliwx_net_alert_height = 2131230955;
    public static final int aliwx_net_alert_icon_size = 2131230956;
    public static final int aliwx_normal_head_size = 2131230957;
    public static final int aliwx_one_dp = 2131230958;
    public static final int aliwx_one_primary_text_size = 2131230959;
    public static final int aliwx_order_detail_pic_width = 2131230960;
    public static final int aliwx_order_pic_width = 2131230961;
    public static final int aliwx_plugin_icon_size = 2131230962;
    public static final int aliwx_plugin_text_padding = 2131230963;
    public static final int aliwx_pop_up_win_width = 2131230964;
    public static final int aliwx_pop_up_win_width_ls = 2131230965;
    public static final int aliwx_popup_height = 2131230966;
    public static final int aliwx_popup_photo_size = 2131230967;
    public static final int aliwx_popwindow_tips_height = 2131230968;
    public static final int aliwx_popwindow_tips_xoff = 2131230969;
    public static final int aliwx_public_platform_layout_width = 2131230970;
    public static final int aliwx_pull_down_toast_size = 2131230971;
    public static final int aliwx_reply_bar_bottom_height = 2131230972;
    public static final int aliwx_right_sliding_left_padding = 2131230973;
    public static final int aliwx_right_sliding_right_padding = 2131230974;
    public static final int aliwx_right_sliding_text_padding = 2131230975;
    public static final int aliwx_search_btn_height = 2131230976;
    public static final int aliwx_search_btn_width = 2131230977;
    public static final int aliwx_search_button_w = 2131230978;
    public static final int aliwx_search_icon_size = 2131230979;
    public static final int aliwx_search_text_bg_height = 2131230980;
    public static final int aliwx_search_text_view_height = 2131230981;
    public static final int aliwx_search_view_height = 2131230982;
    public static final int aliwx_second_text_size = 2131230983;
    public static final int aliwx_send_button_w = 2131230984;
    public static final int aliwx_send_original_check_left_margin = 2131230985;
    public static final int aliwx_send_original_check_right_margin = 2131230986;
    public static final int aliwx_setting_item_height = 2131230987;
    public static final int aliwx_setting_item_margin_top = 2131230988;
    public static final int aliwx_setting_layout_padding = 2131230989;
    public static final int aliwx_setting_margin = 2131230990;
    public static final int aliwx_singletp_vertical_img_padding_height = 2131230991;
    public static final int aliwx_singletp_vertical_img_padding_height_new = 2131230992;
    public static final int aliwx_singletp_vertical_padding_bottom = 2131230993;
    public static final int aliwx_singletp_vertical_padding_left = 2131230994;
    public static final int aliwx_singletp_vertical_padding_right = 2131230995;
    public static final int aliwx_singletp_vertical_padding_top = 2131230996;
    public static final int aliwx_smily_column_width = 2131230997;
    public static final int aliwx_smily_fastreply_width = 2131230998;
    public static final int aliwx_smily_item_size = 2131230999;
    public static final int aliwx_text_padding = 2131231000;
    public static final int aliwx_third_text_size = 2131231001;
    public static final int aliwx_title_bar_height = 2131231002;
    public static final int aliwx_title_bar_popup_height = 2131231003;
    public static final int aliwx_title_btn_fifth_width = 2131231004;
    public static final int aliwx_title_head_width = 2131231005;
    public static final int aliwx_title_height = 2131231006;
    public static final int aliwx_title_middle_margin = 2131231007;
    public static final int aliwx_title_shadow_height = 2131231008;
    public static final int aliwx_title_state_width = 2131231009;
    public static final int aliwx_tribe_bulletin_default_height = 2131231010;
    public static final int aliwx_tribe_bulletin_default_width = 2131231011;
    public static final int aliwx_tribe_chatting_menu_bulletin_height = 2131231012;
    public static final int aliwx_unread_text_size = 2131231013;
    public static final int aliwx_voip_hangup_padding = 2131231014;
    public static final int aliwx_weitao_msg_padding = 2131231015;
    public static final int aliwx_wq_big_text_size = 2131231016;
    public static final int aliwx_wq_middle_text_size = 2131231017;
    public static final int aliwx_wq_small_text_size = 2131231018;
    public static final int aliwx_ww_grou_indicator_size = 2131231019;
    public static final int aliwx_ww_group_bg_height = 2131231020;
    /**
     * Closes the long rising run at 2131231021. The fields declared after it by name drop back to
     * low-span values before the run resumes.
     */
    public static final int common_title_btn_height2 = 2131231021;
    /**
     * The four dialog_fixed_ fields take 2131230728 through 2131230731 even though they are
     * declared near the end. Ordered by value, they fall between abc_search_view_text_min_width
     * (2131230727) and abc_action_bar_content_inset_material (2131230732).
     */
    public static final int dialog_fixed_height_major = 2131230728;
    public static final int dialog_fixed_height_minor = 2131230729;
    public static final int dialog_fixed_width_major = 2131230730;
    public static final int dialog_fixed_width_minor = 2131230731;
    /**
     * From here to the last field, the run resumes at 2131231022 and rises by one per line, ending
     * at 2131231029 for top_bar_height.
     */
    public static final int disabled_alpha_material_dark = 2131231022;
    public static final int disabled_alpha_material_light = 2131231023;
    /**
     * notification_large_icon_height and _width are distinct keys one apart, 2131231024 and
     * 2131231025. Both are plain ints, so swapping them at a call site would exchange the two
     * lookups with no type error.
     */
    public static final int notification_large_icon_height = 2131231024;
    public static final int notification_large_icon_width = 2131231025;
    public static final int notification_subtext_size = 2131231026;
    /**
     * pop_up_win_width_2 and _3 (2131231027, 2131231028) are separate keys from
     * aliwx_pop_up_win_width and aliwx_pop_up_win_width_ls (2131230964, 2131230965), despite the
     * shared stem.
     */
    public static final int pop_up_win_width_2 = 2131231027;
    public static final int pop_up_win_width_3 = 2131231028;
    public static final int top_bar_height = 2131231029;

    /**
     * Evaluating the Hack class literal makes Hack load, if it has not already, whenever an
     * R$dimen is constructed, but does not run Hack's static initializer. If Hack is absent,
     * construction fails with NoClassDefFoundError. Reading the constants never reaches this code.
     */
    public R$dimen() {
        // Reference to the hot-patch Hack class.
        Class<Hack> hackClass = Hack.class;
    }
}
