package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Runs when the dialog reward ad loads. Mode 0 shows it at once, and other modes tell the caller
 * it has loaded.
 */
public class RewardSuccessTask implements Runnable {

    public final DialogCallback owner;

    public RewardSuccessTask(DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/request_success",
                owner.activity, owner.adId, owner.slotName, 4, "huiliang");
        if (owner.loadMode == 0) {
            // load mode 0 shows the dialog ad right away once it is ready
            boolean ready = false;
            // If dialogAd is null or not ready, nothing is shown, and in mode 0 the caller gets no
            // load callback.
            if (owner.manager.rewardLoader.dialogAd != null) {
                ready = owner.manager.rewardLoader.dialogAd.isReady();
            }
            if (ready && null != owner.manager.rewardLoader.dialogAd) {
                owner.manager.rewardLoader.dialogAd.show("1", null);
            }
        } else {
            AdEventTracker.trackEvent(owner.activity, owner.slotName + "_load", "huiliang");
            owner.callback.onLoad();
        }
    }
}
