/*
 * A lazily created singleton. initSdk hands the application and its three keys to b.init.
 * loadSplashAd sends a request beacon, calls b.loadSplash with the container and a listener, and
 * turns that listener's callbacks into beacons followed by OSETListener or AdCallback calls.
 */
package ad.adapter;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;

import ad.device.AdEventTracker;
import ad.mediation.callback.AdCallback;
import g.a.a.b;

/**
 * 把lanren的开屏广告封装到这个类. Each splash event is tracked with type 0 and channel "lanren"
 * before the OSETListener hears of it; a failure goes to the AdCallback.
 */
public class LanrenAdapter {
    public static LanrenAdapter instance;

    /**
     * The instance is made on the first call and kept in the public static field from then on.
     */
    public static LanrenAdapter getInstance() {
        if (instance == null) {
            instance = new LanrenAdapter();
        }
        return instance;
    }

    public void initSdk(Application application, String key, String appId, String appKey) {
        b.init(application, key, appId, appKey);
        Log.d("osetInit", "初始化lanren完成");
    }

    public void loadSplashAd(final FragmentActivity activity, ViewGroup container, final String posId,
                             final String requestId, final OSETListener listener, final AdCallback callback) {
        // The request beacon is queued before b.loadSplash is called, whatever happens there.
        AdEventTracker.track("http://tracker.example/track/event/request", activity, requestId, posId, 0, "lanren");
        b.loadSplash(activity, container, new b.SplashListener() {
            @Override
            public void onShow() {
                // Both request_success and imp are sent from onShow, request_success first, so
                // both beacons go out once the ad shows.
                AdEventTracker.track("http://tracker.example/track/event/request_success", activity, requestId, posId, 0, "lanren");
                AdEventTracker.track("http://tracker.example/track/event/imp", activity, requestId, posId, 0, "lanren");
                listener.onShow();
            }

            @Override
            public void onClick() {
                AdEventTracker.track("http://tracker.example/track/event/click", activity, requestId, posId, 0, "lanren");
                listener.onClick();
            }

            @Override
            public void onClose() {
                AdEventTracker.track("http://tracker.example/track/event/close", activity, requestId, posId, 0, "lanren");
                listener.onClose();
            }

            @Override
            public void onError(int code, String message) {
                AdEventTracker.track("http://tracker.example/error/log", activity, requestId, posId, 0, "lanren", code + "");
                // The code is logged with an E prefix, where the other splash adapters use K and
                // I.
                Log.e("showSplashError", "code:E" + code + "---message:" + message);
                callback.onLoadFailed();
            }
        });
    }
}
