package com.sigmob.windad.fullscreenvideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import standin.StandIn;

/**
 * Stand-in for Sigmob's WindFullScreenVideoAd: the shared full-screen video ad. Events of every
 * request go to the one listener last set; show plays the video through WindAds.play.
 */
public class WindFullScreenVideoAd {

    private static WindFullScreenVideoAd sharedInstance;

    private WindFullScreenVideoAdListener listener;

    public static WindFullScreenVideoAd sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new WindFullScreenVideoAd();
        }
        return sharedInstance;
    }

    public void setWindFullScreenVideoAdListener(WindFullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final WindFullScreenAdRequest request) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(request.placementId)) {
                    listener.onFullScreenVideoAdLoadError(
                            new WindAdError(400, "blank placement id"), request.placementId);
                } else {
                    listener.onFullScreenVideoAdLoadSuccess(request.placementId);
                }
            }
        });
    }

    public void show(Activity activity, WindFullScreenAdRequest request) {
        final String id = request.placementId;
        final WindFullScreenVideoAdListener l = listener;
        WindAds.play(activity, new Runnable() {
            @Override
            public void run() {
                l.onFullScreenVideoAdPlayStart(id);
            }
        }, new Runnable() {
            @Override
            public void run() {
                l.onFullScreenVideoAdClicked(id);
            }
        }, new Runnable() {
            @Override
            public void run() {
                l.onFullScreenVideoAdPlayEnd(id);
            }
        }, new Runnable() {
            @Override
            public void run() {
                l.onFullScreenVideoAdClosed(id);
            }
        });
    }
}
