package com.kc.openset.sdk;

import android.app.Activity;

import com.kc.openset.OSETListener;
import com.od.util.ODListener;

import ad.mediation.callback.AdCallback;

/**
 * Banner listener. Every event is posted to the activity's UI thread, so tracking and the caller's
 * listener always run there.
 */
public class OpenDspSDK$2 implements ODListener {
//    banner
    @Override
    public void onShow() {
        activity.runOnUiThread(new BannerShowTask(this));
    }


    @Override
    public void onClick() {
        activity.runOnUiThread(new BannerClickTask(this));
    }

    @Override
    public void onClose() {
        activity.runOnUiThread(new BannerCloseTask(this));
    }

    @Override
    public void onNo(int i, String s) {
        // The code and message go to the task only for logging. The caller gets a bare onLoadFailed.
        activity.runOnUiThread(new BannerErrorTask(this,i,s));
    }

    public final OpenDspSDK sdk;
    public final Activity activity;
    public final String requestId;
    public final String osetPosId;
    public final OSETListener osetListener;
    public final AdCallback errorListener;

    public OpenDspSDK$2(final OpenDspSDK sdk, final Activity activity, final String requestId, final String osetPosId, final OSETListener osetListener, final AdCallback errorListener) {
        this.sdk  = sdk;
        this.activity = activity;
        this.requestId = requestId;
        this.osetPosId = osetPosId;
        this.osetListener = osetListener;
        this.errorListener = errorListener;
    }
}
