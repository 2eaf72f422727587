/*
 * Wraps the GDT SDK's splash, banner, interstitial, full-screen, reward and feed ads behind one
 * shared adapter. Each load method first tracks a request event and then builds the SDK ad with a
 * listener that carries that request's context. That listener tracks success, error, impression,
 * click or close, then forwards each event to the caller's listener, mostly on the UI thread. The
 * last banner, interstitial, full-screen and reward ads are kept in public fields, so listeners
 * and later show calls can reach them through the adapter. Every failure path ends in
 * callback.onLoadFailed rather than a listener call.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
import ad.mediation.AdListener;
import ad.mediation.callback.AdCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 把广点通的广告封装到这个类
 * Events are tracked as (requestId, advertId) with type 0 splash, 1 banner, 2 interstitial,
 * 3 full-screen, 4 reward, 5 feed.
 */
public class GdtAdapter {

    public static GdtAdapter instance;

    /**
     * Creates the adapter lazily on the first call and returns that same instance afterwards. The
     * ad fields below therefore hold the last ad of each kind across all callers.
     */
    public static GdtAdapter getInstance() {
        if (instance == null) {
            instance = new GdtAdapter();
        }
        return instance;
    }

    /**
     * The last loaded ad of each kind. InterstitialAdListener shows interstitialAd once received;
     * rewardVideoAd is shown by GdtRewardVideoListener (load mode 0) or RewardVideoManager.
     */
    public UnifiedInterstitialAD interstitialAd;
    public UnifiedInterstitialAD fullScreenAd;
    public RewardVideoAD rewardVideoAd;
    public UnifiedBannerView bannerView;

    /**
     * Hands the app id to the SDK's global manager. The loaders below take their own appId or
     * posId and never read this one.
     */
    public void initSdk(Context context, String appId) {
        GDTADManager.getInstance().initWith(context, appId);
        Log.d("osetInit", "初始化广点通完成");
    }

    /**
     * 检测广点通的FileProvider是否配置正确
     */
    public boolean canUseFileProvider(Context context, File file) {
        // The authority is the package name plus ".gdtprovider", so package com.demo.app gives
        // com.demo.app.gdtprovider. getUriForFile throws when no provider with that authority is
        // declared or when the file lies outside its configured paths. Any such exception becomes
        // false with an error log instead of propagating.
        try {
            FileProvider.getUriForFile(context, context.getPackageName() + ".gdtprovider", file);
        } catch (Exception e) {
            Log.e("initError", "请检查广点通需要配置的gdtprovider是否正确");
            return false;
        }
        return true;
    }

    public void loadSplashAd(Activity activity, String advertId, String requestId, ViewGroup container, String posId, OSETListener listener, AdCallback callback) {
        // The request event is tracked before the SDK call, so a request is counted even if
        // building the SplashAD throws. The SplashAD is not stored, and the listener receives
        // requestId and advertId as its placementId and unitId.
        AdEventTracker.track("http://track.example/track/event/request", activity, requestId, advertId, 0, "guangdiantong");
        new SplashAD(activity, posId, new GdtSplashAdListener(activity, requestId, advertId, listener, callback)).fetchAndShowIn(container);
    }

    /**
     * banner广告: appId is the configured GDT app id. The banner replaces the container's views
     * once received.
     */
    public void loadBannerAd(Activity activity, String advertId, String requestId, ViewGroup container, String appId, String posId, OSETListener listener, AdCallback callback) {
        // Only one banner is kept, so the previous view is destroyed before bannerView is
        // replaced.
        if (bannerView != null) {
            bannerView.destroy();
        }
        AdEventTracker.track("http://track.example/track/event/request", activity, requestId, advertId, 1, "guangdiantong");
        // appId and posId both go to the SDK constructor. The listener gets this adapter so that
        // it can read bannerView when the ad arrives.
        bannerView = new UnifiedBannerView(activity, appId, posId, new BannerListener(this, activity, requestId, advertId, container, listener, callback));
        bannerView.loadAD();
    }

    public void loadInterstitial(Activity activity, String advertId, String requestId, String posId, OSETListener listener, AdCallback callback) {
        AdEventTracker.track("http://track.example/track/event/request", activity, requestId, advertId, 2, "guangdiantong");
        // The new ad overwrites interstitialAd before loading, so InterstitialAdListener, which is
        // given this adapter, reaches the current request's ad through it.
        interstitialAd = new UnifiedInterstitialAD(activity, posId, new InterstitialAdListener(this, activity, callback, requestId, advertId, listener));
        interstitialAd.loadAD();
    }

    /**
     * 信息流广告: width and height go to the SDK as the ad size; the views reach
     * listener.loadSuccess tagged with their place ("0", "1", ...).
     */
    public void loadFeedAd(Activity activity, String advertId, String requestId, int width, int height, int count, String appId, String posId, AdListener listener, AdCallback callback) {
        // Type 5 marks feed events, and count is how many ads loadAD asks for in one request.
        AdEventTracker.track("http://track.example/track/event/request", activity, requestId, advertId, 5, "guangdiantong");
        new NativeExpressAD(activity, new ADSize(width, height), appId, posId, new FeedListener(activity, requestId, advertId, listener, callback)).loadAD(count);
    }

