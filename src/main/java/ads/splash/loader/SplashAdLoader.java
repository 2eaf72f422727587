/*
 * Drives one splash ad unit from request to a single load result. loadSplashAd builds and sends
 * the request, onUnitLoaded picks the first usable ad, and prepareCampaign starts each resource
 * that ad needs (zip, HTML file, video, image). The download listeners, the web view and the
 * timeout report back through handleCampaignReady on success or retryWithCache on failure.
 * retryWithCache may swap in one cached campaign before it falls back to notifyLoadFailed. The
 * volatile callbackSent flag makes the first delivered outcome final, and either outcome cancels
 * the task posted by startTimeout.
 */
package ads.splash.loader;

import android.content.Context;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.entity.CampaignUnit;

import ad.device.AdEventTracker;
import ads.AppConstants;
import lib.ads.sdk.base.common.dirs.Directories;
import ads.base.common.display.CampaignRecordCache;
import lib.ads.sdk.base.common.image.ImageCacheHolder;
import ads.base.common.net.request.AdRequestClient;
import ads.base.common.net.request.AdRequestParams;
import ads.base.common.net.util.EncodingUtils;
import ads.base.common.net.util.RequestUrlBuilder;
import lib.ads.sdk.base.common.report.ErrorTracker;
import ads.base.common.report.ImpressionTracker;
import mtg.report.ReportManager;
import ads.base.db.CampaignDao;
import ads.base.db.CampaignDbHelper;
import ads.base.db.SplashCampaignDao;
import ads.base.db.UnitCampaignIdStore;
import mtg.core.SdkContext;
import ads.base.utils.CampaignUtils;
import mtg.ads.TrackingRecord;
import ads.download.listener.VideoPlayListener;
import ads.download.resource.AdZipLoader;
import ads.download.resource.AdZipLoader.AdZipCallback;
import ads.download.resource.VideoCacheManager;
import lib.ads.sdk.setting.AdSetting;
import lib.ads.sdk.setting.CacheConfigManager;
import ads.setting.UnitSettings;
import app.activity.MraidScriptProvider;
import ads.splash.bridge.SplashJsBridge;
import mtg.splash.SplashLoadCallback;
import ads.splash.controller.SplashShowListener;
import mtg.ads.SplashRequest.SplashView;
import lib.ads.sdk.event.model.AdEventPayload;
import ads.splash.report.ttc.TtcIdProvider;
import ads.splash.request.SplashRequestCallback;
import ads.splash.request.SplashRequestClient;
import mtg.ads.SplashRequest.SplashContainer;
import ads.splash.view.SplashWebView;
import app.util2.AppUtils;
import ads.webview.helper.WebViewHelper;
import ads.webview.listener.WebViewEventListener;
import ad.adapter.OpenSetAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 负责一个Splash广告单元的请求与资源加载
 */
public final class SplashAdLoader {

    public String placementId;
    public String unitId;
    public UnitSettings unitSettings;
    public long requestTimeout;
    public long startTime;
    public boolean isBidding;
    /**
     * Paging offset sent with each request. It advances after each usable unit and wraps to 0 past
     * unitSettings.offsetLimit; it is also reset to 0 on a load exception and by resetOffset.
     */
    public int offset;
    public String sessionToken;
    public int unitWidth;
    public int unitHeight;
    public int templateType;

    /**
     * One-shot permission to fall back to a cached campaign, which retryWithCache clears before it
     * uses it. While the flag is still set, a successful campaign is also saved to the splash
     * cache.
     */
    public boolean useCache;
    /**
     * Set once a success or a failure has been delivered, and any later outcome is then ignored.
     * It is volatile so a write on one thread is seen by the others.
     */
    public volatile boolean callbackSent;
    public Context context;
    public Handler mainHandler;
    public Runnable timeoutTask;
    public AdZipCallback zipListener;
    public VideoPlayListener videoListener;
    /**
     * Session id from the last loaded unit, sent as session_id on the next request.
     */
    public String sessionId;
    /**
     * Token of the latest loadSplashAd call, read by the web view callbacks, the handler and the
     * timeout.
     */
    public String requestId;

