/*
 * Treats reward video play start as the impression. It reports the start with the reward
 * listener's requestId and adId and type code 4, then calls onShow before onVideoStart.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class RewardPlayStartTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public RewardPlayStartTask(RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/track/event/imp", interactionListener.rewardListener.activity, interactionListener.rewardListener.requestId, interactionListener.rewardListener.adId, 4, "kuaishou");
        interactionListener.rewardListener.listener.onShow();
        interactionListener.rewardListener.listener.onVideoStart();
    }
}
