/*
 * Runs on the UI thread when a full-screen video appears: it logs an impression with code 3, then
 * calls onShow followed by onVideoStart. FullScreenLoadTask logs request_success, so this task
 * does not.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class FullScreenShowTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/imp",parent.activity,parent.requestId,parent.osetPosId,3,"opendsp");
        parent.videoListener.onShow();
        parent.videoListener.onVideoStart();
    }

    public final OpenDspSDK.FullScreenVideoListener parent;

    public FullScreenShowTask(final OpenDspSDK.FullScreenVideoListener parent) {
        this.parent = parent;
    }
}
