/*
 * Runs on the UI thread once a full-screen video has loaded; it logs request_success with code 3,
 * then either shows the ad at once or hands the loaded state to the caller, depending on the
 * request type.
 */
package com.kc.openset.sdk;

import com.od.reward.ODFullScreenVideo;

import ad.device.AdEventTracker;

public class FullScreenLoadTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/request_success",parent.activity,parent.requestId,parent.osetPosId,3,"opendsp");
        // Type 0 calls showAd right away; any other type stores "opendsp" under osetPosId plus
        // "_load" (position "p9" gives key "p9_load") and calls onLoad without showing.
        if (parent.type == 0) {
            ODFullScreenVideo.getInstance().showAd(parent.activity);
        } else {
            AdEventTracker.putValue(parent.activity,parent.osetPosId+"_load","opendsp");
            parent.videoListener.onLoad();
        }
    }

    public final OpenDspSDK.FullScreenVideoListener parent;

    public FullScreenLoadTask(final OpenDspSDK.FullScreenVideoListener parent) {
        this.parent = parent;
    }
}
