/*
 * Tracks an interstitial click as type 2 on the huiliang channel, using the owner
 * InterstitialCallback's activity and ids, before forwarding the click to the owner's listener.
 */
package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted task that tracks an interstitial click, then calls the owner's onClick.
 */
public class InterstitialClickTask implements Runnable {
    public final OpenSetAdManager.InterstitialCallback owner;

    public InterstitialClickTask(OpenSetAdManager.InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/click",
                owner.activity, owner.placementId, owner.unitId, 2, "huiliang");
        owner.listener.onClick();
    }
}
