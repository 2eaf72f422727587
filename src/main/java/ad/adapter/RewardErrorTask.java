/*
 * Handles a dialog reward video error. It tracks the message in the error log with type 4, writes
 * it to the log, and tells owner.adCallback that the load failed.
 */
package ad.adapter;

import android.util.Log;

import ad.device.AdEventTracker;

public class RewardErrorTask implements Runnable {
    public final OpenSetAdManager.DialogCallback owner;
    public final String errorMessage;

    public RewardErrorTask(OpenSetAdManager.DialogCallback owner, String errorMessage) {
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/error/log",
                owner.activity, owner.placementId,
                owner.unitId, 4, "huiliang", errorMessage);
        Log.e("showRewardVodeoError", "code:I" + errorMessage);
        owner.adCallback.onLoadFailed();
    }
}
