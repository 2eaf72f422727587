/*
 * Handles a huiliang reward close with type 4. It tracks the close, sends a reward report for
 * placementId only when rewardEnabled is set, and always passes the placement's reward token to
 * onReward.
 */
package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted close task. The reward report depends on rewardEnabled, but the reward token always goes
 * to onReward.
 */
public class HuiliangRewardCloseTask implements Runnable {
    public final OpenSetAdManager.DialogCallback owner;

    public HuiliangRewardCloseTask(OpenSetAdManager.DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/close",
                owner.activity, owner.placementId, owner.unitId, 4, "huiliang");
        if (owner.rewardEnabled) {
            AdEventTracker.reportReward("http://reward-api.example/reward/input/", owner.placementId);
        }
        owner.listener.onReward(AdEventTracker.getRewardToken(owner.placementId));
    }

}
