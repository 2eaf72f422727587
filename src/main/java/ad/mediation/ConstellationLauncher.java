/*
 * Opens OSETConstellatoryActivity with the three ad slot ids as Intent extras. An Intent cannot
 * carry the callback, so it is left in the static AdEventTracker.constellationCallback field, and
 * each launch overwrites it.
 */
package ad.mediation;

import android.app.Activity;
import android.content.Intent;

import com.kc.openset.activity.OSETConstellatoryActivity;

import ad.device.AdEventTracker;

public class ConstellationLauncher {

    public static ConstellationLauncher instance;

    public void launch(Activity activity, String bannerId, String insertId, String rewardId, ConstellationCallback callback) {
        Intent intent = new Intent(activity, OSETConstellatoryActivity.class);
        intent.putExtra("bannerId", bannerId);
        intent.putExtra("insertId", insertId);
        intent.putExtra("rewardId", rewardId);
        AdEventTracker.constellationCallback=callback;
        activity.startActivity(intent);
    }
}
