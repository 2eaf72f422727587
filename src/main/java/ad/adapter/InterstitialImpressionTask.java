/*
 * Tracks an interstitial impression as type 2 on the huiliang channel, using the owner
 * InterstitialCallback's activity and ids, before calling the owner's listener onShow.
 */
package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted task that tracks an interstitial impression, then calls the owner's onShow.
 */
public class InterstitialImpressionTask implements Runnable {
    public final OpenSetAdManager.InterstitialCallback owner;

    public InterstitialImpressionTask(OpenSetAdManager.InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/imp", owner.activity, owner.placementId, owner.unitId, 2, "huiliang");
        owner.listener.onShow();
    }
}
