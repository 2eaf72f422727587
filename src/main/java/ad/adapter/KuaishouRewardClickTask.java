/*
 * Reaches the request context through interactionListener.rewardListener, so the tracked
 * requestId, adId and AdEventListener are those of the KuaishouRewardAdListener that loaded the
 * ad. Tracking runs before onClick.
 */
package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Sends the click event with type 4, then forwards the click to the AdEventListener.
 */
public class KuaishouRewardClickTask implements Runnable {
    public final RewardInteractionListener interactionListener;

    public KuaishouRewardClickTask(RewardInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/track/event/click", interactionListener.rewardListener.activity, interactionListener.rewardListener.requestId, interactionListener.rewardListener.adId, 4, "kuaishou");
        interactionListener.rewardListener.listener.onClick();
    }
}
