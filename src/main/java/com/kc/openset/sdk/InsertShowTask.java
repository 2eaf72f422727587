/*
 * Runs on the UI thread when an insert ad is shown. It logs request_success and then an
 * impression, both with code 2, before calling the caller's onShow, so an insert ad's success is
 * recorded at show time.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class InsertShowTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/request_success",parent.activity,parent.requestId,parent.osetPosId,2,"opendsp");
        AdEventTracker.track("http://track.adsdk.example/track/event/imp",parent.activity,parent.requestId,parent.osetPosId,2,"opendsp");
        parent.osetListener.onShow();
    }

    public final OpenDspSDK.InsertListener parent;

    public InsertShowTask(final OpenDspSDK.InsertListener parent) {
        this.parent = parent;
    }
}
