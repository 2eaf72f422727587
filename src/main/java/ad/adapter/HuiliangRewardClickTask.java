package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted task that tracks a reward ad click, then calls onClick.
 */
public class HuiliangRewardClickTask implements Runnable {
    public final DialogCallback owner;

    public HuiliangRewardClickTask(DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/click",
                owner.activity, owner.adId, owner.slotName, 4, "huiliang");
        owner.callback.onClick();
    }
}
