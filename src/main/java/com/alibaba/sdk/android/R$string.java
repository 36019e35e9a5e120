/*
 * Declares named int constants, one per text entry, grouped by name prefix, plus a constructor
 * that only touches a class from an imported library. The constants are static final ints set from
 * literals, so they are compile-time constants: javac copies their values into any class that
 * reads them, and such reads neither load nor initialize this class. Values strictly increase in
 * declaration order, mostly by one, so every constant is distinct and any two can share one
 * switch. Names are declared in ascending character-code order, and the values follow that same
 * order.
 */
package com.alibaba.sdk.android;

import cn.jiajixin.nuwa.Hack;

/**
 * The dollar sign is an ordinary identifier character here, so this is a top-level class whose
 * simple name is R$string, not a nested class. Its binary name matches what javac would give a
 * nested class named string inside a class R in this package, so declaring both in one package
 * would put two classes with one name on the class path.
 */
public final class R$string {
    /**
     * First block: 114 constants, values 2131165205 through 2131165318 with no gaps. Each numeric
     * group has action, message and type entries, and most also have name. Because callers hold
     * inlined copies, editing a value here changes nothing in classes compiled earlier until they
     * are recompiled too.
     */
    public static final int alisdk_message_10000_action = 2131165205;
    public static final int alisdk_message_10000_message = 2131165206;
    public static final int alisdk_message_10000_name = 2131165207;
    public static final int alisdk_message_10000_type = 2131165208;
    public static final int alisdk_message_10002_action = 2131165209;
    public static final int alisdk_message_10002_message = 2131165210;
    public static final int alisdk_message_10002_name = 2131165211;
    public static final int alisdk_message_10002_type = 2131165212;
    public static final int alisdk_message_10003_action = 2131165213;
    public static final int alisdk_message_10003_message = 2131165214;
    public static final int alisdk_message_10003_name = 2131165215;
    public static final int alisdk_message_10003_type = 2131165216;
    public static final int alisdk_message_10004_action = 2131165217;
    public static final int alisdk_message_10004_message = 2131165218;
    public static final int alisdk_message_10004_name = 2131165219;
    public static final int alisdk_message_10004_type = 2131165220;
    public static final int alisdk_message_10005_action = 2131165221;
    public static final int alisdk_message_10005_message = 2131165222;
    public static final int alisdk_message_10005_name = 2131165223;
    public static final int alisdk_message_10005_type = 2131165224;
    /**
     * Within a group the suffixes sort as action, message, name, type, which is why each group's
     * values run in that order. For example, group 10010 covers 2131165225 through 2131165228,
     * exactly four above the 10005 group that ends at 2131165224.
     */
    public static final int alisdk_message_10010_action = 2131165225;
    public static final int alisdk_message_10010_message = 2131165226;
    public static final int alisdk_message_10010_name = 2131165227;
    public static final int alisdk_message_10010_type = 2131165228;
    public static final int alisdk_message_10011_action = 2131165229;
    public static final int alisdk_message_10011_message = 2131165230;
    public static final int alisdk_message_10011_name = 2131165231;
    public static final int alisdk_message_10011_type = 2131165232;
    public static final int alisdk_message_10012_action = 2131165233;
    public static final int alisdk_message_10012_message = 2131165234;
    public static final int alisdk_message_10012_name = 2131165235;
    public static final int alisdk_message_10012_type = 2131165236;
    public static final int alisdk_message_10014_action = 2131165237;
    public static final int alisdk_message_10014_message = 2131165238;
    public static final int alisdk_message_10014_name = 2131165239;
    public static final int alisdk_message_10014_type = 2131165240;
    /**
     * Group 10016 has no name entry, so it takes three values, 2131165241 to 2131165243, and the
     * next group starts at 2131165244. Adding a name entry in sorted order would shift every later
     * value in this run by one.
     */
    public static final int alisdk_message_10016_action = 2131165241;
    public static final int alisdk_message_10016_message = 2131165242;
    public static final int alisdk_message_10016_type = 2131165243;
    public static final int alisdk_message_10022_action = 2131165244;
    public static final int alisdk_message_10022_message = 2131165245;
    public static final int alisdk_message_10022_name = 2131165246;
    public static final int alisdk_message_10022_type = 2131165247;
    /**
     * Names compare by character code, so the group named 10022 sorts before the one named 100. At
     * the fourth character '2' (code 50) is lower than '_' (code 95), so 10022_type gets
     * 2131165247 and 100_action gets 2131165248.
     */
    public static final int alisdk_message_100_action = 2131165248;
    public static final int alisdk_message_100_message = 2131165249;
    public static final int alisdk_message_100_name = 2131165250;
    public static final int alisdk_message_100_type = 2131165251;
    public static final int alisdk_message_101_action = 2131165252;
    public static final int alisdk_message_101_message = 2131165253;
    public static final int alisdk_message_101_name = 2131165254;
    public static final int alisdk_message_101_type = 2131165255;
    /**
     * The same ordering puts group 12 after group 101: at the second character '2' (50) beats '0'
     * (48), so the groups run 100, 101, 12 rather than in numeric order.
     */
    public static final int alisdk_message_12_action = 2131165256;
    public static final int alisdk_message_12_message = 2131165257;
    public static final int alisdk_message_12_name = 2131165258;
    public static final int alisdk_message_12_type = 2131165259;
    public static final int alisdk_message_13_action = 2131165260;
    public static final int alisdk_message_13_message = 2131165261;
    public static final int alisdk_message_13_name = 2131165262;
    public static final int alisdk_message_13_type = 2131165263;
    public static final int alisdk_message_14_action = 2131165264;
    public static final int alisdk_message_14_message = 2131165265;
    public static final int alisdk_message_14_name = 2131165266;
    public static final int alisdk_message_14_type = 2131165267;
    public static final int alisdk_message_15_action = 2131165268;
    public static final int alisdk_message_15_message = 2131165269;
    public static final int alisdk_message_15_name = 2131165270;
    public static final int alisdk_message_15_type = 2131165271;
    public static final int alisdk_message_16_action = 2131165272;
    public static final int alisdk_message_16_message = 2131165273;
    public static final int alisdk_message_16_name = 2131165274;
    public static final int alisdk_message_16_type = 2131165275;
    public static final int alisdk_message_17_action = 2131165276;
    public static final int alisdk_message_17_message = 2131165277;
    public static final int alisdk_message_17_name = 2131165278;
    public static final int alisdk_message_17_type = 2131165279;
    public static final int alisdk_message_18_action = 2131165280;
    public static final int alisdk_message_18_message = 2131165281;
    public static final int alisdk_message_18_name = 2131165282;
    public static final int alisdk_message_18_type = 2131165283;
    /**
     * Group 1 follows group 18 because after the shared leading '1' the '_' (95) sorts above '8'
     * (56). Likewise group 2 comes after every group starting with '1', at 2131165288 through
     * 2131165291.
     */
    public static final int alisdk_message_1_action = 2131165284;
    public static final int alisdk_message_1_message = 2131165285;
    public static final int alisdk_message_1_name = 2131165286;
    public static final int alisdk_message_1_type = 2131165287;
    public static final int alisdk_message_2_action = 2131165288;
    public static final int alisdk_message_2_message = 2131165289;
    public static final int alisdk_message_2_name = 2131165290;
    public static final int alisdk_message_2_type = 2131165291;
    /**
     * Group 651 is the first group starting with '6' and continues the run unbroken at 2131165292
     * to 2131165295.
     */
    public static final int alisdk_message_651_action = 2131165292;
    public static final int alisdk_message_651_message = 2131165293;
    public static final int alisdk_message_651_name = 2131165294;
    public static final int alisdk_message_651_type = 2131165295;
    /**
     * Groups 701 through 705 each have only action, message and type, so together they take 15
     * consecutive values, 2131165296 through 2131165310, three per group.
     */
    public static final int alisdk_message_701_action = 2131165296;
    public static final int alisdk_message_701_message = 2131165297;
    public static final int alisdk_message_701_type = 2131165298;
    public static final int alisdk_message_702_action = 2131165299;
    public static final int alisdk_message_702_message = 2131165300;
    public static final int alisdk_message_702_type = 2131165301;
    public static final int alisdk_message_703_action = 2131165302;
    public static final int alisdk_message_703_message = 2131165303;
    public static final int alisdk_message_703_type = 2131165304;
    public static final int alisdk_message_704_action = 2131165305;
    public static final int alisdk_message_704_message = 2131165306;
    public static final int alisdk_message_704_type = 2131165307;
    public static final int alisdk_message_705_action = 2131165308;
    public static final int alisdk_message_705_message = 2131165309;
    public static final int alisdk_message_705_type = 2131165310;
    /**
     * Groups 951 and 952 close the first block; the last value, 2131165318, is exactly 113 above
     * the first, matching its 114 entries.
     */
    public static final int alisdk_message_951_action = 2131165311;
    public static final int alisdk_message_951_message = 2131165312;
    public static final int alisdk_message_951_name = 2131165313;
    public static final int alisdk_message_951_type = 2131165314;
    public static final int alisdk_message_952_action = 2131165315;
    public static final int alisdk_message_952_message = 2131165316;
    public static final int alisdk_message_952_name = 2131165317;
    public static final int alisdk_message_952_type = 2131165318;
    /**
     * Second block: 180 constants from 2131165319 through 2131165498, continuing directly from the
     * first block's last value. Sorting runs across both blocks by name, so every name beginning
     * with the first prefix comes first and then these.
     */
    public static final int aliwx_add_friend = 2131165319;
    public static final int aliwx_add_friend_processing = 2131165320;
    public static final int aliwx_aliwangwang = 2131165321;
    public static final int aliwx_app_name = 2131165322;
    public static final int aliwx_at_message_all_read = 2131165323;
    public static final int aliwx_at_message_all_unread = 2131165324;
    public static final int aliwx_at_message_at_again = 2131165325;
    public static final int aliwx_at_message_detail_title = 2131165326;
    public static final int aliwx_at_message_mark_all_read = 2131165327;
    public static final int aliwx_at_message_read = 2131165328;
    public static final int aliwx_at_message_read_time = 2131165329;
    public static final int aliwx_at_message_read_unread = 2131165330;
    public static final int aliwx_at_message_receive = 2131165331;
    public static final int aliwx_at_message_receive_title_read = 2131165332;
    public static final int aliwx_at_message_receive_title_unread = 2131165333;
    public static final int aliwx_at_message_send = 2131165334;
    public static final int aliwx_at_message_title = 2131165335;
    public static final int aliwx_at_message_unread = 2131165336;
    public static final int aliwx_at_msg_notify = 2131165337;
    public static final int aliwx_at_msg_unread_count = 2131165338;
    public static final int aliwx_back = 2131165339;
    public static final int aliwx_blacklist_send_msg_toast = 2131165340;
    public static final int aliwx_buy = 2131165341;
    public static final int aliwx_camera_fail = 2131165342;
    public static final int aliwx_cancel = 2131165343;
    public static final int aliwx_cannot_launch_album = 2131165344;
    public static final int aliwx_cannot_launch_video = 2131165345;
    public static final int aliwx_chatting_msg_cleared = 2131165346;
    public static final int aliwx_check_code_and = 2131165347;
    public static final int aliwx_check_code_cancel = 2131165348;
    public static final int aliwx_check_code_change = 2131165349;
    public static final int aliwx_check_code_click = 2131165350;
    public static final int aliwx_check_code_complete = 2131165351;
    public static final int aliwx_check_code_fail = 2131165352;
    public static final int aliwx_checkcode_fail = 2131165353;
    public static final int aliwx_checkcode_success = 2131165354;
    public static final int aliwx_clear_chatting_msg = 2131165355;
    public static final int aliwx_cloud_chat_pwd_hint = 2131165356;
    public static final int aliwx_cloud_msg_mention = 2131165357;
    public static final int aliwx_cloud_password_hint = 2131165358;
    public static final int aliwx_confirm = 2131165359;
    public static final int aliwx_conversation_cancel_top = 2131165360;
    public static final int aliwx_conversation_del = 2131165361;
    public static final int aliwx_conversation_list_empty = 2131165362;
    public static final int aliwx_conversation_title = 2131165363;
    public static final int aliwx_conversation_top = 2131165364;
    public static final int aliwx_conversation_top_fail_tip = 2131165365;
    public static final int aliwx_copy = 2131165366;
    public static final int aliwx_default_time = 2131165367;
    public static final int aliwx_del_message = 2131165368;
    public static final int aliwx_do_not_prompt_any_more = 2131165369;
    public static final int aliwx_download_image_failed = 2131165370;
    public static final int aliwx_download_original = 2131165371;
    public static final int aliwx_download_original_fail = 2131165372;
    public static final int aliwx_download_original_success = 2131165373;
    public static final int aliwx_download_original_with_size = 2131165374;
    public static final int aliwx_draft_notify = 2131165375;
    public static final int aliwx_file_read_err = 2131165376;
    public static final int aliwx_finish = 2131165377;
    public static final int aliwx_first_new_msg_notify = 2131165378;
    public static final int aliwx_forget_cloud_password = 2131165379;
    public static final int aliwx_forward = 2131165380;
    public static final int aliwx_freight = 2131165381;
    public static final int aliwx_friend_search = 2131165382;
    public static final int aliwx_goods_offline = 2131165383;
    /**
     * These three names differ only by trailing characters and get 2131165384, 2131165385 and
     * 2131165386. The shortest one sorts first because a name that is a prefix of another always
     * compares lower.
     */
    public static final int aliwx_goto_chat_list_bottom = 2131165384;
    public static final int aliwx_goto_chat_list_bottom_with_unread_msg = 2131165385;
    public static final int aliwx_goto_chat_list_bottom_with_unread_msg_m = 2131165386;
    public static final int aliwx_image_ls_indicator = 2131165387;
    public static final int aliwx_image_save_fail = 2131165388;
    public static final int aliwx_image_saved = 2131165389;
    public static final int aliwx_insert_sdcard = 2131165390;
    public static final int aliwx_last_update_time = 2131165391;
    public static final int aliwx_loading = 2131165392;
    public static final int aliwx_mark_all_at_msg_read_failed = 2131165393;
    public static final int aliwx_mark_all_at_msg_read_success = 2131165394;
    public static final int aliwx_message_already_destroy = 2131165395;
    public static final int aliwx_message_receiving = 2131165396;
    public static final int aliwx_message_will_destroy = 2131165397;
    public static final int aliwx_more = 2131165398;
    public static final int aliwx_more_function = 2131165399;
    public static final int aliwx_move_cancel_toast = 2131165400;
    public static final int aliwx_msg_empty = 2131165401;
    public static final int aliwx_msg_not_support = 2131165402;
    public static final int aliwx_multi_delete_image_title = 2131165403;
    public static final int aliwx_multi_image_brower = 2131165404;
    public static final int aliwx_net_null = 2131165405;
    public static final int aliwx_net_null_setting = 2131165406;
    public static final int aliwx_no_enough_sdcard_size = 2131165407;
    public static final int aliwx_no_microphone_permission_alert_message = 2131165408;
    public static final int aliwx_no_microphone_permission_alert_title = 2131165409;
    public static final int aliwx_no_more_at_msg_context = 2131165410;
    public static final int aliwx_no_support_photo = 2131165411;
    public static final int aliwx_no_ww_friend = 2131165412;
    public static final int aliwx_now_price = 2131165413;
    public static final int aliwx_null_image = 2131165414;
    public static final int aliwx_origin_price = 2131165415;
    /**
     * This name has an uppercase letter, and uppercase letters sort below lowercase ones in
     * character-code order. Here the names already differ at the third character after the prefix
     * ('c' against 's' in password_invalid), so the value 2131165416 still sits between its
     * neighbours.
     */
    public static final int aliwx_packageTime = 2131165416;
    public static final int aliwx_password_invalid = 2131165417;
    public static final int aliwx_picture_mark = 2131165418;
    public static final int aliwx_preview = 2131165419;
    public static final int aliwx_profile_account = 2131165420;
    public static final int aliwx_public_account_update_tip = 2131165421;
    public static final int aliwx_pull_to_refresh_contact_pull_label = 2131165422;
    public static final int aliwx_pull_to_refresh_contact_release_label = 2131165423;
    public static final int aliwx_pull_to_refresh_friend_pull_label = 2131165424;
    public static final int aliwx_pull_to_refresh_from_bottom_pull_label = 2131165425;
    public static final int aliwx_pull_to_refresh_from_bottom_refreshing_label = 2131165426;
    public static final int aliwx_pull_to_refresh_from_bottom_release_label = 2131165427;
    public static final int aliwx_pull_to_refresh_pull_label = 2131165428;
    public static final int aliwx_pull_to_refresh_refreshing_label = 2131165429;
    public static final int aliwx_pull_to_refresh_release_label = 2131165430;
    public static final int aliwx_pull_to_refresh_tribe_members_pull_label = 2131165431;
    public static final int aliwx_pull_to_refresh_tribe_members_refreshing_label = 2131165432;
    public static final int aliwx_pull_to_refresh_tribe_members_release_label = 2131165433;
    public static final int aliwx_pull_up_to_load_more_at_msg_loading = 2131165434;
    public static final int aliwx_pull_up_to_load_more_at_msg_pull = 2131165435;
    public static final int aliwx_pull_up_to_load_more_at_msg_release = 2131165436;
    /**
     * From re_send through the reply_bar entries, values stay consecutive (2131165437 through
     * 2131165452); no entry in this stretch is missing its slot.
     */
    public static final int aliwx_re_send = 2131165437;
    public static final int aliwx_re_send_msg = 2131165438;
    public static final int aliwx_re_sync_msg = 2131165439;
    public static final int aliwx_receiver_again = 2131165440;
    public static final int aliwx_record_time = 2131165441;
    public static final int aliwx_record_too_short = 2131165442;
    public static final int aliwx_record_video_fail = 2131165443;
    public static final int aliwx_refresh_fail = 2131165444;
    public static final int aliwx_refresh_success = 2131165445;
    public static final int aliwx_release_stop_record = 2131165446;
    public static final int aliwx_releast_send = 2131165447;
    public static final int aliwx_reload_again = 2131165448;
    public static final int aliwx_remark_name = 2131165449;
    public static final int aliwx_reply_bar_album = 2131165450;
    public static final int aliwx_reply_bar_camera = 2131165451;
    public static final int aliwx_reply_bar_video = 2131165452;
    public static final int aliwx_res_version = 2131165453;
    public static final int aliwx_rmb_character = 2131165454;
    public static final int aliwx_save = 2131165455;
    public static final int aliwx_save_image = 2131165456;
    public static final int aliwx_search = 2131165457;
    public static final int aliwx_search_friend_hint = 2131165458;
    public static final int aliwx_search_friend_not_found = 2131165459;
    public static final int aliwx_search_friend_not_found_message = 2131165460;
    public static final int aliwx_search_friend_processing = 2131165461;
    public static final int aliwx_search_text_hint = 2131165462;
    /**
     * The send entries run 2131165463 through 2131165477 in sorted order. send_msg follows the
     * send_at_ names because 'm' sorts above 'a' at that position.
     */
    public static final int aliwx_send = 2131165463;
    public static final int aliwx_send_at_all_message_read = 2131165464;
    public static final int aliwx_send_at_all_message_unread = 2131165465;
    public static final int aliwx_send_at_message_read = 2131165466;
    public static final int aliwx_send_at_message_see_detail = 2131165467;
    public static final int aliwx_send_at_message_unread = 2131165468;
    public static final int aliwx_send_at_msg_detail_at_again = 2131165469;
    public static final int aliwx_send_at_msg_detail_content = 2131165470;
    public static final int aliwx_send_at_msg_detail_read = 2131165471;
    public static final int aliwx_send_at_msg_detail_unread = 2131165472;
    public static final int aliwx_send_msg = 2131165473;
    public static final int aliwx_send_original = 2131165474;
    public static final int aliwx_send_url = 2131165475;
    public static final int aliwx_sender_inputing = 2131165476;
    public static final int aliwx_sender_selecting_picture = 2131165477;
    public static final int aliwx_sender_speaking = 2131165478;
    public static final int aliwx_server_unconnected = 2131165479;
    public static final int aliwx_setting_hint = 2131165480;
    public static final int aliwx_smily_tao = 2131165481;
    public static final int aliwx_smily_ww = 2131165482;
    public static final int aliwx_speak_toast = 2131165483;
    public static final int aliwx_start = 2131165484;
    public static final int aliwx_start_camera_error = 2131165485;
    public static final int aliwx_sync_failed = 2131165486;
    public static final int aliwx_sync_success = 2131165487;
    public static final int aliwx_title_back = 2131165488;
    public static final int aliwx_tribe_at_notification_tip = 2131165489;
    public static final int aliwx_tribe_normal_notification_tip = 2131165490;
    public static final int aliwx_ttid = 2131165491;
    public static final int aliwx_ttid_check_url = 2131165492;
    public static final int aliwx_ungroup = 2131165493;
    public static final int aliwx_unread_noti = 2131165494;
    public static final int aliwx_update_client_info_url = 2131165495;
    public static final int aliwx_updating_messsage = 2131165496;
    /**
     * Last entries of the second block, ending at 2131165498. The next declared value is
     * 2131165514, not 2131165499.
     */
    public static final int aliwx_ww_unread_noti2 = 2131165497;
    public static final int aliwx_ww_unread_noti3 = 2131165498;
    /**
     * Gap: 2131165514 is 16 above 2131165498, so the 15 values 2131165499 through 2131165513
     * belong to no constant in this class. Code must not find one constant by adding an offset to
     * another, since such gaps break any arithmetic that spans them.
     */
    public static final int clear_log = 2131165514;
    /**
     * Third block: 18 consecutive constants, 2131165515 through 2131165532, following directly
     * after clear_log at 2131165514, with which they share sorted order because 'l' sorts below
     * 'o'.
     */
    public static final int com_taobao_tae_sdk_alert_message = 2131165515;
    public static final int com_taobao_tae_sdk_back_message = 2131165516;
    public static final int com_taobao_tae_sdk_close_message = 2131165517;
    public static final int com_taobao_tae_sdk_loading_progress_message = 2131165518;
    public static final int com_taobao_tae_sdk_more_message = 2131165519;
    public static final int com_taobao_tae_sdk_network_not_available_message = 2131165520;
    public static final int com_taobao_tae_sdk_system_exception = 2131165521;
    /**
     * The very long names under this prefix do not change anything: each is still just one int
     * constant with a value one above its predecessor.
     */
    public static final int com_taobao_tae_sdk_web_view_activity_basewebviewactivity_strings_menulist_copy = 2131165522;
    public static final int com_taobao_tae_sdk_web_view_activity_feedback_strings_titlebar_title = 2131165523;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_strings_email_edit = 2131165524;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_strings_feedback_edit = 2131165525;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_strings_feedback_feedbackcomplete = 2131165526;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_strings_feedback_invalidcontact = 2131165527;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_strings_feedback_invalidcontent = 2131165528;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_strings_feedback_maximages = 2131165529;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_strings_feedback_nocontact = 2131165530;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_strings_feedback_nocontent = 2131165531;
    public static final int com_taobao_tae_sdk_web_view_activity_sendfeedback_strings_feedback_nowifi = 2131165532;
    /**
     * More gaps: this value is 2131165543, leaving 2131165533 through 2131165542 undeclared, and
     * the next entry at 2131165548 leaves another four values unused between them.
     */
    public static final int define_roundedimageview = 2131165543;
    public static final int float_ball_description = 2131165548;
    /**
     * Fourth block: nine consecutive values, 2131165561 through 2131165569. Their names again sort
     * by character code, so authorWebsite follows author, because a prefix sorts before any longer
     * name.
     */
    public static final int library_roundedimageview_author = 2131165561;
    public static final int library_roundedimageview_authorWebsite = 2131165562;
    public static final int library_roundedimageview_isOpenSource = 2131165563;
    public static final int library_roundedimageview_libraryDescription = 2131165564;
    public static final int library_roundedimageview_libraryName = 2131165565;
    public static final int library_roundedimageview_libraryVersion = 2131165566;
    public static final int library_roundedimageview_libraryWebsite = 2131165567;
    public static final int library_roundedimageview_licenseId = 2131165568;
    public static final int library_roundedimageview_repositoryLink = 2131165569;
    /**
     * These two take 2131165572 and 2131165573, leaving 2131165570 and 2131165571 undeclared after
     * the previous block.
     */
    public static final int log_name = 2131165572;
    public static final int log_name_hint = 2131165573;
    /**
     * Largest value in the class, 2131165638, which is 65 above the previous entry. It is the only
     * name beginning with 'u', so it is declared last.
     */
    public static final int upload_log = 2131165638;

    /**
     * Public no-argument constructor. Creating an instance adds nothing to the constants, since
     * every field is static. Its only work is the class-literal expression below.
     */
    public R$string() {
        // Evaluating a class literal loads the named class through this class's loader but does
        // not run its static initializer. If that class cannot be found at run time, this line
        // throws NoClassDefFoundError and the constructor fails. The local variable stays in scope
        // only for the constructor body.
        Class<Hack> hackClass = Hack.class;
    }
}
