/*
 * Starts the game hall only when a youxizhuan_appkey value is stored, creating the shared
 * GameHallLauncher.instance on first use.
 */
package ad.mediation;

import android.app.Activity;

import ad.adapter.GameHallLauncher;
import ad.device.AdEventTracker;

public class RewardAdInitializer {
    public static RewardAdInitializer instance;

    public void init(Activity activity, InitListener listener) {
        // With no stored key, init does nothing.
        if (!AdEventTracker.getValue(activity, "youxizhuan_appkey").equals("")){
            if (GameHallLauncher.instance == null)
                GameHallLauncher.instance = new GameHallLauncher();
            GameHallLauncher.instance.launchGameHall(activity, listener);
        }
    }
}
