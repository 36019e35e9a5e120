/*
 * Holds the app's color resource ids as public static final int constants, one per named color, so
 * code can name a color by field instead of by raw number. Besides these fields the class has only
 * a constructor, which stores nothing. Every field is a compile-time constant, so javac copies its
 * value into each class that reads it. Editing a number here therefore changes nothing in those
 * callers until they are recompiled. Most values lie between 2131558400 and 2131558605, and 20 of
 * them lie between 2131558606 and 2131558625.
 */
package com.brinelia.app;

import cn.jiajixin.nuwa.Hack;

/**
 * Final, so it cannot be subclassed. Every member is static, so callers read values as
 * R$color.name and never need an instance.
 */
public final class R$color {
  /**
   * Fields are listed by name, not by value. This first field is 2131558606, while
   * abc_input_method_navigation_guard two lines below is 2131558400. Code must therefore not
   * assume that neighbouring fields hold neighbouring ids.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131558606;
  public static final int abc_background_cache_hint_selector_material_light = 2131558607;
  /**
   * At 2131558400, this is the lowest id in the class. The lower set climbs from here to white at
   * 2131558605.
   */
  public static final int abc_input_method_navigation_guard = 2131558400;
  /**
   * The nine abc_ fields that take ids from the higher set run from 2131558606 up to 2131558614 in
   * name order. The remaining abc_ fields, input_method_navigation_guard and the three
   * search_url_text_ states, use 2131558400 to 2131558403.
   */
  public static final int abc_primary_text_disable_only_material_dark = 2131558608;
  public static final int abc_primary_text_disable_only_material_light = 2131558609;
  /**
   * Many names come as a _dark and _light pair whose ids differ by one, for example 2131558610 and
   * 2131558611 here. They are separate ids, so a dark and a light variant are chosen by picking
   * the other field.
   */
  public static final int abc_primary_text_material_dark = 2131558610;
  public static final int abc_primary_text_material_light = 2131558611;
  public static final int abc_search_url_text = 2131558612;
  public static final int abc_search_url_text_normal = 2131558401;
  public static final int abc_search_url_text_pressed = 2131558402;
  public static final int abc_search_url_text_selected = 2131558403;
  public static final int abc_secondary_text_material_dark = 2131558613;
  public static final int abc_secondary_text_material_light = 2131558614;
  public static final int accent_material_dark = 2131558404;
  public static final int accent_material_light = 2131558405;
  /**
   * Names starting with aliwx_ run from here through aliwx_wxtribe_title_color. Their ids climb by
   * one, in name order, from 2131558406 to 2131558487. The exceptions are this field and
   * aliwx_tab_text_color, which take 2131558615 and 2131558616 from the higher set.
   */
  public static final int aliwx_at_msg_mark_all_read_text_color = 2131558615;
  public static final int aliwx_bg_color_white = 2131558406;
  public static final int aliwx_black = 2131558407;
  public static final int aliwx_chatting_detail_sysmsg_color = 2131558408;
  public static final int aliwx_circle_color = 2131558409;
  public static final int aliwx_color_blue = 2131558410;
  public static final int aliwx_color_blue_dark = 2131558411;
  public static final int aliwx_color_blue_dark_with_alpha = 2131558412;
  public static final int aliwx_color_blue_light = 2131558413;
  public static final int aliwx_color_gray_01 = 2131558414;
  public static final int aliwx_color_gray_02 = 2131558415;
  public static final int aliwx_color_gray_03 = 2131558416;
  public static final int aliwx_color_gray_04 = 2131558417;
  public static final int aliwx_color_white = 2131558418;
  public static final int aliwx_column_bg_color_pressed = 2131558419;
  public static final int aliwx_common_alpha_black = 2131558420;
  public static final int aliwx_common_bg_blue_color = 2131558421;
  public static final int aliwx_common_bg_color = 2131558422;
  public static final int aliwx_common_bg_white_color = 2131558423;
  public static final int aliwx_common_button_disable_text_color = 2131558424;
  public static final int aliwx_common_color_blue = 2131558425;
  public static final int aliwx_common_line_color = 2131558426;
  public static final int aliwx_common_text_color = 2131558427;
  public static final int aliwx_common_text_color2 = 2131558428;
  public static final int aliwx_common_text_color3 = 2131558429;
  public static final int aliwx_common_text_color4 = 2131558430;
  public static final int aliwx_common_text_color_blue = 2131558431;
  public static final int aliwx_contacts_tab_color = 2131558432;
  public static final int aliwx_conversation_pressed_bg_color = 2131558433;
  public static final int aliwx_conversation_unpressed_bg_color = 2131558434;
  public static final int aliwx_cv_content_color = 2131558435;
  public static final int aliwx_default_image_color = 2131558436;
  public static final int aliwx_default_indicator_fill_color = 2131558437;
  public static final int aliwx_default_indicator_page_color = 2131558438;
  public static final int aliwx_default_indicator_stroke_color = 2131558439;
  public static final int aliwx_divider_color = 2131558440;
  public static final int aliwx_first_grade_color = 2131558441;
  public static final int aliwx_grey_btn_default = 2131558442;
  public static final int aliwx_halftransparent = 2131558443;
  public static final int aliwx_holo_orange_light = 2131558444;
  public static final int aliwx_maintab_background = 2131558445;
  public static final int aliwx_multi_image_line = 2131558446;
  public static final int aliwx_multi_image_title_bg = 2131558447;
  public static final int aliwx_net_none_bg_color = 2131558448;
  public static final int aliwx_net_none_text_color = 2131558449;
  public static final int aliwx_order_grey_color = 2131558450;
  public static final int aliwx_order_price_color = 2131558451;
  public static final int aliwx_record_bottom_text_color = 2131558452;
  public static final int aliwx_record_color = 2131558453;
  public static final int aliwx_refresh_head_color = 2131558454;
  public static final int aliwx_right_sliding_text_color = 2131558455;
  public static final int aliwx_rim_color = 2131558456;
  public static final int aliwx_second_grade_color = 2131558457;
  public static final int aliwx_self_help_menu_text_color = 2131558458;
  public static final int aliwx_setting_bg_nor = 2131558459;
  public static final int aliwx_setting_bg_p = 2131558460;
  public static final int aliwx_setting_grey_bg_nor = 2131558461;
  public static final int aliwx_setting_line_color = 2131558462;
  public static final int aliwx_share_form_color = 2131558463;
  public static final int aliwx_tab_normal_color = 2131558464;
  /**
   * Taken from the higher set at 2131558616. The fields just above and below it by name hold
   * 2131558464 and 2131558465, so the lower aliwx_ sequence skips over this one.
   */
  public static final int aliwx_tab_text_color = 2131558616;
  public static final int aliwx_taobao_item_text_color = 2131558465;
  public static final int aliwx_taobao_item_text_color2 = 2131558466;
  public static final int aliwx_text_color_at_notify = 2131558467;
  public static final int aliwx_text_color_at_unread = 2131558468;
  public static final int aliwx_text_color_black = 2131558469;
  public static final int aliwx_text_color_blue = 2131558470;
  public static final int aliwx_text_color_gray = 2131558471;
  public static final int aliwx_text_color_link = 2131558472;
  public static final int aliwx_third_grade_color = 2131558473;
  public static final int aliwx_third_text_color = 2131558474;
  public static final int aliwx_time_text_background = 2131558475;
  public static final int aliwx_title_bar_shadow_color = 2131558476;
  public static final int aliwx_top_conversation_pressed_bg_color = 2131558477;
  public static final int aliwx_top_grade_color = 2131558478;
  public static final int aliwx_transparent_bg_gray_color = 2131558479;
  public static final int aliwx_white = 2131558480;
  public static final int aliwx_white_btn_text_color = 2131558481;
  public static final int aliwx_wq_common_button_disable_color = 2131558482;
  public static final int aliwx_wq_common_green_button_color = 2131558483;
  public static final int aliwx_wq_common_green_button_press_color = 2131558484;
  public static final int aliwx_wq_common_grey_button_color = 2131558485;
  public static final int aliwx_wq_common_grey_button_press_color = 2131558486;
  public static final int aliwx_wxtribe_title_color = 2131558487;
  /**
   * The two tab text colors hold adjacent ids, 2131558488 and 2131558489, following directly after
   * the last aliwx_ id of 2131558487.
   */
  public static final int appTabNormalTextColor = 2131558488;
  public static final int appTabPressTextColor = 2131558489;
  public static final int background = 2131558490;
  public static final int background_floating_material_dark = 2131558491;
  public static final int background_floating_material_light = 2131558492;
  public static final int background_material_dark = 2131558493;
  public static final int background_material_light = 2131558494;
  public static final int black = 2131558495;
  public static final int blue = 2131558496;
  public static final int bright_foreground_disabled_material_dark = 2131558497;
  public static final int bright_foreground_disabled_material_light = 2131558498;
  public static final int bright_foreground_inverse_material_dark = 2131558499;
  public static final int bright_foreground_inverse_material_light = 2131558500;
  public static final int bright_foreground_material_dark = 2131558501;
  public static final int bright_foreground_material_light = 2131558502;
  public static final int but2_text_color_3 = 2131558503;
  public static final int button_material_dark = 2131558504;
  public static final int button_material_light = 2131558505;
  /**
   * Holds 2131558617 from the higher set, while its neighbours by name hold 2131558505 and
   * 2131558506. Sorting these fields by name therefore does not sort them by id.
   */
  public static final int check_fav_shop_text = 2131558617;
  public static final int color_app_bg = 2131558506;
  public static final int color_app_bg_red = 2131558507;
  public static final int color_app_bg_transparent = 2131558508;
  public static final int color_app_bg_write = 2131558509;
  public static final int color_app_bg_write_click = 2131558510;
  public static final int color_app_header_bg = 2131558511;
  public static final int color_app_text_color = 2131558512;
  public static final int color_app_text_color_3 = 2131558513;
  public static final int color_app_text_color_two = 2131558514;
  public static final int color_icon_text = 2131558515;
  public static final int color_icon_text_pressed = 2131558516;
  public static final int color_main_top_bg = 2131558517;
  public static final int cube_mints_f1f1f1 = 2131558518;
  public static final int dark_blue = 2131558519;
  public static final int demo_tab_bottom_background_color = 2131558520;
  public static final int dialog_text_color_1 = 2131558521;
  public static final int dialog_text_color_2 = 2131558522;
  public static final int dialog_text_color_3 = 2131558523;
  public static final int dim_foreground_disabled_material_dark = 2131558524;
  public static final int dim_foreground_disabled_material_light = 2131558525;
  public static final int dim_foreground_material_dark = 2131558526;
  public static final int dim_foreground_material_light = 2131558527;
  public static final int dimgray = 2131558528;
  public static final int edit_content_background_color = 2131558529;
  public static final int footer_pull_to_load_text_color = 2131558530;
  public static final int go_location_text_color = 2131558531;
  public static final int go_location_text_gray_color = 2131558532;
  /**
   * The higher-set ids continue here. goods_class_text_color holds 2131558618 and
   * goods_secondary_class_text_color holds 2131558619, even though goods_price_color between them
   * holds 2131558533 from the lower set.
   */
  public static final int goods_class_text_color = 2131558618;
  public static final int goods_price_color = 2131558533;
  public static final int goods_secondary_class_text_color = 2131558619;
  public static final int gray = 2131558534;
  /**
   * From here the higher set is filled in name order: have_invite_code_color, login_btn_color,
   * login_forgot_password_color and main_footer_text_color hold 2131558620 through 2131558623.
   */
  public static final int have_invite_code_color = 2131558620;
  public static final int header_pull_to_load_text_color = 2131558535;
  public static final int highlighted_text_material_dark = 2131558536;
  public static final int highlighted_text_material_light = 2131558537;
  public static final int hint_foreground_material_dark = 2131558538;
  public static final int hint_foreground_material_light = 2131558539;
  public static final int link_color = 2131558540;
  public static final int link_text_material_dark = 2131558541;
  public static final int link_text_material_light = 2131558542;
  public static final int login_btn_color = 2131558621;
  public static final int login_forgot_password_color = 2131558622;
  public static final int main_footer_text_color = 2131558623;
  public static final int main_lin_main_bottom_background_color = 2131558543;
  public static final int main_text_view_background_color = 2131558544;
  /**
   * The material_ shade fields hold consecutive ids from 2131558545 to 2131558549, in the same
   * order as the numbers in their names.
   */
  public static final int material_blue_grey_800 = 2131558545;
  public static final int material_blue_grey_900 = 2131558546;
  public static final int material_blue_grey_950 = 2131558547;
  public static final int material_deep_teal_200 = 2131558548;
  public static final int material_deep_teal_500 = 2131558549;
  public static final int nav_title_image_text_color = 2131558550;
  public static final int nav_title_text_color = 2131558551;
  public static final int navpage = 2131558552;
  public static final int new_finder_layout_background_color = 2131558553;
  public static final int no_color = 2131558554;
  public static final int possible_result_points = 2131558555;
  public static final int primary_dark_material_dark = 2131558556;
  public static final int primary_dark_material_light = 2131558557;
  public static final int primary_material_dark = 2131558558;
  public static final int primary_material_light = 2131558559;
  public static final int primary_text_default_material_dark = 2131558560;
  public static final int primary_text_default_material_light = 2131558561;
  public static final int primary_text_disabled_material_dark = 2131558562;
  public static final int primary_text_disabled_material_light = 2131558563;
  /**
   * Both ptr_classic_header_ fields hold consecutive lower-set ids, 2131558564 and 2131558565.
   */
  public static final int ptr_classic_header_rotate_view_header_last_update_text_color = 2131558564;
  public static final int ptr_classic_header_rotate_view_header_title_text_color = 2131558565;
  public static final int red = 2131558566;
  public static final int register_beinvited_str_red = 2131558567;
  public static final int register_text_view_color = 2131558568;
  public static final int result_view = 2131558569;
  public static final int right_edit_color = 2131558570;
  public static final int ripple_material_dark = 2131558571;
  public static final int ripple_material_light = 2131558572;
  public static final int search_search_btn_text_color = 2131558573;
  public static final int secondary_text_default_material_dark = 2131558574;
  public static final int secondary_text_default_material_light = 2131558575;
  public static final int secondary_text_disabled_material_dark = 2131558576;
  public static final int secondary_text_disabled_material_light = 2131558577;
  public static final int setting_color_app_bg = 2131558578;
  public static final int setting_lin_background_color = 2131558579;
  public static final int setting_text_view_color = 2131558580;
  public static final int share_title_text_view_color = 2131558581;
  /**
   * Among the switch thumb fields, the _disabled_ and _normal_ pairs hold lower-set ids 2131558582
   * to 2131558585. The two plain switch_thumb_material_ fields hold 2131558624 and 2131558625, the
   * highest ids in the class.
   */
  public static final int switch_thumb_disabled_material_dark = 2131558582;
  public static final int switch_thumb_disabled_material_light = 2131558583;
  public static final int switch_thumb_material_dark = 2131558624;
  public static final int switch_thumb_material_light = 2131558625;
  public static final int switch_thumb_normal_material_dark = 2131558584;
  public static final int switch_thumb_normal_material_light = 2131558585;
  public static final int title_line_background_color = 2131558586;
  public static final int top_bar_nav_title_text_color = 2131558587;
  public static final int top_bar_view_foot_line_text_background_color = 2131558588;
  public static final int trans_black = 2131558589;
  public static final int transparent = 2131558590;
  /**
   * The view_ fields from here to the end of the view_ names climb by one, from 2131558591 to
   * 2131558599. The viewfinder_ and webview_ fields that follow continue the same count up to
   * 2131558604.
   */
  public static final int view_custom_progress_dialog_layout_bg_color = 2131558591;
  public static final int view_foot_line_color = 2131558592;
  public static final int view_foot_line_text_background_color = 2131558593;
  public static final int view_login_header_view_foot_line_color = 2131558594;
  public static final int view_login_header_view_title_color = 2131558595;
  public static final int view_register_top_text_color = 2131558596;
  public static final int view_title_color = 2131558597;
  public static final int view_title_search_text_color = 2131558598;
  public static final int view_verification_layout_view_color = 2131558599;
  public static final int viewfinder_frame = 2131558600;
  public static final int viewfinder_laser = 2131558601;
  public static final int viewfinder_mask = 2131558602;
  public static final int webview_no_network_layout_color = 2131558603;
  public static final int webview_no_network_text_color = 2131558604;
  /**
   * At 2131558605, this is the top of the lower set. The next id, 2131558606, belongs to the first
   * field in the class.
   */
  public static final int white = 2131558605;
  
  /**
   * No field depends on an instance, because all are static. The constructor body only loads
   * Hack.class into a local variable and sets no state.
   */
  public R$color() {
    // References the hotfix Hack class so this class is not pre-verified
    Class<Hack> c = Hack.class;
  }
}