    /**
     * 全屏视频: loadMode 0 shows the ad once received; otherwise it is kept and reported through
     * onLoad.
     */
    public void loadFullScreenVideo(Activity activity, String requestId, String appId, String posId, String advertId, int loadMode, AdEventListener listener, AdCallback callback) {
        // The parameters run requestId, appId, posId, advertId, an order that differs from the
        // other loaders, so callers must take care when passing the ids.
        AdEventTracker.track("http://track.example/track/event/request", activity, requestId, advertId, 3, "guangdiantong");
        // fullScreenAd is assigned before loading because FullScreenListener reads
        // owner.fullScreenAd both to attach its media listener and to show the ad.
        fullScreenAd = new UnifiedInterstitialAD(activity, appId, posId, new FullScreenListener(this, activity, requestId, advertId, loadMode, listener, callback));
        // This uses the full-screen load call rather than loadAD, although the object is the same
        // UnifiedInterstitialAD class used for the interstitial.
        fullScreenAd.loadFullScreenAD();
    }

    /**
     * 激励视频: rewardEnabled decides whether the reward is reported; loadMode 0 shows the video
     * once loaded.
     */
    public void loadRewardVideo(Activity activity, boolean rewardEnabled, String requestId, String posId, String advertId, int loadMode, AdEventListener listener, AdCallback callback) {
        AdEventTracker.track("http://tracker.example/track/event/request", activity, requestId, advertId, 4, "guangdiantong");
        // rewardVideoAd is replaced before loadAD so that GdtRewardVideoListener, given this
        // adapter, can reach the ad it loaded. rewardEnabled and loadMode are only passed through
        // here.
        rewardVideoAd = new RewardVideoAD(activity, posId, new GdtRewardVideoListener(this, activity, callback, requestId, advertId, loadMode, listener, rewardEnabled));
        rewardVideoAd.loadAD();
    }

    /**
     * Shared by the listeners below. The error event carries the SDK error code as a string, and
     * the log line prefixes that code with A. For example, code 123 with message m logs as
     * code:A123---message:m.
     */
    public static void trackError(Activity activity, String requestId, String advertId, int type, AdError adError, String tag) {
        AdEventTracker.track("http://track.example/error/log", activity, requestId, advertId, type, "guangdiantong", "" + adError.getErrorCode());
        Log.e(tag, "code:A" + adError.getErrorCode() + "---message:" + adError.getErrorMsg());
    }

    /**
     * Holds one banner request's context. Every callback posts its work to the UI thread, where
     * the container is changed and the caller's listener is called.
     */
    public static class BannerListener implements UnifiedBannerADListener {

        public final GdtAdapter owner;
        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final ViewGroup container;
        public final OSETListener listener;
        public final AdCallback callback;

