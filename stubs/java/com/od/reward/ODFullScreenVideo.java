package com.od.reward;

import com.od.util.ODVideoListener;

/**
 * Stand-in for OpenDsp's ODFullScreenVideo: loads the full-screen video of posId; showAd plays it.
 */
public class ODFullScreenVideo extends VideoAd {

    private static ODFullScreenVideo instance;

    public static ODFullScreenVideo getInstance() {
        if (instance == null) {
            instance = new ODFullScreenVideo();
        }
        return instance;
    }

    public void showFullScreenVideo(String posId, ODVideoListener listener) {
        load(posId, listener);
    }
}
