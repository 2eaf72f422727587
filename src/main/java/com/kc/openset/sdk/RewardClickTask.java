/*
 * Runs on the UI thread when a reward video is clicked: it logs a click with code 4 under the
 * stored request and position ids, then forwards onClick to the caller's AdEventListener.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class RewardClickTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/click",parent.activity,parent.requestId,parent.osetPosId,4,"opendsp");
        parent.videoListener.onClick();
    }

    public final OpenDspSDK.RewardVideoListener parent;

    public RewardClickTask(final OpenDspSDK.RewardVideoListener parent) {
        this.parent = parent;
    }
}
