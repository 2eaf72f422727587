/*
 * Posted to the UI thread by FullScreenVideoListener.onClick; it logs a click with code 3 under
 * the stored request and position ids, then forwards onClick to the caller's AdEventListener.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class FullScreenClickTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/click",parent.activity,parent.requestId,parent.osetPosId,3,"opendsp");
        parent.videoListener.onClick();
    }

    public final OpenDspSDK.FullScreenVideoListener parent;

    public FullScreenClickTask(final OpenDspSDK.FullScreenVideoListener parent) {
        this.parent = parent;
    }
}
