package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted close task. The reward report depends on rewardEnabled, but the reward token always goes
 * to onReward.
 */
public class HuiliangRewardCloseTask implements Runnable {
    public final DialogCallback owner;

    public HuiliangRewardCloseTask(DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/close",
                owner.activity, owner.adId, owner.slotName, 4, "huiliang");
        if (owner.rewardEnabled) {
            AdEventTracker.report("http://reward-api.example/reward/input/", owner.adId);
        }
        owner.callback.onReward(AdEventTracker.getRewardToken(owner.adId));
    }

}
