/*
 * Posted for a splash click. Holds the splash callback, whose activity, placementId, unitId and
 * listener it reads when run.
 */
package ad.adapter;

import ad.device.AdEventTracker;

//点击
public class SplashClickTask implements Runnable {

    public final OpenSetAdManager.SplashCallback callback;

    public SplashClickTask(OpenSetAdManager.SplashCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        // Reports the splash click before notifying the listener, using the ids held by the splash
        // callback.
        AdEventTracker.track(
                "http://track.example/track/event/click", callback.activity, callback.placementId,
                callback.unitId, 0, "huiliang"
        );
        // onClick runs after the beacon is queued, not after the beacon is delivered.
        callback.listener.onClick();
    }
}
