/*
 * Re-exposes view identifiers from BaseViewIds: every field is a public static final int assigned
 * from the BaseViewIds field with the identical name, so this class adds no values of its own and
 * only sets which package callers import them from. The fields run in alphabetical order, which
 * carries no meaning; prefixes such as adv_, download_notification_ and xm_ group them only by
 * name. Because each right-hand side is a plain field reference, a name pasted onto the wrong base
 * field still compiles, so keep left and right names matched when editing.
 */
package app.ids;

import base.ids.BaseViewIds;

/**
 * The class is final and holds only static fields, so it is used by reading constants, never
 * through an instance.
 */
public final class ViewIds {
  public static final int adv_action_view = BaseViewIds.adv_action_view;

  public static final int adv_custom_render_container = BaseViewIds.adv_custom_render_container;

  public static final int adv_desc_view = BaseViewIds.adv_desc_view;

  public static final int adv_desc_view2 = BaseViewIds.adv_desc_view2;

  public static final int adv_icon_view = BaseViewIds.adv_icon_view;

  /**
   * LayoutIds has a field with the same name, but this one is read from BaseViewIds, so it is a
   * view id, not a layout id. The two need not be equal and cannot stand in for each other.
   */
  public static final int adv_image_media_cell_group = BaseViewIds.adv_image_media_cell_group;

  /**
   * Each _stub field is its own constant beside the field without the suffix. Both are taken
   * independently from BaseViewIds, and nothing here ties one to the other.
   */
  public static final int adv_image_media_cell_group_stub = BaseViewIds.adv_image_media_cell_group_stub;

  public static final int adv_image_media_cell_large = BaseViewIds.adv_image_media_cell_large;

  public static final int adv_image_media_cell_large_stub = BaseViewIds.adv_image_media_cell_large_stub;

  public static final int adv_image_media_cell_small = BaseViewIds.adv_image_media_cell_small;

  public static final int adv_image_media_cell_small_stub = BaseViewIds.adv_image_media_cell_small_stub;

  public static final int adv_info_bar = BaseViewIds.adv_info_bar;

  /**
   * The adv_iv_ fields are distinct from the adv_image_media_cell_large and _small fields above
   * despite the shared suffix. Each reads its own base field.
   */
  public static final int adv_iv_image_media_cell_large = BaseViewIds.adv_iv_image_media_cell_large;

  public static final int adv_iv_image_media_cell_small = BaseViewIds.adv_iv_image_media_cell_small;

  public static final int adv_ks_splash_container = BaseViewIds.adv_ks_splash_container;

  public static final int adv_label_view = BaseViewIds.adv_label_view;

  public static final int adv_media_view = BaseViewIds.adv_media_view;

  public static final int adv_template_render_container = BaseViewIds.adv_template_render_container;

  public static final int adv_title_bar = BaseViewIds.adv_title_bar;

  public static final int adv_title_view = BaseViewIds.adv_title_view;

  /**
   * These three ids are copied like the rest. The notification layouts themselves are separate
   * constants in LayoutIds, read from a different base class.
   */
  public static final int download_notification_progress = BaseViewIds.download_notification_progress;

  public static final int download_notification_progressbar = BaseViewIds.download_notification_progressbar;

  public static final int download_notification_title = BaseViewIds.download_notification_title;

  /**
   * Fields containing titleBarWidget are spread through the list because the order follows the
   * full name, including leading parts such as imgBtn_, iv_, rl_, tv_ and v_.
   */
  public static final int imgBtn_titleBarWidget_leftImgBtn = BaseViewIds.imgBtn_titleBarWidget_leftImgBtn;

  public static final int imgBtn_titleBarWidget_rightImgBtn = BaseViewIds.imgBtn_titleBarWidget_rightImgBtn;

  public static final int iv_logo = BaseViewIds.iv_logo;

  public static final int iv_splash = BaseViewIds.iv_splash;

  public static final int iv_start = BaseViewIds.iv_start;

  public static final int iv_titleBarWidget_dot_img = BaseViewIds.iv_titleBarWidget_dot_img;

  public static final int iv_titleBarWidget_leftSecondBtn = BaseViewIds.iv_titleBarWidget_leftSecondBtn;

  public static final int layout_desc = BaseViewIds.layout_desc;

  public static final int layout_desc2 = BaseViewIds.layout_desc2;

  public static final int layout_video_container = BaseViewIds.layout_video_container;

  public static final int ll_progress = BaseViewIds.ll_progress;

  public static final int ll_widgetTitleBar_right = BaseViewIds.ll_widgetTitleBar_right;

  /**
   * msg and sBottom are used exactly as spelled, since each must match its BaseViewIds counterpart
   * character for character.
   */
  public static final int msg = BaseViewIds.msg;

  public static final int progressbar = BaseViewIds.progressbar;

  public static final int rating_view = BaseViewIds.rating_view;

  public static final int rl_titleBarWidget_message = BaseViewIds.rl_titleBarWidget_message;

  public static final int rl_titleBarWidget_titleBar = BaseViewIds.rl_titleBarWidget_titleBar;

  public static final int sBottom = BaseViewIds.sBottom;

  public static final int tv_downloadStatus = BaseViewIds.tv_downloadStatus;

