/*
 * Declares int constants, one per name, with values that increase strictly from each line to the
 * next, so every name has its own value. As compile-time constants they are copied into any class
 * that reads them, which therefore sees an edited value only after it is recompiled. The final
 * class holds no instance state, and its public no-argument constructor produces an empty object.
 */
package app.hall;

public final class ViewIds {
    /**
     * Values start at 2131230731 and rise with each line; action0 and action_bar differ by 2, so
     * 2131230732 has no name here.
     */
    public static final int action0 = 2131230731;
    public static final int action_bar = 2131230733;
    public static final int action_bar_activity_content = 2131230734;
    public static final int action_bar_container = 2131230735;
    public static final int action_bar_root = 2131230736;
    public static final int action_bar_spinner = 2131230737;
    public static final int action_bar_subtitle = 2131230738;
    public static final int action_bar_title = 2131230739;
    public static final int action_container = 2131230741;
    public static final int action_context_bar = 2131230742;
    public static final int action_divider = 2131230743;
    /**
     * action_image at 2131230745 skips 2131230744, and the action_ names keep rising through
     * action_mode_close_button at 2131230750.
     */
    public static final int action_image = 2131230745;
    public static final int action_menu_divider = 2131230746;
    public static final int action_menu_presenter = 2131230747;
    public static final int action_mode_bar = 2131230748;
    public static final int action_mode_bar_stub = 2131230749;
    public static final int action_mode_close_button = 2131230750;
    public static final int action_text = 2131230752;
    public static final int actions = 2131230753;
    public static final int activity_chooser_view_content = 2131230754;
    public static final int add = 2131230755;
    /**
     * After add at 2131230755 the values jump to 2131230777 and keep ascending from there.
     */
    public static final int alertTitle = 2131230777;
    public static final int always = 2131230779;
    public static final int async = 2131230795;
    public static final int banner_container = 2131230797;
    public static final int beginning = 2131230799;
    public static final int blocking = 2131230800;
    public static final int bottom = 2131230802;
    public static final int buttonPanel = 2131230820;
    public static final int cancel_action = 2131230821;
    public static final int checkbox = 2131230826;
    public static final int chronometer = 2131230827;
    public static final int close_img = 2131230830;
    public static final int collapseActionView = 2131230831;
    public static final int content = 2131230834;
    public static final int contentPanel = 2131230835;
    public static final int custom = 2131230839;
    public static final int customPanel = 2131230840;
    public static final int decor_content_parent = 2131230841;
    public static final int default_activity_button = 2131230842;
    public static final int disableHome = 2131230848;
    public static final int edit_query = 2131230852;
    public static final int end = 2131230853;
    public static final int end_padder = 2131230854;
    public static final int expand_activities_button = 2131230858;
    public static final int expanded_menu = 2131230859;
    public static final int forever = 2131230870;
    public static final int group_divider = 2131230874;
    public static final int home = 2131230876;
    public static final int homeAsUp = 2131230877;
    public static final int icon = 2131230879;
    public static final int icon_group = 2131230880;
    public static final int ifRoom = 2131230881;
    public static final int image = 2131230882;
    /**
     * The three immersion_ constants and info occupy the consecutive values 2131230886 to
     * 2131230889.
     */
    public static final int immersion_fits_layout_overlap = 2131230886;
    public static final int immersion_navigation_bar_view = 2131230887;
    public static final int immersion_status_bar_view = 2131230888;
    public static final int info = 2131230889;
    public static final int italic = 2131230897;
    /**
     * The largest step in the class is here: italic holds 2131230897 and left 2131231365, 468
     * apart.
     */
    public static final int left = 2131231365;
    public static final int line1 = 2131231366;
    public static final int line3 = 2131231367;
    public static final int listMode = 2131231369;
    public static final int list_item = 2131231370;
    public static final int loaderdialog_text = 2131231376;
    public static final int loading_bg = 2131231377;
    public static final int loading_content_rl = 2131231378;
    public static final int logo_img = 2131231380;
    public static final int media_actions = 2131231383;
    public static final int message = 2131231384;
    public static final int middle = 2131231385;
    /**
     * multiply at 2131231473 follows middle at 2131231385, a gap of 88.
     */
    public static final int multiply = 2131231473;
    public static final int my_web_view = 2131231474;
    public static final int never = 2131231483;
    public static final int none = 2131231484;
    public static final int normal = 2131231485;
    /**
     * notification_background and the two notification_main_ constants take 2131231486 to
     * 2131231488, right after normal at 2131231485.
     */
    public static final int notification_background = 2131231486;
    public static final int notification_main_column = 2131231487;
    public static final int notification_main_column_container = 2131231488;
    public static final int oneshot_image = 2131231490;
    public static final int parentPanel = 2131231495;
    public static final int preload_view = 2131231499;
    /**
     * progress_bar through progress_tv run without gaps from 2131231502 to 2131231505.
     */
    public static final int progress_bar = 2131231502;
    public static final int progress_circular = 2131231503;
    public static final int progress_horizontal = 2131231504;
    public static final int progress_tv = 2131231505;
    public static final int radio = 2131231507;
    public static final int right = 2131231509;
    public static final int right_icon = 2131231510;
    public static final int right_side = 2131231511;
    public static final int screen = 2131231527;
    public static final int scrollIndicatorDown = 2131231529;
    public static final int scrollIndicatorUp = 2131231530;
    public static final int scrollView = 2131231531;
    /**
     * The search_ names plus select_dialog_listview fill 2131231533 through 2131231543 with no
     * gaps, eleven constants for eleven values.
     */
    public static final int search_badge = 2131231533;
    public static final int search_bar = 2131231534;
    public static final int search_button = 2131231535;
    public static final int search_close_btn = 2131231536;
    public static final int search_edit_frame = 2131231537;
    public static final int search_go_btn = 2131231538;
    public static final int search_mag_icon = 2131231539;
    public static final int search_plate = 2131231540;
    public static final int search_src_text = 2131231541;
    public static final int search_voice_btn = 2131231542;
    public static final int select_dialog_listview = 2131231543;
    public static final int shortcut = 2131231545;
    public static final int showCustom = 2131231546;
    public static final int showHome = 2131231547;
    public static final int showTitle = 2131231548;
    public static final int skip_view = 2131231549;
    public static final int spacer = 2131231555;
    public static final int splash_container = 2131231556;
    public static final int splash_fl = 2131231558;
    public static final int splash_main = 2131231559;
    public static final int split_action_bar = 2131231560;
    /**
     * src_atop, src_in and src_over take the consecutive values 2131231561 to 2131231563.
     */
    public static final int src_atop = 2131231561;
    public static final int src_in = 2131231562;
    public static final int src_over = 2131231563;
    public static final int start = 2131231565;
    public static final int status_bar_latest_event_content = 2131231566;
    public static final int submenuarrow = 2131231568;
    public static final int submit_area = 2131231569;
    public static final int tabMode = 2131231571;
    /**
     * The three tag_ constants are consecutive, 2131231575 to 2131231577.
     */
    public static final int tag_transition_group = 2131231575;
    public static final int tag_unhandled_key_event_manager = 2131231576;
    public static final int tag_unhandled_key_listeners = 2131231577;
    public static final int text = 2131231580;
    public static final int text2 = 2131231581;
    public static final int textSpacerNoButtons = 2131231582;
    public static final int textSpacerNoTitle = 2131231583;
    public static final int time = 2131231596;
    /**
     * title and the four names after it step by one from 2131231597 to 2131231601.
     */
    public static final int title = 2131231597;
    public static final int titleDividerNoCustom = 2131231598;
    public static final int title_template = 2131231599;
    public static final int top = 2131231600;
    public static final int topPanel = 2131231601;
    /**
     * uniform at 2131231829 sits 228 above topPanel at 2131231601, the second-largest step in the
     * list.
     */
    public static final int uniform = 2131231829;
    public static final int up = 2131231831;
    public static final int useLogo = 2131231832;
    public static final int web_content_ll = 2131231850;
    public static final int web_content_rl = 2131231851;
    public static final int withText = 2131231855;
    /**
     * wrap_content holds the highest value in the class, 2131231856.
     */
    public static final int wrap_content = 2131231856;
    /**
     * Every member is static, so ViewIds.title reads its value without an instance, and an
     * instance holds nothing.
     */
    public ViewIds() {}
}
