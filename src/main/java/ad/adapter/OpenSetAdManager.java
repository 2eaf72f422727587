/*
 * Drives one ad SDK from a single shared instance. showExitDialog, showInterstitial and showSplash
 * each build an SDK request, attach a callback object, send a request tracking event, and then
 * show or load. initSdk sets up the SDK's shared request queue, downloads, cache and reporting,
 * and checkFileProvider tests the file provider setup. The nested callback classes hold the
 * caller's activity, ids and AdCallback or listener, and they turn each SDK event into a task run
 * through the activity's runOnUiThread. The tracking ids from callers are kept apart from the
 * pos_id and ad_unit_id handed to the SDK.
 */
package ad.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.mintegral.msdk.MIntegralSDK;

import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
import ad.partner.banner.view.BannerAdView;
import app.net.queue.Dispatchers;
import app.net.queue.RequestQueue;
import app.net.queue.RequestQueueHolder;
import app.net.queue.url.UrlConfig;
import download.DownloadClient;
import download.DownloadConfig;
import download.cache.CacheConfig;
import download.cache.CacheManager;
import download.task.TaskManager;
import mtg.ads.CountdownListener;
import mtg.ads.DialogAd;
import mtg.ads.InterstitialListener;
import mtg.ads.InterstitialRequest;
import mtg.ads.SdkHelper;
import mtg.ads.SplashRequest;
import mtg.ads.TrackingRecord;
import mtg.ads.UrlBuilder;
import mtg.bridge.DialogBridge;
import mtg.core.SdkContext;
import mtg.core.SdkManager;
import mtg.init.ConfigLoadTask;
import mtg.init.ReportTask;
import mtg.init.SdkInitializer;
import mtg.report.ReportManager;
import mtg.splash.SplashLoadCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OpenSetAdManager {

    public static OpenSetAdManager instance;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     * Because the method is synchronized, concurrent first calls cannot create two instances.
     */
    public static synchronized OpenSetAdManager getInstance() {
        if (instance == null) {
            synchronized (OpenSetAdManager.class) {
                if (instance == null) {
                    instance = new OpenSetAdManager();
                }
            }
        }
        return instance;

    }
    /**
     * Carries the exit dialog's ids and callbacks into the DialogBridge; each reward ad event posts
     * the task that reports it from these fields. build does nothing.
     */
    public static class DialogCallback implements UrlBuilder {
        /**
         * The tasks posted by the event methods read these fields, and none of them changes after
         * construction.
         */
        public final OpenSetAdManager owner;
        public final Activity activity;
        public final AdCallback adCallback;
        public final String placementId;
        public final String unitId;
        public final int loadMode;
        public final AdEventListener listener;
        public final boolean rewardEnabled;

        public DialogCallback(OpenSetAdManager adSdk, Activity activity, AdCallback cb, String placementId, String unitId, int loadMode, AdEventListener listener, boolean rewardEnabled) {
            this.owner = adSdk;
            this.activity = activity;
            this.adCallback = cb;
            this.placementId = placementId;
            this.unitId = unitId;
            this.loadMode = loadMode;
            this.listener = listener;
            this.rewardEnabled = rewardEnabled;
        }

        @Override
        public void build(String s, String s1) {

        }

        @Override
        public void onLoadSuccess() {
            // Each event wraps this callback in a new task object and hands it to runOnUiThread,
            // so the caller-facing callbacks run on the activity's UI thread.
            activity.runOnUiThread(new RewardSuccessTask(this));
        }

        @Override
        public void onLoadFail(String message) {
            activity.runOnUiThread(new HuiliangRewardLoadErrorTask(this, message));
        }

        @Override
        public void onShow() {
            activity.runOnUiThread(new RewardImpressionTask(this));
        }

        @Override
        public void onShowFail(String message) {
            activity.runOnUiThread(new RewardErrorTask(this, message));
        }

        @Override
        public void onClick() {
            activity.runOnUiThread(new HuiliangRewardClickTask(this));
        }

        @Override
        public void onVideoComplete() {
            activity.runOnUiThread(new RewardCompleteTask(this));
        }

        @Override
        public void onClose() {
            activity.runOnUiThread(new HuiliangRewardCloseTask(this));
        }
    }

    /**
     * Holds the dialog from the most recent showExitDialog call. Each call replaces it.
     */
    public DialogAd dialogAd;

    /**
     * Builds the exit dialog for pos_id and ad_unit_id, routes its events through a DialogBridge
     * into a DialogCallback, tracks the request with placementId and unitId, and then shows the
     * dialog. Every use of dialogAd.view is guarded, so when there is no view, only the request is
     * tracked and no callback ever fires.
     */
    public void showExitDialog(Activity activity,boolean rewardEnabled,String placementId,String pos_id,String ad_unit_id,String unitId,int loadMode,AdEventListener listener,AdCallback adCallback){
         dialogAd = new DialogAd(activity, pos_id, ad_unit_id);
        if (dialogAd.view != null) {
            dialogAd.view.setTexts("确认关闭?", "主人您舍得离开我吗", "离开", "不离开");
        }
        DialogCallback callback = new DialogCallback(this, activity, adCallback, placementId, unitId, loadMode,listener,rewardEnabled);
        if (dialogAd.view != null) {
            // The same bridge is stored on the view and wrapped by a new ListenerWrapper. That
            // wrapper takes the view's own unitId and placementId, not the caller's.
            DialogBridge bridge = dialogAd.view.bridge = new DialogBridge(callback);
            dialogAd.view.listenerWrapper = dialogAd.view.new ListenerWrapper(bridge, dialogAd.view.unitId, dialogAd.view.placementId, null);
        }
        AdEventTracker.track("http://track.example/track/event/request", activity,
                placementId, unitId, 4, "huiliang");
        if (dialogAd.view != null) {
            // Showing comes after the listener wiring and the request tracking, so the first
            // dialog event already finds DialogCallback in place.
            dialogAd.view.show(true,"");
        }
    }
    /**
     * Keeps the splash request and its ids for the splash load callback; a failed load posts
     * SplashErrorTask.
     */
    public static class RequestCallback implements TrackingRecord {
        public final Activity activity;
        public final String placementId;
        public final String unitId;
        public final SplashRequest request;
        public final AdCallback adCallback;

        public RequestCallback(Activity activity,String placementId,String unitId,SplashRequest request,AdCallback adCallback){
            this.activity = activity;
            this.placementId = placementId;
            this.unitId = unitId;
            this.request = request;
            this.adCallback = adCallback;
        }

        @Override
        public void onLoadFail(String message, int reqType) {
            // The reqType from the load callback is passed on to SplashErrorTask unchanged.
            activity.runOnUiThread(new SplashErrorTask(this, message, reqType));
        }
    }
    public static class SplashCallback implements CountdownListener {
        public final OSETListener listener;
        public final Activity activity;
        public final String placementId;
        public final String unitId;
        public final AdCallback adCallback;
        public final SplashRequest request;

        public SplashCallback(Activity activity, String placementId, String unitId, OSETListener listener, AdCallback adCallback, SplashRequest request) {
            this.activity = activity;
            this.placementId = placementId;
            this.unitId = unitId;
            this.listener = listener;
            this.adCallback = adCallback;
            this.request = request;
        }

        /**
         * Countdown ticks are ignored. Only show, click and close are forwarded, each as a task on
         * the UI thread.
         */
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onShow() {
            activity.runOnUiThread(new SplashImpressionTask(this));
        }

        @Override
        public void onClick() {
            activity.runOnUiThread(new SplashClickTask(this));
        }

        @Override
        public void onClose() {
            activity.runOnUiThread(new SplashCloseTask(this));
        }
    }
    public static class InterstitialCallback implements InterstitialListener {
        public final OSETListener listener;
        public final Activity activity;
        public final String placementId;
        public final String unitId;
        public final AdCallback adCallback;
        public final InterstitialRequest request;

        public InterstitialCallback(Activity activity, String placementId, String unitId, OSETListener listener, AdCallback adCallback, InterstitialRequest request) {
            this.activity = activity;
            this.placementId = placementId;
            this.unitId = unitId;
            this.listener = listener;
            this.adCallback = adCallback;
            this.request = request;

        }

        @Override
        public void onLoadFail(String message) {
            // Load failures and show failures post different tasks, LoadInsertErrorTask and
            // InsertErrorTask, each with the SDK's message.
            activity.runOnUiThread(new LoadInsertErrorTask(this, message));
        }

        @Override
        public void onShow() {
            activity.runOnUiThread(new InterstitialImpressionTask(this));
        }

        @Override
        public void onShowFail(String message) {
            activity.runOnUiThread(new InsertErrorTask(this, message));
        }

        @Override
        public void onClick() {
            activity.runOnUiThread(new InterstitialClickTask(this));
        }

        @Override
        public void onClose() {
            activity.runOnUiThread(new InterstitialCloseTask(this));
        }
    }

    /**
     * Requests an interstitial. pos_id and ad_unit_id go into the request parameters, while
     * placementId and unitId are used only for tracking and the callbacks.
     */
    public void showInterstitial(Activity activity, String unitId, String placementId, String pos_id, String ad_unit_id, OSETListener listener, AdCallback adCallback){
        HashMap<String,Object> params=new HashMap<String,Object>();
        // The map pairs placement_id with pos_id and unit_id with ad_unit_id, not with the
        // similarly named tracking ids.
        params.put("placement_id", pos_id);
        params.put("unit_id", ad_unit_id);
        InterstitialRequest request = new InterstitialRequest(activity, params);
        InterstitialCallback callback = new InterstitialCallback(
                activity, placementId, unitId, listener, adCallback, request
        );
        // The listener is attached before load, so load results reach InterstitialCallback. An
        // exception here is only printed, and tracking and loading still go ahead.
        try {
            if (request.view != null) {
                request.view.listener = callback;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AdEventTracker.track("http://track.example/track/event/request", activity,
                placementId, unitId, 2, "huiliang");
        // A null request view means nothing is loaded and no callback will fire, even though the
        // request was already tracked.
        try {
            if (request.view != null) {
                request.view.load();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows a splash ad inside container. An empty splash layout is inflated from resources looked
     * up by name, its splash_empty group is added to container, and the SDK's splash view is
     * loaded into that group.
     */
    public void showSplash(Activity activity,String unitId, String placementId, ViewGroup container, String pos_id, String ad_unit_id, OSETListener listener,AdCallback adCallback){
        View  view = LayoutInflater.from(activity).inflate(AdEventTracker.getLayoutRes("oset_view_splash_empty"), null);
        ViewGroup splashContainer = view.findViewById(AdEventTracker.getIdRes("splash_empty"));
        container.addView(splashContainer);
        SplashRequest request = new SplashRequest(pos_id, ad_unit_id, true, 2);
        // The same timeout value is written to the splash view and passed to load.
        int timeout =2;
        if (request.splashView != null) {
            request.splashView.timeout = timeout;
        }
        AdEventTracker.track("http://track.example/track/event/request", activity,
                placementId, unitId, 0, "huiliang");
        RequestCallback requestCallback = new RequestCallback(
                activity, placementId, unitId, request, adCallback
        );
        if (request.splashView != null) {
            // A load callback is created when missing, so that RequestCallback can always be
            // attached. RequestCallback receives load failures, while SplashCallback receives
            // show, click and close.
            if (request.splashView.loadCallback == null) {
                request.splashView.loadCallback = new SplashLoadCallback(request.splashView, request.splashView.config);
            }
            request.splashView.loadCallback.callback = requestCallback;
        }
        SplashCallback callback = new SplashCallback(
                activity, placementId, unitId, listener, adCallback, request
        );
        if (request.splashView != null) {
            request.splashView.callback = callback;
        }
        if (request.splashView != null) {
            // The group is handed to the splash view, and to its inner splash container when that
            // exists, before load is called.
            request.splashView.container = splashContainer;
            if (request.splashView.splashContainer != null) {
                request.splashView.splashContainer.setDevContainer(splashContainer);
            }
            request.splashView.load("", timeout);
        }
    }
    /**
     * Thread name for the HandlerThread that initSdk hands to the download config.
     */
    private static final String DB_THREAD_NAME = "mtg_db_thread";

    /**
     * Sets up the SDK from slot_id and media_id while holding SdkInitializer.lock. It stores the
     * app context and config statically, creates the request queue once, initializes SdkManager,
     * starts the config and report threads, sets up downloads and cache on the first call, and
     * schedules a report message. ready is set to false at the start and is not changed again in
     * this method.
     */
    public void initSdk(final Context context,final String slot_id,final String media_id){
        SdkInitializer sdkHelper = SdkHelper.getInstance();
        Map<String,String> configs = sdkHelper.buildConfig(slot_id, media_id);
        sdkHelper.appContext = context.getApplicationContext();
        SdkInitializer.config = configs;
        SdkInitializer.lock.lock();
        sdkHelper.ready = false;
        try {
            Context appContext = sdkHelper.appContext;
            // The queue holder is created only on the first call. Later calls reuse the same queue
            // and dispatcher.
            if (RequestQueueHolder.instance == null) {
                RequestQueueHolder.instance = new RequestQueueHolder();
                RequestQueueHolder.instance.requestQueue = new RequestQueue(appContext.getApplicationContext());
                RequestQueueHolder.instance.listener = new Dispatchers.PoolDispatcher(RequestQueueHolder.instance.requestQueue.delivery, 3);
            }
            SdkManager.getInstance().init(SdkInitializer.config, sdkHelper.appContext);
            MIntegralSDK.PLUGIN_LOAD_STATUS status = MIntegralSDK.PLUGIN_LOAD_STATUS.COMPLETED;
            (new Thread(new ConfigLoadTask(sdkHelper))).start();
            (new Thread(new ReportTask(sdkHelper))).start();
            UrlConfig.Holder.instance.init();
            // Each call starts another HandlerThread; a call whose manager is not used quits it.
            HandlerThread dbThread = new HandlerThread(DB_THREAD_NAME);
            dbThread.start();
            Handler dbHandler = new Handler(dbThread.getLooper());
            DownloadConfig.Builder builder = new DownloadConfig.Builder();
            builder.handler = dbHandler;
            builder.cache = new SdkInitializer.CacheCallback(sdkHelper);
            builder.listener = new SdkInitializer.DownloadListener(sdkHelper);
            CacheConfig.Builder cacheBuilder = new CacheConfig.Builder();
            cacheBuilder.maxAge = 259200000L;
            cacheBuilder.capacity = 100L;
            CacheConfig cacheConfig = new CacheConfig(cacheBuilder);
            DownloadClient downloader = DownloadClient.Holder.instance;
            Context dc = SdkContext.getInstance().context;
            DownloadConfig manager = new DownloadConfig(builder);
            // The flag is set first, so TaskManager and the cache are configured only once. A
            // manager built on a later call is not used, and its thread is quit.
            if (!downloader.initialized) {
                downloader.initialized = true;
                TaskManager.getInstance().init(dc, manager);
                CacheManager.getInstance().configure(cacheConfig);
            } else {
                dbThread.quit();
            }
            ReportManager report = ReportManager.getInstance();
            // Message what=1 is queued only when reporting is enabled, a handler exists and no
            // such message is already pending, so repeated calls do not stack them. It is
            // delivered after 5000 ms.
            if (report.enabled && report.handler != null && !report.handler.hasMessages(1)) {
                Message m = Message.obtain();
                m.what = 1;
                report.handler.sendMessageDelayed(m, 5000L);
            }
        } catch (Exception e) {
        }
        // Any Exception in the block above is caught and dropped, so execution reaches this unlock
        // and the lock taken before the try block is released.
        SdkInitializer.lock.unlock();
    }




    public BannerAdView adHolder;
    /**
     * Returns true when the provider class named below is absent, because Class.forName then
     * throws into the outer catch. When the class is present, the result says whether a content
     * URI can be built for file with the authority of the package name plus .mtgFileProvider. For
     * example, package com.example.app gives the authority com.example.app.mtgFileProvider.
     */
    public boolean checkFileProvider(Context context, File file) {
        try {
            Class.forName("com.mintegral.msdk.base.utils.MTGFileProvider");
            try {
                FileProvider.getUriForFile(
                        context,
                        context.getPackageName() + ".mtgFileProvider",
                        file
                );
                return true;
            } catch (Exception e) {
                // Any exception from getUriForFile is logged under initError and turned into
                // false. The inner catch keeps it from reaching the outer one, which would return
                // true.
                Log.e("initError", "请检查huiliang需要配置的mtgFileProvider是否正确");
                return false;
            }

        } catch (Exception e1) {
            return true;
        }
    }
}
