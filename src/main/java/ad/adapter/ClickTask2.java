package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted task that tracks an interstitial click, then calls the owner's onClick.
 */
public class ClickTask2 implements Runnable {
    public final InterstitialCallback owner;

    public ClickTask2(InterstitialCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/click",
                owner.activity, owner.adId, owner.slotName, 2, "huiliang");
        owner.callback.onClick();
    }
}
