/*
 * Gives Java code a fixed int for each drawable name, so a drawable can be referred to by number
 * without a lookup by name. The ids split into runs by name prefix. The longest is "ksad_", with
 * 220 names from 2131165364 to 2131165583; next comes "tt_" with 113 and "mintegral_" with 77. A
 * few prefixes have only one or two names. Only the static block at the end runs any code. Every
 * other value is a literal, so reading it never triggers class initialization.
 */
package ad.mediation;

/**
 * Holds one int per drawable name, all public, static and final. Most fields are compile-time
 * constants, so callers compiled against this class copy the number into their own code; changing
 * a value here reaches them only when they are recompiled. The values ascend by exactly one in
 * name order, from 2131165190 to 2131165935. That is 746 fields with 746 values, with no gaps and
 * no duplicates.
 */
public final class DrawableIds
{
    /**
     * The first and lowest value. Each later name is one higher than the name sorted before it.
     * Inserting a name anywhere shifts every value after it unless the new name takes the next
     * unused number at the end.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    /**
     * The "abc_" run holds 84 names, from 2131165190 to 2131165273. A name's position in the run
     * is its value minus 2131165190, so this one is 1 and abc_vector_test is 83. "abc_ab_" sorts
     * before "abc_action" because 'b' sorts before 'c'.
     */
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    /**
     * "abc_btn_check_material" sorts before "abc_btn_check_to_on_mtrl_000" because 'm' sorts
     * before 't'. The _000 and _015 suffixes have the same width, so their character order matches
     * their numeric order: 2131165194, then 2131165195.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165197;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
    /**
     * These five-digit suffixes have the same width, so 00001 (2131165201) sorts before 00012
     * (2131165202), as numeric order would also put them.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165201;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165202;
    public static final int abc_cab_background_internal_bg = 2131165203;
    public static final int abc_cab_background_top_material = 2131165204;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165205;
    public static final int abc_control_background_material = 2131165206;
    public static final int abc_dialog_material_background = 2131165207;
    public static final int abc_edit_text_material = 2131165208;
    public static final int abc_ic_ab_back_material = 2131165209;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165210;
    public static final int abc_ic_clear_material = 2131165211;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165212;
    public static final int abc_ic_go_search_api_material = 2131165213;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165214;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165215;
    public static final int abc_ic_menu_overflow_material = 2131165216;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165217;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165218;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165219;
    public static final int abc_ic_search_api_material = 2131165220;
    /**
     * The sizes 16dp, 36dp and 48dp are all two digits wide, so they run in numeric order. All
     * "star_black" names (2131165221 to 2131165223) come before "star_half" (2131165224 to
     * 2131165226), because 'b' sorts before 'h'.
     */
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    /**
     * In each holo pair, the dark name is one below the light name, because 'd' sorts before 'l'.
     * For example, 2131165228 is dark and 2131165229 is light.
     */
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
    /**
     * After "abc_list_selector_", the names go background_transition, then disabled, then holo,
     * since 'b' < 'd' < 'h'. Each appears as a dark and light pair, 2131165236 through 2131165241.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131165236;
    public static final int abc_list_selector_background_transition_holo_light = 2131165237;
    public static final int abc_list_selector_disabled_holo_dark = 2131165238;
    public static final int abc_list_selector_disabled_holo_light = 2131165239;
    public static final int abc_list_selector_holo_dark = 2131165240;
    public static final int abc_list_selector_holo_light = 2131165241;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165242;
    public static final int abc_popup_background_mtrl_mult = 2131165243;
    public static final int abc_ratingbar_indicator_material = 2131165244;
    public static final int abc_ratingbar_material = 2131165245;
    public static final int abc_ratingbar_small_material = 2131165246;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165247;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165248;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165249;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165250;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165251;
    public static final int abc_seekbar_thumb_material = 2131165252;
    public static final int abc_seekbar_tick_mark_material = 2131165253;
    public static final int abc_seekbar_track_material = 2131165254;
    public static final int abc_spinner_mtrl_am_alpha = 2131165255;
    public static final int abc_spinner_textfield_background_material = 2131165256;
    public static final int abc_switch_thumb_material = 2131165257;
    public static final int abc_switch_track_mtrl_alpha = 2131165258;
    public static final int abc_tab_indicator_material = 2131165259;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165260;
    /**
     * "abc_text_cursor" sorts before "abc_text_select_handle" because 'c' < 's'. All "abc_text_"
     * names (2131165261 to 2131165267) come before "abc_textfield_" (2131165268 to 2131165272),
     * because '_' (95) sorts before 'f' (102).
     */
    public static final int abc_text_cursor_material = 2131165261;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165262;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165263;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165267;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165268;
    public static final int abc_textfield_default_mtrl_alpha = 2131165269;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_material = 2131165272;
    public static final int abc_vector_test = 2131165273;
    /**
     * Names sort by character code, and underscore (95) sorts before every lowercase letter. So
     * every "abc_" name comes before "ad_", because 'b' sorts before 'd'.
     */
    public static final int ad_douyin_video_start = 2131165274;
    /**
     * "ad_douyin" sorts ahead of this name because 'd' < 'l'. The "ad_reward_" names that follow
     * run from 2131165276 to 2131165309, which is 34 values.
     */
    public static final int ad_label_gray = 2131165275;
    /**
     * The style numbers follow character order, not numeric order: style10 (2131165276), style11,
     * style11_dialog, style2 (2131165279), style5, style6, style9 (2131165282). Subtracting from
     * style10 cannot recover a style number.
     */
    public static final int ad_reward_bg_btn_style10 = 2131165276;
    public static final int ad_reward_bg_btn_style11 = 2131165277;
    /**
     * A name that is a prefix of another sorts first, so style11 (2131165277) comes just before
     * style11_dialog (2131165278), and both come before style2.
     */
    public static final int ad_reward_bg_btn_style11_dialog = 2131165278;
    public static final int ad_reward_bg_btn_style2 = 2131165279;
    public static final int ad_reward_bg_btn_style5 = 2131165280;
    public static final int ad_reward_bg_btn_style6 = 2131165281;
    public static final int ad_reward_bg_btn_style9 = 2131165282;
    public static final int ad_reward_bg_circle_gray_style3 = 2131165283;
    public static final int ad_reward_bg_dialog_btn_style5 = 2131165284;
    public static final int ad_reward_bg_dialog_style4 = 2131165285;
    public static final int ad_reward_bg_label_style1 = 2131165286;
    public static final int ad_reward_bg_label_style5 = 2131165287;
    public static final int ad_reward_bg_plane_style11 = 2131165288;
    public static final int ad_reward_bg_plane_style5 = 2131165289;
    public static final int ad_reward_bg_shader_style1 = 2131165290;
    public static final int ad_reward_bg_switch_style1 = 2131165291;
    public static final int ad_reward_btn_close_fake_style1 = 2131165292;
    public static final int ad_reward_btn_close_fake_style2 = 2131165293;
    public static final int ad_reward_ic_close_white_style4 = 2131165294;
    public static final int ad_reward_ic_close_white_style9 = 2131165295;
    public static final int ad_reward_ic_download_style5 = 2131165296;
    public static final int ad_reward_ic_gold_style4 = 2131165297;
    public static final int ad_reward_ic_people_style3 = 2131165298;
    /**
     * The star states run full, half, none (2131165299 to 2131165301), because 'f' < 'h' < 'n'.
     */
    public static final int ad_reward_ic_star_full = 2131165299;
    public static final int ad_reward_ic_star_half = 2131165300;
    public static final int ad_reward_ic_star_none = 2131165301;
    /**
     * "voice_off_h_style1" sorts before "voice_off_style3" because 'h' < 's'. All voice_off names
     * (2131165302 to 2131165304) precede voice_on (2131165305 to 2131165307), because 'f' < 'n'.
     */
    public static final int ad_reward_ic_voice_off_h_style1 = 2131165302;
    public static final int ad_reward_ic_voice_off_style3 = 2131165303;
    public static final int ad_reward_ic_voice_off_style9 = 2131165304;
    public static final int ad_reward_ic_voice_on_h_style1 = 2131165305;
    public static final int ad_reward_ic_voice_on_style3 = 2131165306;
    public static final int ad_reward_ic_voice_on_style9 = 2131165307;
    public static final int ad_reward_interrupt_progressbar_bg1 = 2131165308;
    public static final int ad_reward_interrupt_progressbar_bg2 = 2131165309;
    /**
     * "ad_" names come before "adv_" names because '_' sorts before 'v'.
     * ad_reward_interrupt_progressbar_bg2 = 2131165309, so adv_banner_bg is 2131165310.
     */
    public static final int adv_banner_bg = 2131165310;
    public static final int adv_default_bg = 2131165311;
    public static final int adv_label = 2131165312;
    public static final int adv_material_view_go_detail = 2131165313;
    /**
     * "appdownloader_" holds 7 names, 2131165314 to 2131165320. It sorts before "avd_" because 'p'
     * < 'v'. The bare progress_bar_horizontal (2131165318) comes before _new and then _night,
     * because the prefix sorts first and then 'e' < 'i'.
     */
    public static final int appdownloader_action_bg = 2131165314;
    public static final int appdownloader_action_new_bg = 2131165315;
    public static final int appdownloader_ad_detail_download_progress = 2131165316;
    public static final int appdownloader_detail_download_success_bg = 2131165317;
    public static final int appdownloader_download_progress_bar_horizontal = 2131165318;
    public static final int appdownloader_download_progress_bar_horizontal_new = 2131165319;
    public static final int appdownloader_download_progress_bar_horizontal_night = 2131165320;
    public static final int avd_hide_password = 2131165321;
    public static final int avd_show_password = 2131165322;
    public static final int bg_action = 2131165323;
    /**
     * "design_" holds six names, 2131165324 to 2131165329. design_ic_visibility comes one below
     * design_ic_visibility_off because it is a prefix of that name.
     */
    public static final int design_bottom_navigation_item_background = 2131165324;
    public static final int design_fab_background = 2131165325;
    public static final int design_ic_visibility = 2131165326;
    public static final int design_ic_visibility_off = 2131165327;
    public static final int design_password_eye = 2131165328;
    public static final int design_snackbar_background = 2131165329;
    /**
     * "gdt_" holds 24 names, 2131165330 to 2131165353. Within it, "gdt_ic_exit" sorts before the
     * "gdt_ic_express_" run (2131165335 to 2131165341) because 'i' < 'p', and that run sorts
     * before "gdt_ic_native_".
     */
    public static final int gdt_ic_back = 2131165330;
    public static final int gdt_ic_browse = 2131165331;
    public static final int gdt_ic_download = 2131165332;
    public static final int gdt_ic_enter_fullscreen = 2131165333;
    public static final int gdt_ic_exit_fullscreen = 2131165334;
    public static final int gdt_ic_express_back_to_port = 2131165335;
    public static final int gdt_ic_express_close = 2131165336;
    public static final int gdt_ic_express_enter_fullscreen = 2131165337;
    public static final int gdt_ic_express_pause = 2131165338;
    public static final int gdt_ic_express_play = 2131165339;
    public static final int gdt_ic_express_volume_off = 2131165340;
    public static final int gdt_ic_express_volume_on = 2131165341;
    public static final int gdt_ic_native_back = 2131165342;
    public static final int gdt_ic_native_download = 2131165343;
    public static final int gdt_ic_native_volume_off = 2131165344;
    public static final int gdt_ic_native_volume_on = 2131165345;
    public static final int gdt_ic_pause = 2131165346;
    public static final int gdt_ic_play = 2131165347;
    public static final int gdt_ic_progress_thumb_normal = 2131165348;
    public static final int gdt_ic_replay = 2131165349;
    public static final int gdt_ic_seekbar_background = 2131165350;
    public static final int gdt_ic_seekbar_progress = 2131165351;
    public static final int gdt_ic_volume_off = 2131165352;
    public static final int gdt_ic_volume_on = 2131165353;
    /**
     * Eight "ic_" names take 2131165354 to 2131165361. icon_interstitial_close follows at
     * 2131165362, because '_' sorts before 'o' in the third character.
     */
    public static final int ic_menu_back = 2131165354;
    public static final int ic_menu_close = 2131165355;
    public static final int ic_menu_forward = 2131165356;
    public static final int ic_menu_refresh = 2131165357;
    public static final int ic_mtrl_chip_checked_black = 2131165358;
    public static final int ic_mtrl_chip_checked_circle = 2131165359;
    public static final int ic_mtrl_chip_close_circle = 2131165360;
    public static final int ic_progress = 2131165361;
    public static final int icon_interstitial_close = 2131165362;
    /**
     * This name is used exactly as spelled. It sorts before every "ksad_" name because 'a' sorts
     * before 's' in the second character. Its value 2131165363 is one below
     * ksad_ad_dislike_bottom.
     */
    public static final int kasd_trend_list_panel_close_button = 2131165363;
    /**
     * The "ksad_" run is the longest: 220 names, from 2131165364 to 2131165583. Its first member
     * is one above the kasd_ name just before it.
     */
    public static final int ksad_ad_dislike_bottom = 2131165364;
    public static final int ksad_ad_dislike_gray = 2131165365;
    public static final int ksad_ad_dislike_white = 2131165366;
    /**
     * The bare ksad_ad_label (2131165367) precedes its suffixed forms. gray (2131165369) precedes
     * gray2 and gray3, because the shorter name is a prefix of the others.
     */
    public static final int ksad_ad_label = 2131165367;
    public static final int ksad_ad_label_black = 2131165368;
    public static final int ksad_ad_label_gray = 2131165369;
    public static final int ksad_ad_label_gray2 = 2131165370;
    public static final int ksad_ad_label_gray3 = 2131165371;
    public static final int ksad_ad_label_immerse = 2131165372;
    public static final int ksad_ad_label_white = 2131165373;
    public static final int ksad_ad_label_white_padding = 2131165374;
    public static final int ksad_app_download_icon = 2131165375;
    public static final int ksad_app_score_gray = 2131165376;
    public static final int ksad_app_score_half = 2131165377;
    public static final int ksad_app_score_yellow = 2131165378;
    public static final int ksad_arrow_left = 2131165379;
    public static final int ksad_author_live_tip = 2131165380;
    public static final int ksad_btn_arrow_gray = 2131165381;
    public static final int ksad_btn_arrow_light = 2131165382;
    public static final int ksad_content_alliance_detail_bottom_bg = 2131165383;
    public static final int ksad_content_gray_bg = 2131165384;
    public static final int ksad_content_navi_back = 2131165385;
    public static final int ksad_content_network_error = 2131165386;
    public static final int ksad_content_no_data = 2131165387;
    public static final int ksad_content_no_network = 2131165388;
    public static final int ksad_default_ad_author_icon = 2131165389;
    public static final int ksad_default_app_icon = 2131165390;
    public static final int ksad_download_progress_mask_bg = 2131165391;
    public static final int ksad_draw_bottom_bg = 2131165392;
    public static final int ksad_draw_card_close = 2131165393;
    public static final int ksad_draw_card_white_bg = 2131165394;
    public static final int ksad_draw_concert_light_bg = 2131165395;
    public static final int ksad_draw_convert_light_press = 2131165396;
    public static final int ksad_draw_convert_light_unpress = 2131165397;
    public static final int ksad_draw_convert_normal_bg = 2131165398;
    public static final int ksad_draw_download_progress = 2131165399;
    public static final int ksad_duration_bg = 2131165400;
    /**
     * "ksad_enter_" sorts before "ksad_entry_" because 'e' < 'r' in the fourth letter of the word.
     * So 2131165401 comes before the entry names starting at 2131165402.
     */
    public static final int ksad_enter_5_like = 2131165401;
    public static final int ksad_entry_5_video_bg = 2131165402;
    public static final int ksad_entry_arrow = 2131165403;
    public static final int ksad_entry_like = 2131165404;
    public static final int ksad_entry_play = 2131165405;
    public static final int ksad_entry_play_pressed = 2131165406;
    public static final int ksad_entry_play_selector = 2131165407;
    /**
     * "ksad_entrybig_" comes after every "ksad_entry_" name, because '_' (95) sorts before 'b'
     * (98). ksad_entry_play_selector is 2131165407 and this name is 2131165408.
     */
    public static final int ksad_entrybig_play = 2131165408;
    public static final int ksad_entrybig_play_pressed = 2131165409;
    public static final int ksad_entrybig_play_selector = 2131165410;
    /**
     * The digits in entryitem4 and entryitem5 (2131165411, 2131165412) sort before '_', so both
     * precede entryitem_top_bg (2131165413). "entrytitle" comes after that because 'i' < 't'.
     */
    public static final int ksad_entryitem4_play = 2131165411;
    public static final int ksad_entryitem5_play = 2131165412;
    public static final int ksad_entryitem_top_bg = 2131165413;
    public static final int ksad_entrytitle_arrow = 2131165414;
    public static final int ksad_feed_app_download_before_bg = 2131165415;
    public static final int ksad_feed_download_progress = 2131165416;
    public static final int ksad_feed_immerse_image_bg = 2131165417;
    public static final int ksad_func_button_photo_share = 2131165418;
    /**
     * photo_share (2131165418) is a prefix of photo_share_2, so it comes one below it.
     */
    public static final int ksad_func_button_photo_share_2 = 2131165419;
    public static final int ksad_h5_detail_icon = 2131165420;
    /**
     * The sort compares characters, not numbers. ksad_loading_10 (2131165423) therefore sits
     * between ksad_loading_1 (2131165422) and ksad_loading_2 (2131165424).
     */
    public static final int ksad_loading = 2131165421;
    public static final int ksad_loading_1 = 2131165422;
    /**
     * The suffix 10 sorts right after 1 because '0' sorts before the end of the shorter name's
     * next character position. The step from _1 to _2 is two, not one.
     */
    public static final int ksad_loading_10 = 2131165423;
    public static final int ksad_loading_2 = 2131165424;
    /**
     * For the suffixes 2 through 9, the value is 2131165422 plus the suffix: loading_2 is
     * 2131165424 and loading_9 is 2131165431. That formula gives loading_10 as 2131165432, which
     * is ksad_loading_btn_bg. Digits sort before 'b', so that name follows loading_9.
     */
    public static final int ksad_loading_3 = 2131165425;
    public static final int ksad_loading_4 = 2131165426;
    public static final int ksad_loading_5 = 2131165427;
    public static final int ksad_loading_6 = 2131165428;
    public static final int ksad_loading_7 = 2131165429;
    public static final int ksad_loading_8 = 2131165430;
    public static final int ksad_loading_9 = 2131165431;
    public static final int ksad_loading_btn_bg = 2131165432;
    public static final int ksad_loading_btn_rect_bg = 2131165433;
    public static final int ksad_loading_entry = 2131165434;
    public static final int ksad_look_related_close_btn = 2131165435;
    public static final int ksad_lookmore_black_bg = 2131165436;
    public static final int ksad_message_toast_2_bg = 2131165437;
    public static final int ksad_message_toast_bg = 2131165438;
    public static final int ksad_native_video_duration_bg = 2131165439;
    public static final int ksad_nav_btn_back_white_normal = 2131165440;
    public static final int ksad_nav_btn_back_white_shadow = 2131165441;
    public static final int ksad_navi_back_selector = 2131165442;
    public static final int ksad_navi_close_selector = 2131165443;
    public static final int ksad_navigation_back = 2131165444;
    public static final int ksad_navigation_back_pressed = 2131165445;
    public static final int ksad_navigation_close = 2131165446;
    public static final int ksad_navigation_close_pressed = 2131165447;
    public static final int ksad_no_data_img = 2131165448;
    public static final int ksad_no_video_img = 2131165449;
    public static final int ksad_notification_default_icon = 2131165450;
    public static final int ksad_notification_install_bg = 2131165451;
    public static final int ksad_notification_progress = 2131165452;
    public static final int ksad_notification_small_icon = 2131165453;
    public static final int ksad_page_close = 2131165454;
    public static final int ksad_patch_ad_actionbar_bg = 2131165455;
    public static final int ksad_patch_ad_close_btn = 2131165456;
    public static final int ksad_photo_bottom_panel_2_bg = 2131165457;
    public static final int ksad_photo_bottom_panel_bg = 2131165458;
    /**
     * The digit sorts before a letter, so comment_button_2 (2131165459) precedes comment_button_bg
     * (2131165460). Likewise, like_button_2_normal precedes like_button_normal, because '2' sorts
     * before 'n'.
     */
    public static final int ksad_photo_comment_button_2 = 2131165459;
    public static final int ksad_photo_comment_button_bg = 2131165460;
    public static final int ksad_photo_comment_button_normal = 2131165461;
    public static final int ksad_photo_comment_button_pressed = 2131165462;
    public static final int ksad_photo_comment_fire = 2131165463;
    public static final int ksad_photo_comment_item_self = 2131165464;
    public static final int ksad_photo_comment_like_button_2_normal = 2131165465;
    public static final int ksad_photo_comment_like_button_2_selected = 2131165466;
    public static final int ksad_photo_comment_like_button_normal = 2131165467;
    public static final int ksad_photo_comment_like_button_selected = 2131165468;
    public static final int ksad_photo_comment_list_panel_close_bg = 2131165469;
    public static final int ksad_photo_comment_list_panel_close_btn_2 = 2131165470;
    public static final int ksad_photo_comment_list_panel_close_normal = 2131165471;
    public static final int ksad_photo_comment_list_panel_close_pressed = 2131165472;
    public static final int ksad_photo_comment_no_data = 2131165473;
    public static final int ksad_photo_comment_retry_load_button_bg = 2131165474;
    public static final int ksad_photo_comment_retry_load_button_normal = 2131165475;
    public static final int ksad_photo_comment_retry_load_button_pressed = 2131165476;
    public static final int ksad_photo_default_author_icon = 2131165477;
    public static final int ksad_photo_default_author_icon_2 = 2131165478;
    public static final int ksad_photo_detail_bottom_mask_bg = 2131165479;
    public static final int ksad_photo_detail_top_mask_bg = 2131165480;
    public static final int ksad_photo_hot_bg = 2131165481;
    public static final int ksad_photo_hot_enter_label = 2131165482;
    public static final int ksad_photo_like_button_2_normal = 2131165483;
    public static final int ksad_photo_like_button_2_selected = 2131165484;
    public static final int ksad_photo_like_button_normal = 2131165485;
    public static final int ksad_photo_like_button_selected = 2131165486;
    public static final int ksad_photo_look_related_bottom_button = 2131165487;
    public static final int ksad_photo_look_related_top_button = 2131165488;
    public static final int ksad_photo_more_button_2_bg = 2131165489;
    public static final int ksad_photo_more_button_bg = 2131165490;
    public static final int ksad_photo_more_button_normal = 2131165491;
    public static final int ksad_photo_more_button_pressed = 2131165492;
    public static final int ksad_photo_newui_record = 2131165493;
    public static final int ksad_photo_video_play_icon = 2131165494;
    public static final int ksad_photo_video_play_icon_2 = 2131165495;
    public static final int ksad_profile_author_icon = 2131165496;
    public static final int ksad_profile_header_bg = 2131165497;
    public static final int ksad_profile_like_icon = 2131165498;
    public static final int ksad_profile_nav_btn_back_shadow = 2131165499;
    public static final int ksad_profile_nav_btn_back_white = 2131165500;
    public static final int ksad_profile_watched_icon = 2131165501;
    /**
     * This name is used as spelled. "realted" sorts before "related" because 'a' < 'l' in the
     * third letter, so it takes 2131165502, one below ksad_related_item_bottom_bg.
     */
    public static final int ksad_realted_video_cover_bg = 2131165502;
    public static final int ksad_related_item_bottom_bg = 2131165503;
    public static final int ksad_related_panel_bg = 2131165504;
    public static final int ksad_reward_call_bg = 2131165505;
    public static final int ksad_reward_icon_detail = 2131165506;
    public static final int ksad_reward_icon_end = 2131165507;
    public static final int ksad_sdk_logo = 2131165508;
    public static final int ksad_slide_profile_corner_left_bottom = 2131165509;
    public static final int ksad_slide_profile_corner_left_top = 2131165510;
    public static final int ksad_slide_profile_corner_right_bottom = 2131165511;
    public static final int ksad_slide_profile_corner_right_top = 2131165512;
    public static final int ksad_slide_profile_item_bg = 2131165513;
    public static final int ksad_slide_profile_item_bg_normal = 2131165514;
    public static final int ksad_slide_profile_item_bg_selected = 2131165515;
    public static final int ksad_slide_profile_item_play_icon = 2131165516;
    public static final int ksad_slide_profile_pause = 2131165517;
    public static final int ksad_slide_profile_play = 2131165518;
    public static final int ksad_splash_logo = 2131165519;
    public static final int ksad_splash_logo_bg = 2131165520;
    public static final int ksad_splash_mute = 2131165521;
    public static final int ksad_splash_mute_pressed = 2131165522;
    public static final int ksad_splash_preload = 2131165523;
    public static final int ksad_splash_sound_selector = 2131165524;
    public static final int ksad_splash_unmute = 2131165525;
    public static final int ksad_splash_unmute_pressed = 2131165526;
    public static final int ksad_toast_text = 2131165527;
    public static final int ksad_trend_enter_button_arrow = 2131165528;
    public static final int ksad_trend_enter_button_arrow_v2 = 2131165529;
    public static final int ksad_trend_enter_extra_button_bg = 2131165530;
    public static final int ksad_trend_enter_extra_button_bg_v2 = 2131165531;
    public static final int ksad_trend_hot_icon = 2131165532;
    /**
     * The logos 1 to 3 are 2131165532 plus their number, for example logo_3 = 2131165535. The
     * similarly named kasd_trend_list_panel_close_button sits 173 below ksad_trend_list_panel_bg,
     * because its prefix sorts elsewhere.
     */
    public static final int ksad_trend_list_logo_1 = 2131165533;
    public static final int ksad_trend_list_logo_2 = 2131165534;
    public static final int ksad_trend_list_logo_3 = 2131165535;
    public static final int ksad_trend_list_panel_bg = 2131165536;
    public static final int ksad_trend_panel_item_cover_bg = 2131165537;
    public static final int ksad_trend_title_bg = 2131165538;
    /**
     * "ksad_trends_" comes after every "ksad_trend_" name, because '_' (95) sorts before 's'
     * (115). ksad_trend_title_bg is 2131165538 and this name is 2131165539.
     */
    public static final int ksad_trends_rolling_bg = 2131165539;
    public static final int ksad_trends_rolling_up_arrow = 2131165540;
    public static final int ksad_tube_detail_tag_bg = 2131165541;
    public static final int ksad_tube_enter_arrow = 2131165542;
    public static final int ksad_tube_enter_icon = 2131165543;
    public static final int ksad_tube_episode_cover_bg = 2131165544;
    public static final int ksad_tube_episode_more_button = 2131165545;
    public static final int ksad_tube_fragment_loading_masker = 2131165546;
    public static final int ksad_tube_hot_episode_name_right_drawable = 2131165547;
    public static final int ksad_tube_name_shape_circle = 2131165548;
    public static final int ksad_tube_trend_episode_cover_marker_bg = 2131165549;
    public static final int ksad_tube_trend_title_drawable = 2131165550;
    public static final int ksad_video_actionbar_app_progress = 2131165551;
    public static final int ksad_video_actionbar_cover_bg = 2131165552;
    public static final int ksad_video_actionbar_cover_normal = 2131165553;
    public static final int ksad_video_actionbar_cover_pressed = 2131165554;
    public static final int ksad_video_actionbar_h5_bg = 2131165555;
    /**
     * The sizes 12, 16 and 20 have the same width, so their character order matches numeric order:
     * 2131165556, 2131165557, 2131165558.
     */
    public static final int ksad_video_app_12_bg = 2131165556;
    public static final int ksad_video_app_16_bg = 2131165557;
    public static final int ksad_video_app_20_bg = 2131165558;
    public static final int ksad_video_btn_bg = 2131165559;
    public static final int ksad_video_closedialog_bg = 2131165560;
    public static final int ksad_video_install_bg = 2131165561;
    public static final int ksad_video_play = 2131165562;
    public static final int ksad_video_play_continue_bg = 2131165563;
    public static final int ksad_video_player_back_btn = 2131165564;
    public static final int ksad_video_player_exit_fullscreen_btn = 2131165565;
    public static final int ksad_video_player_fullscreen_btn = 2131165566;
    public static final int ksad_video_player_pause_btn = 2131165567;
    public static final int ksad_video_player_pause_center = 2131165568;
    public static final int ksad_video_player_play_btn = 2131165569;
    public static final int ksad_video_player_play_center = 2131165570;
    public static final int ksad_video_progress = 2131165571;
    public static final int ksad_video_progress_normal = 2131165572;
    public static final int ksad_video_reward_icon = 2131165573;
    public static final int ksad_video_seek_line = 2131165574;
    public static final int ksad_video_seek_thumb = 2131165575;
    public static final int ksad_video_skip_icon = 2131165576;
    public static final int ksad_video_sound_close = 2131165577;
    public static final int ksad_video_sound_open = 2131165578;
    public static final int ksad_video_sound_selector = 2131165579;
    public static final int ksad_video_water_mark_icon = 2131165580;
    public static final int ksad_water_logo = 2131165581;
    public static final int ksad_webview_titlebar_back = 2131165582;
    public static final int ksad_webview_titlebar_back_normal = 2131165583;
    /**
     * logo_img is alone at 2131165584. It sits between the last "ksad_" name (2131165583) and the
     * first "mintegral_" name (2131165585).
     */
    public static final int logo_img = 2131165584;
    /**
     * The "mintegral_" run holds 77 names, from 2131165585 to 2131165661.
     */
    public static final int mintegral_banner_close = 2131165585;
    public static final int mintegral_cm_alertview_bg = 2131165586;
    public static final int mintegral_cm_alertview_cancel_bg = 2131165587;
    /**
     * Each alertview background comes as a bare name and then its _nor and _pressed forms. The
     * bare name is a prefix of the others, and 'n' < 'p', so the order is cancel_bg (2131165587),
     * then _nor, then _pressed.
     */
    public static final int mintegral_cm_alertview_cancel_bg_nor = 2131165588;
    public static final int mintegral_cm_alertview_cancel_bg_pressed = 2131165589;
    public static final int mintegral_cm_alertview_confirm_bg = 2131165590;
    public static final int mintegral_cm_alertview_confirm_bg_nor = 2131165591;
    public static final int mintegral_cm_alertview_confirm_bg_pressed = 2131165592;
    public static final int mintegral_cm_backward = 2131165593;
    public static final int mintegral_cm_backward_disabled = 2131165594;
    public static final int mintegral_cm_backward_nor = 2131165595;
    public static final int mintegral_cm_backward_selected = 2131165596;
    public static final int mintegral_cm_end_animation = 2131165597;
    public static final int mintegral_cm_exits = 2131165598;
    public static final int mintegral_cm_exits_nor = 2131165599;
    public static final int mintegral_cm_exits_selected = 2131165600;
    public static final int mintegral_cm_forward = 2131165601;
    public static final int mintegral_cm_forward_disabled = 2131165602;
    public static final int mintegral_cm_forward_nor = 2131165603;
    public static final int mintegral_cm_forward_selected = 2131165604;
    public static final int mintegral_cm_head = 2131165605;
    public static final int mintegral_cm_highlight = 2131165606;
    public static final int mintegral_cm_progress = 2131165607;
    public static final int mintegral_cm_refresh = 2131165608;
    public static final int mintegral_cm_refresh_nor = 2131165609;
    public static final int mintegral_cm_refresh_selected = 2131165610;
    public static final int mintegral_cm_tail = 2131165611;
    public static final int mintegral_demo_star_nor = 2131165612;
    public static final int mintegral_demo_star_sel = 2131165613;
    public static final int mintegral_interstitial_close = 2131165614;
    public static final int mintegral_interstitial_over = 2131165615;
    public static final int mintegral_native_bg_loading_camera = 2131165616;
    public static final int mintegral_nativex_close = 2131165617;
    public static final int mintegral_nativex_cta_land_nor = 2131165618;
    public static final int mintegral_nativex_cta_land_pre = 2131165619;
    public static final int mintegral_nativex_cta_por_nor = 2131165620;
    public static final int mintegral_nativex_cta_por_pre = 2131165621;
    public static final int mintegral_nativex_full_land_close = 2131165622;
    /**
     * "full_land" sorts before "full_protial" because 'l' < 'p'. Both precede fullview
     * (2131165624), because '_' sorts before 'v'.
     */
    public static final int mintegral_nativex_full_protial_close = 2131165623;
    public static final int mintegral_nativex_fullview_background = 2131165624;
    public static final int mintegral_nativex_pause = 2131165625;
    public static final int mintegral_nativex_play = 2131165626;
    public static final int mintegral_nativex_play_bg = 2131165627;
    public static final int mintegral_nativex_play_progress = 2131165628;
    /**
     * Sound frames 1 to 8 are 2131165628 plus the frame number. For example, sound8 is 2131165636.
     * The digits sort before '_', so sound_animation (2131165637) and the other sound_ names
     * follow all eight frames.
     */
    public static final int mintegral_nativex_sound1 = 2131165629;
    public static final int mintegral_nativex_sound2 = 2131165630;
    public static final int mintegral_nativex_sound3 = 2131165631;
    public static final int mintegral_nativex_sound4 = 2131165632;
    public static final int mintegral_nativex_sound5 = 2131165633;
    public static final int mintegral_nativex_sound6 = 2131165634;
    public static final int mintegral_nativex_sound7 = 2131165635;
    public static final int mintegral_nativex_sound8 = 2131165636;
    public static final int mintegral_nativex_sound_animation = 2131165637;
    public static final int mintegral_nativex_sound_bg = 2131165638;
    public static final int mintegral_nativex_sound_close = 2131165639;
    public static final int mintegral_nativex_sound_open = 2131165640;
    public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = 2131165641;
    public static final int mintegral_reward_close = 2131165642;
    public static final int mintegral_reward_close_ec = 2131165643;
    public static final int mintegral_reward_end_close_shape_oval = 2131165644;
    public static final int mintegral_reward_end_land_shape = 2131165645;
    public static final int mintegral_reward_end_pager_logo = 2131165646;
    public static final int mintegral_reward_end_shape_oval = 2131165647;
    public static final int mintegral_reward_flag_cn = 2131165648;
    public static final int mintegral_reward_flag_en = 2131165649;
    public static final int mintegral_reward_notice = 2131165650;
    public static final int mintegral_reward_shape_end_pager = 2131165651;
    public static final int mintegral_reward_shape_progress = 2131165652;
    public static final int mintegral_reward_sound_close = 2131165653;
    public static final int mintegral_reward_sound_open = 2131165654;
    public static final int mintegral_reward_user = 2131165655;
    public static final int mintegral_reward_vast_end_close = 2131165656;
    public static final int mintegral_reward_vast_end_ok = 2131165657;
    public static final int mintegral_splash_close_bg = 2131165658;
    public static final int mintegral_video_common_full_star = 2131165659;
    public static final int mintegral_video_common_full_while_star = 2131165660;
    public static final int mintegral_video_common_half_star = 2131165661;
    /**
     * "mtrl_" follows "mintegral_" because 'i' < 't', and holds two names, 2131165662 and
     * 2131165663.
     */
    public static final int mtrl_snackbar_background = 2131165662;
    public static final int mtrl_tabs_default_indicator = 2131165663;
    /**
     * native_ precedes navigation_ because 't' < 'v' in the fourth letter: 2131165664, then
     * 2131165665.
     */
    public static final int native_item_btn_bg = 2131165664;
    public static final int navigation_empty_icon = 2131165665;
    /**
     * "notification_" holds 11 names, 2131165666 to 2131165676. notify_panel_notification_icon_bg
     * follows at 2131165677, because 'i' < 'y' in the sixth letter.
     */
    public static final int notification_action_background = 2131165666;
    public static final int notification_bg = 2131165667;
    public static final int notification_bg_low = 2131165668;
    /**
     * After "notification_bg", the names go bg_low, bg_low_normal, bg_low_pressed, bg_normal,
     * bg_normal_pressed (2131165668 to 2131165672). Each prefix comes before its extensions, and
     * 'l' < 'n'.
     */
    public static final int notification_bg_low_normal = 2131165669;
    public static final int notification_bg_low_pressed = 2131165670;
    public static final int notification_bg_normal = 2131165671;
    public static final int notification_bg_normal_pressed = 2131165672;
    public static final int notification_icon_background = 2131165673;
    public static final int notification_template_icon_bg = 2131165674;
    public static final int notification_template_icon_low_bg = 2131165675;
    public static final int notification_tile_bg = 2131165676;
    public static final int notify_panel_notification_icon_bg = 2131165677;
    /**
     * "od_" holds five names, 2131165678 to 2131165682. It precedes "oset_" because 'd' < 's'.
     */
    public static final int od_background_circle = 2131165678;
    public static final int od_background_time = 2131165679;
    public static final int od_down = 2131165680;
    public static final int od_jump = 2131165681;
    public static final int od_time_round = 2131165682;
    /**
     * The "oset_" run holds 38 names, from 2131165683 to 2131165720. Twelve of them are blank
     * finals set in the static block. oset_back precedes oset_background_ad because it is a prefix
     * of that name.
     */
    public static final int oset_back = 2131165683;
    public static final int oset_background_ad = 2131165684;
    public static final int oset_background_time = 2131165685;
    /**
     * A blank final with no initializer, so this is not a compile-time constant. It gets its
     * value, 2131165686, in the static block below. That fills the slot between
     * oset_background_time (2131165685) and oset_bg_constellatory (2131165687). Callers read it at
     * run time, so it cannot serve as a switch case label or an annotation element value. Reading
     * it also forces this class to initialize.
     */
    public static final int oset_baiyang;
    public static final int oset_bg_constellatory = 2131165687;
    public static final int oset_bg_dialog_rule = 2131165688;
    /**
     * Also a blank final, set to 2131165689 in the static block. That fills the gap between
     * oset_bg_dialog_rule (2131165688) and oset_constellatory_bg (2131165690). The same rules
     * apply: it is read at run time, it is not usable in case labels, and a read triggers class
     * initialization.
     */
    public static final int oset_chunv;
    public static final int oset_constellatory_bg = 2131165690;
    /**
     * bg_one (2131165691) precedes bg_two (2131165692) because 'o' < 't'. Both follow the bare
     * oset_constellatory_bg, which is a prefix of them.
     */
    public static final int oset_constellatory_bg_one = 2131165691;
    public static final int oset_constellatory_bg_two = 2131165692;
    public static final int oset_constellatory_progress = 2131165693;
    public static final int oset_constellatory_progress_bg = 2131165694;
    /**
     * Each assembly frame N from 1 to 7 is 2131165694 plus N. For example, assembly7 is
     * 2131165701.
     */
    public static final int oset_dial_assembly1 = 2131165695;
    public static final int oset_dial_assembly2 = 2131165696;
    public static final int oset_dial_assembly3 = 2131165697;
    public static final int oset_dial_assembly4 = 2131165698;
    public static final int oset_dial_assembly5 = 2131165699;
    public static final int oset_dial_assembly6 = 2131165700;
    public static final int oset_dial_assembly7 = 2131165701;
    /**
     * The dial names sort back, close_dialog, dialog_dial_close, because 'b' < 'c' < 'd', at
     * 2131165702 to 2131165704.
     */
    public static final int oset_dial_back = 2131165702;
    public static final int oset_dial_close_dialog = 2131165703;
    public static final int oset_dial_dialog_dial_close = 2131165704;
    public static final int oset_dial_gold1 = 2131165705;
    public static final int oset_dial_gold2 = 2131165706;
    public static final int oset_dial_prosit = 2131165707;
    public static final int oset_dial_rule1 = 2131165708;
    public static final int oset_dial_rule2 = 2131165709;
    public static final int oset_image_back = 2131165710;
    /**
     * This field and the nine after it, through oset_tianxie, are blank finals. The static block
     * fills them in order with the run 2131165711 through 2131165720. oset_image_back (2131165710)
     * comes just before the run and progress_rotate (2131165721) just after. Each must be assigned
     * exactly once there, or the class fails to compile.
     */
    public static final int oset_jinniu;
    public static final int oset_juxie;
    public static final int oset_mojie;
    public static final int oset_sheshou;
    public static final int oset_shizi;
    public static final int oset_shuangyu;
    public static final int oset_shuangzi;
    public static final int oset_shuiping;
    public static final int oset_tiancheng;
    /**
     * The last blank final, set to 2131165720. Adding or removing an "oset_" name shifts the whole
     * run, so the static block and the initialized neighbors on both sides must change together.
     */
    public static final int oset_tianxie;
    /**
     * The sequence continues from oset_tianxie's 2131165720, set in the static block. Only the
     * values read together with the block's values show that the numbering has no gaps.
     */
    public static final int progress_rotate = 2131165721;
    /**
     * Three "ratingbar_" names take 2131165722 to 2131165724. selector_btn_bg follows at
     * 2131165725, and it precedes "seq_" because 'l' < 'q'.
     */
    public static final int ratingbar_full_empty = 2131165722;
    public static final int ratingbar_full_filled = 2131165723;
    public static final int ratingbar_half_full_filled = 2131165724;
    public static final int selector_btn_bg = 2131165725;
    /**
     * The seq_0_ names follow the same character sort, so the suffixes do not run in numeric
     * order. The run is 0, 1, 10 through 19, then 2 through 9. seq_0_0 = 2131165726, seq_0_19 =
     * 2131165737 and seq_0_2 = 2131165738. Code that steps through the frames by adding the suffix
     * to seq_0_0 would land on the wrong name after 1.
     */
    public static final int seq_0_0 = 2131165726;
    public static final int seq_0_1 = 2131165727;
    /**
     * seq_0_10 is only two above seq_0_0, because 1 and its two-digit followers sort ahead of 2.
     */
    public static final int seq_0_10 = 2131165728;
    public static final int seq_0_11 = 2131165729;
    public static final int seq_0_12 = 2131165730;
    public static final int seq_0_13 = 2131165731;
    public static final int seq_0_14 = 2131165732;
    public static final int seq_0_15 = 2131165733;
    public static final int seq_0_16 = 2131165734;
    public static final int seq_0_17 = 2131165735;
    public static final int seq_0_18 = 2131165736;
    public static final int seq_0_19 = 2131165737;
    /**
     * seq_0_2 is twelve above seq_0_0 (2131165738 minus 2131165726), after the ten names from
     * seq_0_10 to seq_0_19.
     */
    public static final int seq_0_2 = 2131165738;
    /**
     * The value from the suffix n is 2131165726 + n for 0 and 1, 2131165718 + n for 10 through 19,
     * and 2131165736 + n for 2 through 9. For example, seq_0_9 is 2131165736 + 9 = 2131165745.
     */
    public static final int seq_0_3 = 2131165739;
    public static final int seq_0_4 = 2131165740;
    public static final int seq_0_5 = 2131165741;
    public static final int seq_0_6 = 2131165742;
    public static final int seq_0_7 = 2131165743;
    public static final int seq_0_8 = 2131165744;
    public static final int seq_0_9 = 2131165745;
    /**
     * shape_skip (2131165746) follows "seq_" because 'e' < 'h'. Then come test_item_floating_bg
     * (2131165747) and the two tooltip_frame names (2131165748, 2131165749), just before "tt_".
     */
    public static final int shape_skip = 2131165746;
    public static final int test_item_floating_bg = 2131165747;
    public static final int tooltip_frame_dark = 2131165748;
    public static final int tooltip_frame_light = 2131165749;
    /**
     * All "tt_" names come before "ttdownloader_" because '_' sorts before 'd'. The last "tt_"
     * value, 2131165862, is directly followed by the first "ttdownloader_" value, 2131165863.
     */
    public static final int tt_ad_backup_bk = 2131165750;
    /**
     * bk is a prefix of bk2, so tt_ad_backup_bk (2131165750) comes first. The "tt_" run holds 113
     * names, through 2131165862.
     */
    public static final int tt_ad_backup_bk2 = 2131165751;
    public static final int tt_ad_cover_btn_begin_bg = 2131165752;
    public static final int tt_ad_cover_btn_draw_begin_bg = 2131165753;
    public static final int tt_ad_download_progress_bar_horizontal = 2131165754;
    /**
     * tt_ad_logo (2131165755) precedes its extensions background, reward_full, small and
     * small_rectangle (2131165756 to 2131165759), in character order.
     */
    public static final int tt_ad_logo = 2131165755;
    public static final int tt_ad_logo_background = 2131165756;
    public static final int tt_ad_logo_reward_full = 2131165757;
    public static final int tt_ad_logo_small = 2131165758;
    public static final int tt_ad_logo_small_rectangle = 2131165759;
    public static final int tt_ad_skip_btn_bg = 2131165760;
    public static final int tt_app_detail_back_btn = 2131165761;
    public static final int tt_app_detail_bg = 2131165762;
    public static final int tt_app_detail_black = 2131165763;
    public static final int tt_app_detail_info = 2131165764;
    public static final int tt_back_video = 2131165765;
    public static final int tt_backup_btn_1 = 2131165766;
    public static final int tt_backup_btn_2 = 2131165767;
    public static final int tt_browser_download_selector = 2131165768;
    public static final int tt_browser_progress_style = 2131165769;
    public static final int tt_circle_solid_mian = 2131165770;
    public static final int tt_close_move_detail = 2131165771;
    public static final int tt_close_move_details_normal = 2131165772;
    public static final int tt_close_move_details_pressed = 2131165773;
    public static final int tt_comment_tv = 2131165774;
    public static final int tt_common_download_bg = 2131165775;
    public static final int tt_common_download_btn_bg = 2131165776;
    public static final int tt_custom_dialog_bg = 2131165777;
    public static final int tt_detail_video_btn_bg = 2131165778;
    public static final int tt_dislike_bottom_seletor = 2131165779;
    /**
     * This name is used as spelled. It sorts after "tt_dislike_bottom" and before
     * "tt_dislike_dialog" by its letters as written.
     */
    public static final int tt_dislike_cancle_bg_selector = 2131165780;
    public static final int tt_dislike_dialog_bg = 2131165781;
    public static final int tt_dislike_flowlayout_tv_bg = 2131165782;
    public static final int tt_dislike_icon = 2131165783;
    public static final int tt_dislike_icon2 = 2131165784;
    public static final int tt_dislike_middle_seletor = 2131165785;
    public static final int tt_dislike_son_tag = 2131165786;
    public static final int tt_dislike_top_bg = 2131165787;
    public static final int tt_dislike_top_seletor = 2131165788;
    public static final int tt_download_btn_bg = 2131165789;
    public static final int tt_download_corner_bg = 2131165790;
    public static final int tt_download_dialog_btn_bg = 2131165791;
    public static final int tt_draw_back_bg = 2131165792;
    public static final int tt_enlarge_video = 2131165793;
    public static final int tt_forward_video = 2131165794;
    public static final int tt_install_bk = 2131165795;
    public static final int tt_install_btn_bk = 2131165796;
    /**
     * "leftbackbutton" and "leftbackicon" precede "lefterbackicon" because 'b' < 'e' after "left".
     * That covers 2131165797 to 2131165803.
     */
    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131165797;
    public static final int tt_leftbackicon_selector = 2131165798;
    public static final int tt_leftbackicon_selector_for_dark = 2131165799;
    public static final int tt_lefterbackicon_titlebar = 2131165800;
    public static final int tt_lefterbackicon_titlebar_for_dark = 2131165801;
    public static final int tt_lefterbackicon_titlebar_press = 2131165802;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131165803;
    public static final int tt_mute = 2131165804;
    public static final int tt_mute_btn_bg = 2131165805;
    public static final int tt_new_pause_video = 2131165806;
    public static final int tt_new_pause_video_press = 2131165807;
    public static final int tt_new_play_video = 2131165808;
    public static final int tt_normalscreen_loading = 2131165809;
    public static final int tt_open_app_detail_download_btn_bg = 2131165810;
    public static final int tt_open_app_detail_list_item = 2131165811;
    public static final int tt_play_movebar_textpage = 2131165812;
    public static final int tt_playable_btn_bk = 2131165813;
    public static final int tt_playable_l_logo = 2131165814;
    public static final int tt_playable_progress_style = 2131165815;
    public static final int tt_refreshing_video_textpage = 2131165816;
    public static final int tt_refreshing_video_textpage_normal = 2131165817;
    public static final int tt_refreshing_video_textpage_pressed = 2131165818;
    public static final int tt_reward_countdown_bg = 2131165819;
    public static final int tt_reward_dislike_icon = 2131165820;
    public static final int tt_reward_full_new_bar_bg = 2131165821;
    public static final int tt_reward_full_new_bar_btn_bg = 2131165822;
    public static final int tt_reward_full_video_backup_btn_bg = 2131165823;
    public static final int tt_reward_video_download_btn_bg = 2131165824;
    public static final int tt_seek_progress = 2131165825;
    public static final int tt_seek_thumb = 2131165826;
    public static final int tt_seek_thumb_fullscreen = 2131165827;
    public static final int tt_seek_thumb_fullscreen_press = 2131165828;
    /**
     * After "tt_seek_thumb", the names go fullscreen, fullscreen_press, fullscreen_selector,
     * normal, press (2131165827 to 2131165831), in character order.
     */
    public static final int tt_seek_thumb_fullscreen_selector = 2131165829;
    public static final int tt_seek_thumb_normal = 2131165830;
    public static final int tt_seek_thumb_press = 2131165831;
    public static final int tt_shadow_btn_back = 2131165832;
    public static final int tt_shadow_btn_back_withoutnight = 2131165833;
    public static final int tt_shadow_fullscreen_top = 2131165834;
    public static final int tt_shadow_lefterback_titlebar = 2131165835;
    public static final int tt_shadow_lefterback_titlebar_press = 2131165836;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131165837;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131165838;
    public static final int tt_shrink_fullscreen = 2131165839;
    public static final int tt_shrink_video = 2131165840;
    public static final int tt_skip_text_bg = 2131165841;
    public static final int tt_splash_ad_logo = 2131165842;
    public static final int tt_splash_mute = 2131165843;
    public static final int tt_splash_unmute = 2131165844;
    public static final int tt_star_empty_bg = 2131165845;
    public static final int tt_star_full_bg = 2131165846;
    public static final int tt_stop_movebar_textpage = 2131165847;
    public static final int tt_suggestion_logo = 2131165848;
    public static final int tt_titlebar_close_drawable = 2131165849;
    public static final int tt_titlebar_close_for_dark = 2131165850;
    public static final int tt_titlebar_close_press = 2131165851;
    public static final int tt_titlebar_close_press_for_dark = 2131165852;
    public static final int tt_titlebar_close_seletor = 2131165853;
    public static final int tt_titlebar_close_seletor_for_dark = 2131165854;
    public static final int tt_unmute = 2131165855;
    public static final int tt_video_black_desc_gradient = 2131165856;
    public static final int tt_video_close_drawable = 2131165857;
    public static final int tt_video_loading_progress_bar = 2131165858;
    public static final int tt_video_progress_drawable = 2131165859;
    public static final int tt_video_traffic_continue_play_bg = 2131165860;
    public static final int tt_white_lefterbackicon_titlebar = 2131165861;
    public static final int tt_white_lefterbackicon_titlebar_press = 2131165862;
    /**
     * "ttdownloader_" starts right after tt_white_lefterbackicon_titlebar_press (2131165862).
     */
    public static final int ttdownloader_bg_ad_corner_red_button = 2131165863;
    /**
     * The "ttdownloader_" run holds 17 names, from 2131165863 to 2131165879.
     */
    public static final int ttdownloader_bg_ad_install_vivo = 2131165864;
    public static final int ttdownloader_bg_ad_left_corner_gray = 2131165865;
    public static final int ttdownloader_bg_ad_right_corner_gray = 2131165866;
    public static final int ttdownloader_bg_ad_white_top_corner = 2131165867;
    public static final int ttdownloader_bg_button_blue_corner = 2131165868;
    public static final int ttdownloader_bg_huawei_btn1 = 2131165869;
    public static final int ttdownloader_bg_huawei_btn2 = 2131165870;
    public static final int ttdownloader_bg_kllk_btn1 = 2131165871;
    public static final int ttdownloader_bg_kllk_btn2 = 2131165872;
    public static final int ttdownloader_bg_phone_border = 2131165873;
    public static final int ttdownloader_bg_phone_cover = 2131165874;
    public static final int ttdownloader_bg_transparent = 2131165875;
    public static final int ttdownloader_bg_vivo_btn1 = 2131165876;
    public static final int ttdownloader_bg_vivo_btn2 = 2131165877;
    public static final int ttdownloader_bg_white_corner = 2131165878;
    public static final int ttdownloader_icon_finger = 2131165879;
    /**
     * "xm_" sorts before "xwz_" because 'm' sorts before 'w' in the second character.
     */
    public static final int xm_adv_label_round = 2131165880;
    /**
     * The "xm_" run holds 31 names, from 2131165880 to 2131165910. "xm_adv" precedes "xm_back"
     * because 'a' < 'b'.
     */
    public static final int xm_back = 2131165881;
    public static final int xm_download_progressbar_drawable = 2131165882;
    public static final int xm_feed_close_icon = 2131165883;
    public static final int xm_icon_enable_voice = 2131165884;
    public static final int xm_icon_mute_voice = 2131165885;
    public static final int xm_icon_people = 2131165886;
    /**
     * Each label has a bare form and then a _round form, one apart. csj_plus is 2131165887 and
     * csj_plus_round is 2131165888.
     */
    public static final int xm_label_csj_plus = 2131165887;
    public static final int xm_label_csj_plus_round = 2131165888;
    public static final int xm_label_gdt_plus = 2131165889;
    public static final int xm_label_gdt_plus_round = 2131165890;
    public static final int xm_label_ks_plus = 2131165891;
    public static final int xm_ll_down_btn = 2131165892;
    public static final int xm_ll_down_red_btn = 2131165893;
    public static final int xm_net_error = 2131165894;
    public static final int xm_red_btn = 2131165895;
    public static final int xm_reward_arrow_right = 2131165896;
    /**
     * close1 and close2 are 2131165897 and 2131165898. sharp_bg1 and sharp_bg2 precede
     * sharp_dialog_bg2 because 'b' < 'd'.
     */
    public static final int xm_reward_close1 = 2131165897;
    public static final int xm_reward_close2 = 2131165898;
    public static final int xm_reward_gradient_bg7 = 2131165899;
    public static final int xm_reward_progressbar_drawable = 2131165900;
    public static final int xm_reward_sharp_bg1 = 2131165901;
    public static final int xm_reward_sharp_bg2 = 2131165902;
    public static final int xm_reward_sharp_dialog_bg2 = 2131165903;
    public static final int xm_shape_ad_text_bg = 2131165904;
    public static final int xm_shape_black_trans_big_radius = 2131165905;
    public static final int xm_shape_toast = 2131165906;
    public static final int xm_shape_white_bg = 2131165907;
    public static final int xm_tv_reward_ad = 2131165908;
    public static final int xm_tv_reward_ad3 = 2131165909;
    public static final int xm_web_progressbar = 2131165910;
    /**
     * Five "xwz_" names take 2131165911 to 2131165915, just before the "ym_" run.
     */
    public static final int xwz_bg_loading = 2131165911;
    public static final int xwz_close_img = 2131165912;
    public static final int xwz_loading = 2131165913;
    public static final int xwz_loading_anim = 2131165914;
    public static final int xwz_start_loading_anim = 2131165915;
    /**
     * "ym_" names close the list. They come after every "x" name because 'y' sorts after 'x'.
     */
    public static final int ym_ad_icon = 2131165916;
    /**
     * The "ym_" run holds 20 names, from 2131165916 to 2131165935.
     */
    public static final int ym_coin = 2131165917;
    public static final int ym_h5_error_tips_bg = 2131165918;
    public static final int ym_loading = 2131165919;
    public static final int ym_mark_bg = 2131165920;
    public static final int ym_progress_bar_states = 2131165921;
    /**
     * progress_bg is a prefix of progress_bg2 through bg7, so it comes first. bg2 through bg7 are
     * 2131165921 plus the digit, for example bg7 = 2131165928. fg6 follows, and then the
     * "progressbar_" names, because '_' sorts before 'b'.
     */
    public static final int ym_progress_bg = 2131165922;
    public static final int ym_progress_bg2 = 2131165923;
    public static final int ym_progress_bg3 = 2131165924;
    public static final int ym_progress_bg4 = 2131165925;
    public static final int ym_progress_bg5 = 2131165926;
    public static final int ym_progress_bg6 = 2131165927;
    public static final int ym_progress_bg7 = 2131165928;
    public static final int ym_progress_fg6 = 2131165929;
    public static final int ym_progressbar_expand_bg = 2131165930;
    public static final int ym_progressbar_expand_bg2 = 2131165931;
    public static final int ym_progressbar_expand_bg3 = 2131165932;
    public static final int ym_title_coin = 2131165933;
    /**
     * "toolbar_back" precedes "toolbar_close" because 'b' < 'c'.
     */
    public static final int ym_toolbar_back = 2131165934;
    /**
     * The highest value. A new name that sorts after this one would take 2131165936 without
     * shifting any existing value.
     */
    public static final int ym_toolbar_close = 2131165935;
    
