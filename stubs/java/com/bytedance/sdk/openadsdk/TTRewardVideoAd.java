package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import standin.StandIn;

/**
 * Stand-in for Pangle's TTRewardVideoAd: show puts the placeholder on a full-screen dialog; five
 * seconds after the show the "video" ends and earns the slot's reward, a tap is the bar click, and
 * closing the dialog is the close (a skip, without reward, when it comes before the end).
 */
public class TTRewardVideoAd {

    static final long VIDEO_MILLIS = 5000;

    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean complete;
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            complete = true;
            listener.onVideoComplete();
            listener.onRewardVerify(true, slot.rewardAmount, slot.rewardName, 0, "");
        }
    };

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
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
