/*
 * A singleton, created on first use, that starts interstitial loads through AdCache. Both methods
 * track the request and point SdkInitializer.appContext at the application context. Each then
 * builds an AdCache for the slot with a listener attached, resets its retry state, and calls load
 * followed by waitAndShow(3000L). The reward variant passes 2 instead of 0 to the AdCache
 * constructor. It also registers a XinyiVideoListener in AdCache.loadedAds, keyed by the cache's
 * unitId.
 */
package ad.adapter;

import android.app.Activity;

import com.kc.openset.OSETListener;

import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;
import ad.cache.AdCache;
import ad.cache.SdkInitializer;

public class XinyiLoader {
    public static XinyiLoader instance;

    public static XinyiLoader getInstance() {
        if (instance == null) {
            instance = new XinyiLoader();
        }
        return instance;
    }

    public void loadInterstitial(Activity activity, String slotName, String adId, String xinyiSlotId, OSETListener listener, AdCallback failCallback) {
        AdEventTracker.track("http://tracker.example/track/event/request", activity, adId, slotName, 2, "xinyi");
        // Stores the application context, not the activity, so the static field does not keep the
        // activity alive.
        SdkInitializer.appContext = activity.getApplicationContext();
        AdCache adCache = new AdCache(xinyiSlotId, 0);
        XinyiAdListener adListener = new XinyiAdListener(listener, activity, adId, slotName, failCallback);
        // The listener is attached before load(), so events raised during the load reach it.
        adCache.listeners.listener = adListener;
        adCache.maxRetries = 0;
        // The retry counters are zeroed and loadedAt is set to the current time in milliseconds
        // before load() runs.
        adCache.loadedAt = System.currentTimeMillis();
        adCache.retries = 0;
        adCache.load();
        adCache.waitAndShow(3000L);
    }

    public void loadInterstitialWithReward(Activity activity, boolean showReward, String adId, String xinyiSlotId, String slotName,
                                    AdEventListener callback, AdCallback failCallback) {
        AdEventTracker.track("http://tracker.example/track/event/request", activity, adId, slotName, 4, "xinyi");
        SdkInitializer.appContext = activity.getApplicationContext();
        AdCache adCache = new AdCache(xinyiSlotId, 2);
        XinyiInterstitialListener listener = new XinyiInterstitialListener(callback, activity, adId, slotName, failCallback, showReward);
        adCache.listeners.listener = listener;
        XinyiVideoListener videoListener = new XinyiVideoListener(callback, showReward, adId);
        // The video listener is registered under this cache's unitId before load(), so it is in
        // place before any video event for the unit.
        AdCache.loadedAds.put(adCache.unitId, videoListener);
        adCache.maxRetries = 0;
        adCache.loadedAt = System.currentTimeMillis();
        adCache.retries = 0;
        adCache.load();
        adCache.waitAndShow(3000L);
    }
}
