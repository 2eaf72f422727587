package ads.base.utils;

import android.content.Context;

import com.mintegral.msdk.base.entity.CampaignEx;

import org.json.JSONArray;

/**
 * Stand-in for Mintegral's (renamed) campaign helpers. The stand-in keeps no installed-app list
 * and preloads nothing beyond what the loaders fetch, so refreshInstalledApps, checkStatus and
 * preload do nothing.
 */
public class CampaignUtils {

    public static void refreshInstalledApps() {
    }

    public static void checkStatus() {
    }

    public static void preload(Context context, CampaignEx campaign) {
    }

    public static String toJsonString(JSONArray array) {
        return array.toString();
    }

    /** A position in px as dp. */
    public static int scaleCoordinate(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
