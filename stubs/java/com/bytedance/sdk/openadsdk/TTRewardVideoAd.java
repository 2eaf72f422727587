package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.StandIn;

/**
 * Stand-in for Pangle's TTRewardVideoAd: show puts the placeholder on a full-screen dialog; five
 * seconds after the show the "video" ends and earns the slot's reward, a tap is the bar click, and
 * closing the dialog is the close (a skip, without reward, when it comes before the end).
 */
public class TTRewardVideoAd {

    private final AdSlot slot;
    private RewardAdInteractionListener listener;
    private boolean complete;
    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            complete = true;
            listener.onVideoComplete();
            // Here the reward is always verified with the slot's own amount and name, and
            // onVideoError is never called.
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
