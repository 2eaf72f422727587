package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Play end repeats the reward report when rewardEnabled is set, then hands the reward info to the listener
 * as onSkip.
 */
public class RewardPlayEndTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public RewardPlayEndTask(RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        if (interactionListener.rewardListener.rewardEnabled) {
            AdEventTracker.reportReward("http://reward-api.adtracker.example/reward/input/", interactionListener.rewardListener.requestId);
        }
        interactionListener.rewardListener.listener.onSkip(AdEventTracker.getRewardToken(interactionListener.rewardListener.requestId));
    }
}
