package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted task that tracks the impression, then fires onShow and onVideoStart together.
 */
public class RewardImpressionTask implements Runnable{
    public final DialogCallback owner;

    public RewardImpressionTask(DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/imp", owner.activity, owner.adId, owner.slotName, 4, "huiliang");
        owner.callback.onShow();
        owner.callback.onVideoStart();
    }
}
