/*
 * Runs on the UI thread when a reward video appears: it logs an impression with code 4, then calls
 * onShow followed by onVideoStart; request_success was already logged by RewardLoadTask.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class RewardShowTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/imp",parent.activity,parent.requestId,parent.osetPosId,4,"opendsp");
        parent.videoListener.onShow();
        parent.videoListener.onVideoStart();
    }

    public final OpenDspSDK.RewardVideoListener parent;

    public RewardShowTask(final OpenDspSDK.RewardVideoListener parent) {
        this.parent = parent;
    }
}