        public BannerListener(GdtAdapter owner, Activity activity, String requestId, String advertId, ViewGroup container, OSETListener listener, AdCallback callback) {
            this.owner = owner;
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.container = container;
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onNoAD(final AdError adError) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Errors go to the callback, not the OSETListener, after trackError has logged
                    // them under showBannerError.
                    trackError(activity, requestId, advertId, 1, adError, "showBannerError");
                    callback.onLoadFailed();
                }
            });
        }

        @Override
        public void onADReceive() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.example/track/event/request_success", activity, requestId, advertId, 1, "guangdiantong");
                    // removeAllViews runs first so that the container holds only the banner.
                    // owner.bannerView is read when this runs, so the view added is whatever
                    // banner the adapter holds at that moment.
                    container.removeAllViews();
                    container.addView(owner.bannerView);
                }
            });
        }

        @Override
        public void onADExposure() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Impressions and clicks are tracked before the caller's listener runs, the
                    // same order used by every listener in this file.
                    AdEventTracker.track("http://track.example/track/event/imp", activity, requestId, advertId, 1, "guangdiantong");
                    listener.onShow();
                }
            });
        }

        @Override
        public void onADClicked() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.example/track/event/click", activity, requestId, advertId, 1, "guangdiantong");
                    listener.onClick();
                }
            });
        }
    }

    /**
     * Full-screen video on the interstitial ad: close reaches the listener as onReward(""), the
     * video's end as onSkip("").
     */
    public static class FullScreenListener implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

        public final GdtAdapter owner;
        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final int loadMode;
        public final AdEventListener listener;
        public final AdCallback callback;

        public FullScreenListener(GdtAdapter owner, Activity activity, String requestId, String advertId, int loadMode, AdEventListener listener, AdCallback callback) {
            this.owner = owner;
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.loadMode = loadMode;
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onADReceive() {
            // This check runs on the SDK's thread, before anything is posted. A null activity
            // cannot be posted to, and a destroyed or finishing one is treated the same way, so
            // the request fails at once without a request_success event.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                callback.onLoadFailed();
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.example/track/event/request_success", activity, requestId, advertId, 3, "guangdiantong");
                    // The media listener is attached before showing so that video start,
                    // completion and error reach this object. It is also attached in load-later
                    // mode, ready for a later show.
                    owner.fullScreenAd.setMediaListener(FullScreenListener.this);
                    if (loadMode == 0) {
                        owner.fullScreenAd.showFullScreenAD(activity);
                    } else {
                        // Stores the marker key advertId plus "_load" with the channel name as its
                        // value; advertId a7 gives the key a7_load. The ad stays in
                        // owner.fullScreenAd for a later show.
                        AdEventTracker.putValue(activity, advertId + "_load", "guangdiantong");
                        listener.onLoad();
                    }
                }
            });
        }

        @Override
        public void onNoAD(final AdError adError) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    trackError(activity, requestId, advertId, 3, adError, "showFullVodeoError");
                    callback.onLoadFailed();
                }
            });
        }

        @Override
        public void onADExposure() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.example/track/event/imp", activity, requestId, advertId, 3, "guangdiantong");
                    listener.onShow();
                }
            });
        }

        @Override
        public void onADClicked() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.example/track/event/click", activity, requestId, advertId, 3, "guangdiantong");
                    listener.onClick();
                }
            });
        }

        @Override
        public void onADClosed() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.example/track/event/close", activity, requestId, advertId, 3, "guangdiantong");
                    listener.onReward("");
                }
            });
        }

        @Override
        public void onVideoStart() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onVideoStart();
                }
            });
        }

        @Override
        public void onVideoComplete() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSkip("");
                }
            });
        }

        @Override
        public void onVideoError(AdError adError) {
            // A playback error takes the load-failure path. It is tracked as a type 3 error and
            // ends in callback.onLoadFailed, even when the ad has already been shown.
            onNoAD(adError);
        }

        /**
         * The remaining callbacks do nothing. Caching, opening, leaving the app, pausing and page
         * events produce neither tracking nor listener calls.
         */
        @Override
        public void onVideoCached() {
        }

        @Override
        public void onADOpened() {
        }

        @Override
        public void onADLeftApplication() {
        }

        @Override
        public void onVideoInit() {
        }

        @Override
        public void onVideoLoading() {
        }

        @Override
        public void onVideoPause() {
        }

        @Override
        public void onVideoReady(long duration) {
        }

        @Override
        public void onVideoPageClose() {
        }

        @Override
        public void onVideoPageOpen() {
        }
    }

    /**
     * Holds one feed request's context. It keeps no adapter reference because the loaded views go
     * straight to the caller's listener.
     */
    public static class FeedListener implements NativeExpressAD.NativeExpressADListener {

        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final AdListener listener;
        public final AdCallback callback;

        public FeedListener(Activity activity, String requestId, String advertId, AdListener listener, AdCallback callback) {
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.listener = listener;
            this.callback = callback;
        }

        @Override
        public void onNoAD(final AdError adError) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    trackError(activity, requestId, advertId, 5, adError, "showInformationError");
                    callback.onLoadFailed();
                }
            });
        }

        @Override
        public void onADLoaded(final List<NativeExpressADView> ads) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null or empty list counts as a load failure. It is logged with code A but
                    // is not tracked as an error event.
                    if (ads == null || ads.size() == 0) {
                        Log.e("showInformationError", "code:A获取广告数量为0");
                        callback.onLoadFailed();
                        return;
                    }
                    AdEventTracker.track("http://track.example/track/event/request_success", activity, requestId, advertId, 5, "guangdiantong");
                    List<View> views = new ArrayList<>();
                    // Each view is tagged with its index, rendered and collected in order, so
                    // three ads give the tags "0", "1" and "2". Rendering results arrive
                    // separately through onRenderSuccess, which may come after loadSuccess has
                    // already received the list.
                    for (int i = 0; i < ads.size(); i++) {
                        // The tag builds the click key in onADClicked.
                        ads.get(i).setTag("" + i);
                        ads.get(i).render();
                        views.add(ads.get(i));
                    }
                    listener.loadSuccess(views);
                }
            });
        }

        @Override
        public void onRenderSuccess(final NativeExpressADView view) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onAdRendered(view);
                }
            });
        }

        @Override
        public void onADExposure(final NativeExpressADView view) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.example/track/event/imp", activity, requestId, advertId, 5, "guangdiantong");
                    listener.onShow(view);
                }
            });
        }

        @Override
        public void onADClicked(final NativeExpressADView view) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only the first click on each view of a request is tracked.
                    String key = requestId + view.getTag().toString();
                    // The key joins requestId and the tag, so request r1 and tag 2 give r12. Once
                    // the key holds a value the click is not tracked again, but listener.onClick
                    // still runs on every click.
                    if (AdEventTracker.getValue(activity, key).equals("")) {
                        AdEventTracker.putValue(activity, key, "aa");
                        AdEventTracker.track("http://track.example/track/event/click", activity, requestId, advertId, 5, "guangdiantong");
                    }
                    listener.onClick(view);
                }
            });
        }
    }
}
