/*
 * Posted task for a huiliang reward click. It tracks the click with type 4 from the owner
 * DialogCallback's activity and ids, then calls the owner's listener onClick.
 */
package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted task that tracks a reward ad click, then calls onClick.
 */
public class HuiliangRewardClickTask implements Runnable {
    public final OpenSetAdManager.DialogCallback owner;

    public HuiliangRewardClickTask(OpenSetAdManager.DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/click",
                owner.activity, owner.placementId, owner.unitId, 4, "huiliang");
        owner.listener.onClick();
    }
}
