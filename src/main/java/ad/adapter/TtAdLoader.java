/*
 * Wraps the ad SDK for seven kinds of ad: native feed, splash, interstitial, banner, full-screen
 * video, rewarded video and draw feed. Each load method builds an AdSlot, reports a request event
 * through AdEventTracker, and passes the SDK a load listener that carries the activity, requestId,
 * advertId and the caller's callbacks. Every onError posts its tracking, logging and
 * callback.onLoadFailed to the UI thread. Success paths report request_success and call a bind
 * method that attaches interaction listeners, which forward show, click, close and video events to
 * the caller. initSdk configures the SDK that every load reaches through TTAdSdk.getAdManager(),
 * and full-screen and reward ads loaded with a non-zero mode are kept on the loader that ran the
 * load.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.MainThread;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kc.openset.OSETListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
import ad.mediation.AdListener;
import ad.mediation.AdResultListener;
import ad.mediation.callback.AdCallback;
import ad.util.TextBuilder;

/**
 * Holds the last reward and full-screen ads loaded with a non-zero load mode, so a later show call can
 * find them. Each deferred load replaces the previous ad.
 */
public class TtAdLoader {

    /**
     * Written only by RewardLoadRunnable when loadMode is non-zero. The value lives on the loader
     * the load method was called on, because each load listener receives that loader as `this`.
     * Nothing in this class reads it back or clears it.
     */
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Written only by FullScreenLoadRunnable for a non-zero loadMode, on the same loader that
     * started the load. A second deferred load overwrites it without showing the earlier ad.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;


    /**
     * Built lazily by getInstance. Deferred ads are stored on whichever loader ran the load, so a
     * show call finds them here only if the load also went through this shared instance.
     */
    public static TtAdLoader instance;


    /**
     * Returns the shared loader and creates it on the first call. Later calls return that same
     * object, together with any ads it has cached.
     */
    public static TtAdLoader getInstance() {
        if (instance == null) {
            instance = new TtAdLoader();
        }
        return instance;
    }


    /**
     * The constructor is public, so separate loaders can exist beside the shared instance. Each
     * one keeps its own rewardVideoAd and fullScreenVideoAd.
     */
    public TtAdLoader() {
    }

