/*
 * Runs on the UI thread when a banner is shown. It logs request_success and then an impression,
 * both with code 1, before calling the caller's onShow, so a banner's success is recorded at show
 * time rather than at a load step.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class BannerShowTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/request_success",parent.activity,parent.requestId,parent.osetPosId,1,"opendsp");
        AdEventTracker.track("http://track.adsdk.example/track/event/imp",parent.activity,parent.requestId,parent.osetPosId,1,"opendsp");
        parent.osetListener.onShow();
    }

    public final OpenDspSDK.BannerListener parent;

    public BannerShowTask(final OpenDspSDK.BannerListener parent) {
        this.parent = parent;
    }
}
