/*
 * Posted when a full-screen video closes; it logs a close event with code 3, then reports the
 * close to the caller through onReward, passing an empty string as the argument.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class FullScreenCloseTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/close",parent.activity,parent.requestId,parent.osetPosId,3,"opendsp");
        parent.videoListener.onReward("");
    }

    public final OpenDspSDK.FullScreenVideoListener parent;

    public FullScreenCloseTask(final OpenDspSDK.FullScreenVideoListener parent) {
        this.parent = parent;
    }
}
