/*
 * Runs when a dialog reward video completes. It reports the reward if the owner's rewardEnabled is
 * set, then calls onSkip with the reward token for owner.placementId.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class RewardCompleteTask implements Runnable {
    public final OpenSetAdManager.DialogCallback owner;

    public RewardCompleteTask(OpenSetAdManager.DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.rewardEnabled) {
            AdEventTracker.reportReward("http://reward-api.example/reward/input/", owner.placementId);
        }
        owner.listener.onSkip(AdEventTracker.getRewardToken(owner.placementId));
    }
}
