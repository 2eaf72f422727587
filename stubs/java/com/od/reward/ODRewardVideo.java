package com.od.reward;

import com.od.util.ODVideoListener;

/**
 * Stand-in for OpenDsp's ODRewardVideo: loads the reward video of posId; showAd plays it, and
 * playing it to the end (onVideoEnd) earns the reward.
 */
public class ODRewardVideo extends VideoAd {

    private static ODRewardVideo instance;

    public static ODRewardVideo getInstance() {
        if (instance == null) {
            instance = new ODRewardVideo();
        }
        return instance;
    }

    public void showReward(String posId, ODVideoListener listener) {
        load(posId, listener);
    }
}