    public SplashLoadCallback splashCallback;
    /**
     * Position of the latest loadSplashAd call; the handler and the timeout use it in place of a
     * per-message position.
     */
    public int placementType;
    public SplashContainer splashContainer;

    public SplashAdLoader(String placementId, String unitId, long timeout) {
        // The handler is bound to the main looper so results posted by the zip, video and timeout
        // paths are handled on the main thread. Message 1 carries a campaign and a position for a
        // finished zip, 2 carries an error string, and 3 carries a campaign whose video is cached;
        // an obj of the wrong type is ignored.
        this.mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        Object zipCampaign = msg.obj;
                        int position1 = msg.arg1;
                        if (zipCampaign instanceof CampaignEx) {
                            CampaignEx campaign = (CampaignEx) zipCampaign;
                            // Maps the campaign's zip URL to the local path the zip loader stored
                            // it under, and the web view then loads that path.
                            String zipPath = AdZipLoader.getInstance().getZipPath(campaign.getAdZip());
                            loadWebView(zipPath, campaign, position1);
                        }

                        break;
                    case 2:
                        Object errorMsg = msg.obj;
                        if (errorMsg instanceof String) {
                            retryWithCache(errorMsg.toString(), requestId, placementType);
                        }

                        break;
                    case 3:
                        Object videoCampaign = msg.obj;
                        if (videoCampaign instanceof CampaignEx) {
                            CampaignEx campaign = (CampaignEx) videoCampaign;
                            handleCampaignReady(campaign, placementType);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Posted by startTimeout; if it runs before any result, the load falls back to the cache
        // or fails with "load timeout".
        this.timeoutTask = new Runnable() {
            @Override
            public final void run() {
                retryWithCache("load timeout", requestId, placementType);
            }
        };
        this.context = SdkContext.getInstance().context;
        this.placementId = placementId;
        this.unitId = unitId;
        this.requestTimeout = timeout;
    }

    /**
     * Sends a fixed event code with the campaign id, unit, request id and bid flag; callers in
     * this class pass type 1 for a finished page and type 2 for a web view error. The event goes
     * to ReportManager when that is enabled and to ErrorTracker otherwise.
     */
    public final void reportTrackEvent(CampaignEx ex, String reason, int type) {
        AdEventPayload payload = new AdEventPayload();
        payload.mtgId = ex.getId();
        payload.unitId = unitId;
        payload.requestId = ex.getRequestIdNotice();
        payload.errorType = reason;
        payload.reportType = type;
        payload.bidCampaign = ex.isBidCampaign();
        payload.eventCode = "2000068";
        if (ReportManager.getInstance().isEnabled()) {
            ReportManager.getInstance().report(payload.toJson());
        } else {
            ErrorTracker.track(payload.toJson(), SdkContext.getInstance().context, unitId);
        }
    }

    /**
     * Opens a prepared campaign, given as a zip path or a local HTML file URL, in the container's
     * splash web view, and installs a fresh JS bridge that holds only this campaign. Nothing
     * happens when the container or its web view is absent. The time since start is reported with
     * each outcome, with code 1 for success and code 3 for an error.
     */
    public final void loadWebView(String path, CampaignEx ex, int position) {
        // 检查SplashContainer是否有效
        if (splashContainer != null && splashContainer.getSplashWebview() != null) {
            final AdEventPayload payload = new AdEventPayload();
            payload.mtgId = ex.getId();
            payload.requestId = ex.getRequestIdNotice();
            payload.unitId = unitId;
            payload.bidCampaign = ex.isBidCampaign();
            AppUtils.reportAdEvent(payload, unitId);
            final SplashJsBridge splashJsBridge = new SplashJsBridge(splashContainer.getContext(), placementId, unitId);
            List<CampaignEx> list = new ArrayList<>();
            list.add(ex);
            splashJsBridge.campaigns = list;
            splashContainer.setSplashJSBridgeImpl(splashJsBridge);
            // 打开webview过程计时
            final long start = System.currentTimeMillis();
            SplashWebView splashWebView = splashContainer.getSplashWebview();
            splashWebView.setWebViewListener(new WebViewEventListener() {
                @Override
                public final void onReceivedError(WebView webView, int statusCode, String description, String url) {
                    // Load errors and SSL errors both end the load through the cache fallback and
                    // are also reported as type 2 events.
                    retryWithCache(description, requestId, position);
                    reportTrackEvent(ex, description, 2);
                    AppUtils.reportMraidEvent(SdkContext.getInstance().context, ex, "error code:" + statusCode + description, unitId, start, 3);
                }

                @Override
                public final void onReceivedSslError(WebView v, SslErrorHandler handler, SslError error) {
                    String message = "onReceivedSslError:" + error.getUrl();
                    retryWithCache(message, requestId, position);
                    reportTrackEvent(ex, message, 2);
                    AppUtils.reportMraidEvent(SdkContext.getInstance().context, ex, "error url:" + error.getUrl(), unitId, start, 3);
                }

                @Override
                public final void onPageFinished(WebView webView, String url) {
                    // Only campaigns without the template marker (the MRAID case as set in
                    // onUnitLoaded) count as ready when the page finishes; for template-marked
                    // campaigns this callback only notifies WebViewHelper.
                    if (!ex.isHasMtgTplMark()) {
                        // 避免无限多次回调
                        if (!splashContainer.isH5Ready()) {
                            // The container's H5-ready flag lets only the first finish event call
                            // handleCampaignReady and report success.
                            splashContainer.setH5Ready(true);
                            handleCampaignReady(ex, position);
                            reportTrackEvent(ex, "", 1);
                        }
                        AppUtils.reportMraidEvent(SdkContext.getInstance().context, ex, "", unitId, start, 1);
                    }
                    WebViewHelper.instance.onPageLoaded(webView);
                }
            });
            // 加载webview
            if (!splashWebView.isDestroyed()) {
                splashWebView.loadUrl(path);
            } else {
                // A destroyed web view can't load, so this case ends the load through the cache
                // fallback.
                retryWithCache("webview has destory", requestId, position);
                AppUtils.reportMraidEvent(SdkContext.getInstance().context, ex, "webview had destory", unitId, start, 3);
            }
        }
    }

    /**
     * 处理请求返回的广告单元
     */
    public static void onUnitLoaded(SplashAdLoader adLoader, CampaignUnit unit, int position, String error, String requestId) {
        // Only the first ad of the unit is used. It is kept when its offer type isn't 99 and it
        // has a zip or inline HTML; otherwise the load falls back to the cache with "invalid
        // campaign".
        List<CampaignEx> campaigns = null;
        if (unit != null && unit.getAds() != null && !unit.getAds().isEmpty()) {
            campaigns = new ArrayList<>();
            CampaignEx ex = unit.getAds().get(0);
            ex.setCampaignUnitId(adLoader.unitId);
            // 预加载asset
            new Thread(new CampaignUnitPreloader(adLoader, ex)).start();
            // sessionId
            adLoader.sessionId = unit.getSessionId();
            // The asset preload and the session id above apply to the first ad even when this
            // check rejects it. Installed apps are refreshed unless wtick is 1.
            if (ex.getOfferType() != 99 && (!TextUtils.isEmpty(ex.getAdZip()) || !TextUtils.isEmpty(ex.getAdHtml()))) {
                if (ex.getWtick() != 1) {
                    CampaignUtils.refreshInstalledApps();
                }
                campaigns.add(ex);
            }
        }
        if (campaigns != null && campaigns.size() > 0) {
            try {
                // 重新计算下次请求的offset
                adLoader.offset += 1;
                // Example with offsetLimit 3: the offset goes 0, 1, 2, 3, then 4 exceeds the limit
                // and resets to 0. With no unitSettings the offset returns to 0 after every unit.
                if (adLoader.unitSettings == null || adLoader.offset > adLoader.unitSettings.offsetLimit) {
                    adLoader.offset = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            CampaignEx camp = campaigns.get(0);
            // 根据模板标记判断是否为MRAID
            if (TextUtils.isEmpty(camp.getAdZip()) && (TextUtils.isEmpty(camp.getAdHtml()) || !camp.getAdHtml().contains("<MTGTPLMARK>"))) {
                camp.setHasMtgTplMark(false);
                camp.setIsMraid(true);
            } else {
                camp.setHasMtgTplMark(true);
                camp.setIsMraid(false);
            }
            adLoader.prepareCampaign(camp, position);
        } else {
            adLoader.retryWithCache("invalid  campaign", requestId, position);
        }
    }

    /**
     * Records the position and token for the handler and the timeout, then sends one splash
     * request for the unit. A missing context or unit id, a failed response or any exception ends
     * the load through retryWithCache, and an exception also resets the offset. The timeout is
     * posted separately by startTimeout.
     */
    public final void loadSplashAd(Context context, String requestId, int position) {
        // The handler's messages and the timeout carry no position or token; they read them here.
        placementType = position;
        this.requestId = requestId;
        try {
            if (context == null) {
                retryWithCache("Context is null", requestId, position);
                return;
            }
            if (AppUtils.isEmptyString(unitId)) {
                retryWithCache("UnitId is null", requestId, position);
                return;
            }
            AdRequestParams params = buildRequestParams(position, sessionId);
            // The token is added as a parameter only when non-empty; the URL builder below
            // receives it either way.
            if (!TextUtils.isEmpty(requestId)) {
                params.add("token", requestId);
            }
            AdRequestClient client = new SplashRequestClient(context);
            // The callbacks capture this call's position and token, not the fields, so a later
            // loadSplashAd doesn't change what they report.
            SplashRequestCallback callback = new SplashRequestCallback(position) {
                @Override
                public void onSuccess(CampaignUnit unit) {
                    onUnitLoaded(SplashAdLoader.this, unit, position, null, requestId);
                }

                @Override
                public void onFailed(int code, String message) {
                    retryWithCache(message, requestId, position);
                }
            };
            callback.sessionToken = requestId;
            callback.unitId = unitId;
            callback.placementId = placementId;
            // Ad type 297 is the same value sent as ad_type and used for the video cache.
            callback.adType = 297;
            client.request(1, RequestUrlBuilder.Holder.instance.getUrl(requestId), params, callback);
        } catch (Exception e) {
            e.printStackTrace();
            retryWithCache("Load exception", requestId, position);
            offset = 0;
        }

    }

    /**
     * Collects app, display and exclusion data into the request parameters. sign is the lowercase
     * MD5 of the app id followed by the app key, req_type is the position, and ad_num, tnum,
     * only_impression and ping_mode are fixed at 1.
     */
    public final AdRequestParams buildRequestParams(int position, String sessionId) {
        // App相关
        String appId = SdkContext.getInstance().getAppId();
        String sign = AppUtils.md5Lower(SdkContext.getInstance().getAppId() + SdkContext.getInstance().getAppKey());

        // 展示相关
        AdRequestParams params = new AdRequestParams();
        String record = CampaignRecordCache.getDisplayInfo(unitId, "splash");
        String ttcIds = TtcIdProvider.getTtcIds(context, unitId);
        String excludesStr = "";
        String installIdsStr = "";
        // Exclude ids combine campaign ids from the campaign store, added only when the cache
        // setting's cfc is 1, with the ids stored for this unit. An exception anywhere in this
        // block leaves exclude_ids empty.
        try {
            // Falls back to the default setting when none is stored for this app id.
            AdSetting cacheConfig = CacheConfigManager.getInstance().getSetting(SdkContext.getInstance().getAppId());
            if (cacheConfig == null) {
                cacheConfig = CacheConfigManager.getInstance().getDefaultSetting();
            }
            JSONArray excludesArray = new JSONArray();
            if (cacheConfig.cfc == 1) {
                CampaignDao campDao = CampaignDao.getInstance(CampaignDbHelper.getInstance(context));
                long[] cfcCampaignIds = campDao.getCfcCampaignIds();
                if (cfcCampaignIds != null) {
                    for (long cid : cfcCampaignIds) {
                        excludesArray.put(cid);
                    }
                }
            }
            UnitCampaignIdStore store = UnitCampaignIdStore.getInstance(CampaignDbHelper.getInstance(context));
            List<String> excludesList = store.getCampaignIds(unitId);
            if (excludesList != null && excludesList.size() > 0) {
                // Stored ids are strings: empty ones are skipped, and a non-numeric one fails to
                // parse and is dropped on its own. For example, ["12", "", "x7"] adds only 12.
                for (int i = 0; i < excludesList.size(); i++) {
                    String sid = excludesList.get(i);
                    if (AppUtils.isNonEmpty(sid)) {
                        try {
                            long cid = Long.parseLong(sid);
                            excludesArray.put(cid);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // An empty array is sent as an empty string rather than serialized.
            if (excludesArray.length() > 0) {
                excludesStr = CampaignUtils.toJsonString(excludesArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONArray idsArray = new JSONArray();
            // Install ids from SdkContext are sent the same way, as an empty string when there are
            // none or when the block throws.
            List<Long> installIds = SdkContext.getInstance().getInstallIds();
            if (installIds != null && installIds.size() > 0) {
                for (long cid : installIds) {
                    idsArray.put(cid);
                }
            }
            if (idsArray.length() > 0) {
                installIdsStr = CampaignUtils.toJsonString(idsArray);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        EncodingUtils.addParam(params, "app_id", appId);
        EncodingUtils.addParam(params, "unit_id", unitId);
        if (!TextUtils.isEmpty(placementId)) {
            EncodingUtils.addParam(params, "placement_id", placementId);
        }
        EncodingUtils.addParam(params, "sign", sign);
        EncodingUtils.addParam(params, "req_type", position + "");
        EncodingUtils.addParam(params, "ad_num", "1");
        EncodingUtils.addParam(params, "tnum", "1");
        EncodingUtils.addParam(params, "only_impression", "1");
        EncodingUtils.addParam(params, "ping_mode", "1");
        EncodingUtils.addParam(params, "ttc_ids", ttcIds);
        EncodingUtils.addParam(params, "display_info", record);
        EncodingUtils.addParam(params, "exclude_ids", excludesStr);
        EncodingUtils.addParam(params, "install_ids", installIdsStr);
        EncodingUtils.addParam(params, "session_id", sessionId);
        EncodingUtils.addParam(params, "ad_type", 297 + "");
        EncodingUtils.addParam(params, "offset", offset + "");
        // Container size as WIDTHxHEIGHT, for example 1080x1920, or 0x0 while both fields are
        // unset.
        EncodingUtils.addParam(params, "unit_size", unitWidth + "x" + unitHeight);
        return params;
    }

    /**
     * 失败时尝试使用缓存的广告
     */
    public final void retryWithCache(String msg, String token, int position) {
        // useCache is cleared before the lookup, so at most one cached campaign is tried per load
        // and any later failure goes straight to notifyLoadFailed. A campaign taken from the cache
        // here is not saved again, because handleCampaignReady saves only while useCache is set.
        if (useCache) {
            useCache = false;
            CampaignEx ex = SplashCacheHelper.getCampaign(splashContainer, placementId, unitId, token, isBidding, templateType, true, false);
            if (ex != null) {
                prepareCampaign(ex, position);
            } else {
                notifyLoadFailed(msg, position);
            }
        } else {
            notifyLoadFailed(msg, position);
        }
    }

    /**
     * Delivers success at once when SplashCacheHelper already finds the campaign ready. Otherwise
     * it resets the container state and starts a load for each resource the campaign has, so
     * several loads may run together. Each finished part calls handleCampaignReady, which repeats
     * the isReady check, so success is delivered only once isReady holds.
     */
    public final void prepareCampaign(CampaignEx ex, int position) {
        if (SplashCacheHelper.isReady(splashContainer, ex)) {
            handleCampaignReady(ex, position);
        } else {
            splashContainer.resetState();
            // The zip result comes back through AdZipListener and message 1 on the main thread.
            if (!TextUtils.isEmpty(ex.getAdZip())) {
                zipListener = new AdZipListener(this, ex, position);
                AdZipLoader.getInstance().load(ex.getAdZip(), zipListener);
            }

            if (!TextUtils.isEmpty(ex.getAdHtml())) {

                File htmlFile = null;
                FileOutputStream fos = null;

                try {
                    try {
                        // The HTML field may already hold a local file path, set at the end of
                        // this block by an earlier preparation; an existing file is reused as it
                        // is.
                        htmlFile = new File(ex.getAdHtml());
                        if (htmlFile.exists()) {
                            ErrorTracker.reportResourceError(ex, "", unitId, "6");
                        } else {
                            // 写入
                            String dir = Directories.resolve(com.mintegral.msdk.base.common.b.c_2.MINTEGRAL_700_HTML);
                            // The file is named by the lowercase MD5 of the HTML, so the same
                            // markup maps to the same file and is written only once. A timestamp
                            // is used if the hash is empty.
                            String fileName = AppUtils.md5Lower(ex.getAdHtml());
                            if (TextUtils.isEmpty(fileName)) {
                                fileName = String.valueOf(System.currentTimeMillis());
                            }
                            fileName += ".html";

                            htmlFile = new File(dir, fileName);
                            // 比对本地文件md5是否一致
                            if (!htmlFile.exists()) {
                                fos = new FileOutputStream(htmlFile);
                                String mraid = MraidScriptProvider.getInstance().getScript();
                                // The MRAID script is placed in a script tag before the HTML, the
                                // result is passed through wrapHtml with AppConstants.htmlKey, and
                                // it is written in the platform default charset.
                                fos.write(AdEventTracker.wrapHtml(AppConstants.htmlKey, "<script>" + mraid + "</script>" + ex.getAdHtml()).getBytes());
                                fos.flush();
                            }
                            ErrorTracker.reportResourceError(ex, "", unitId, "6");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If the write fails, the partly written file is deleted and the MRAID
                        // field is cleared, so the readability check below sends the load to the
                        // fallback and a later load writes the file again.
                        if (fos != null) {
                            htmlFile.delete();
                        }
                        ex.setMraid("");
                        ErrorTracker.reportResourceError(ex, e.getMessage(), unitId, "6");
                    } finally {
                        // close can throw; that exception reaches the outer catch and ends the
                        // load through retryWithCache with its message.
                        if (fos != null) {
                            fos.close();
                        }
                    }

                    // Storing the absolute path back in the campaign means a later preparation of
                    // the same object takes the existing-file branch above.
                    if (htmlFile.exists() && htmlFile.isFile() && htmlFile.canRead()) {
                        ex.setAdHtml(htmlFile.getAbsolutePath());
                        String path = "file:////" + htmlFile.getAbsolutePath();
                        loadWebView(path, ex, position);
                    } else {
                        retryWithCache("html file write failed", requestId, position);
                    }
                } catch (Exception e) {
                    retryWithCache(e.getMessage(), requestId, position);
                }

            }
            // Video readiness arrives either synchronously below or later through
            // VideoCacheListener as message 3 on success or message 2 on failure.
            if (!TextUtils.isEmpty(ex.getVideoUrlEncode())) {
                videoListener = new VideoCacheListener(this, ex);
                List<CampaignEx> list = new ArrayList<>();
                list.add(ex);
                VideoCacheManager.getInstance().load(context, unitId, list, 297, videoListener);
                // Checked right after load. A video that is already cached marks the container
                // ready and completes synchronously; otherwise its download starts.
                if (!VideoCacheManager.getInstance().isReady(297, unitId, ex.isBidCampaign())) {
                    VideoCacheManager.getInstance().start(unitId);
                } else {
                    splashContainer.setVideoReady(true);
                    handleCampaignReady(ex, position);
                }
            }
            // The image result comes back through ImageLoadListener, which calls
            // handleCampaignReady directly with this position.
            if (!TextUtils.isEmpty(ex.getImageUrl())) {
                ImageCacheHolder.getInstance(SdkContext.getInstance().context).load(ex.getImageUrl(), new ImageLoadListener(this, ex, position));
            }
        }
    }

    /**
     * 广告单元处理完毕
     */
    public final void handleCampaignReady(CampaignEx ex, int position) {
        // Proceeds only when the container reports the campaign ready and no result has been sent,
        // so calls from parts that finish first have no effect. It cancels the timeout, saves the
        // campaign to the splash cache while useCache is set, and marks the result as sent before
        // notifying.
        if (SplashCacheHelper.isReady(splashContainer, ex) && !callbackSent) {
            mainHandler.removeCallbacks(timeoutTask);
            // 缓存广告单元
            if (useCache) {
                List<CampaignEx> cacheList = new ArrayList<>();
                cacheList.add(ex);
                // The splash cache DAO is created on first save and kept in a static field.
                if (SplashCacheHelper.campaignDao == null) {
                    SplashCacheHelper.campaignDao = SplashCampaignDao.getInstance(CampaignDbHelper.getInstance(SdkContext.getInstance().context));
                }
                SplashCacheHelper.campaignDao.save(cacheList, unitId);
            }
            callbackSent = true;
            // 加载成功回传
            SplashLoadCallback callback = splashCallback;
            if (callback != null) {
                SplashView splashView = callback.view;
                // Only a view that is still waiting for a load is notified, and clearing
                // pendingLoad below keeps it from being notified twice.
                if (splashView != null && splashView.pendingLoad && ex != null) {
                    TrackingRecord listener = callback.callback;
                    if (listener != null) {
                        // The listener must be an OpenSetAdManager.RequestCallback; any other
                        // TrackingRecord makes this cast throw.
                        OpenSetAdManager.RequestCallback requestListener = (OpenSetAdManager.RequestCallback) listener;
                        AdEventTracker.track("http://track.example/track/event/request_success", requestListener.activity, requestListener.placementId,
                                requestListener.unitId, 0, "huiliang");
                    }
                    callback.view.pendingLoad = false;
                    List<CampaignEx> list = new ArrayList<>();
                    list.add(ex);
                    // Reports the campaign as loaded for the unit configured on the callback.
                    ImpressionTracker.reportLoaded(SdkContext.getInstance().context, list, callback.config.unitId, ex.isBidCampaign());
                    // Position 2 shows the ad right away. The unit setting is fetched if missing,
                    // for its countdown, and the ad layout is created if absent before show is
                    // called. Without a container, the show listener reports "container is null"
                    // instead.
                    if (position == 2) {
                        SplashView view = callback.view;
                        if (view != null) {
                            if (view.unitSetting == null) {
                                view.unitSetting = CacheConfigManager.getInstance().getUnitSetting(SdkContext.getInstance().getAppId(), view.config.unitId);
                            }
                            view.showListener = new SplashShowListener(view, view.callback, view.unitSetting.countdown, ex);
                            ViewGroup container = view.container;
                            if (container == null) {
                                SplashShowListener showListener = view.showListener;
                                if (showListener != null) {
                                    showListener.onShowFailed(view.config.unitId, "container is null");
                                }
                            } else {
                                if (view.adLayout == null) {
                                    view.adLayout = new SplashAdLayout(container.getContext(), view.config.placementId, view.config.unitId);
                                }
                                view.show(ex, 0, true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 广告单元加载失败
     */
    public final void notifyLoadFailed(String error, int position) {
        // Delivers a failure only if no result has been sent, cancelling the timeout first; later
        // failures, and failures after a success, are dropped.
        if (!callbackSent) {
            mainHandler.removeCallbacks(timeoutTask);
            callbackSent = true;
            if (splashCallback != null) {
                splashCallback.onLoadFailed(error, position);
            }
        }
    }

    /**
     * Schedules timeoutTask on the main handler after the given number of milliseconds;
     * handleCampaignReady and notifyLoadFailed remove it.
     */
    public final void startTimeout(long timeout) {
        mainHandler.postDelayed(timeoutTask, timeout);
    }

    /**
     * Makes the next request start paging from offset 0.
     */
    public static void resetOffset(SplashAdLoader loader) {
        loader.offset = 0;
    }
}
