package ad.adapter;

import android.util.Log;

import ad.device.AdEventTracker;

/**
 * Posted task for an interstitial show error. It tracks the message as the error extra, logs it,
 * then reports failure.
 */
public class InsertErrorTask implements Runnable {
    public final InterstitialCallback owner;
    public final String errorMessage;

    public InsertErrorTask(InterstitialCallback owner, String exception) {
        this.owner = owner;
        this.errorMessage = exception;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/error/log", owner.activity, owner.adId, owner.slotName, 2, "huiliang", errorMessage);
        Log.e("showInsertError", "code:I" + errorMessage);
        owner.failCallback.onFailed();
    }
}
