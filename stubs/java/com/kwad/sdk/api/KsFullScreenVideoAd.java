package com.kwad.sdk.api;

import android.app.Activity;

/**
 * Stand-in for Kuaishou's KsFullScreenVideoAd: show plays it in the stand-in player
 * (KsAdSDK.play); closing the player dismisses the page.
 */
public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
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
