/*
 * Runs on the UI thread when a splash ad is clicked: it logs a click event with code 0 under the
 * stored request and position ids, then calls the caller's onClick.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class SplashClickTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/click",parent.activity,parent.requestId,parent.osetPosId,0,"opendsp");
        parent.osetListener.onClick();
    }

    public final OpenDspSDK.SplashListener parent;

    public SplashClickTask(final OpenDspSDK.SplashListener parent) {
        this.parent = parent;
    }
}
