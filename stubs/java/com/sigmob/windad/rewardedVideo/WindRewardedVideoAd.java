package com.sigmob.windad.rewardedVideo;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import standin.StandIn;

/**
 * Stand-in for Sigmob's WindRewardedVideoAd: the shared rewarded video ad. Events of every request
 * go to the one listener last set; show plays the video through WindAds.play, and closing it hands
 * over the reward.
 */
public class WindRewardedVideoAd {

    private static WindRewardedVideoAd sharedInstance;

    private WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        if (sharedInstance == null) {
            sharedInstance = new WindRewardedVideoAd();
        }
        return sharedInstance;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final WindRewardAdRequest request) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(request.placementId)) {
                    listener.onVideoAdLoadError(new WindAdError(400, "blank placement id"),
                            request.placementId);
                } else {
                    listener.onVideoAdLoadSuccess(request.placementId);
                }
            }
        });
    }

    public void show(Activity activity, WindRewardAdRequest request) {
        final String id = request.placementId;
        final WindRewardedVideoAdListener l = listener;
        WindAds.play(activity, new Runnable() {
            @Override
            public void run() {
                l.onVideoAdPlayStart(id);
            }
        }, new Runnable() {
            @Override
            public void run() {
                l.onVideoAdClicked(id);
            }
        }, new Runnable() {
            @Override
            public void run() {
                l.onVideoAdPlayEnd(id);
            }
        }, new Runnable() {
            @Override
            public void run() {
                l.onVideoAdClosed(new WindRewardInfo(), id);
            }
        });
    }
}
