/*
 * Tracks an interstitial close as type 2 on the huiliang channel, using the owner
 * InterstitialCallback's activity and ids, before forwarding the close to the owner's listener.
 */
package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted task that tracks an interstitial close, then calls the owner's onClose.
 */
public class InterstitialCloseTask implements Runnable {
    public final OpenSetAdManager.InterstitialCallback owner;

    public InterstitialCloseTask(OpenSetAdManager.InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/close",
                owner.activity, owner.placementId, owner.unitId, 2, "huiliang");
        owner.listener.onClose();
    }
}
