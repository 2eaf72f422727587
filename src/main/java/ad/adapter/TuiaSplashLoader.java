/*
 * A singleton, created on first use, that starts FoxSDK and loads splash ads into a container.
 * loadSplash tracks the request with type 0, then hands a LoadListener to the native splash
 * holder, and that listener handles every later event.
 */
package ad.adapter;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.lechuan.midunovel.view.FoxSDK;
import com.lechuan.midunovel.view.holder.FoxNativeAdHelper;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;

import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;

public class TuiaSplashLoader {
    public static TuiaSplashLoader instance;

    /**
     * Creates the instance on the first call and returns that same one afterwards.
     */
    public static TuiaSplashLoader getInstance() {
        if (instance == null) {
            instance = new TuiaSplashLoader();
        }
        return instance;
    }

    public void init(Application application, String groupId, String appKey) {
        FoxSDK.init(application, groupId, appKey);
    }

    public void loadSplash(Activity activity, String slotName, String adId, String tuiaSlotId, ViewGroup container,
                           OSETListener listener, AdCallback failCallback) {
        FoxNativeSplashHolder nativeSplashHolder = FoxNativeAdHelper.getNativeSplashHolder();
        LoadListener loadListener = new LoadListener(container, activity, adId, slotName, listener, failCallback);
        // tuiaSlotId must be a decimal integer string, for example "1234" gives 1234. Otherwise
        // Integer.parseInt throws NumberFormatException before the request is tracked or loaded.
        int spaceId = Integer.parseInt(tuiaSlotId);
        AdEventTracker.track("http://tracker.example/track/event/request", activity, adId, slotName, 0, "tuia");
        nativeSplashHolder.loadSplashAd(spaceId, "a", loadListener);

    }
}
