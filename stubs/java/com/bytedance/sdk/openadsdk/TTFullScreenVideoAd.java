package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import standin.StandIn;

/**
 * Stand-in for Pangle's TTFullScreenVideoAd: show puts the placeholder on a full-screen dialog; the
 * "video" ends five seconds after the show, a tap is the bar click, and closing the dialog is the
 * close (a skip when it comes before the end).
 */
public class TTFullScreenVideoAd {

    static final long VIDEO_MILLIS = 5000;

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
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(StandIn.adView(activity, TTAdSdk.AD_COLOUR, new Runnable() {
            @Override
            public void run() {
                listener.onAdVideoBarClick();
            }
        }));
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                listener.onAdShow();
                StandIn.MAIN.postDelayed(end, VIDEO_MILLIS);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (!complete) {
                    StandIn.MAIN.removeCallbacks(end);
                    listener.onSkippedVideo();
                }
                listener.onAdClose();
            }
        });
        dialog.show();
    }
}
