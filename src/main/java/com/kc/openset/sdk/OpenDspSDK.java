/*
 * Bridges the OpenDsp ad classes to the caller's callbacks for six ad kinds. Each show method logs
 * a request event tagged with its kind's code (0 splash, 1 banner, 2 insert, 3 full-screen, 4
 * reward, 5 information), then asks the matching OpenDsp singleton for an ad. It passes along a
 * listener that holds the activity, the ids and the caller's callbacks. The listeners turn each
 * OpenDsp callback into a small task run on the activity's UI thread, where the event is logged
 * under the same ids and code and then forwarded to the caller.
 */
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
import com.od.util.ODListener;
import com.od.util.ODVideoListener;

import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
import ad.mediation.AdListener;
import ad.mediation.callback.AdCallback;

import java.io.File;

public class OpenDspSDK {
    /**
     * Set by getInstance on first use and returned afterwards; it is public, so assigning it
     * directly changes what later getInstance calls return.
     */
    public static OpenDspSDK instance = null;
    /**
     * Passes the context and app id to OpenDsp, turns on its debug flag, and logs that setup
     * finished.
     */
    public void init(Context context, String appId) {
        OpenDsp.init(context, appId);
        OpenDsp.setIsDebug(true);
        Log.d("osetInit", "初始化adx完成");

    }
    /**
     * Checks whether FileProvider can build a Uri for the file under the authority made of the
     * package name plus ".odfileprovider", so package "com.demo.app" gives
     * "com.demo.app.odfileprovider". The Uri itself is discarded. Any exception, for example when
     * no provider is declared for that authority or the file lies outside its paths, is logged and
     * returns false.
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
        if (instance == null) {
            instance = new OpenDspSDK();
        }
        return instance;
    }
    /**
     * Pairs with showRewardVideo when its requestType is nonzero: RewardLoadTask then only reports
     * onLoad, and this call asks ODRewardVideo to show the ad. With type 0 the load task shows the
     * ad itself.
     */
    public void showRewardVideoAd(final Activity activity) {
        ODRewardVideo.getInstance().showAd(activity);
    }

