/*
 * Maps each string resource name used by the app and its bundled libraries to the integer id that
 * Android's resource system uses to find that string. Every member is a public static final int
 * initialised with a literal, which makes it a compile-time constant. Any class that reads one
 * gets the value copied into its own bytecode when it is compiled, rather than reading it from
 * this class at run time. Callers pass these ids to resource lookups such as getString, and an id
 * only finds the right text while it matches the resource table packaged with the same build. The
 * class holds no state beyond the constants. Its only code is a constructor that refers to the
 * Hack class.
 */
package com.brinelia.app;

import cn.jiajixin.nuwa.Hack;

/**
 * Nothing here reads or writes instance state, so the constants are reached through the class
 * name: for example R$string.app_name yields 2131165499. The fields are listed in name order, and
 * that is not always id order, so someone searching by value should not rely on where a field sits
 * in the list.
 */
public final class R$string {
    /**
     * The abc_ entries form the first block and take the lowest ids in the class, 2131165184
     * through 2131165200. That is seventeen fields holding seventeen different values, each used
     * once. With the rest of the class, the 461 fields cover 2131165184 to 2131165644 with no gap
     * and no repeat, so any one of these values maps back to exactly one name.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    /**
     * Within the abc_ block, id order and name order diverge. This field sits second but holds
     * 2131165197, while abc_action_bar_up_description two lines down holds 2131165185. Sorted by
     * value, the block runs through thirteen entries from 2131165184 to 2131165196 first. Next
     * come the two _format entries at 197 and 198, then abc_search_hint at 199 and
     * abc_toolbar_collapse_description at 200.
     */
    public static final int abc_action_bar_home_description_format = 2131165197;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165198;
    public static final int abc_action_bar_up_description = 2131165185;
    public static final int abc_action_menu_overflow_description = 2131165186;
    public static final int abc_action_mode_done = 2131165187;
    public static final int abc_activity_chooser_view_see_all = 2131165188;
    public static final int abc_activitychooserview_choose_application = 2131165189;
    public static final int abc_search_hint = 2131165199;
    public static final int abc_searchview_description_clear = 2131165190;
    public static final int abc_searchview_description_query = 2131165191;
    public static final int abc_searchview_description_search = 2131165192;
    public static final int abc_searchview_description_submit = 2131165193;
    public static final int abc_searchview_description_voice = 2131165194;
    public static final int abc_shareactionprovider_share_with = 2131165195;
    public static final int abc_shareactionprovider_share_with_application = 2131165196;
    public static final int abc_toolbar_collapse_description = 2131165200;
    /**
     * From this field to the end of the class, each id is one more than the id above it, starting
     * at 2131165201. From here down, value order and name order therefore agree: add_address_text
     * on the next line holds 2131165202, and alipay after it holds 2131165204.
     */
    public static final int action_settings = 2131165201;
    public static final int add_address_text = 2131165202;
    public static final int add_no_barcode_text = 2131165203;
    public static final int alipay = 2131165204;
    /**
     * The alisdk_message_ entries come in sets keyed by the number in the middle of the name. Each
     * set has up to four suffixes, _action, _message, _name and _type, listed in that order on
     * consecutive ids; code 10000 here spans 2131165205 to 2131165208. The names differ only by
     * number and suffix, so picking the wrong one still compiles and returns a valid but unrelated
     * string.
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
     * Code 10016 has only _action, _message and _type, at ids 2131165241 to 2131165243, and no
     * _name field. Codes 701, 702, 703, 704 and 705 likewise have no _name. Anything that expects
     * all four suffixes for every code will find no constant for those names.
     */
    public static final int alisdk_message_10016_action = 2131165241;
    public static final int alisdk_message_10016_message = 2131165242;
    public static final int alisdk_message_10016_type = 2131165243;
    public static final int alisdk_message_10022_action = 2131165244;
    public static final int alisdk_message_10022_message = 2131165245;
    public static final int alisdk_message_10022_name = 2131165246;
    public static final int alisdk_message_10022_type = 2131165247;
    /**
     * The codes are ordered as text, not as numbers. That is why 100 and 101 follow 10022, and why
     * 1 and 2 come after 18. As a result, 100_action holds 2131165248, which is larger than the
     * 2131165241 of 10016_action, even though 100 is the smaller code.
     */
    public static final int alisdk_message_100_action = 2131165248;
    public static final int alisdk_message_100_message = 2131165249;
    public static final int alisdk_message_100_name = 2131165250;
    public static final int alisdk_message_100_type = 2131165251;
    public static final int alisdk_message_101_action = 2131165252;
    public static final int alisdk_message_101_message = 2131165253;
    public static final int alisdk_message_101_name = 2131165254;
    public static final int alisdk_message_101_type = 2131165255;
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
    public static final int alisdk_message_1_action = 2131165284;
    public static final int alisdk_message_1_message = 2131165285;
    public static final int alisdk_message_1_name = 2131165286;
    public static final int alisdk_message_1_type = 2131165287;
    public static final int alisdk_message_2_action = 2131165288;
    public static final int alisdk_message_2_message = 2131165289;
    public static final int alisdk_message_2_name = 2131165290;
    public static final int alisdk_message_2_type = 2131165291;
    public static final int alisdk_message_651_action = 2131165292;
    public static final int alisdk_message_651_message = 2131165293;
    public static final int alisdk_message_651_name = 2131165294;
    public static final int alisdk_message_651_type = 2131165295;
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
     * The 951 and 952 sets return to the full four-suffix pattern, taking 2131165311 to
     * 2131165318. They close the alisdk_message_ group, and the aliwx_ block that follows starts
     * at 2131165319.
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
     * The aliwx_ entries, from 2131165319 to 2131165498, form the largest group in the class at
     * 180 fields. Their names mix separators and letter case, as in aliwx_packageTime at
     * 2131165416. Each spelling is a distinct Java identifier, so a reference must match it
     * exactly.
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
    /**
     * aliwx_check_code_fail at 2131165352 and aliwx_checkcode_fail at 2131165353 are separate
     * resources with neighbouring ids. Only an underscore tells their names apart, so using one in
     * place of the other changes which string is shown without any compile error.
     */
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
    public static final int aliwx_packageTime = 2131165416;
    public static final int aliwx_password_invalid = 2131165417;
    public static final int aliwx_picture_mark = 2131165418;
    public static final int aliwx_preview = 2131165419;
    public static final int aliwx_profile_account = 2131165420;
    public static final int aliwx_public_account_update_tip = 2131165421;
    /**
     * Several families of pull-to-refresh labels exist side by side: the aliwx_pull_to_refresh_
     * ones here, the plain pull_to_refresh_ ones from 2131165583, and the cube_ptr_ ones from
     * 2131165534. Each family has its own ids, so an id from one family never returns a label from
     * another, even where the names end in the same words.
     */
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
     * The _noti2 and _noti3 variants hold 2131165497 and 2131165498 and are separate resources. No
     * _noti1 name exists; the nearest related field is aliwx_unread_noti at 2131165494.
     */
    public static final int aliwx_ww_unread_noti2 = 2131165497;
    public static final int aliwx_ww_unread_noti3 = 2131165498;
    /**
     * The app's own strings start here, with app_name at 2131165499, and keep the same one-step
     * numbering. These ids belong to this build's resource table, so code should refer to the
     * field names and never store or compare raw values such as 2131165499 across builds.
     */
    public static final int app_name = 2131165499;
    public static final int app_tip = 2131165500;
    public static final int app_versionname = 2131165501;
    public static final int btn_be_invite_text = 2131165502;
    public static final int btn_retry_text = 2131165503;
    public static final int capture_finder_goods_view_text = 2131165504;
    public static final int capture_finder_view_text = 2131165505;
    public static final int capture_goods_bottom = 2131165506;
    public static final int capture_replenish_view_text = 2131165507;
    public static final int cart = 2131165508;
    public static final int cart_description = 2131165509;
    public static final int catg = 2131165510;
    public static final int choose_pay = 2131165511;
    public static final int clean_app_data = 2131165512;
    public static final int clean_cache_text = 2131165513;
    public static final int clear_log = 2131165514;
    /**
     * The long prefixed names from here to 2131165531 cover alert, navigation, web-view and
     * feedback strings; that range holds seventeen ids. Nine of them share the
     * _sendfeedback_strings_ stem and are told apart only by their final word, from email_edit to
     * feedback_nowifi.
     */
    public static final int com_taobao_tae_sdk_alert_message = 2131165515;
    public static final int com_taobao_tae_sdk_back_message = 2131165516;
    public static final int com_taobao_tae_sdk_close_message = 2131165517;
    public static final int com_taobao_tae_sdk_loading_progress_message = 2131165518;
    public static final int com_taobao_tae_sdk_more_message = 2131165519;
    public static final int com_taobao_tae_sdk_network_not_available_message = 2131165520;
    public static final int com_taobao_tae_sdk_system_exception = 2131165521;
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
    public static final int confirm_pay = 2131165533;
    /**
     * The cube_ptr_ family holds nine ids, 2131165534 to 2131165542. Three are relative-time units
     * (_hours_ago, _minutes_ago and _seconds_ago), one is the last-update label, and five cover
     * the pull, release, refreshing and complete states.
     */
    public static final int cube_ptr_hours_ago = 2131165534;
    public static final int cube_ptr_last_update = 2131165535;
    public static final int cube_ptr_minutes_ago = 2131165536;
    public static final int cube_ptr_pull_down = 2131165537;
    public static final int cube_ptr_pull_down_to_refresh = 2131165538;
    public static final int cube_ptr_refresh_complete = 2131165539;
    public static final int cube_ptr_refreshing = 2131165540;
    public static final int cube_ptr_release_to_refresh = 2131165541;
    public static final int cube_ptr_seconds_ago = 2131165542;
    public static final int define_roundedimageview = 2131165543;
    public static final int dialog_share_to = 2131165544;
    public static final int fast_register = 2131165545;
    public static final int feed_back_text = 2131165546;
    public static final int feedback_hint = 2131165547;
    public static final int float_ball_description = 2131165548;
    public static final int forget_passwd = 2131165549;
    public static final int get_vcode = 2131165550;
    public static final int have_invite_code = 2131165551;
    public static final int hello_world = 2131165552;
    public static final int hgj_shop = 2131165553;
    public static final int home = 2131165554;
    public static final int hyd = 2131165555;
    public static final int invalid_network = 2131165556;
    public static final int invite_code_hint = 2131165557;
    public static final int invite_friend_hint_bottom = 2131165558;
    public static final int invite_friend_hint_top = 2131165559;
    public static final int invite_register = 2131165560;
    /**
     * The library_roundedimageview_ entries are nine ids, from 2131165561 to 2131165569, and
     * describe that library: author, website, licence id, version and so on.
     * define_roundedimageview, at 2131165543, is a separate resource with its own id.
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
     * load_ing at 2131165570 and loading at 2131165571 are two distinct resources, and
     * aliwx_loading at 2131165392 is a third. Each id returns its own text, so switching between
     * them can change what the user sees.
     */
    public static final int load_ing = 2131165570;
    public static final int loading = 2131165571;
    public static final int log_name = 2131165572;
    public static final int log_name_hint = 2131165573;
    public static final int login = 2131165574;
    public static final int login_now = 2131165575;
    public static final int login_tips = 2131165576;
    public static final int mine = 2131165577;
    public static final int passwd_tips = 2131165578;
    public static final int pay_money = 2131165579;
    public static final int pay_order = 2131165580;
    public static final int pay_result_callback_msg = 2131165581;
    public static final int pay_result_tip = 2131165582;
    /**
     * The footer_ labels at 2131165583 to 2131165585 and the plain labels at 2131165586 to
     * 2131165588 share the same three states: pull, refreshing and release. Each state therefore
     * has two ids, one with footer_ in the name and one without.
     */
    public static final int pull_to_refresh_footer_pull_label = 2131165583;
    public static final int pull_to_refresh_footer_refreshing_label = 2131165584;
    public static final int pull_to_refresh_footer_release_label = 2131165585;
    public static final int pull_to_refresh_pull_label = 2131165586;
    public static final int pull_to_refresh_refreshing_label = 2131165587;
    public static final int pull_to_refresh_release_label = 2131165588;
    public static final int quick_login_tips = 2131165589;
    public static final int register_agreement_check_title = 2131165590;
    public static final int register_beinvited_span_str = 2131165591;
    public static final int register_beinvited_str = 2131165592;
    public static final int register_now = 2131165593;
    public static final int right_edit = 2131165594;
    public static final int right_edit_complete = 2131165595;
    public static final int save_webview_img = 2131165596;
    public static final int scan_2DC = 2131165597;
    public static final int scan_replenish_title = 2131165598;
    public static final int search_slogan = 2131165599;
    public static final int setting_feedback_text = 2131165600;
    public static final int setting_update_text = 2131165601;
    public static final int share_cricle_text = 2131165602;
    public static final int share_description = 2131165603;
    public static final int share_qq_text = 2131165604;
    public static final int share_qzone_text = 2131165605;
    public static final int share_wechat_text = 2131165606;
    public static final int share_weibo_text = 2131165607;
    public static final int skip_ad = 2131165608;
    public static final int status_bar_notification_info_overflow = 2131165609;
    public static final int str_compile = 2131165610;
    public static final int str_edit = 2131165611;
    /**
     * tab1_title to tab4_title are followed by tab6_title at 2131165616 and a separately named
     * tab_six_title at 2131165617. No tab5_title exists. The two sixth-tab names are different
     * resources, so replacing one with the other changes the text retrieved.
     */
    public static final int tab1_title = 2131165612;
    public static final int tab2_title = 2131165613;
    public static final int tab3_title = 2131165614;
    public static final int tab4_title = 2131165615;
    public static final int tab6_title = 2131165616;
    public static final int tab_six_title = 2131165617;
    public static final int task_list_history = 2131165618;
    public static final int temai = 2131165619;
    public static final int title_activity_ad = 2131165620;
    public static final int title_activity_be_invited_register = 2131165621;
    public static final int title_activity_feed_back = 2131165622;
    public static final int title_activity_goods_add = 2131165623;
    public static final int title_activity_goods_capture = 2131165624;
    public static final int title_activity_goods_info = 2131165625;
    public static final int title_activity_goods_manager = 2131165626;
    public static final int title_activity_invitaion = 2131165627;
    public static final int title_activity_push_private_callback = 2131165628;
    public static final int title_activity_push_protected_callback = 2131165629;
    public static final int title_activity_react_demo = 2131165630;
    public static final int title_activity_register = 2131165631;
    public static final int title_activity_setting = 2131165632;
    public static final int title_activity_shop = 2131165633;
    public static final int title_activity_test = 2131165634;
    /**
     * title_activity_web_contant at 2131165635 and title_activity_web_content at 2131165636 differ
     * by one letter and are two resources. Each keeps its own id, so a reference must use the
     * exact spelling already in use at that call site.
     */
    public static final int title_activity_web_contant = 2131165635;
    public static final int title_activity_web_content = 2131165636;
    public static final int txt_search_text = 2131165637;
    public static final int upload_log = 2131165638;
    public static final int vcode_tips = 2131165639;
    public static final int verification_yzm_hint = 2131165640;
    public static final int web_view_received_error = 2131165641;
    public static final int weixinpay = 2131165642;
    public static final int welcome = 2131165643;
    /**
     * yushou holds 2131165644, the highest id in the class. Resource lookups match the whole
     * integer, so any id added to this list must differ from all 461 values already present.
     */
    public static final int yushou = 2131165644;

    /**
     * The constructor sets no fields and every member is static, so an instance offers nothing
     * that R$string.name does not already give.
     */
    public R$string() {
        // Evaluating the class literal Hack.class requires the runtime to resolve and load
        // cn.jiajixin.nuwa.Hack, though not to initialise it. An instance can therefore be created
        // only where that class can be found; if it is absent, construction fails with
        // NoClassDefFoundError.
        Class<Hack> c = Hack.class;
    }
}
