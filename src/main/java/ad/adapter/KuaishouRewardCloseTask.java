package ad.adapter;

import ad.device.AdEventTracker;

/**
 * On dismissal, the close event goes first, then the optional reward report, then onReward with
 * the info for s.
 */
public class KuaishouRewardCloseTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public KuaishouRewardCloseTask(RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/track/event/close", interactionListener.rewardListener.activity, interactionListener.rewardListener.s, interactionListener.rewardListener.adId, 4, "kuaishou");
        // When land is set, the reward report is sent before the reward info is read and passed to
        // onReward.
        if (interactionListener.rewardListener.land) {
            AdEventTracker.reportReward("http://reward-api.adtracker.example/reward/input/", interactionListener.rewardListener.s);
        }
        interactionListener.rewardListener.listener.onReward(AdEventTracker.getRewardToken(interactionListener.rewardListener.s));
    }
}
