/*
 * Tracks a dialog reward video impression with type 4. It then calls onShow and onVideoStart in
 * that order, so the caller gets both from this one event.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class RewardImpressionTask implements Runnable{
    public final OpenSetAdManager.DialogCallback owner;

    public RewardImpressionTask(OpenSetAdManager.DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/imp", owner.activity, owner.placementId, owner.unitId, 4, "huiliang");
        owner.listener.onShow();
        owner.listener.onVideoStart();
    }
}
