/*
 * Runs on the UI thread when a splash ad is shown. It logs request_success and then an impression,
 * both with code 0, before calling the caller's onShow, so a splash ad's success is recorded at
 * show time.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class SplashShowTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/request_success",parent.activity,parent.requestId,parent.osetPosId,0,"opendsp");
        AdEventTracker.track("http://track.adsdk.example/track/event/imp",parent.activity,parent.requestId,parent.osetPosId,0,"opendsp");
        parent.osetListener.onShow();
    }

    public final OpenDspSDK.SplashListener parent;

    public SplashShowTask(final OpenDspSDK.SplashListener parent) {
        this.parent = parent;
    }
}
