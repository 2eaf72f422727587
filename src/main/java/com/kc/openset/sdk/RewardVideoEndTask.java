/*
 * Runs when a reward video plays to its end. It reports the reward for requestId if isVerify is
 * set, then hands the reward token for that requestId to the caller through onSkip.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class RewardVideoEndTask implements Runnable {


    @Override
    public void run() {
        if (parent.isVerify) {
            AdEventTracker.reportReward("http://api.adsdk.example/reward/input/",parent.requestId);
        }
        parent.videoListener.onSkip(AdEventTracker.getRewardToken(parent.requestId));
    }

    public final OpenDspSDK.RewardVideoListener parent;

    public RewardVideoEndTask(final OpenDspSDK.RewardVideoListener parent) {
        this.parent = parent;
    }
}
