/*
 * Declares a fixed table of named int constants and nothing else: there are no methods, no
 * instance fields and no behaviour. Each value is a compile-time constant, so a class that refers
 * to one of these names gets the number copied into its own compiled code rather than reading it
 * here at run time. Names are grouped by prefix, and within each group the values rise in source
 * order, but the groups are not laid out in numeric order. No two constants share a value, so any
 * number maps back to at most one name in this class.
 */
package app.drawable;

/**
 * The class is final, so it cannot be extended. No constructor is written, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static and
 * read through the class name. These fields are constant expressions, so they can serve as case
 * labels in a switch. Editing a value here leaves callers that were already compiled with the old
 * number until they are recompiled too.
 */
public final class DrawableIds {
    /**
     * First of a group that spans 2131165274 to 2131165313. The value 2131165275 is skipped, so
     * the next constant is 2131165276. From there the group climbs by exactly one per line with no
     * further gaps: 38 constants cover 2131165276 through 2131165313.
     */
    public static final int ad_douyin_video_start = 2131165274;
    public static final int ad_reward_bg_btn_style10 = 2131165276;
    public static final int ad_reward_bg_btn_style11 = 2131165277;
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
    public static final int ad_reward_ic_star_full = 2131165299;
    public static final int ad_reward_ic_star_half = 2131165300;
    public static final int ad_reward_ic_star_none = 2131165301;
    public static final int ad_reward_ic_voice_off_h_style1 = 2131165302;
    public static final int ad_reward_ic_voice_off_style3 = 2131165303;
    public static final int ad_reward_ic_voice_off_style9 = 2131165304;
    public static final int ad_reward_ic_voice_on_h_style1 = 2131165305;
    public static final int ad_reward_ic_voice_on_style3 = 2131165306;
    public static final int ad_reward_ic_voice_on_style9 = 2131165307;
    public static final int ad_reward_interrupt_progressbar_bg1 = 2131165308;
    public static final int ad_reward_interrupt_progressbar_bg2 = 2131165309;
    public static final int adv_banner_bg = 2131165310;
    public static final int adv_default_bg = 2131165311;
    public static final int adv_label = 2131165312;
    public static final int adv_material_view_go_detail = 2131165313;
    /**
     * This group sits numerically below the one above it. Its 84 constants run without gaps from
     * 2131165190 to 2131165273, one value per line. Its last value is exactly one less than
     * ad_douyin_video_start, so the two groups together form one unbroken run from 2131165190 to
     * 2131165274. That run is written out of numeric order, so code must not assume the fields
     * appear sorted by value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165195;
    public static final int abc_btn_colored_material = 2131165196;
    public static final int abc_btn_default_mtrl_shape = 2131165197;
    public static final int abc_btn_radio_material = 2131165198;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165199;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165200;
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
    public static final int abc_ic_star_black_16dp = 2131165221;
    public static final int abc_ic_star_black_36dp = 2131165222;
    public static final int abc_ic_star_black_48dp = 2131165223;
    public static final int abc_ic_star_half_black_16dp = 2131165224;
    public static final int abc_ic_star_half_black_36dp = 2131165225;
    public static final int abc_ic_star_half_black_48dp = 2131165226;
    public static final int abc_ic_voice_search_api_material = 2131165227;
    public static final int abc_item_background_holo_dark = 2131165228;
    public static final int abc_item_background_holo_light = 2131165229;
    public static final int abc_list_divider_material = 2131165230;
    public static final int abc_list_divider_mtrl_alpha = 2131165231;
    public static final int abc_list_focused_holo = 2131165232;
    public static final int abc_list_longpressed_holo = 2131165233;
    public static final int abc_list_pressed_holo_dark = 2131165234;
    public static final int abc_list_pressed_holo_light = 2131165235;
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
     * Values in this group go 2131165314, then skip 2131165315 and run 2131165316 to 2131165318,
     * then skip 2131165319 and end at 2131165320. The skipped numbers are bound to no name in this
     * class, so a value-to-name lookup built from these fields finds nothing for them.
     */
    public static final int appdownloader_action_bg = 2131165314;
    public static final int appdownloader_ad_detail_download_progress = 2131165316;
    public static final int appdownloader_detail_download_success_bg = 2131165317;
    public static final int appdownloader_download_progress_bar_horizontal = 2131165318;
    public static final int appdownloader_download_progress_bar_horizontal_night = 2131165320;
    /**
     * These two values, 2131165321 and 2131165322, follow directly after 2131165320 above. The
     * single constant after them, bg_action at 2131165323, keeps the run going to the next group.
     */
    public static final int avd_hide_password = 2131165321;
    public static final int avd_show_password = 2131165322;
    public static final int bg_action = 2131165323;
    /**
     * Six constants run without gaps from 2131165324 to 2131165329. The next group starts at
     * 2131165330, so there is no free number between these groups for a new constant.
     */
    public static final int design_bottom_navigation_item_background = 2131165324;
    public static final int design_fab_background = 2131165325;
    public static final int design_ic_visibility = 2131165326;
    public static final int design_ic_visibility_off = 2131165327;
    public static final int design_password_eye = 2131165328;
    public static final int design_snackbar_background = 2131165329;
    /**
     * This group holds 24 constants running without gaps from 2131165330 to 2131165353. It is
     * followed in value by ic_progress and icon_interstitial_close near the end of the file, not
     * by the next lines here.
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
     * This is the sparsest group. Its 73 constants span 2131165364 to 2131165579, a range of 216
     * numbers. Values still rise in source order, but many numbers in between are skipped, for
     * example 2131165367, 2131165370, 2131165371, 2131165373 and 2131165375, and the later jumps
     * are larger, such as 2131165379 to 2131165390 and 2131165417 to 2131165434.
     */
    public static final int ksad_ad_dislike_bottom = 2131165364;
    public static final int ksad_ad_dislike_gray = 2131165365;
    public static final int ksad_ad_dislike_white = 2131165366;
    public static final int ksad_ad_label_black = 2131165368;
    public static final int ksad_ad_label_gray = 2131165369;
    public static final int ksad_ad_label_immerse = 2131165372;
    public static final int ksad_ad_label_white_padding = 2131165374;
    public static final int ksad_app_score_gray = 2131165376;
    public static final int ksad_app_score_half = 2131165377;
    public static final int ksad_app_score_yellow = 2131165378;
    public static final int ksad_arrow_left = 2131165379;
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
    public static final int ksad_feed_app_download_before_bg = 2131165415;
    public static final int ksad_feed_download_progress = 2131165416;
    public static final int ksad_feed_immerse_image_bg = 2131165417;
    /**
     * The step from ksad_feed_immerse_image_bg at 2131165417 to this value at 2131165434 skips 16
     * numbers, none of which any name in this class uses.
     */
    public static final int ksad_loading_entry = 2131165434;
    public static final int ksad_message_toast_2_bg = 2131165437;
    public static final int ksad_message_toast_bg = 2131165438;
    public static final int ksad_native_video_duration_bg = 2131165439;
    public static final int ksad_navi_back_selector = 2131165442;
    public static final int ksad_navi_close_selector = 2131165443;
    public static final int ksad_navigation_back = 2131165444;
    public static final int ksad_navigation_back_pressed = 2131165445;
    public static final int ksad_navigation_close = 2131165446;
    public static final int ksad_navigation_close_pressed = 2131165447;
    public static final int ksad_notification_default_icon = 2131165450;
    public static final int ksad_notification_install_bg = 2131165451;
    public static final int ksad_notification_progress = 2131165452;
    public static final int ksad_notification_small_icon = 2131165453;
    public static final int ksad_page_close = 2131165454;
    public static final int ksad_photo_default_author_icon = 2131165477;
    public static final int ksad_reward_call_bg = 2131165505;
    public static final int ksad_reward_icon_detail = 2131165506;
    public static final int ksad_reward_icon_end = 2131165507;
    public static final int ksad_sdk_logo = 2131165508;
    public static final int ksad_splash_logo = 2131165519;
    public static final int ksad_splash_logo_bg = 2131165520;
    public static final int ksad_splash_mute = 2131165521;
    public static final int ksad_splash_mute_pressed = 2131165522;
    public static final int ksad_splash_preload = 2131165523;
    public static final int ksad_splash_sound_selector = 2131165524;
    public static final int ksad_splash_unmute = 2131165525;
    public static final int ksad_splash_unmute_pressed = 2131165526;
    public static final int ksad_toast_text = 2131165527;
    public static final int ksad_tube_episode_cover_bg = 2131165544;
    public static final int ksad_video_actionbar_app_progress = 2131165551;
    public static final int ksad_video_actionbar_cover_bg = 2131165552;
    public static final int ksad_video_actionbar_cover_normal = 2131165553;
    public static final int ksad_video_actionbar_cover_pressed = 2131165554;
    public static final int ksad_video_actionbar_h5_bg = 2131165555;
    public static final int ksad_video_app_12_bg = 2131165556;
    public static final int ksad_video_app_16_bg = 2131165557;
    public static final int ksad_video_app_20_bg = 2131165558;
    public static final int ksad_video_btn_bg = 2131165559;
    public static final int ksad_video_closedialog_bg = 2131165560;
    public static final int ksad_video_install_bg = 2131165561;
    public static final int ksad_video_play = 2131165562;
    public static final int ksad_video_progress = 2131165571;
    public static final int ksad_video_progress_normal = 2131165572;
    public static final int ksad_video_reward_icon = 2131165573;
    public static final int ksad_video_skip_icon = 2131165576;
    public static final int ksad_video_sound_close = 2131165577;
    public static final int ksad_video_sound_open = 2131165578;
    public static final int ksad_video_sound_selector = 2131165579;
    /**
     * This value, 2131165665, sits just before a contiguous block. The 12 constants that follow
     * run from 2131165666 to 2131165677 without gaps, one per line.
     */
    public static final int navigation_empty_icon = 2131165665;
    public static final int notification_action_background = 2131165666;
    public static final int notification_bg = 2131165667;
    public static final int notification_bg_low = 2131165668;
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
     * These two values, 2131165748 and 2131165749, sit directly before the next group, which
     * starts at 2131165750. Between them and 2131165677 above, only progress_rotate, the ratingbar
     * names and shape_skip near the file's end take numbers, and only from 2131165721 to
     * 2131165746.
     */
    public static final int tooltip_frame_dark = 2131165748;
    public static final int tooltip_frame_light = 2131165749;
    /**
     * This is the largest group. Its 96 constants span 2131165750 to 2131165862, a range of 113
     * numbers. Values rise in source order with scattered gaps, for example 2131165759, 2131165761
     * to 2131165764, and 2131165774 to 2131165776.
     */
    public static final int tt_ad_backup_bk = 2131165750;
    public static final int tt_ad_backup_bk2 = 2131165751;
    public static final int tt_ad_cover_btn_begin_bg = 2131165752;
    public static final int tt_ad_cover_btn_draw_begin_bg = 2131165753;
    public static final int tt_ad_download_progress_bar_horizontal = 2131165754;
    public static final int tt_ad_logo = 2131165755;
    public static final int tt_ad_logo_background = 2131165756;
    public static final int tt_ad_logo_reward_full = 2131165757;
    public static final int tt_ad_logo_small = 2131165758;
    public static final int tt_ad_skip_btn_bg = 2131165760;
    public static final int tt_back_video = 2131165765;
    public static final int tt_backup_btn_1 = 2131165766;
    public static final int tt_backup_btn_2 = 2131165767;
    public static final int tt_browser_download_selector = 2131165768;
    public static final int tt_browser_progress_style = 2131165769;
    public static final int tt_circle_solid_mian = 2131165770;
    public static final int tt_close_move_detail = 2131165771;
    public static final int tt_close_move_details_normal = 2131165772;
    public static final int tt_close_move_details_pressed = 2131165773;
    public static final int tt_custom_dialog_bg = 2131165777;
    public static final int tt_detail_video_btn_bg = 2131165778;
    public static final int tt_dislike_bottom_seletor = 2131165779;
    public static final int tt_dislike_cancle_bg_selector = 2131165780;
    public static final int tt_dislike_icon = 2131165783;
    public static final int tt_dislike_icon2 = 2131165784;
    public static final int tt_dislike_middle_seletor = 2131165785;
    public static final int tt_dislike_top_bg = 2131165787;
    public static final int tt_dislike_top_seletor = 2131165788;
    public static final int tt_download_corner_bg = 2131165790;
    public static final int tt_draw_back_bg = 2131165792;
    public static final int tt_enlarge_video = 2131165793;
    public static final int tt_forward_video = 2131165794;
    public static final int tt_install_bk = 2131165795;
    public static final int tt_install_btn_bk = 2131165796;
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
    public static final int tt_splash_mute = 2131165843;
    public static final int tt_splash_unmute = 2131165844;
    public static final int tt_star_empty_bg = 2131165845;
    public static final int tt_star_full_bg = 2131165846;
    public static final int tt_stop_movebar_textpage = 2131165847;
    /**
     * This line follows tt_stop_movebar_textpage at 2131165847, and 2131165848 is skipped. The
     * remaining 14 names of this group then run without gaps through 2131165862.
     */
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
     * This group holds 31 constants running without gaps from 2131165880 to 2131165910. 2131165910
     * is the highest value in the class, and 2131165863 to 2131165879 are left unassigned between
     * this group and the one above.
     */
    public static final int xm_adv_label_round = 2131165880;
    public static final int xm_back = 2131165881;
    public static final int xm_download_progressbar_drawable = 2131165882;
    public static final int xm_feed_close_icon = 2131165883;
    public static final int xm_icon_enable_voice = 2131165884;
    public static final int xm_icon_mute_voice = 2131165885;
    public static final int xm_icon_people = 2131165886;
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
     * These trailing constants fall back inside ranges already passed. 2131165361 and 2131165362
     * lie between the group ending at 2131165353 and the one starting at 2131165364, so the file's
     * last lines are not its highest values.
     */
    public static final int ic_progress = 2131165361;
    public static final int icon_interstitial_close = 2131165362;
    /**
     * Values 2131165721 to 2131165724 run without gaps and lie between 2131165677 and 2131165748.
     * The next line, shape_skip at 2131165746, falls in the same range.
     */
    public static final int progress_rotate = 2131165721;
    public static final int ratingbar_full_empty = 2131165722;
    public static final int ratingbar_full_filled = 2131165723;
    public static final int ratingbar_half_full_filled = 2131165724;
    /**
     * The class ends here. A constant added to this table must not reuse any value above. Two
     * switch case labels with equal constant values do not compile, and a value-to-name lookup
     * would no longer map back to a single name.
     */
    public static final int shape_skip = 2131165746;
}
