/*
 * Runs when a reward video is dismissed, on whatever thread posts it. Everything it uses comes
 * through the interaction listener's reward listener: the activity, the request and ad ids, the
 * reward flag and the host listener.
 */
package ad.adapter;

import ad.device.AdEventTracker;

/**
 * On dismissal, the close event goes first, then the optional reward report, then onReward with
 * the info for requestId.
 */
public class KuaishouRewardCloseTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public KuaishouRewardCloseTask(RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        // Type 4 is the reward type in the tracker's numbering. The beacon is only queued, so the
        // steps below run without waiting for the server.
        AdEventTracker.track("http://track.adtracker.example/track/event/close", interactionListener.rewardListener.activity, interactionListener.rewardListener.requestId, interactionListener.rewardListener.adId, 4, "kuaishou");
        // When rewardEnabled is set, the reward report is sent before the reward info is read and passed to
        // onReward.
        if (interactionListener.rewardListener.rewardEnabled) {
            AdEventTracker.reportReward("http://reward-api.adtracker.example/reward/input/", interactionListener.rewardListener.requestId);
        }
        // getRewardToken depends only on appKey and requestId, so this is the same token that
        // reportReward sent for this id.
        interactionListener.rewardListener.listener.onReward(AdEventTracker.getRewardToken(interactionListener.rewardListener.requestId));
    }
}
