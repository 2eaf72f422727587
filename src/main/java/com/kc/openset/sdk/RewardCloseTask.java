/*
 * Runs on the UI thread when a reward video closes: it logs a close with code 4, then posts
 * RewardCloseVideoEndTask with runOnUiThread. On the UI thread that runs immediately, so the
 * reward step follows the close log directly.
 */
package com.kc.openset.sdk;

import ad.device.AdEventTracker;

public class RewardCloseTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/close",parent.activity,parent.requestId,parent.osetPosId,4,"opendsp");
        parent.activity.runOnUiThread(new RewardCloseVideoEndTask(this));
    }

    public final OpenDspSDK.RewardVideoListener parent;

    public RewardCloseTask(final OpenDspSDK.RewardVideoListener parent) {
        this.parent = parent;
    }
}