    static {
        // Runs once, when the class initializes, and assigns the twelve blank finals declared
        // above. These are the only fields not set in their declarations. Their values fill the
        // two single gaps at 2131165686 and 2131165689 and the run from 2131165711 to 2131165720.
        // Each line must stay exactly once, because a final assigned twice or not at all is a
        // compile error. Moving any of these into an initializer with a literal would make it a
        // compile-time constant again. Callers compiled after that change would then inline it.
        oset_baiyang = 2131165686;
        // 2131165689 sits between oset_bg_dialog_rule (2131165688) and oset_constellatory_bg
        // (2131165690).
        oset_chunv = 2131165689;
        // This starts the run of ten consecutive values that follows oset_image_back (2131165710).
        // The assignment order here matches the declaration order above.
        oset_jinniu = 2131165711;
        oset_juxie = 2131165712;
        oset_mojie = 2131165713;
        oset_sheshou = 2131165714;
        oset_shizi = 2131165715;
        // The assignments follow the alphabetical declarations. shuangyu (2131165716) precedes
        // shuangzi (2131165717) because 'y' < 'z', and both precede shuiping because 'a' < 'i'.
        oset_shuangyu = 2131165716;
        oset_shuangzi = 2131165717;
        oset_shuiping = 2131165718;
        oset_tiancheng = 2131165719;
        // The last assignment, 2131165720, which is one below progress_rotate (2131165721). It
        // closes the ten-value run.
        oset_tianxie = 2131165720;
    }
}
