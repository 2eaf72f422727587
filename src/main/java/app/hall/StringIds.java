/*
 * Defines int constants, one per name, whose values rise strictly down the list, so no two names
 * share a value. Each is a compile-time constant, so code that uses one embeds the number at build
 * time, and changing a value here does not reach already compiled callers until they are rebuilt.
 * The class is final and has no instance state, so its public constructor yields an empty object.
 */
package app.hall;

public final class StringIds {
    /**
     * Values from here run without gaps from 2131689474 to 2131689512, one for each of the next 39
     * constants.
     */
    public static final int abc_action_bar_home_description = 2131689474;
    public static final int abc_action_bar_up_description = 2131689475;
    public static final int abc_action_menu_overflow_description = 2131689476;
    public static final int abc_action_mode_done = 2131689477;
    public static final int abc_activity_chooser_view_see_all = 2131689478;
    public static final int abc_activitychooserview_choose_application = 2131689479;
    public static final int abc_capital_off = 2131689480;
    public static final int abc_capital_on = 2131689481;
    public static final int abc_font_family_body_1_material = 2131689482;
    public static final int abc_font_family_body_2_material = 2131689483;
    public static final int abc_font_family_button_material = 2131689484;
    public static final int abc_font_family_caption_material = 2131689485;
    public static final int abc_font_family_display_1_material = 2131689486;
    public static final int abc_font_family_display_2_material = 2131689487;
    public static final int abc_font_family_display_3_material = 2131689488;
    public static final int abc_font_family_display_4_material = 2131689489;
    public static final int abc_font_family_headline_material = 2131689490;
    public static final int abc_font_family_menu_material = 2131689491;
    public static final int abc_font_family_subhead_material = 2131689492;
    public static final int abc_font_family_title_material = 2131689493;
    public static final int abc_menu_alt_shortcut_label = 2131689494;
    public static final int abc_menu_ctrl_shortcut_label = 2131689495;
    public static final int abc_menu_delete_shortcut_label = 2131689496;
    public static final int abc_menu_enter_shortcut_label = 2131689497;
    public static final int abc_menu_function_shortcut_label = 2131689498;
    public static final int abc_menu_meta_shortcut_label = 2131689499;
    public static final int abc_menu_shift_shortcut_label = 2131689500;
    public static final int abc_menu_space_shortcut_label = 2131689501;
    public static final int abc_menu_sym_shortcut_label = 2131689502;
    public static final int abc_prepend_shortcut_label = 2131689503;
    public static final int abc_search_hint = 2131689504;
    public static final int abc_searchview_description_clear = 2131689505;
    public static final int abc_searchview_description_query = 2131689506;
    public static final int abc_searchview_description_search = 2131689507;
    public static final int abc_searchview_description_submit = 2131689508;
    public static final int abc_searchview_description_voice = 2131689509;
    public static final int abc_shareactionprovider_share_with = 2131689510;
    public static final int abc_shareactionprovider_share_with_application = 2131689511;
    public static final int abc_toolbar_collapse_description = 2131689512;
    /**
     * The sequence jumps here from 2131689512 to 2131689516, so 2131689513 to 2131689515 belong to
     * no name in this class.
     */
    public static final int app_name = 2131689516;
    /**
     * These two notification names take the adjacent values 2131689575 and 2131689576.
     */
    public static final int default_filedownloader_notification_content = 2131689575;
    public static final int default_filedownloader_notification_title = 2131689576;
    /**
     * Wide gaps separate the remaining single names: 2131689576, then 2131689712, then 2131689745,
     * then 2131689811.
     */
    public static final int search_menu_title = 2131689712;
    public static final int status_bar_notification_info_overflow = 2131689745;
    /**
     * The xwz_ names run consecutively from 2131689811 to 2131689825, fifteen values for fifteen
     * constants.
     */
    public static final int xwz_app_name = 2131689811;
    public static final int xwz_cdn = 2131689812;
    public static final int xwz_hide_banner = 2131689813;
    public static final int xwz_index_game_playing = 2131689814;
    public static final int xwz_load_reward = 2131689815;
    public static final int xwz_load_video = 2131689816;
    public static final int xwz_loading_error_tips = 2131689817;
    public static final int xwz_resource_forbidden = 2131689818;
    public static final int xwz_resource_not_found = 2131689819;
    public static final int xwz_share = 2131689820;
    public static final int xwz_show_banner = 2131689821;
    public static final int xwz_show_interstitial_ad = 2131689822;
    public static final int xwz_show_reward = 2131689823;
    public static final int xwz_show_video = 2131689824;
    public static final int xwz_vibrate = 2131689825;
    /**
     * Every member is static, so reading StringIds.app_name needs no object and an instance
     * carries nothing.
     */
    public StringIds() {}
}
