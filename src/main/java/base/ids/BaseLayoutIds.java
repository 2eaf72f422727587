package base.ids;

import com.kc.openset.R;

/**
 * Layout ids of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class BaseLayoutIds {
    public static final int adv_image_media_cell = R.layout.adv_image_media_cell;
    public static final int adv_image_media_cell_group = R.layout.adv_image_media_cell_group;
    public static final int adv_image_media_cell_large = R.layout.adv_image_media_cell_large;
    public static final int adv_image_media_cell_small = R.layout.adv_image_media_cell_small;
    public static final int download_tip_view = R.layout.download_tip_view;
    public static final int xm_activity_incentive = R.layout.xm_activity_incentive;
    public static final int xm_activity_landing = R.layout.xm_activity_landing;
    public static final int xm_douyin_videoplayview = R.layout.xm_douyin_videoplayview;
    public static final int xm_download_notification_layout = R.layout.xm_download_notification_layout;
    public static final int xm_download_notification_layout_dark = R.layout.xm_download_notification_layout_dark;
    public static final int xm_feed_bar = R.layout.xm_feed_bar;
    public static final int xm_interstitial_dialog = R.layout.xm_interstitial_dialog;
    public static final int xm_layout_toast = R.layout.xm_layout_toast;
    public static final int xm_reward_dialog_close = R.layout.xm_reward_dialog_close;
    public static final int xm_reward_dialog_cover_style_h_1 = R.layout.xm_reward_dialog_cover_style_h_1;
    public static final int xm_reward_dialog_cover_style_h_2 = R.layout.xm_reward_dialog_cover_style_h_2;
    public static final int xm_reward_dialog_cover_style_h_3 = R.layout.xm_reward_dialog_cover_style_h_3;
    public static final int xm_reward_dialog_cover_style_h_4 = R.layout.xm_reward_dialog_cover_style_h_4;
    public static final int xm_reward_float_cover_style1 = R.layout.xm_reward_float_cover_style1;
    public static final int xm_reward_float_cover_style10 = R.layout.xm_reward_float_cover_style10;
    public static final int xm_reward_float_cover_style11 = R.layout.xm_reward_float_cover_style11;
    public static final int xm_reward_float_cover_style2 = R.layout.xm_reward_float_cover_style2;
    public static final int xm_reward_float_cover_style3 = R.layout.xm_reward_float_cover_style3;
    public static final int xm_reward_float_cover_style4 = R.layout.xm_reward_float_cover_style4;
    public static final int xm_reward_float_cover_style5 = R.layout.xm_reward_float_cover_style5;
    public static final int xm_reward_float_cover_style6 = R.layout.xm_reward_float_cover_style6;
    public static final int xm_reward_float_cover_style7 = R.layout.xm_reward_float_cover_style7;
    public static final int xm_reward_float_cover_style9 = R.layout.xm_reward_float_cover_style9;
    public static final int xm_reward_interrupt_progressbar = R.layout.xm_reward_interrupt_progressbar;
    public static final int xm_reward_interrupt_progressbar1 = R.layout.xm_reward_interrupt_progressbar1;
    public static final int xm_splash = R.layout.xm_splash;
    public static final int xm_tail_dialog_style1 = R.layout.xm_tail_dialog_style1;
    public static final int xm_tail_dialog_style10 = R.layout.xm_tail_dialog_style10;
    public static final int xm_tail_dialog_style11 = R.layout.xm_tail_dialog_style11;
    public static final int xm_tail_dialog_style2 = R.layout.xm_tail_dialog_style2;
    public static final int xm_tail_dialog_style3 = R.layout.xm_tail_dialog_style3;
    public static final int xm_tail_dialog_style5 = R.layout.xm_tail_dialog_style5;
    public static final int xm_tail_dialog_style6 = R.layout.xm_tail_dialog_style6;
    public static final int xm_tail_dialog_style7 = R.layout.xm_tail_dialog_style7;
    public static final int xm_tail_dialog_style8 = R.layout.xm_tail_dialog_style8;
    public static final int xm_tail_dialog_style9 = R.layout.xm_tail_dialog_style9;
    public static final int xm_tail_dialog_style_h_1 = R.layout.xm_tail_dialog_style_h_1;
    public static final int xm_tail_dialog_style_h_2 = R.layout.xm_tail_dialog_style_h_2;
    public static final int xm_tail_dialog_style_h_3 = R.layout.xm_tail_dialog_style_h_3;
    public static final int xm_tail_dialog_style_h_4 = R.layout.xm_tail_dialog_style_h_4;
    public static final int xm_video_error_dialog = R.layout.xm_video_error_dialog;
}
