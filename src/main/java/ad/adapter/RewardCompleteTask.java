package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Posted completion task. It reports the reward only when enabled, but always passes the token to
 * onSkip.
 */
public class RewardCompleteTask implements Runnable {
    public final DialogCallback owner;

    public RewardCompleteTask(DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.rewardEnabled) {
            AdEventTracker.report("http://reward-api.example/reward/input/", owner.adId);
        }
        owner.callback.onSkip(AdEventTracker.getRewardToken(owner.adId));
    }
}
