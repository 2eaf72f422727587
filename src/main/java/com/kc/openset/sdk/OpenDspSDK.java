package com.kc.openset.sdk;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.od.OpenDsp;
import com.od.banner.ODBannerView;
import com.od.dialog.ODInsertView;
import com.od.information.ODInformation;
import com.od.reward.ODFullScreenVideo;
import com.od.reward.ODRewardVideo;
import com.od.splash.ODSplash;

import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
import ad.mediation.AdListener;
import ad.mediation.callback.AdCallback;

import java.io.File;

/**
 * Adapter that starts OpenDsp ads and reports each ad event to the tracker. Each ad kind carries a
 * fixed type number: splash 0, banner 1, insert 2, full screen 3, reward 4, information 5. Its
 * listener tasks must pass the same number, or events land under the wrong kind.
 */
public class OpenDspSDK {
    public static OpenDspSDK instance = null;
    /**
     * Must run before any show call, because every show method goes through OpenDsp singletons.
     */
    public void init(Context context, String appId) {
        OpenDsp.init(context, appId);
        OpenDsp.setIsDebug(true);
        Log.d("osetInit", "初始化adx完成");

    }
    /**
     * Returns true only when a FileProvider with authority "<package name>.odfileprovider"
     * resolves the file. Any exception gives false and logs an error.
     */
    public boolean canUseFileProvider(Context context, File file) {
        boolean canUse = false;
        try {
            FileProvider.getUriForFile(context, context.getPackageName() + ".odfileprovider",file);
            canUse = true;
        } catch (Exception e) {
            Log.e("initError","请检查dsp需要配置的odfileprovider是否正确");
            canUse = false;
        }
        return canUse;
    }
    //获取sdk实例
    public static OpenDspSDK getInstance() {
        // Created on the first call and reused on every later call.
        if (instance == null) {
            instance = new OpenDspSDK();
        }
        return instance;
    }
    /**
     * Shows a reward video already held by ODRewardVideo. No tracking event is sent here, unlike
     * showRewardVideo.
     */
    public void showRewardVideoAd(final Activity activity) {
        ODRewardVideo.getInstance().showAd(activity);
    }

    public void showInformation2(final Activity activity, final String requestId, final String osetPosId, int mWidth, final String dspPosId, int mHeight, final AdListener adListener, final AdCallback errorListener) {
        // The request event is sent before loading starts, so a load that later fails is still
        // counted as a request.
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 5, "opendsp");
        ODInformation.getInstance().showInformation(activity, mWidth, dspPosId, mHeight, new InformationListener(activity, requestId, osetPosId, adListener, errorListener));
    }
    public void showBanner2(final Activity activity, final String osetPosId, final String requestId, final ViewGroup container, final String dspPosId, final OSETListener osetListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 1, "opendsp");
        ODBannerView.getInstance().showBanner(activity, container, dspPosId, new OpenDspSDK$2(this, activity, requestId, osetPosId, osetListener, errorListener));
    }
    public void showFullScreenVideo2(final Activity activity, final String requestId, final String dspPosId, final String osetPosId, final int requestType, final AdEventListener videoListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 3, "opendsp");
        // requestType is passed on to the listener. With 0 the video is shown as soon as it loads.
        // With any other value the load is only reported to videoListener.
        ODFullScreenVideo.getInstance().showFullScreenVideo(dspPosId, new OpenDspSDK$4(this, activity, videoListener, requestId, osetPosId, requestType, errorListener));
    }

    public void showInsert2(final Activity activity, final String osetPosId, final String requestId, final String insertId, final OSETListener insertListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 2, "opendsp");
        ODInsertView.getInstance().showInsert(activity, insertId, new OpenDspSDK$3(this, activity, requestId, osetPosId, insertListener, errorListener));
    }
    /**
     * When rewardVerify is true, the listener asks for reward verification at video end and again
     * on close.
     */
    public void showRewardVideo(final Activity activity, boolean rewardVerify, final String requestId, final String dspPosId, final String osetPosId, final int requestType, final AdEventListener videoListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 4, "opendsp");
        ODRewardVideo.getInstance().showReward(dspPosId, new OpenDspSDK$5(this, activity, rewardVerify, requestId, videoListener, osetPosId, requestType, errorListener));
    }
    public void showSplash2(final Activity activity, final String osetPosId, final String requestId, final ViewGroup container, final String dspPosId, final OSETListener osetListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 0, "opendsp");
        ODSplash.getInstance().showSplash(activity, container, dspPosId, new OpenDspSDK$1(this, activity, requestId, osetPosId, osetListener, errorListener));
    }
}
