/*
 * Maps each layout name to a fixed integer Android resource ID, for Android APIs that take a
 * layout resource ID, such as LayoutInflater.inflate or Activity.setContentView. Every member is a
 * public static final int set from a literal, so each is a compile-time constant that javac copies
 * into every class that reads it. Changing a number here therefore does not reach already-compiled
 * callers until they are rebuilt too. Names run in ASCII order and the numbers rise with them, and
 * the constructor is the only executable code.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

/**
 * Declared final and holding only static constants, so no instance state exists and a caller never
 * needs an object to read a layout ID.
 */
public final class R$layout {
    /**
     * The first entry stands apart from the rest: 2130968612 is followed by 2130968638, a jump of
     * 26, so neighbouring constants cannot be used to compute one another.
     */
    public static final int activity_float_view = 2130968612;
    /**
     * From here through aliwx_tribe_member_layout the values are consecutive: this one is
     * 2130968638, each following name adds one, and the block ends at 2130968758, giving 121
     * entries.
     */
    public static final int aliwx_activity_at_msg_list = 2130968638;
    public static final int aliwx_activity_send_at_msg_detail = 2130968639;
    public static final int aliwx_activity_videoplayer = 2130968640;
    public static final int aliwx_alert_dialog = 2130968641;
    public static final int aliwx_at_message_receive_item = 2130968642;
    public static final int aliwx_at_message_receive_item_title = 2130968643;
    public static final int aliwx_at_message_send_item = 2130968644;
    public static final int aliwx_audio_flipper_from = 2130968645;
    public static final int aliwx_audio_flipper_to = 2130968646;
    /**
     * Each aliwx_chatting entry is its own constant; sharing a prefix links nothing in code, so
     * replacing one layout's ID affects only callers of that exact field.
     */
    public static final int aliwx_chatting = 2130968647;
    public static final int aliwx_chatting_bottom_selfhelp_menu_layout = 2130968648;
    public static final int aliwx_chatting_detail = 2130968649;
    public static final int aliwx_chatting_detail_audio_unread = 2130968650;
    public static final int aliwx_chatting_detail_custom_msg = 2130968651;
    public static final int aliwx_chatting_detail_download_image_progress = 2130968652;
    public static final int aliwx_chatting_detail_download_video_init = 2130968653;
    public static final int aliwx_chatting_detail_download_video_progress = 2130968654;
    public static final int aliwx_chatting_detail_feedback_view = 2130968655;
    public static final int aliwx_chatting_detail_first_new_msg_notify = 2130968656;
    public static final int aliwx_chatting_detail_from = 2130968657;
    public static final int aliwx_chatting_detail_gif = 2130968658;
    public static final int aliwx_chatting_detail_grid = 2130968659;
    public static final int aliwx_chatting_detail_item = 2130968660;
    public static final int aliwx_chatting_detail_item_focus_item = 2130968661;
    public static final int aliwx_chatting_detail_item_leftname = 2130968662;
    public static final int aliwx_chatting_detail_item_sendstate = 2130968663;
    public static final int aliwx_chatting_detail_item_time = 2130968664;
    public static final int aliwx_chatting_detail_item_video_size_stub = 2130968665;
    public static final int aliwx_chatting_detail_left_from = 2130968666;
    public static final int aliwx_chatting_detail_left_name = 2130968667;
    public static final int aliwx_chatting_detail_left_right_head = 2130968668;
    public static final int aliwx_chatting_detail_list = 2130968669;
    public static final int aliwx_chatting_detail_msg_unread_count = 2130968670;
    public static final int aliwx_chatting_detail_phrase_list = 2130968671;
    public static final int aliwx_chatting_detail_play_video_btn = 2130968672;
    public static final int aliwx_chatting_detail_receive_state = 2130968673;
    public static final int aliwx_chatting_detail_send_state = 2130968674;
    public static final int aliwx_chatting_detail_show_gif_progress = 2130968675;
    public static final int aliwx_chatting_detail_smily = 2130968676;
    public static final int aliwx_chatting_detail_smily_radio = 2130968677;
    public static final int aliwx_chatting_detail_upload_video_progress = 2130968678;
    public static final int aliwx_chatting_expand_view_pager_layout = 2130968679;
    public static final int aliwx_check_code = 2130968680;
    public static final int aliwx_cloud_chat_pwd_dialog = 2130968681;
    public static final int aliwx_cloud_pwd_settting_hint = 2130968682;
    public static final int aliwx_common_popup_bg = 2130968683;
    public static final int aliwx_common_simple_title = 2130968684;
    public static final int aliwx_contacts_header_layout = 2130968685;
    public static final int aliwx_contacts_layout = 2130968686;
    public static final int aliwx_conversation_custom_view_item = 2130968687;
    public static final int aliwx_custom_item_without_head = 2130968688;
    public static final int aliwx_default_chatting_title = 2130968689;
    public static final int aliwx_empty_head_imageview = 2130968690;
    public static final int aliwx_enlarge_enhanced_text = 2130968691;
    public static final int aliwx_enlarge_enhanced_text_activity = 2130968692;
    public static final int aliwx_enter_chatting_room_layout = 2130968693;
    public static final int aliwx_fast_send_photo_popup_window = 2130968694;
    public static final int aliwx_fast_send_photo_popup_window_cover = 2130968695;
    public static final int aliwx_feedback = 2130968696;
    public static final int aliwx_feedback_edit_view = 2130968697;
    public static final int aliwx_fragment_at_msg_list = 2130968698;
    public static final int aliwx_fragment_contacts = 2130968699;
    public static final int aliwx_fragment_send_at_message_detail = 2130968700;
    public static final int aliwx_gif_smily_item = 2130968701;
    public static final int aliwx_gif_smily_show_layout = 2130968702;
    public static final int aliwx_image_detail_fragment = 2130968703;
    public static final int aliwx_image_view = 2130968704;
    /**
     * aliwx_image_view and aliwx_imageview differ only by an underscore and carry different IDs
     * (2130968704 and 2130968705), so mixing them up still compiles and quietly selects the other
     * layout.
     */
    public static final int aliwx_imageview = 2130968705;
    public static final int aliwx_imageviewer = 2130968706;
    public static final int aliwx_list_dialog_item = 2130968707;
    public static final int aliwx_list_dialog_layout = 2130968708;
    public static final int aliwx_member_item = 2130968709;
    public static final int aliwx_message = 2130968710;
    public static final int aliwx_message_item = 2130968711;
    public static final int aliwx_message_layout = 2130968712;
    public static final int aliwx_multi_image_player = 2130968713;
    public static final int aliwx_multi_pick_album = 2130968714;
    public static final int aliwx_multi_pick_album_item = 2130968715;
    public static final int aliwx_multi_pick_gallery = 2130968716;
    public static final int aliwx_multi_pick_gallery_item = 2130968717;
    public static final int aliwx_pull_down_refresh_toast = 2130968718;
    public static final int aliwx_pull_to_refresh_header = 2130968719;
    /**
     * The _1 suffix is part of the name, not an index: this entry is its own constant, one above
     * aliwx_pull_to_refresh_header.
     */
    public static final int aliwx_pull_to_refresh_header_1 = 2130968720;
    public static final int aliwx_record_dialog = 2130968721;
    public static final int aliwx_reply_bar_select = 2130968722;
    public static final int aliwx_search_text = 2130968723;
    public static final int aliwx_select_dialog = 2130968724;
    public static final int aliwx_select_dialog_item = 2130968725;
    public static final int aliwx_select_dialog_multichoice = 2130968726;
    public static final int aliwx_select_dialog_singlechoice = 2130968727;
    public static final int aliwx_self_help_menu_click_progress_layout = 2130968728;
    public static final int aliwx_self_help_menu_navigation_layout = 2130968729;
    public static final int aliwx_self_menu = 2130968730;
    public static final int aliwx_send_at_msg_detail_contact_item = 2130968731;
    public static final int aliwx_sliding_tab_receive = 2130968732;
    public static final int aliwx_sliding_tab_send = 2130968733;
    public static final int aliwx_smiley_detail_layout = 2130968734;
    public static final int aliwx_smiley_indicator_item = 2130968735;
    public static final int aliwx_smiley_layout = 2130968736;
    public static final int aliwx_smily_delete_button = 2130968737;
    public static final int aliwx_smily_item = 2130968738;
    /**
     * The aliwx_template_ entries run from 2130968739 here to 2130968748 at
     * aliwx_template_webview_item, ten consecutive layouts.
     */
    public static final int aliwx_template_audio_item = 2130968739;
    public static final int aliwx_template_cloud_auto_reply_item = 2130968740;
    public static final int aliwx_template_custom_item = 2130968741;
    public static final int aliwx_template_flex_grid_item = 2130968742;
    public static final int aliwx_template_flow_item = 2130968743;
    public static final int aliwx_template_horizontal_item = 2130968744;
    public static final int aliwx_template_image_text_item = 2130968745;
    public static final int aliwx_template_text_item = 2130968746;
    public static final int aliwx_template_vertical_item = 2130968747;
    public static final int aliwx_template_webview_item = 2130968748;
    public static final int aliwx_title_bar_shadow = 2130968749;
    public static final int aliwx_title_self_state = 2130968750;
    public static final int aliwx_tooltip_chatwindow = 2130968751;
    public static final int aliwx_tooltip_chatwindow_2 = 2130968752;
    public static final int aliwx_tooltip_chatwindow_rec_funbar = 2130968753;
    public static final int aliwx_tooltip_chatwindow_rec_text = 2130968754;
    public static final int aliwx_tooltip_head = 2130968755;
    public static final int aliwx_tooltip_popwindows = 2130968756;
    public static final int aliwx_tribe_member_item = 2130968757;
    public static final int aliwx_tribe_member_layout = 2130968758;
    /**
     * Numbering resumes after a gap here: aliwx_tribe_member_layout above is 2130968758 and
     * chatting_selfhelp_menu_bar is 2130968761, and this entry plus the next twelve rise by one
     * each, through 2130968773.
     */
    public static final int chatting_selfhelp_menu_bar = 2130968761;
    public static final int chatting_selfhelp_sub_menu_item = 2130968762;
    public static final int chatting_selfhelp_sub_menu_list = 2130968763;
    /**
     * The com_taobao_ group runs from 2130968764 here to 2130968773 at its last entry; field names
     * are kept exactly as spelled, because Java callers bind to the field name itself.
     */
    public static final int com_taobao_tae_sdk_progress_dialog = 2130968764;
    public static final int com_taobao_tae_sdk_web_view_activity = 2130968765;
    public static final int com_taobao_tae_sdk_web_view_activity_feedback = 2130968766;
    public static final int com_taobao_tae_sdk_web_view_activity_feedback_titlebar = 2130968767;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback = 2130968768;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_newimagewithdelete = 2130968769;
    public static final int com_taobao_tae_sdk_web_view_menu = 2130968770;
    public static final int com_taobao_tae_sdk_web_view_menu_item = 2130968771;
    public static final int com_taobao_tae_sdk_web_view_title_bar = 2130968772;
    public static final int com_taobao_tea_sdk_web_view_actvity_selectpicturepopwindows = 2130968773;
    /**
     * The last entry skips one value (2130968773 above, then 2130968775), and float_ball sorts
     * after every com_ name, so ascending order holds to the end.
     */
    public static final int float_ball = 2130968775;

    /**
     * Reading a constant such as R$layout.float_ball does not even initialize this class, since
     * the literal is inlined at the call site, so this constructor runs only when code explicitly
     * calls new R$layout().
     */
    public R$layout() {
        // references the Nuwa Hack class
        Class<Hack> c = Hack.class;
    }
}
