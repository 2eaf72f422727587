/*
 * Republishes layout identifiers from BaseLayoutIds: each public static final int is assigned
 * straight from the BaseLayoutIds field of the same name, with no arithmetic or remapping, so the
 * base class stays the single source of the numbers. If a base field is a compile-time constant,
 * Java inlines its value here and in every caller, so a change in BaseLayoutIds takes effect only
 * after callers are recompiled. Otherwise the value is read when this class is initialized.
 */
package app.ids;

import base.ids.BaseLayoutIds;

/**
 * The class is final and holds only static fields, so callers read its constants directly and
 * never need an instance.
 */
public final class LayoutIds {
  /**
   * Each right-hand side is a plain field reference. A name paired with the wrong base field still
   * compiles and silently yields another layout's id, so keep left and right names identical when
   * editing.
   */
  public static final int adv_image_media_cell = BaseLayoutIds.adv_image_media_cell;

  /**
   * ViewIds has a field with this same name, but that one is read from BaseViewIds. The two need
   * not be equal, so the class prefix decides which id is meant.
   */
  public static final int adv_image_media_cell_group = BaseLayoutIds.adv_image_media_cell_group;

  public static final int adv_image_media_cell_large = BaseLayoutIds.adv_image_media_cell_large;

  public static final int adv_image_media_cell_small = BaseLayoutIds.adv_image_media_cell_small;

  public static final int download_tip_view = BaseLayoutIds.download_tip_view;

  public static final int xm_activity_incentive = BaseLayoutIds.xm_activity_incentive;

  public static final int xm_activity_landing = BaseLayoutIds.xm_activity_landing;

  public static final int xm_douyin_videoplayview = BaseLayoutIds.xm_douyin_videoplayview;

  /**
   * This field and its _dark counterpart are separate constants. Nothing here chooses between
   * them; that is left to callers.
   */
  public static final int xm_download_notification_layout = BaseLayoutIds.xm_download_notification_layout;

  public static final int xm_download_notification_layout_dark = BaseLayoutIds.xm_download_notification_layout_dark;

  public static final int xm_feed_bar = BaseLayoutIds.xm_feed_bar;

  public static final int xm_interstitial_dialog = BaseLayoutIds.xm_interstitial_dialog;

  public static final int xm_layout_toast = BaseLayoutIds.xm_layout_toast;

  public static final int xm_reward_dialog_close = BaseLayoutIds.xm_reward_dialog_close;

  public static final int xm_reward_dialog_cover_style_h_1 = BaseLayoutIds.xm_reward_dialog_cover_style_h_1;

  public static final int xm_reward_dialog_cover_style_h_2 = BaseLayoutIds.xm_reward_dialog_cover_style_h_2;

  public static final int xm_reward_dialog_cover_style_h_3 = BaseLayoutIds.xm_reward_dialog_cover_style_h_3;

  public static final int xm_reward_dialog_cover_style_h_4 = BaseLayoutIds.xm_reward_dialog_cover_style_h_4;

  /**
   * Fields are in string order, so style10 and style11 sit between style1 and style2. The numeric
   * suffix is only part of the name and is never parsed or computed.
   */
  public static final int xm_reward_float_cover_style1 = BaseLayoutIds.xm_reward_float_cover_style1;

  public static final int xm_reward_float_cover_style10 = BaseLayoutIds.xm_reward_float_cover_style10;

  public static final int xm_reward_float_cover_style11 = BaseLayoutIds.xm_reward_float_cover_style11;

  public static final int xm_reward_float_cover_style2 = BaseLayoutIds.xm_reward_float_cover_style2;

  public static final int xm_reward_float_cover_style3 = BaseLayoutIds.xm_reward_float_cover_style3;

  public static final int xm_reward_float_cover_style4 = BaseLayoutIds.xm_reward_float_cover_style4;

  public static final int xm_reward_float_cover_style5 = BaseLayoutIds.xm_reward_float_cover_style5;

  public static final int xm_reward_float_cover_style6 = BaseLayoutIds.xm_reward_float_cover_style6;

  public static final int xm_reward_float_cover_style7 = BaseLayoutIds.xm_reward_float_cover_style7;

  public static final int xm_reward_float_cover_style9 = BaseLayoutIds.xm_reward_float_cover_style9;

  public static final int xm_reward_interrupt_progressbar = BaseLayoutIds.xm_reward_interrupt_progressbar;

  public static final int xm_reward_interrupt_progressbar1 = BaseLayoutIds.xm_reward_interrupt_progressbar1;

  public static final int xm_splash = BaseLayoutIds.xm_splash;

  /**
   * The tail dialog fields follow the same string order and one-to-one copying as the float cover
   * fields above.
   */
  public static final int xm_tail_dialog_style1 = BaseLayoutIds.xm_tail_dialog_style1;

  public static final int xm_tail_dialog_style10 = BaseLayoutIds.xm_tail_dialog_style10;

  public static final int xm_tail_dialog_style11 = BaseLayoutIds.xm_tail_dialog_style11;

  public static final int xm_tail_dialog_style2 = BaseLayoutIds.xm_tail_dialog_style2;

  public static final int xm_tail_dialog_style3 = BaseLayoutIds.xm_tail_dialog_style3;

  public static final int xm_tail_dialog_style5 = BaseLayoutIds.xm_tail_dialog_style5;

  public static final int xm_tail_dialog_style6 = BaseLayoutIds.xm_tail_dialog_style6;

  public static final int xm_tail_dialog_style7 = BaseLayoutIds.xm_tail_dialog_style7;

  public static final int xm_tail_dialog_style8 = BaseLayoutIds.xm_tail_dialog_style8;

  public static final int xm_tail_dialog_style9 = BaseLayoutIds.xm_tail_dialog_style9;

  public static final int xm_tail_dialog_style_h_1 = BaseLayoutIds.xm_tail_dialog_style_h_1;

  public static final int xm_tail_dialog_style_h_2 = BaseLayoutIds.xm_tail_dialog_style_h_2;

  public static final int xm_tail_dialog_style_h_3 = BaseLayoutIds.xm_tail_dialog_style_h_3;

  public static final int xm_tail_dialog_style_h_4 = BaseLayoutIds.xm_tail_dialog_style_h_4;

  /**
   * To add a layout id, put it in alphabetical position and read the same-named BaseLayoutIds
   * field.
   */
  public static final int xm_video_error_dialog = BaseLayoutIds.xm_video_error_dialog;
}
