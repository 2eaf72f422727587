/*
 * Runs on the UI thread when an insert ad is clicked: it logs a click event with code 2 under the
 * stored request and position ids, then calls the caller's onClick.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class InsertClickTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/click",parent.activity,parent.requestId,parent.osetPosId,2,"opendsp");
        parent.osetListener.onClick();
    }

    public final OpenDspSDK.InsertListener parent;

    public InsertClickTask(final OpenDspSDK.InsertListener parent) {
        this.parent = parent;
    }
}
