/*
 * Posted when a splash ad is shown. Reads the activity, ids and listener of the splash callback it
 * was built with.
 */
package ad.adapter;

import ad.device.AdEventTracker;

//曝光
public class SplashImpressionTask implements Runnable {

    public final OpenSetAdManager.SplashCallback callback;

    public SplashImpressionTask(OpenSetAdManager.SplashCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        // Reports the splash impression before notifying the listener, using the ids held by the
        // splash callback.
        AdEventTracker.track(
                "http://track.example/track/event/imp", callback.activity, callback.placementId,
                callback.unitId, 0, "huiliang"
        );
        // placementId is sent as the requestId and unitId as the advertId, following the tracker's
        // argument order.
        callback.listener.onShow();
    }
}
