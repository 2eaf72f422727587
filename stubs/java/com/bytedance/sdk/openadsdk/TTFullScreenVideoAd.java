package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandIn;

/**
 * Stand-in for Pangle's TTFullScreenVideoAd: show puts the placeholder on a full-screen dialog; the
 * "video" ends five seconds after the show, a tap is the bar click, and closing the dialog is the
 * close (a skip when it comes before the end).
 */
public class TTFullScreenVideoAd {

    private FullScreenVideoAdInteractionListener listener;
    private boolean complete;
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            complete = true;
            listener.onVideoComplete();
        }
    };

    TTFullScreenVideoAd() {
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        StandIn.play(activity, TTAdSdk.AD_COLOUR, true, new Runnable() {
            @Override
            public void run() {
                listener.onAdVideoBarClick();
            }
        }, end, new Runnable() {
            @Override
            public void run() {
                if (!complete) {
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
        listener.onAdShow();
    }
}
