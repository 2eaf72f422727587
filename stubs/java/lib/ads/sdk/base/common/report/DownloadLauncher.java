package lib.ads.sdk.base.common.report;

import android.content.Context;

/**
 * Stand-in for Mintegral's (renamed) report launcher: sends an OM verification failure or a
 * deep-link click report through ErrorTracker.
 */
public class DownloadLauncher {

    public final Context context;

    public DownloadLauncher(Context context) {
        this.context = context;
    }

    public void report(String requestId, String campaignId, String omId, String message) {
        ErrorTracker.send("key", "om", "request_id", requestId, "cid", campaignId, "om_id", omId, "msg", message);
    }

    public void report(String requestId, String campaignId, String unitId, String deepLink, boolean bid) {
        ErrorTracker.send("key", "deeplink", "request_id", requestId, "cid", campaignId, "unit_id", unitId,
                "url", deepLink, "bid", String.valueOf(bid));
    }
}
