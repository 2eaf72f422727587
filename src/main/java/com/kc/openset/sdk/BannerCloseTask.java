/*
 * Runs on the UI thread when a banner closes: it logs a close event with code 1 under the stored
 * request and position ids, then calls the caller's onClose.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class BannerCloseTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/close",parent.activity,parent.requestId,parent.osetPosId,1,"opendsp");
        parent.osetListener.onClose();
    }

    public final OpenDspSDK.BannerListener parent;

    public BannerCloseTask(final OpenDspSDK.BannerListener parent) {
        this.parent = parent;
    }
}
