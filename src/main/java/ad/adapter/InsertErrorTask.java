/*
 * Handles an interstitial show error for OpenSetAdManager.InterstitialCallback. It sends the
 * message to the error log with type 2, writes it to the log and reports the failure to the
 * owner's adCallback.
 */
package ad.adapter;

import android.util.Log;

import ad.device.AdEventTracker;

public class InsertErrorTask implements Runnable {
    public final OpenSetAdManager.InterstitialCallback owner;
    public final String errorMessage;

    public InsertErrorTask(OpenSetAdManager.InterstitialCallback owner, String errorMessage) {
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/error/log", owner.activity, owner.placementId, owner.unitId, 2, "huiliang", errorMessage);
        Log.e("showInsertError", "code:I" + errorMessage);
        owner.adCallback.onLoadFailed();
    }
}