    //初始化穿山甲SDK
    public void initSdk(final Context context, final String appId) {
        // The app name passed to the SDK is the application label, resolved through the package
        // manager. The other builder values, such as titleBarTheme, directDownloadNetworkType and
        // multi-process support, go to the SDK unchanged.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 5)
                .supportMultiProcess(true)
                .needClearTaskReset()
                .build());
        // This line is logged once TTAdSdk.init returns. The code does not check whether init
        // succeeded.
        Log.d("osetInit", "初始化穿山甲完成");
    }

    /**
     * Tests the FileProvider whose authority is packageName + ".TTFileProvider" by asking it for a
     * content URI for file, then throws the URI away. Any exception gives false and an error log.
     * An undeclared provider, or a file outside the provider's configured paths, both take that
     * route. Otherwise the result is true.
     */
    public boolean canUseFileProvider(Context context, File file) {
        boolean canUse = true;
        try {
            FileProvider.getUriForFile(context, context.getPackageName() + ".TTFileProvider", file);
        } catch (Exception e) {
            canUse = false;
            android.util.Log.e("initError", "请检查穿山甲需要配置的TTFileProvider是否正确");
        }
        return canUse;
    }

    /**
     * 信息流广告
     */
    public void loadNativeExpressAd(final Activity activity, final String requestId, final String advertId, int width, int height, int num, String codeId, final AdListener listener, final AdCallback callback) {
        // The requested count is capped at 3. Zero or negative values pass through unchanged,
        // unlike loadDrawFeedAd, which also raises them to 1. The express view size is given in dp
        // and converted to pixels with AdEventTracker.toPx, and the image size is fixed at 640 by
        // 320.
        if (num > 3) num = 3;
        //穿山甲的广告位置
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(
                        AdEventTracker.toPx(activity, width),
                        AdEventTracker.toPx(activity, height)

                )
                .setImageAcceptedSize(640, 320)
                .setAdCount(num)
                .build();

        // The request event is reported before the SDK load starts, so it is recorded even when
        // the load later fails. The integer 5 is the constant this feed path passes on every
        // tracking call.
        AdEventTracker.track("http://track.adnetwork.example/track/event/request", activity, requestId, advertId, 5, "chuanshanjia");
        // A new TTAdNative is created from the activity for each load. The listener receives this
        // loader so that it can call bindNativeExpressListener on each returned ad.
        TTAdSdk.getAdManager().createAdNative(activity).loadNativeExpressAd(adSlot, new NativeExpressLoadListener(this, activity, requestId, advertId, callback, listener));
    }

    /**
     * 信息流广告
     */
    public static class NativeExpressLoadListener implements TTAdNative.NativeExpressAdListener {

        /**
         * All these values are captured once, at load time. Every ad in the returned batch shares
         * them through bindNativeExpressListener.
         */
        public final Activity activity;
        public final TtAdLoader loader;
        public final AdListener listener;
        public final String requestId;
        public final String advertId;
        public final AdCallback callback;


        /**
         * Every argument is stored as it is, with no null checks. A null activity would fail in
         * onError, which calls activity.runOnUiThread without a guard.
         */
        public NativeExpressLoadListener(TtAdLoader loader, Activity activity, String requestId, String advertId, AdCallback callback, AdListener listener) {
            super();
            this.loader = loader;
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.callback = callback;
            this.listener = listener;
        }

        @Override
        public void onError(int err, String msg) {
            // The SDK may call back off the UI thread. Error tracking, logging and callback.onLoadFailed
            // are posted to it. runOnUiThread runs the task at once if already on that thread.
            activity.runOnUiThread(new NativeExpressErrorRunnable(this, err, msg));
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // An empty or null batch ends here with only a log line. Neither callback.onLoadFailed nor
            // listener.loadSuccess runs, so the caller hears nothing for this request.
            if (ads == null || ads.size() == 0) {
                android.util.Log.e("showInformationError", "code:B数量为0");
                return;
            }
            // The views are collected in the same order as ads, so list position i matches the tag
            // "i" set below.
            List<View> views = new ArrayList<>();
            // For each ad, listeners are bound before render() is called, so that render success
            // and failure reach ExpressInteractionListener. Each view is then tagged with its
            // index as text ("0", "1", "2"), and that tag is the suffix of the per-slot click key.
            for (int i = 0; i < ads.size(); i++) {
                loader.bindNativeExpressListener(activity, requestId, advertId, ads.get(i), listener);
                ads.get(i).render();
                ads.get(i).getExpressAdView().setTag("" + i);
                views.add(ads.get(i).getExpressAdView());
            }
            // The request_success event and the hand-off of the whole view list to
            // listener.loadSuccess both run on the UI thread. The loop above runs on whatever
            // thread the SDK used for this callback.
            activity.runOnUiThread(new NativeExpressSuccessRunnable(this, views));
        }

        /**
         * Runs on the UI thread for one failed feed load. It reports err to the error log
         * endpoint, writes a log line, and then ends the request through callback.onLoadFailed, in
         * that order.
         */
        public static class NativeExpressErrorRunnable implements Runnable {

            public final NativeExpressLoadListener owner;
            public final int err;
            public final String msg;

            public NativeExpressErrorRunnable(NativeExpressLoadListener owner, int err, String msg) {
                this.owner = owner;
                this.err = err;
                this.msg = msg;
            }


            @Override
            public void run() {
                // err is sent as text, so -1 becomes "-1". Unlike the request events, this call
                // passes one extra string argument.
                AdEventTracker.track("http://track.adnetwork.example/error/log", owner.activity, owner.requestId, owner.advertId, 5, "chuanshanjia", err + "");
                TextBuilder.log(TextBuilder.of("code:B").append(err).append("--message:B"), msg, "NativeExpressAdListener");
                owner.callback.onLoadFailed();
            }
        }

        /**
         * Carries the view list built in onNativeExpressAdLoad to the UI thread, where
         * request_success is tracked and listener.loadSuccess receives the list.
         */
        public static class NativeExpressSuccessRunnable implements Runnable {

            public final NativeExpressLoadListener owner;
            public final List<View> views;

            public NativeExpressSuccessRunnable(NativeExpressLoadListener owner, List<View> views) {
                this.owner = owner;
                this.views = views;
            }

            @Override
            public void run() {
                AdEventTracker.track("http://track.adnetwork.example/track/event/request_success", owner.activity, owner.requestId, owner.advertId, 5, "chuanshanjia");
                owner.listener.loadSuccess(views);
            }
        }
    }

    /**
     * Each ad in a batch gets its own listener instances, all sharing the same requestId,
     * advertId and AdListener.
     */
    public final void bindNativeExpressListener(final Activity activity, final String requestId, final String advertId, final TTNativeExpressAd ad, final AdListener listener) {
        // The express listener handles show, click and render events for this one ad.
        // DislikeListener is built with the same activity, ids and listener, plus the ad itself.
        // Each ad in a batch gets fresh instances of both.
        ad.setExpressInteractionListener(new ExpressInteractionListener(activity, requestId, advertId, listener));
        ad.setDislikeCallback(activity, new DislikeListener(activity, requestId, advertId, listener, ad));
    }

    /**
     * Every callback reposts its work to the UI thread before it tracks anything or calls the
     * listener, so AdListener methods always run there.
     */
    public static class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final AdListener listener;

        public ExpressInteractionListener(Activity activity, String requestId, String advertId, AdListener listener) {
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.listener = listener;
        }

        @Override
        public void onAdClicked(final View view, int type) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Clicks are tracked once per key of requestId plus the view's index tag, for
                    // example "s1" and tag "2" give "s12". Saving a value marks the key, so later
                    // clicks on that slot skip the click event but still reach the listener.
                    // getValue must return "" rather than null for an unseen key.
                    String saved = AdEventTracker.getValue(activity, requestId + view.getTag().toString());
                    if (saved.equals("")) {
                        AdEventTracker.putValue(activity, requestId + view.getTag().toString(), "aa");
                        AdEventTracker.track("http://track.adnetwork.example/track/event/click", activity, requestId, advertId, 5, "chuanshanjia");
                    }
                    listener.onClick(view);
                }
            });
        }

        /**
         * Impressions are tracked on every show callback, with no key check like the one for
         * clicks. The same slot shown twice is therefore tracked twice.
         */
        @Override
        public void onAdShow(final View view, int type) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/imp", activity, requestId, advertId, 5, "chuanshanjia");
                    listener.onShow(view);
                }
            });
        }

        /**
         * A render failure is logged and passed to listener.onVideoPlayError, with the code as
         * text and the SDK message. For example, code 107 becomes "107". callback.onLoadFailed is
         * not called.
         */
        @Override
        public void onRenderFail(final View view, final String msg, final int code) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextBuilder.log(TextBuilder.of("code:B").append(code).append("---message--"), msg, "showInformationError");
                    listener.onVideoPlayError(view, "" + code, msg);
                }
            });
        }

        /**
         * Only the view reaches listener.onAdRendered. The rendered width and height from the SDK
         * are dropped.
         */
        @Override
        public void onRenderSuccess(final View view, float width, float height) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.onAdRendered(view);
                }
            });
        }
    }

    /**
     * 开屏广告
     */
    public void loadSplashAd(final Activity activity, final String advertId, final String requestId, String codeId, final ViewGroup container, final OSETListener listener, AdCallback callback) {
        // Starts from the screen size AdEventTracker holds, and replaces each side with the
        // container's size once it is non-zero. A container that has not been laid out yet reports
        // 0. For example, a container width of 1080 with height 0 gives 1080 by
        // AdEventTracker.screenHeight.
        int screenHeight = AdEventTracker.screenHeight;
        int screenWidth = AdEventTracker.screenWidth;
        if (container.getHeight() != 0) {
            screenHeight = container.getHeight();
        }
        if (container.getWidth() != 0) {
            screenWidth = container.getWidth();
        }

        // Only the image size is set for the splash request. No express view size or ad count is
        // given.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();

        // The splash path passes 0 as its integer constant on every tracking call, where the feed
        // passes 5.
        AdEventTracker.track("http://track.adnetwork.example/track/event/request", activity, requestId, advertId, 0, "chuanshanjia");


        // The final argument is a timeout in milliseconds. When it passes, the SDK calls onTimeout
        // instead of onSplashAdLoad. This method takes advertId before requestId, but it passes
        // them to the listener as requestId, advertId to match its constructor.
        TTAdSdk.getAdManager().createAdNative(activity).loadSplashAd(adSlot, new SplashLoadListener(this, activity, requestId, advertId, callback, container, listener), 2000);
    }

    /**
     * 开屏广告
     */
    public static class SplashLoadListener implements TTAdNative.SplashAdListener {

        /**
         * This listener keeps the loader only so that onSplashAdLoad can call bindSplashListener.
         */
        public final TtAdLoader loader;
        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final AdCallback callback;
        public final ViewGroup container;
        public final OSETListener listener;

        public SplashLoadListener(TtAdLoader loader, Activity activity, String requestId, String advertId, AdCallback callback, ViewGroup container, OSETListener listener) {
            super();
            this.loader = loader;
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.callback = callback;
            this.container = container;
            this.listener = listener;
        }

        @MainThread
        @Override
        public void onError(int err, String msg) {
            activity.runOnUiThread(new SplashErrorRunnable(this, err, msg));
        }

        @MainThread
        @Override
        public void onTimeout() {
            activity.runOnUiThread(new SplashTimeoutRunnable(this));
        }

        @MainThread
        @Override
        public void onSplashAdLoad(TTSplashAd ad) {
            // If the activity is gone, the request ends before the splash view is touched, so
            // nothing is added to a finishing window. This guard and the null check below call
            // onLoadFailed directly, without posting.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                callback.onLoadFailed();
                return;
            }
            if (ad == null) {
                android.util.Log.e("showSplashError", "code:B70041---message:B穿山甲获取的ad为null");
                callback.onLoadFailed();
                return;
            }
            // request_success is tracked only after both guards pass. A null ad or a dead activity
            // therefore yields neither a success nor an error-log event.
            AdEventTracker.track("http://track.adnetwork.example/track/event/request_success", activity, requestId, advertId, 0, "chuanshanjia");

            // The container is cleared and the splash view is added on the calling thread, which
            // @MainThread marks as the UI thread. Listeners are bound after the view is attached.
            View view = ad.getSplashView();
            container.removeAllViews();
            container.addView(view);
            // The argument order is advertId, requestId, matching bindSplashListener's own
            // signature and not the listener constructors'.
            loader.bindSplashListener(activity, advertId, requestId, ad, listener);
        }

        /**
         * Handles a splash load error on the UI thread. It reports err to the error log, logs it
         * under "showSplashError", and calls onLoadFailed.
         */
        public static class SplashErrorRunnable implements Runnable {

            public final SplashLoadListener owner;
            public final int err;
            public final String msg;

            public SplashErrorRunnable(SplashLoadListener owner, int err, String msg) {
                this.owner = owner;
                this.err = err;
                this.msg = msg;
            }

            @Override
            public void run() {
                AdEventTracker.track("http://track.adnetwork.example/error/log", owner.activity, owner.requestId, owner.advertId, 0, "chuanshanjia", err + "");
                TextBuilder.log(TextBuilder.of("code:B").append(err).append("---message:B"), msg, "showSplashError");
                owner.callback.onLoadFailed();
            }
        }

        /**
         * A timeout takes the same failure route as an error. The difference is that it reports a
         * fixed string, not a numeric code, to the error log.
         */
        public static class SplashTimeoutRunnable implements Runnable {
            public final SplashLoadListener owner;

            public SplashTimeoutRunnable(SplashLoadListener owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                AdEventTracker.track("http://track.adnetwork.example/error/log", owner.activity, owner.requestId, owner.advertId, 0, "chuanshanjia", "chaoshi");
                android.util.Log.e("showSplashError", "code:B70040---message:B穿山甲加载超时");
                owner.callback.onLoadFailed();
            }
        }

    }

    /**
     * Only an interaction listener is set for splash ads. No dislike callback is attached here.
     */
    public final void bindSplashListener(final Activity activity, final String advertId, final String requestId, TTSplashAd ad, final OSETListener listener) {
        ad.setSplashInteractionListener(new SplashInteractionListener(activity, requestId, advertId, listener));
    }

    /**
     * 开屏广告
     */
    public static class SplashInteractionListener implements TTSplashAd.AdInteractionListener {

        /**
         * All fields are stored once and are final. Every event uses the same ids, so events from
         * one splash are grouped under one requestId.
         */
        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final OSETListener listener;

        public SplashInteractionListener(Activity activity, String requestId, String advertId, OSETListener listener) {
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.listener = listener;
        }


        /**
         * Splash clicks are tracked on every callback, with no once-only key as in the feed. The
         * OSETListener callbacks take no view argument.
         */
        @Override
        public void onAdClicked(View view, int type) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/click", activity, requestId, advertId, 0, "chuanshanjia");
                    listener.onClick();
                }
            });
        }

        @Override
        public void onAdShow(View view, int type) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/imp", activity, requestId, advertId, 0, "chuanshanjia");
                    listener.onShow();
                }
            });
        }

        /**
         * A skip and a natural time-over end the same way, with close tracking followed by
         * onClose. Callers cannot tell the two apart from the listener alone.
         */
        @Override
        public void onAdSkip() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/close", activity, requestId, advertId, 0, "chuanshanjia");
                    listener.onClose();
                }
            });
        }

        @Override
        public void onAdTimeOver() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/close", activity, requestId, advertId, 0, "chuanshanjia");
                    listener.onClose();
                }
            });
        }
    }

    /**
     * 插屏广告
     */
    public void loadInsertAd(final Activity activity, final String advertId, final String requestId, String codeId, final OSETListener listener, final AdCallback callback) {
        // Width is 80% of the screen width in dp, truncated. For example, 1000 px at density 1
        // becomes 800.
        int width = (int) (AdEventTracker.screenWidth / activity.getResources().getDisplayMetrics().density * 0.8);
        // Only one ad is requested. Only the width is set for the express view, and its height is
        // passed as 0. The image size is 1 by 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(1, 1)
                .build();

        // The interstitial path passes 2 as its integer constant on every tracking call.
        AdEventTracker.track("http://track.adnetwork.example/track/event/request", activity, requestId, advertId, 2, "chuanshanjia");
        // Uses loadInteractionExpressAd. The result still arrives through the
        // NativeExpressAdListener interface that InsertLoadListener implements.
        TTAdSdk.getAdManager().createAdNative(activity).loadInteractionExpressAd(adSlot, new InsertLoadListener(this, activity, requestId, advertId, callback, listener));
    }

    /**
     * 插屏广告
     */
    public static class InsertLoadListener implements TTAdNative.NativeExpressAdListener {


        /**
         * Holds everything bindInsertListener needs, so the ad can be bound without reaching back
         * into the load method.
         */
        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final AdCallback callback;
        public final OSETListener listener;
        public final TtAdLoader loader;


        public InsertLoadListener(TtAdLoader loader, Activity activity, String requestId, String advertId, AdCallback callback, OSETListener listener) {
            super();
            this.loader = loader;
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.callback = callback;
            this.listener = listener;
        }

        /**
         * Posts error handling to the UI thread, in the same way as the feed and banner listeners.
         */
        @Override
        public void onError(int err, String msg) {
            activity.runOnUiThread(new InsertErrorRunnable(this, err, msg));
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // If the activity is gone, the request fails at once and nothing is rendered.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                callback.onLoadFailed();
                return;
            }
            // An empty result returns without calling callback.onLoadFailed or any listener method. Only
            // the first ad is used, matching the ad count of 1 in the request.
            if (ads == null || ads.size() == 0) return;
            // request_success is tracked only for a non-empty result, after the activity check.
            AdEventTracker.track("http://track.adnetwork.example/track/event/request_success", activity, requestId, advertId, 2, "chuanshanjia");
            // Listeners are bound before render() so that render and show events reach
            // ExpressAdListener. This method hands no view back to the caller.
            loader.bindInsertListener(activity, advertId, requestId, ads.get(0), listener, callback);
            ads.get(0).render();
        }

        /**
         * Handles an interstitial load error on the UI thread: the error-log event, a
         * "showInsertError" log line, then onLoadFailed.
         */
        public static class InsertErrorRunnable implements Runnable {

            public final InsertLoadListener owner;
            public final int err;
            public final String msg;

            public InsertErrorRunnable(InsertLoadListener owner, int err, String msg) {
                this.owner = owner;
                this.err = err;
                this.msg = msg;
            }

            @Override
            public void run() {
                AdEventTracker.track("http://track.adnetwork.example/error/log", owner.activity, owner.requestId, owner.advertId, 2, "chuanshanjia", err + "");
                TextBuilder.log(TextBuilder.of("code:B").append(err).append("---message:B"), msg, "showInsertError");
                owner.callback.onLoadFailed();
            }
        }
    }

    /**
     * 插屏广告
     */

    public final void bindInsertListener(final Activity activity, final String advertId, final String requestId, final TTNativeExpressAd ad, final OSETListener listener, final AdCallback callback) {
        // ExpressAdListener receives the ad itself along with listener and callback. No dislike
        // callback is set for interstitials, unlike the feed and banner ads.
        ad.setExpressInteractionListener(new ExpressAdListener(activity, requestId, advertId, listener, callback, ad));
    }

    /**
     * banner广告
     */
    public void loadBannerAd(final Activity activity, final String advertId, final String requestId, String codeId, final ViewGroup container, double ratio, final OSETListener listener, AdCallback callback) {

        // The width is the container's current width in dp. Height is width times ratio,
        // truncated. For example, 600 px at density 1 and 0.25 give 150, and an unmeasured
        // container gives 0 for both.
        int width = (int) (container.getWidth() / activity.getResources().getDisplayMetrics().density);
        // Only one banner is requested, with the image size fixed at 640 by 320. The width and
        // height from the step above go to the express view.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, (int) (width * ratio))
                .setImageAcceptedSize(640, 320)
                .build();

        // The banner path passes 1 as its integer constant on every tracking call.
        AdEventTracker.track("http://track.adnetwork.example/track/event/request", activity, requestId, advertId, 1, "chuanshanjia");
        // The container goes to the load listener, so it can later reach
        // BannerInteractionListener, which places the rendered view into it.
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, new BannerLoadListener(this, activity, requestId, advertId, callback, container, listener));
    }

    /**
     * banner广告
     */
    public static class BannerLoadListener implements TTAdNative.NativeExpressAdListener {

        /**
         * These fields are passed on unchanged to bindBannerListener for the first ad.
         */
        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final AdCallback callback;
        public final ViewGroup container;
        public final OSETListener listener;
        public final TtAdLoader loader;

        public BannerLoadListener(TtAdLoader loader, Activity activity, String requestId, String advertId, AdCallback callback, ViewGroup container, OSETListener listener) {
            super();
            this.loader = loader;
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.callback = callback;
            this.container = container;
            this.listener = listener;
        }

        @Override
        public void onError(int err, String msg) {
            // Error handling is posted to the UI thread, in the same way as the other load
            // listeners.
            activity.runOnUiThread(new BannerErrorRunnable(this, err, msg));
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // The activity check here guards only the load result. onRenderSuccess repeats it,
            // because rendering finishes later.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                callback.onLoadFailed();
                return;
            }
            // An empty or null result returns with no callback, as on the interstitial path. Only
            // the first ad is bound and rendered.
            if (ads == null || ads.size() == 0) return;
            AdEventTracker.track("http://track.adnetwork.example/track/event/request_success", activity, requestId, advertId, 1, "chuanshanjia");
            // Both listeners are bound before render(), so the render result reaches
            // BannerInteractionListener, which puts the view into the container.
            loader.bindBannerListener(activity, advertId, requestId, ads.get(0), container, listener, callback);
            ads.get(0).render();
        }

        /**
         * Handles a banner load error on the UI thread: the error-log event, a "showBannerError"
         * log line, then onLoadFailed.
         */
        public static class BannerErrorRunnable implements Runnable {

            public final BannerLoadListener owner;
            public final int err;
            public final String msg;

            public BannerErrorRunnable(BannerLoadListener owner, int err, String msg) {
                this.owner = owner;
                this.err = err;
                this.msg = msg;
            }

            @Override
            public void run() {
                AdEventTracker.track("http://track.adnetwork.example/error/log", owner.activity, owner.requestId, owner.advertId, 1, "chuanshanjia", err + "");
                TextBuilder.log(TextBuilder.of("code:B").append(err).append("---message:B"), msg, "showBannerError");
                owner.callback.onLoadFailed();
            }
        }
    }

    /**
     * banner广告
     */
    public final void bindBannerListener(final Activity activity, final String advertId, final String requestId, TTNativeExpressAd ad, final ViewGroup container, final OSETListener listener, AdCallback callback) {
        // The interaction listener gets the container so that it can insert the rendered view. The
        // dislike listener gets the container and the ad, through ExpressDislikeListener.
        ad.setExpressInteractionListener(new BannerInteractionListener(activity, requestId, advertId, listener, callback, container));
        ad.setDislikeCallback(activity, new ExpressDislikeListener(activity, requestId, advertId, container, listener, ad));
    }

    /**
     * banner广告
     */
    public static class BannerInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {

        /**
         * callback is kept so that a render failure or a gone activity can still end the request
         * after the load has succeeded.
         */
        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final OSETListener listener;
        public final AdCallback callback;
        public final ViewGroup container;

        public BannerInteractionListener(Activity activity, String requestId, String advertId, OSETListener listener, AdCallback callback, ViewGroup container) {
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.listener = listener;
            this.callback = callback;
            this.container = container;
        }

        /**
         * Banner clicks are tracked on every callback, with no once-only key. listener.onClick
         * runs on the UI thread.
         */
        @Override
        public void onAdClicked(View view, int type) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/click", activity, requestId, advertId, 1, "chuanshanjia");
                    listener.onClick();
                }
            });

        }

        @Override
        public void onAdShow(View view, int type) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/imp", activity, requestId, advertId, 1, "chuanshanjia");
                    listener.onShow();
                }
            });
        }

        /**
         * A banner render failure ends the request through callback.onLoadFailed. The native feed
         * instead forwards render failures to listener.onVideoPlayError.
         */
        @Override
        public void onRenderFail(View view, final String msg, final int code) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TextBuilder.log(TextBuilder.of("code:B").append(code).append("---message--"), msg, "showBannerError");
                    callback.onLoadFailed();
                }
            });

        }

        /**
         * The activity check runs on the thread the SDK used. If it fails, onLoadFailed is called
         * directly and not posted. Otherwise the container is cleared and the rendered view is
         * added on the UI thread, replacing any earlier banner.
         */
        @Override
        public void onRenderSuccess(final View view, float width, float height) {
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                callback.onLoadFailed();
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    container.removeAllViews();
                    container.addView(view);
                }
            });
        }
    }

    /**
     * 全屏广告
     */
    public void loadFullScreenVideoAd(final Activity activity, final String requestId, String codeId, final String advertId, int loadMode, final AdEventListener eventListener, AdCallback callback) {
        // The request is tracked before the slot is built, and 3 is this path's integer constant.
        // The express width is AdEventTracker.screenWidth with height 0, and the image size is
        // 1080 by 1920.
        AdEventTracker.track("http://track.adnetwork.example/track/event/request", activity, requestId, advertId, 3, "chuanshanjia");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(AdEventTracker.screenWidth, 0)
                .setOrientation(1)
                .build();

        // loadMode travels inside the listener. It is read only once the ad has loaded, to choose
        // between showing it and storing it.
        TTAdSdk.getAdManager().createAdNative(activity).loadFullScreenVideoAd(adSlot, new FullScreenLoadListener(this, activity, requestId, advertId, callback, eventListener, loadMode));
    }

    /**
     * 全屏广告
     */
    public static class FullScreenLoadListener implements TTAdNative.FullScreenVideoAdListener {

        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final AdCallback callback;
        public final AdEventListener eventListener;
        /**
         * A value of 0 means the ad is shown as soon as it loads. Any other value stores it on the
         * loader for a later show.
         */
        public final int loadMode;
        public final TtAdLoader loader;


        public FullScreenLoadListener(TtAdLoader loader, Activity activity, String requestId, String advertId, AdCallback callback, AdEventListener eventListener, int loadMode) {
            super();
            this.loader = loader;
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.callback = callback;
            this.eventListener = eventListener;
            this.loadMode = loadMode;
        }

        /**
         * Load errors are posted to the UI thread and end the request through
         * callback.onLoadFailed.
         */
        @Override
        public void onError(int err, String msg) {
            activity.runOnUiThread(new FullScreenErrorRunnable(this, err, msg));
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            // If the activity is gone, the request fails directly and the ad is neither bound nor
            // stored.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                callback.onLoadFailed();
                return;
            }
            activity.runOnUiThread(new FullScreenLoadRunnable(this, ad));
        }

        /**
         * The cached callback is ignored. The ad is shown or stored as soon as
         * onFullScreenVideoAdLoad runs, without waiting for this.
         */
        @Override
        public void onFullScreenVideoCached() {

        }

        /**
         * Handles a full-screen load error on the UI thread: the error-log event, a
         * "showFullVideoError" log line, then onLoadFailed.
         */
        public static class FullScreenErrorRunnable implements Runnable {

            public final FullScreenLoadListener owner;
            public final int err;
            public final String msg;

            public FullScreenErrorRunnable(FullScreenLoadListener owner, int err, String msg) {
                this.owner = owner;
                this.err = err;
                this.msg = msg;
            }

            @Override
            public void run() {
                AdEventTracker.track("http://track.adnetwork.example/error/log", owner.activity, owner.requestId, owner.advertId, 3, "chuanshanjia", err + "");
                TextBuilder.log(TextBuilder.of("code:B").append(err).append("---message:B"), msg, "showFullVideoError");
                owner.callback.onLoadFailed();
            }
        }

        public static class FullScreenLoadRunnable implements Runnable {

            public final FullScreenLoadListener owner;
            public final TTFullScreenVideoAd ad;

            public FullScreenLoadRunnable(FullScreenLoadListener owner, TTFullScreenVideoAd ad) {
                this.owner = owner;
                this.ad = ad;
            }

            @Override
            public void run() {
                AdEventTracker.track("http://track.adnetwork.example/track/event/request_success", owner.activity, owner.requestId, owner.advertId, 3, "chuanshanjia");
                // The listener is bound before the show-or-store branch, so onAdShow reaches the
                // caller whether the ad plays now or later.
                owner.loader.bindFullScreenListener(owner.activity, owner.requestId, owner.advertId, ad, owner.eventListener);
                // A loadMode of 0 shows the ad at once. Any other mode keeps it in the shared loader,
                // replacing any earlier one. It also stores "chuanshanjia" under advertId +
                // "_load" and signals onLoad, so a later call can show it.
                if (owner.loadMode == 0) ad.showFullScreenVideoAd(owner.activity);
                else {
                    owner.loader.fullScreenVideoAd = ad;
                    AdEventTracker.putValue(owner.activity, owner.advertId + "_load", "chuanshanjia");
                    owner.eventListener.onLoad();
                }
            }
        }
    }

    /**
     * 全屏广告
     */
    public final void bindFullScreenListener(final Activity activity, final String requestId, final String advertId, TTFullScreenVideoAd videoAd, final AdEventListener eventListener) {
        // Each full-screen ad gets its own FullScreenInteractionListener, which holds the ids from
        // its load.
        videoAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(activity, requestId, advertId, eventListener));
    }

    /**
     * 全屏广告
     */
    public static class FullScreenInteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final AdEventListener eventListener;

        public FullScreenInteractionListener(Activity activity, String requestId, String advertId, AdEventListener eventListener) {
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.eventListener = eventListener;

        }

        /**
         * One show callback produces the impression event, then eventListener.onShow, then
         * onVideoStart, in that order and on the UI thread.
         */
        @Override
        public void onAdShow() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/imp", activity, requestId, advertId, 3, "chuanshanjia");
                    eventListener.onShow();
                    eventListener.onVideoStart();
                }
            });

        }

        /**
         * A tap on the video bar is tracked as a click and forwarded as onClick.
         */
        @Override
        public void onAdVideoBarClick() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/click", activity, requestId, advertId, 3, "chuanshanjia");
                    eventListener.onClick();
                }
            });

        }

        /**
         * Close is tracked and then reported through eventListener.onReward with an empty string.
         * The reward path passes AdEventTracker.getRewardToken(requestId) at the same point.
         */
        @Override
        public void onAdClose() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/close", activity, requestId, advertId, 3, "chuanshanjia");
                    eventListener.onReward("");
                }
            });

        }

        /**
         * Completion is forwarded as onSkip with an empty string. No tracking event is sent.
         */
        @Override
        public void onVideoComplete() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    eventListener.onSkip("");
                }
            });
        }


        /**
         * A user skip produces no callback and no tracking.
         */
        @Override
        public void onSkippedVideo() {

        }
    }

    /**
     * 激励视频广告
     */
    public void loadRewardVideoAd(final Activity activity, final boolean reportInput, final String requestId, String codeId, final String advertId, final int loadMode, final AdEventListener eventListener, final AdCallback callback) {
        // The reward path passes 4 as its integer constant on every tracking call. The request is
        // tracked before the slot is built.
        AdEventTracker.track("http://track.adnetwork.example/track/event/request", activity, requestId, advertId, 4, "chuanshanjia");
        // The slot asks for 2 ads with a 1 by 1 express size, and passes a reward name and an
        // amount of 3 to the SDK. The load callback below delivers a single TTRewardVideoAd.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(2)
                .setExpressViewAcceptedSize(1, 1)
                .setRewardName("金币")
                .setRewardAmount(3)

                .setOrientation(1)
                .build();

        // reportInput passes through the load listener to RewardInteractionListener, which alone
        // acts on it.
        TTAdSdk.getAdManager().createAdNative(activity).loadRewardVideoAd(adSlot, new RewardVideoLoadListener(this, activity, requestId, advertId, callback, reportInput, eventListener, loadMode));
    }

    /**
     * 激励视频广告
     */
    public static class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {

        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final AdCallback callback;
        public final int loadMode;
        public final AdEventListener eventListener;
        /**
         * When this is true, both the close and the completion callbacks call
         * AdEventTracker.reportReward for this requestId.
         */
        public final boolean reportInput;
        public final TtAdLoader loader;

        public RewardVideoLoadListener(TtAdLoader loader, Activity activity, String requestId, String advertId, AdCallback callback, boolean reportInput, AdEventListener eventListener, int loadMode) {
            super();
            this.loader = loader;
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.callback = callback;
            this.reportInput = reportInput;
            this.eventListener = eventListener;
            this.loadMode = loadMode;
        }

        @Override
        public void onError(int err, String msg) {
            activity.runOnUiThread(new RewardErrorRunnable(this, err, msg));
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            // If the activity is gone, the request fails directly and nothing is bound, shown or
            // stored.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                callback.onLoadFailed();
                return;
            }
            activity.runOnUiThread(new RewardLoadRunnable(this, ad));
        }

        /**
         * The cached callback is ignored, as on the full-screen path.
         */
        @Override
        public void onRewardVideoCached() {

        }

        /**
         * Handles a reward load error on the UI thread: the error-log event, a log line, then
         * onLoadFailed.
         */
        public static class RewardErrorRunnable implements Runnable {
            public final RewardVideoLoadListener owner;
            public final int err;
            public final String msg;

            public RewardErrorRunnable(RewardVideoLoadListener owner, int err, String msg) {
                this.owner = owner;
                this.err = err;
                this.msg = msg;
            }

            @Override
            public void run() {
                AdEventTracker.track("http://track.adnetwork.example/error/log", owner.activity, owner.requestId, owner.advertId, 4, "chuanshanjia", err + "");
                TextBuilder.log(TextBuilder.of("code:B").append(err).append("---message:B"), msg, "showRewardVodeoError");
                owner.callback.onLoadFailed();
            }
        }

        public static class RewardLoadRunnable implements Runnable {

            public final RewardVideoLoadListener owner;
            public final TTRewardVideoAd ad;

            public RewardLoadRunnable(RewardVideoLoadListener owner, TTRewardVideoAd ad) {
                this.owner = owner;
                this.ad = ad;
            }

            @Override
            public void run() {
                AdEventTracker.track("http://track.adnetwork.example/track/event/request_success", owner.activity, owner.requestId, owner.advertId, 4, "chuanshanjia");
                // bindRewardListener also receives callback, so a playback error after load can
                // still end the request through onLoadFailed.
                owner.loader.bindRewardListener(owner.activity, owner.reportInput, owner.requestId, owner.advertId, ad, owner.eventListener, owner.callback);
                // Same split as the full-screen ad. Mode 0 shows now; any other mode caches the ad
                // in loader.rewardVideoAd, records advertId + "_load" and calls onLoad.
                if (owner.loadMode == 0) ad.showRewardVideoAd(owner.activity);
                else {
                    owner.loader.rewardVideoAd = ad;
                    AdEventTracker.putValue(owner.activity, owner.advertId + "_load", "chuanshanjia");
                    owner.eventListener.onLoad();
                }
            }
        }
    }

    /**
     * 激励视频广告
     */
    public final void bindRewardListener(final Activity activity, final boolean reportInput, final String requestId, final String advertId, TTRewardVideoAd ad, final AdEventListener eventListener, AdCallback callback) {
        // The interaction listener gets reportInput and callback as well as the ids, unlike the
        // full-screen listener.
        ad.setRewardAdInteractionListener(new RewardInteractionListener(activity, requestId, advertId, eventListener, reportInput, callback));
    }

    /**
     * 激励视频广告
     */
    public static class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final AdEventListener eventListener;
        /**
         * When this is true, a view that is watched to the end and then closed reports the reward
         * twice: once on completion and once on close.
         */
        public final boolean reportInput;
        public final AdCallback callback;

        public RewardInteractionListener(Activity activity, String requestId, String advertId, AdEventListener eventListener, boolean reportInput, AdCallback callback) {
            super();
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.eventListener = eventListener;
            this.reportInput = reportInput;
            this.callback = callback;

        }

        /**
         * As on the full-screen path, one show callback produces the impression event, onShow and
         * onVideoStart, in that order.
         */
        @Override
        public void onAdShow() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/imp", activity, requestId, advertId, 4, "chuanshanjia");
                    eventListener.onShow();
                    eventListener.onVideoStart();
                }
            });

        }

        @Override
        public void onAdVideoBarClick() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/click", activity, requestId, advertId, 4, "chuanshanjia");
                    eventListener.onClick();
                }
            });

        }

        /**
         * The order is close tracking, then the optional reward report, then onReward with the
         * token from AdEventTracker.getRewardToken(requestId). The report runs before the token is
         * read.
         */
        @Override
        public void onAdClose() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/track/event/close", activity, requestId, advertId, 4, "chuanshanjia");
                    if (reportInput)
                        AdEventTracker.reportReward("http://api.adnetwork.example/reward/input/", requestId);
                    eventListener.onReward(AdEventTracker.getRewardToken(requestId));
                }
            });

        }

        /**
         * Completion runs the same optional report and passes the same token to onSkip. No
         * tracking event is sent.
         */
        @Override
        public void onVideoComplete() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (reportInput)
                        AdEventTracker.reportReward("http://api.adnetwork.example/reward/input/", requestId);
                    eventListener.onSkip(AdEventTracker.getRewardToken(requestId));
                }
            });

        }

        /**
         * Playback errors after load go to callback.onLoadFailed, the same callback that load
         * errors use, so callers see them as failed requests.
         */
        @Override
        public void onVideoError() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onLoadFailed();
                }
            });

        }

        /**
         * The SDK's verify flag, amount, name, code and message are all ignored. The reward is
         * reported through onAdClose instead.
         */
        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {

        }

        @Override
        public void onSkippedVideo() {

        }
    }

    /**
     * 个性模板广告-DrawFeed
     */
    public void loadDrawFeedAd(Activity activity, String codeId, String requestId, String advertId, int count, int width, int height, AdResultListener listener, AdCallback callback) {
        // The draw feed path passes 6 as its integer constant. It tracks the request before the
        // TTAdNative is created.
        AdEventTracker.track("http://track.adnetwork.example/track/event/request", activity, requestId, advertId, 6, "chuanshanjia");


        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The count is clamped to the range 1 to 3. For example, 0 becomes 1, 5 becomes 3 and 2
        // stays 2.
        if (count < 1) count = 1;
        else if (count > 3) count = 3;
        // Here width and height, converted from dp with toPx, set the image size, while the
        // express view takes AdEventTracker's full screen size. This is the reverse of the native
        // feed.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(AdEventTracker.toPx(activity, width), AdEventTracker.toPx(activity, height))
                .setExpressViewAcceptedSize(AdEventTracker.screenWidth, AdEventTracker.screenHeight)
                .setAdCount(count) //请求广告数量为1到3条
                .build();
        // No loader is passed. This listener builds its video and interaction listeners inline and
        // caches nothing.
        ttAdNative.loadExpressDrawFeedAd(slot, new DrawFeedLoadListener(activity, requestId, advertId, callback, listener));

    }

    /**
     * 个性模板广告-DrawFeed
     */
    public static class DrawFeedLoadListener implements TTAdNative.NativeExpressAdListener {
        /**
         * These values are shared by the inline listeners of every ad in the batch.
         */
        public final Activity activity;
        public final String requestId;
        public final String advertId;
        public final AdCallback callback;
        public final AdResultListener listener;

        public DrawFeedLoadListener(Activity activity, String requestId, String advertId, AdCallback callback, AdResultListener listener) {
            super();
            this.activity = activity;
            this.requestId = requestId;
            this.advertId = advertId;
            this.callback = callback;
            this.listener = listener;
        }

        /**
         * Load errors are posted to the UI thread, logged under "showDrawFeed_onError", and end
         * the request.
         */
        @Override
        public void onError(final int err, final String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdEventTracker.track("http://track.adnetwork.example/error/log", activity, requestId, advertId, 6, "chuanshanjia", err + "");
                    TextBuilder.log(TextBuilder.of("code:B").append(err).append("--message:B"), msg, "showDrawFeed_onError");
                    callback.onLoadFailed();
                }
            });
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // If the activity is gone, the request fails directly before anything is tracked or
            // rendered.
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                callback.onLoadFailed();
                return;
            }
            // An empty or null batch logs and returns without any callback, as in the native feed.
            if (ads == null || ads.isEmpty()) {
                android.util.Log.e("showDrawFeed_onDrawFeedAdLoad", "code:B数量为0");
                return;
            }
            AdEventTracker.track("http://track.adnetwork.example/track/event/request_success", activity, requestId, advertId, 6, "chuanshanjia");

            final List<View> views = new ArrayList<>();
            for (TTNativeExpressAd ad : ads) {
                // The video events are reposted to the UI thread and forwarded to the
                // AdResultListener. onVideoError instead logs and calls callback.onLoadFailed
                // without posting. Load and progress callbacks are ignored.
                ad.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                    @Override
                    public void onVideoLoad() {
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        android.util.Log.e("showDrawFeed_onVideoError", "code:B" + errorCode + "--message:B" + extraCode);
                        callback.onLoadFailed();
                    }

                    @Override
                    public void onVideoAdStartPlay() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoStart();
                            }
                        });
                    }

                    @Override
                    public void onVideoAdPaused() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoPause();
                            }
                        });
                    }

                    @Override
                    public void onVideoAdContinuePlay() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoResume();
                            }
                        });
                    }

                    @Override
                    public void onProgressUpdate(long current, long total) {

                    }

                    @Override
                    public void onVideoAdComplete() {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.onVideoComplete();
                            }
                        });
                    }

                    @Override
                    public void onClickRetry() {
                    }
                });

                //设置可以中断视频播放
                ad.setCanInterruptVideoPlay(true);
                // Dismiss and render callbacks are ignored. Only click and show are forwarded.
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                    }

                    @Override
                    public void onAdClicked(final View view, int type) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clicks are tracked once per view. An untagged view is tracked
                                // and then given a tag, so later clicks skip tracking but still
                                // reach listener.onAdClick. Any tag already on the view also
                                // suppresses tracking.
                                if (view.getTag() == null) {
                                    AdEventTracker.track("http://track.adnetwork.example/track/event/click", activity, requestId, advertId, 6, "chuanshanjia");
                                    view.setTag("asda");
                                }
                                listener.onAdClick(view);
                            }
                        });
                    }

                    @Override
                    public void onAdShow(final View view, int type) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Impressions are tracked on every show callback, with no
                                // once-only check.
                                AdEventTracker.track("http://track.adnetwork.example/track/event/imp", activity, requestId, advertId, 6, "chuanshanjia");
                                listener.onAdShow(view);
                            }
                        });
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                    }
                });
                // The view is collected before render() is called, in the order of ads.
                views.add(ad.getExpressAdView());
                //调用render方法进行渲染
                ad.render();
            }
            // All ads are rendered, but only the first view goes to listener.onAdLoaded. The
            // others stay in the local list.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // views holds at least one entry here, because an empty batch returned
                    // earlier.
                    listener.onAdLoaded(views.get(0));
                }
            });
        }
    }

}
