/*
 * Re-exposes string identifiers from BaseStringIds: each int field is assigned from the base field
 * of the same name, so the base class owns every number.
 */
package app.ids;

import base.ids.BaseStringIds;

public final class StringIds {
  /**
   * No field here is computed or combined. Each is a direct copy, so its value is whatever the
   * base field holds.
   */
  public static final int app_name = BaseStringIds.app_name;

  public static final int xm_ad_download_im = BaseStringIds.xm_ad_download_im;

  public static final int xm_ad_view_text = BaseStringIds.xm_ad_view_text;

  public static final int xm_app_downloading_please_wait = BaseStringIds.xm_app_downloading_please_wait;

  public static final int xm_close = BaseStringIds.xm_close;

  public static final int xm_continue_play = BaseStringIds.xm_continue_play;

  public static final int xm_feed_load_network_error_not_available = BaseStringIds.xm_feed_load_network_error_not_available;

  public static final int xm_net_error = BaseStringIds.xm_net_error;

  public static final int xm_rating_score = BaseStringIds.xm_rating_score;

  public static final int xm_start_download = BaseStringIds.xm_start_download;
}