    /**
     * Logs a request with code 5, then asks ODInformation for native ads of the given width and
     * height at dspPosId; results return through a new InformationListener. The order here is
     * requestId before osetPosId, with width before dspPosId and height after it.
     */
    public void showInformation(final Activity activity, final String requestId, final String osetPosId, int width, final String dspPosId, int height, final AdListener adListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 5, "opendsp");
        ODInformation.getInstance().showInformation(activity, width, dspPosId, height, new InformationListener(activity, requestId, osetPosId, adListener, errorListener));
    }
    /**
     * Logs a request with code 1 and asks ODBannerView to fill the container. Unlike
     * showInformation, osetPosId comes before requestId here, and swapping them would log every
     * banner event under the wrong ids.
     */
    public void showBanner(final Activity activity, final String osetPosId, final String requestId, final ViewGroup container, final String dspPosId, final OSETListener osetListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 1, "opendsp");
        ODBannerView.getInstance().showBanner(activity, container, dspPosId, new BannerListener(this, activity, requestId, osetPosId, osetListener, errorListener));
    }
    /**
     * Logs a request with code 3 and asks ODFullScreenVideo to load dspPosId. requestType becomes
     * FullScreenVideoListener.type: 0 makes FullScreenLoadTask show the ad as soon as it loads,
     * while any other value stores a load flag and calls onLoad.
     */
    public void showFullScreenVideo(final Activity activity, final String requestId, final String dspPosId, final String osetPosId, final int requestType, final AdEventListener videoListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 3, "opendsp");
        ODFullScreenVideo.getInstance().showFullScreenVideo(dspPosId, new FullScreenVideoListener(this, activity, videoListener, requestId, osetPosId, requestType, errorListener));
    }

    /**
     * Logs a request with code 2 and asks ODInsertView to show insertId, which plays the role
     * dspPosId has in the other methods; as in showBanner, osetPosId comes before requestId.
     */
    public void showInsert(final Activity activity, final String osetPosId, final String requestId, final String insertId, final OSETListener insertListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 2, "opendsp");
        ODInsertView.getInstance().showInsert(activity, insertId, new InsertListener(this, activity, requestId, osetPosId, insertListener, errorListener));
    }
    /**
     * Logs a request with code 4 and asks ODRewardVideo to load dspPosId. rewardVerify becomes the
     * listener's isVerify, which makes the end and close tasks report the reward before passing on
     * the token. requestType works as in showFullScreenVideo.
     */
    public void showRewardVideo(final Activity activity, boolean rewardVerify, final String requestId, final String dspPosId, final String osetPosId, final int requestType, final AdEventListener videoListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 4, "opendsp");
        ODRewardVideo.getInstance().showReward(dspPosId, new RewardVideoListener(this, activity, rewardVerify, requestId, videoListener, osetPosId, requestType, errorListener));
    }
    /**
     * Logs a request with code 0 and asks ODSplash to show dspPosId in the container; the argument
     * order matches showBanner.
     */
    public void showSplash(final Activity activity, final String osetPosId, final String requestId, final ViewGroup container, final String dspPosId, final OSETListener osetListener, final AdCallback errorListener) {
        AdEventTracker.track("http://track.adsdk.example/track/event/request", activity,
                requestId, osetPosId, 0, "opendsp");
        ODSplash.getInstance().showSplash(activity, container, dspPosId, new SplashListener(this, activity, requestId, osetPosId, osetListener, errorListener));
    }

    /**
     * Holds one splash request's activity, ids and callbacks. Each ODListener callback posts a new
     * Splash task built from this object to the activity's UI thread, so the tracking and the
     * caller's OSETListener both run there.
     */
    public static class SplashListener implements ODListener {
//    splash
        @Override
        public void onShow() {
            activity.runOnUiThread(new SplashShowTask(this));
        }


        @Override
        public void onClick() {
            activity.runOnUiThread(new SplashClickTask(this));
        }

        @Override
        public void onClose() {
            activity.runOnUiThread(new SplashCloseTask(this));
        }

        @Override
        public void onNo(int code, String message) {
            // The code and message go to the task only for logging. The caller gets a bare onLoadFailed.
            activity.runOnUiThread(new SplashErrorTask(this,code,message));
        }

        public final OpenDspSDK sdk;
        public final Activity activity;
        public final String requestId;
        public final String osetPosId;
        public final OSETListener osetListener;
        public final AdCallback errorListener;

        public SplashListener(final OpenDspSDK sdk, final Activity activity, final String requestId, final String osetPosId, final OSETListener osetListener, final AdCallback errorListener) {
            this.sdk  = sdk;
            this.activity = activity;
            this.requestId = requestId;
            this.osetPosId = osetPosId;
            this.osetListener = osetListener;
            this.errorListener = errorListener;
        }
    }

    /**
     * Same shape as SplashListener, for banners: it holds one request's state and posts Banner
     * tasks, which log with code 1.
     */
    public static class BannerListener implements ODListener {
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
        public void onNo(int code, String message) {
            // The code and message go to the task only for logging. The caller gets a bare onLoadFailed.
            activity.runOnUiThread(new BannerErrorTask(this,code,message));
        }

        public final OpenDspSDK sdk;
        public final Activity activity;
        public final String requestId;
        public final String osetPosId;
        public final OSETListener osetListener;
        public final AdCallback errorListener;

        public BannerListener(final OpenDspSDK sdk, final Activity activity, final String requestId, final String osetPosId, final OSETListener osetListener, final AdCallback errorListener) {
            this.sdk  = sdk;
            this.activity = activity;
            this.requestId = requestId;
            this.osetPosId = osetPosId;
            this.osetListener = osetListener;
            this.errorListener = errorListener;
        }
    }

    /**
     * Same shape for insert ads; it posts Insert tasks, which log with code 2.
     */
    public static class InsertListener implements ODListener {
//    insert
        @Override
        public void onShow() {
            activity.runOnUiThread(new InsertShowTask(this));
        }


        @Override
        public void onClick() {
            activity.runOnUiThread(new InsertClickTask(this));
        }

        @Override
        public void onClose() {
            activity.runOnUiThread(new InsertCloseTask(this));
        }

        @Override
        public void onNo(int code, String message) {
            // The code and message go to the task only for logging. The caller gets a bare onLoadFailed.
            activity.runOnUiThread(new InsertErrorTask(this,code,message));
        }

        public final OpenDspSDK sdk;
        public final Activity activity;
        public final String requestId;
        public final String osetPosId;
        public final OSETListener osetListener;
        public final AdCallback errorListener;

        public InsertListener(final OpenDspSDK sdk, final Activity activity, final String requestId, final String osetPosId, final OSETListener osetListener, final AdCallback errorListener) {
            this.sdk  = sdk;
            this.activity = activity;
            this.requestId = requestId;
            this.osetPosId = osetPosId;
            this.osetListener = osetListener;
            this.errorListener = errorListener;
        }
    }

    /**
     * Holds one full-screen request's state, including type, and posts a FullScreen task to the UI
     * thread for each ODVideoListener callback except onVideoSkip, which posts nothing.
     */
    public static class FullScreenVideoListener implements ODVideoListener {
//    fullscreen
        @Override
        public void onShow() {
            activity.runOnUiThread(new FullScreenShowTask(this));
        }


        @Override
        public void onClick() {
            activity.runOnUiThread(new FullScreenClickTask(this));
        }

        /**
         * Close reaches the caller as onReward("") through FullScreenCloseTask, while the end of
         * the video arrives as onSkip("") through FullScreenVideoEndTask.
         */
        @Override
        public void onClose() {
            activity.runOnUiThread(new FullScreenCloseTask(this));
        }

        /**
         * FullScreenErrorTask only logs the code and message; the caller gets a bare onLoadFailed.
         */
        @Override
        public void onNo(int code, String message) {
            activity.runOnUiThread(new FullScreenErrorTask(this,code,message));

        }

        @Override
        public void onVideoSkip() {

        }

        @Override
        public void onVideoEnd() {
            activity.runOnUiThread(new FullScreenVideoEndTask(this));
        }

        /**
         * FullScreenLoadTask reads type to decide between showing at once and calling the caller's
         * onLoad.
         */
        @Override
        public void onLoad() {
            activity.runOnUiThread(new FullScreenLoadTask(this));
        }

        public final OpenDspSDK sdk;
        public final Activity activity;
        public final AdEventListener videoListener;
        public final String requestId;
        public final String osetPosId;
        /**
         * Holds the requestType given to showFullScreenVideo.
         */
        public final int type;
        public final AdCallback errorListener;

        public FullScreenVideoListener(final OpenDspSDK sdk, final Activity activity, final AdEventListener videoListener, final String requestId, final String osetPosId, final int type, final AdCallback errorListener) {
            this.sdk  = sdk;
            this.activity = activity;
            this.videoListener = videoListener;
            this.requestId = requestId;
            this.osetPosId = osetPosId;
            this.type = type;
            this.errorListener = errorListener;
        }
    }

    /**
     * Holds one reward request's state, including isVerify and type, and posts a Reward task to
     * the UI thread for each ODVideoListener callback except onVideoSkip.
     */
    public static class RewardVideoListener implements ODVideoListener {
//    reward
        @Override
        public void onShow() {
            activity.runOnUiThread(new RewardShowTask(this));
        }


        @Override
        public void onClick() {
            activity.runOnUiThread(new RewardClickTask(this));
        }

        /**
         * With isVerify set, both onVideoEnd and onClose lead to reportReward. Each is then
         * followed by a reward-token callback: onSkip after the end of the video, onReward after a
         * close.
         */
        @Override
        public void onClose() {
            activity.runOnUiThread(new RewardCloseTask(this));
        }

        /**
         * RewardErrorTask only logs the code and message; the caller gets a bare onLoadFailed.
         */
        @Override
        public void onNo(int code, String message) {
            activity.runOnUiThread(new RewardErrorTask(this,code,message));
        }

        @Override
        public void onVideoSkip() {

        }

        @Override
        public void onVideoEnd() {
            activity.runOnUiThread(new RewardVideoEndTask(this));
        }

        /**
         * RewardLoadTask shows the ad at once for type 0; otherwise it calls onLoad and leaves the
         * showing to showRewardVideoAd.
         */
        @Override
        public void onLoad() {
            activity.runOnUiThread(new RewardLoadTask(this));
        }

        public final OpenDspSDK sdk;
        public final Activity activity;
        public final boolean isVerify;
        public final String requestId;
        public final AdEventListener videoListener;
        public final String osetPosId;
        /**
         * The requestType given to showRewardVideo; 0 means the ad is shown on load.
         */
        public final int type;
        public final AdCallback errorListener;

        public RewardVideoListener(final OpenDspSDK sdk, final Activity activity, final boolean isVerify, final String requestId, final AdEventListener videoListener, final String osetPosId, final int type, final AdCallback errorListener) {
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
}
