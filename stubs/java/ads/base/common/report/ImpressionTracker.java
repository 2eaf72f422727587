package ads.base.common.report;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.List;

import lib.ads.sdk.base.common.report.ErrorTracker;

/**
 * Stand-in for Mintegral's (renamed) impression tracker: reports the campaigns a unit loaded.
 */
public class ImpressionTracker {

    public static void reportLoaded(Context context, List<CampaignEx> campaigns, String unitId, boolean bid) {
        StringBuilder ids = new StringBuilder();
        for (CampaignEx campaign : campaigns) {
            ids.append(ids.length() == 0 ? "" : ",").append(campaign.getId());
        }
        ErrorTracker.send("key", "load", "unit_id", unitId, "cids", ids.toString(), "hb", String.valueOf(bid));
    }
}
