/*
 * Bridges reward video SDK events to UI-thread tasks built from this object, which reach shared
 * state through rewardListener. Click, dismiss, play error, play end and play start each post a
 * task. onRewardVerify does nothing, so reward reporting happens in the play-end task instead.
 */
package ad.adapter;

import com.kwad.sdk.api.KsRewardVideoAd;

public class RewardInteractionListener implements KsRewardVideoAd.RewardAdInteractionListener {

    public final KuaishouRewardAdListener rewardListener;

    public RewardInteractionListener(KuaishouRewardAdListener rewardListener) {
        this.rewardListener = rewardListener;
    }

    @Override
    public void onAdClicked() {
        rewardListener.activity.runOnUiThread(new KuaishouRewardClickTask(this));

    }

    @Override
    public void onPageDismiss() {
        rewardListener.activity.runOnUiThread(new KuaishouRewardCloseTask(this));
    }

    @Override
    public void onVideoPlayError(final int code, final int extra) {
        // Both code and extra go to the task unchanged.
        rewardListener.activity.runOnUiThread(new KuaishouRewardPlayErrorTask(this, code, extra));
    }


    @Override
    public void onVideoPlayEnd() {
        rewardListener.activity.runOnUiThread(new RewardPlayEndTask(this));

    }

    @Override
    public void onVideoPlayStart() {
        rewardListener.activity.runOnUiThread(new RewardPlayStartTask(this));
    }

    @Override
    public void onRewardVerify() {

        //告诉开发者可以向用户发放奖励

    }
}
