/*
 * Runs on the UI thread when an insert ad closes: it logs a close event with code 2 under the
 * stored request and position ids, then calls the caller's onClose.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class InsertCloseTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/close",parent.activity,parent.requestId,parent.osetPosId,2,"opendsp");
        parent.osetListener.onClose();
    }

    public final OpenDspSDK.InsertListener parent;

    public InsertCloseTask(final OpenDspSDK.InsertListener parent) {
        this.parent = parent;
    }
}
