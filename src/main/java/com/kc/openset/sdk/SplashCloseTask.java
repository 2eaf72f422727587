/*
 * Runs on the UI thread when a splash ad closes: it logs a close event with code 0 under the
 * stored request and position ids, then calls the caller's onClose.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class SplashCloseTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/close",parent.activity,parent.requestId,parent.osetPosId,0,"opendsp");
        parent.osetListener.onClose();
    }

    public final OpenDspSDK.SplashListener parent;

    public SplashCloseTask(final OpenDspSDK.SplashListener parent) {
        this.parent = parent;
    }
}
