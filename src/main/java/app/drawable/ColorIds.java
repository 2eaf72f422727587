/*
 * Gives the resource ids of ten colours as constants, each equal to the R.color field of the same
 * name. The values are resource ids, not ARGB colours, so they must be resolved through Resources
 * or a Context before drawing.
 */
package app.drawable;

import com.kc.openset.R;

/**
 * Colour ids of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class ColorIds {
    /**
     * The only constant here whose name carries a dark-mode suffix; the other nine have no dark
     * variant listed.
     */
    public static final int reward_dialog_ad_title_text_color_dark = R.color.reward_dialog_ad_title_text_color_dark;
    public static final int xm_black = R.color.xm_black;
    public static final int xm_feed_main_background = R.color.xm_feed_main_background;
    public static final int xm_feed_setting_item_line = R.color.xm_feed_setting_item_line;
    public static final int xm_feed_statusbar_color = R.color.xm_feed_statusbar_color;
    public static final int xm_feed_title_bar = R.color.xm_feed_title_bar;
    public static final int xm_feed_title_bar_right_text = R.color.xm_feed_title_bar_right_text;
    public static final int xm_reward_dialog_download_color = R.color.xm_reward_dialog_download_color;
    public static final int xm_transparent = R.color.xm_transparent;
    public static final int xm_white = R.color.xm_white;
}
