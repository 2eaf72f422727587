/*
 * Posted when a splash ad closes. Reads the activity, ids and listener of the splash callback it
 * was built with.
 */
package ad.adapter;

import ad.device.AdEventTracker;

//关闭广告
public class SplashCloseTask implements Runnable {

    public final OpenSetAdManager.SplashCallback callback;

    public SplashCloseTask(OpenSetAdManager.SplashCallback cb) {
        this.callback = cb;
    }

    @Override
    public void run() {
        // Reports the splash close before notifying the listener, using the ids held by the splash
        // callback.
        AdEventTracker.track(
                "http://track.example/track/event/close", callback.activity, callback.placementId,
                callback.unitId, 0, "huiliang"
        );
        // onClose runs in the same task right after the beacon is queued; it does not wait for the
        // server.
        callback.listener.onClose();
    }
}
