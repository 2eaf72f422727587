package com.kc.openset.sdk;

import android.app.Activity;

import com.od.util.ODVideoListener;

import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;

/**
 * Full screen video listener. Every event, including load and video end, is posted to the
 * activity's UI thread.
 */
public class OpenDspSDK$4 implements ODVideoListener {
//    fullscreen
    @Override
    public void onShow() {
        activity.runOnUiThread(new FullScreenShowTask(this));
    }


    @Override
    public void onClick() {
        activity.runOnUiThread(new FullScreenClickTask(this));
    }

    @Override
    public void onClose() {
        activity.runOnUiThread(new FullScreenCloseTask(this));
    }

    @Override
    public void onNo(int i, String s) {
        activity.runOnUiThread(new FullScreenErrorTask(this,i,s));

    }

    /**
     * Skips are ignored. No tracking is sent and the caller gets no callback.
     */
    @Override
    public void onVideoSkip() {

    }

    @Override
    public void onVideoEnd() {
        activity.runOnUiThread(new FullScreenVideoEndTask(this));
    }

    @Override
    public void onLoad() {
        // What a load does depends on type. See FullScreenLoadTask.
        activity.runOnUiThread(new FullScreenLoadTask(this));
    }

    public final OpenDspSDK sdk;
    public final Activity activity;
    public final AdEventListener videoListener;
    public final String requestId;
    public final String osetPosId;
    /**
     * Holds the requestType given to showFullScreenVideo2.
     */
    public final int type;
    public final AdCallback errorListener;

    public OpenDspSDK$4(final OpenDspSDK sdk, final Activity activity, final AdEventListener videoListener, final String requestId, final String osetPosId, final int type, final AdCallback errorListener) {
        this.sdk  = sdk;
        this.activity = activity;
        this.videoListener = videoListener;
        this.requestId = requestId;
        this.osetPosId = osetPosId;
        this.type = type;
        this.errorListener = errorListener;
    }
}
