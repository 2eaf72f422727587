package com.kc.openset.sdk;

import android.app.Activity;

import com.od.util.ODVideoListener;

import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;

/**
 * Reward video listener. Every event is posted to the activity's UI thread.
 */
public class OpenDspSDK$5 implements ODVideoListener {
//    reward
    @Override
    public void onShow() {
        activity.runOnUiThread(new RewardShowTask(this));
    }


    @Override
    public void onClick() {
        activity.runOnUiThread(new RewardClickTask(this));
    }

    @Override
    public void onClose() {
        activity.runOnUiThread(new RewardCloseTask(this));
    }

    @Override
    public void onNo(int i, String s) {
        activity.runOnUiThread(new RewardErrorTask(this,i,s));
    }

    /**
     * Skips are ignored. No tracking is sent and the caller gets no callback.
     */
    @Override
    public void onVideoSkip() {

    }

    @Override
    public void onVideoEnd() {
        activity.runOnUiThread(new RewardVideoEndTask(this));
    }

    @Override
    public void onLoad() {
        activity.runOnUiThread(new RewardLoadTask(this));
    }

    public final OpenDspSDK sdk;
    public final Activity activity;
    /**
     * Copied from rewardVerify. It decides whether video end and close ask for reward
     * verification.
     */
    public final boolean isVerify;
    public final String requestId;
    public final AdEventListener videoListener;
    public final String osetPosId;
    /**
     * Holds the requestType. 0 shows the video right after loading.
     */
    public final int type;
    public final AdCallback errorListener;

    public OpenDspSDK$5(final OpenDspSDK sdk, final Activity activity, final boolean isVerify, final String requestId, final AdEventListener videoListener, final String osetPosId, final int type, final AdCallback errorListener) {
        this.sdk  = sdk;
        this.activity = activity;
        this.isVerify = isVerify;
        this.requestId = requestId;
        this.videoListener = videoListener;
        this.osetPosId = osetPosId;
        this.type = type;
        this.errorListener = errorListener;
    }
}
