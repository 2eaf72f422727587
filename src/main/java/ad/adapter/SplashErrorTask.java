/*
 * Reports a splash failure for an OpenSetAdManager request: it tracks the message as an error with
 * code 0 and the huiliang tag, logs it together with reqType, then calls onLoadFailed.
 */
package ad.adapter;

import android.util.Log;

import ad.device.AdEventTracker;

public class SplashErrorTask implements Runnable {
    public final String message;
    public final OpenSetAdManager.RequestCallback owner;
    public final int reqType;

    @Override
    public void run() {
        AdEventTracker.track("http://stats.example/error/log", this.owner.activity, this.owner.placementId, this.owner.unitId, 0, "huiliang", this.message);
        Log.e("showSplashError", "code:I " + this.message + ", reqType=" + reqType);
        this.owner.adCallback.onLoadFailed();
    }

    public SplashErrorTask(OpenSetAdManager.RequestCallback requestCallback, String message, int reqType) {
        this.owner = requestCallback;
        this.message = message;
        this.reqType = reqType;
    }
}