  public static final int tv_remain_des = BaseViewIds.tv_remain_des;

  public static final int tv_remain_time = BaseViewIds.tv_remain_time;

  public static final int tv_skip = BaseViewIds.tv_skip;

  public static final int tv_title = BaseViewIds.tv_title;

  public static final int tv_titleBarWidget_dot_number = BaseViewIds.tv_titleBarWidget_dot_number;

  public static final int tv_titleBarWidget_rightBtn = BaseViewIds.tv_titleBarWidget_rightBtn;

  /**
   * Keep this name identical on both sides. Renaming only the left side still compiles but breaks
   * every caller that uses the current name.
   */
  public static final int tv_titleBarWidget_titelText = BaseViewIds.tv_titleBarWidget_titelText;

  public static final int v_titleBarWidget_bottomDivider = BaseViewIds.v_titleBarWidget_bottomDivider;

  public static final int v_titleBarWidget_titleBarBg = BaseViewIds.v_titleBarWidget_titleBarBg;

  public static final int view_placeholder = BaseViewIds.view_placeholder;

  public static final int xm_bottom_view = BaseViewIds.xm_bottom_view;

  public static final int xm_container = BaseViewIds.xm_container;

  public static final int xm_content = BaseViewIds.xm_content;

  public static final int xm_divider = BaseViewIds.xm_divider;

  public static final int xm_end_image_container = BaseViewIds.xm_end_image_container;

  public static final int xm_fl_icon = BaseViewIds.xm_fl_icon;

  public static final int xm_iv = BaseViewIds.xm_iv;

  /**
   * xm_iv_close and xm_iv_close_fake are two constants read from two base fields. This class sets
   * no rule for which one a caller uses.
   */
  public static final int xm_iv_close = BaseViewIds.xm_iv_close;

  public static final int xm_iv_close_fake = BaseViewIds.xm_iv_close_fake;

  public static final int xm_iv_end_image = BaseViewIds.xm_iv_end_image;

  public static final int xm_iv_icon = BaseViewIds.xm_iv_icon;

  public static final int xm_iv_icon_help = BaseViewIds.xm_iv_icon_help;

  public static final int xm_iv_label = BaseViewIds.xm_iv_label;

  public static final int xm_iv_voice_status = BaseViewIds.xm_iv_voice_status;

  public static final int xm_ll_bg = BaseViewIds.xm_ll_bg;

  public static final int xm_ll_download = BaseViewIds.xm_ll_download;

  public static final int xm_ll_people_num = BaseViewIds.xm_ll_people_num;

  public static final int xm_ll_root = BaseViewIds.xm_ll_root;

  /**
   * Several progress-bar ids exist here (progressbar, xm_loading_progressbar, xm_progress_bar and
   * the two reward ones). Each is its own base field, so the right choice depends on the layout in
   * use, not on anything in this class.
   */
  public static final int xm_loading_progressbar = BaseViewIds.xm_loading_progressbar;

  public static final int xm_progress_bar = BaseViewIds.xm_progress_bar;

  public static final int xm_reward_over_progressbar = BaseViewIds.xm_reward_over_progressbar;

  public static final int xm_reward_progressbar = BaseViewIds.xm_reward_progressbar;

  public static final int xm_rl_bottom = BaseViewIds.xm_rl_bottom;

  public static final int xm_rl_bottom_help = BaseViewIds.xm_rl_bottom_help;

  public static final int xm_rl_container = BaseViewIds.xm_rl_container;

  public static final int xm_rl_iv_help = BaseViewIds.xm_rl_iv_help;

  public static final int xm_rs_starts = BaseViewIds.xm_rs_starts;

  public static final int xm_shadow_cover = BaseViewIds.xm_shadow_cover;

  /**
   * xm_title_bar and xm_title_bar_back_icon are separate from adv_title_bar and the fields
   * containing titleBarWidget. Each maps to its own base field.
   */
  public static final int xm_title_bar = BaseViewIds.xm_title_bar;

  public static final int xm_title_bar_back_icon = BaseViewIds.xm_title_bar_back_icon;

  public static final int xm_tv_close = BaseViewIds.xm_tv_close;

  public static final int xm_tv_continue = BaseViewIds.xm_tv_continue;

  public static final int xm_tv_desc = BaseViewIds.xm_tv_desc;

  public static final int xm_tv_give_up = BaseViewIds.xm_tv_give_up;

  public static final int xm_tv_name = BaseViewIds.xm_tv_name;

  public static final int xm_tv_operation = BaseViewIds.xm_tv_operation;

  public static final int xm_tv_people_num = BaseViewIds.xm_tv_people_num;

  public static final int xm_tv_title = BaseViewIds.xm_tv_title;

  public static final int xm_tv_wifi_tip = BaseViewIds.xm_tv_wifi_tip;

  public static final int xm_video_container = BaseViewIds.xm_video_container;

  public static final int xm_view_bg = BaseViewIds.xm_view_bg;

  public static final int xm_view_gradient = BaseViewIds.xm_view_gradient;

  /**
   * To add a view id, put it in alphabetical position and read the same-named BaseViewIds field,
   * as every line above does.
   */
  public static final int xm_web_container = BaseViewIds.xm_web_container;
}
