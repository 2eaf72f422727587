/*
 * Runs on the UI thread when a banner is clicked: it logs a click event with code 1 under the
 * stored request and position ids, then calls the caller's onClick.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class BannerClickTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/click",parent.activity,parent.requestId,parent.osetPosId,1,"opendsp");
        parent.osetListener.onClick();
    }

    public final OpenDspSDK.BannerListener parent;

    public BannerClickTask(final OpenDspSDK.BannerListener parent) {
        this.parent = parent;
    }
}
