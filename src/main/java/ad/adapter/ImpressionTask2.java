package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted task that tracks an interstitial impression, then calls the owner's onShow.
 */
public class ImpressionTask2 implements Runnable {
    public final InterstitialCallback owner;

    public ImpressionTask2(InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/imp", owner.activity, owner.adId, owner.slotName, 2, "huiliang");
        owner.callback.onShow();
    }
}
