package com.od.reward;

import android.app.Activity;

import com.od.OpenDsp;
import com.od.util.ODVideoListener;

import standin.StandIn;

/**
 * What the stand-ins of OpenDsp's full-screen and reward videos share: a load answers onLoad (or
 * onNo when posId is blank) and keeps the video; showAd plays the kept video once.
 */
class VideoAd {

    private ODVideoListener loaded;

    void load(final String posId, final ODVideoListener listener) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(posId)) {
                    listener.onNo(400, "posId is blank");
                    return;
                }
                loaded = listener;
                listener.onLoad();
            }
        });
    }

    public void showAd(Activity activity) {
        if (loaded != null) {
            OpenDsp.play(activity, loaded);
            loaded = null;
        }
    }
}
