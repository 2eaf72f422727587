package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted task that tracks an interstitial close, then calls the owner's onClose.
 */
public class CloseTask2 implements Runnable {
    public final InterstitialCallback owner;

    public CloseTask2(InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/close",
                owner.activity, owner.adId, owner.slotName, 2, "huiliang");
        owner.callback.onClose();
    }
}
