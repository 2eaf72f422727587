/*
 * Starts OSETDialActivity with prize settings, ad slot ids and play counts as Intent extras. The
 * callback is stored in the static AdEventTracker.dialCallback field, where the next launch
 * overwrites it.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.activity.OSETDialActivity;

import ad.device.AdEventTracker;

public class DialLauncher {

    public static DialLauncher instance;

    public void launch(Activity activity, String topPrizeStr, int topPrizeChance, String smallAwardStr,
                       String bannerId, String insertId, String rewardId, int freeCount, int maxCount, DialCallback callback) {
        Intent intent = new Intent(activity, OSETDialActivity.class);
        intent.putExtra("topPrizeStr", topPrizeStr);
        intent.putExtra("topPrizeChance", topPrizeChance);
        intent.putExtra("smallAwardStr", smallAwardStr);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("insertId", insertId);
        // The reward slot id is stored under the key "reawardId", so the reading side must use
        // that exact spelling.
        intent.putExtra("reawardId", rewardId);
        intent.putExtra("freeCount", freeCount);
        intent.putExtra("maxCount", maxCount);
        AdEventTracker.dialCallback = callback;
        activity.startActivity(intent);
    }
}
