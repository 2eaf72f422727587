/*
 * Runs on the UI thread once a reward video has loaded; it logs request_success with code 4, then
 * either shows the ad at once or tells the caller it loaded, depending on the request type.
 */
package com.kc.openset.sdk;

import com.od.reward.ODRewardVideo;

import ad.device.AdEventTracker;

public class RewardLoadTask implements Runnable {


    @Override
    public void run() {
        AdEventTracker.track("http://track.adsdk.example/track/event/request_success",parent.activity,parent.requestId,parent.osetPosId,4,"opendsp");
        // Type 0 calls showAd right away; any other type stores "opendsp" under osetPosId plus
        // "_load" (position "p9" gives "p9_load") and calls onLoad, after which showRewardVideoAd
        // can show it.
        if (parent.type == 0) {
            ODRewardVideo.getInstance().showAd(parent.activity);
        } else {
            AdEventTracker.putValue(parent.activity,parent.osetPosId+"_load","opendsp");
            parent.videoListener.onLoad();
        }
    }

    public final OpenDspSDK.RewardVideoListener parent;

    public RewardLoadTask(final OpenDspSDK.RewardVideoListener parent) {
        this.parent = parent;
    }
}
