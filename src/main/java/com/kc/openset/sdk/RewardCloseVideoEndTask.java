/*
 * Finishes the close of a reward video. When isVerify is set, it first reports the reward for
 * requestId. It then passes the reward token for that requestId to the caller's onReward, reaching
 * the listener through the close task's parent.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class RewardCloseVideoEndTask implements Runnable {


    @Override
    public void run() {
        if(closeTask.parent.isVerify){
            AdEventTracker.reportReward("http://api.adsdk.example/reward/input/",closeTask.parent.requestId);
        }
        closeTask.parent.videoListener.onReward(AdEventTracker.getRewardToken(closeTask.parent.requestId));
    }

    public final RewardCloseTask closeTask;

    public RewardCloseVideoEndTask(final RewardCloseTask closeTask) {
        this.closeTask = closeTask;
    }
}
