package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for Kuaishou's KsRewardVideoAd: show plays it in the stand-in player (KsAdSDK.play);
 * playing to the end earns the reward (onRewardVerify, then onVideoPlayEnd); closing the player
 * dismisses the page.
 */
public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        KsAdSDK.play(activity, new Runnable() {
            @Override
            public void run() {
                listener.onVideoPlayStart();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRewardVerify();
                listener.onVideoPlayEnd();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onPageDismiss();
            }
        });
    }
}
