/*
 * Exposes a fixed set of color resource ids in this package by copying each value from ColorIds,
 * so callers can refer to ColorRes instead of ColorIds.
 */
package app.ids;

import app.drawable.ColorIds;

/**
 * Holds only static int fields, and each one equals the ColorIds field of the same name.
 */
public final class ColorRes {
    public static final int reward_dialog_ad_title_text_color_dark = ColorIds.reward_dialog_ad_title_text_color_dark;
    public static final int xm_black = ColorIds.xm_black;
    public static final int xm_feed_main_background = ColorIds.xm_feed_main_background;
    public static final int xm_feed_setting_item_line = ColorIds.xm_feed_setting_item_line;
    public static final int xm_feed_statusbar_color = ColorIds.xm_feed_statusbar_color;
    public static final int xm_feed_title_bar = ColorIds.xm_feed_title_bar;
    public static final int xm_feed_title_bar_right_text = ColorIds.xm_feed_title_bar_right_text;
    public static final int xm_reward_dialog_download_color = ColorIds.xm_reward_dialog_download_color;
    public static final int xm_transparent = ColorIds.xm_transparent;
    public static final int xm_white = ColorIds.xm_white;
}
