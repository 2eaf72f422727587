package base.ids;

import com.kc.openset.R;

/**
 * String ids of R (aapt, package com.kc.openset) under the names the code reads.
 */
public final class BaseStringIds {
    public static final int app_name = R.string.app_name;
    public static final int xm_ad_download_im = R.string.xm_ad_download_im;
    public static final int xm_ad_view_text = R.string.xm_ad_view_text;
    public static final int xm_app_downloading_please_wait = R.string.xm_app_downloading_please_wait;
    public static final int xm_close = R.string.xm_close;
    public static final int xm_continue_play = R.string.xm_continue_play;
    public static final int xm_feed_load_network_error_not_available = R.string.xm_feed_load_network_error_not_available;
    public static final int xm_net_error = R.string.xm_net_error;
    public static final int xm_rating_score = R.string.xm_rating_score;
    public static final int xm_start_download = R.string.xm_start_download;
}
