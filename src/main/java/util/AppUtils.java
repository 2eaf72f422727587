/*
 * Gathers static helpers that the splash SDK shares. They cover argument checks, reports of
 * finished requests and shows that go to the SDK's return and show URLs as ReportTasks through
 * ForwardingConfig, and parsing of the own network's JSON ad reply into DownloadAds. They also
 * send tracking beacons for BaseAd events, open an ad's target, keep a per-URL download record as
 * JSON in the ForwardingConfig store, and wrap encrypted request parameters. The beacon helpers
 * send only when BaseAd.markStep returns true. Each kind of event has its own step number from 0
 * to 4, and several helpers share a step.
 */
package util;

import android.content.Context;
import android.util.Log;

import com.coke.Coke;

import ad.device.AdEventTracker;
import ad.report.ValueHolder;
import ads.core.ForwardingConfig;
import ads.splash.SplashInfo;
import android.content.Intent;
import android.net.Uri;
import app.core.AppContext;
import app.core.BaseAd;
import app.core.DownloadAd;
import app.core.PlainAd;
import app.core.VideoInfo;
import app.download.DownloadInfo;
import app.splash.AdResponse;
import app.view.effect.SplashManager;
import com.dallara.fs.activity.XMLandingActivity;
import report.event.FinishRequestEvent;
import report.event.ReportTask;
import report.event.ShowReportEvent;
import report.model.AbstractReporter;
import report.model.AdReporter;
import sdk.ads.mediation.init.SdkContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers of the splash SDK.
 */
public class AppUtils {

    /** The host app's first install day, yyMMdd; DeviceInfoImpl fills and caches it. */
    public static String installTime;

    /**
     * Throws NullPointerException with the given message when value is null, and otherwise returns
     * with no effect.
     */
    public static void requireNonNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Throws IllegalStateException with the given message when state is false.
     */
    public static void checkState(boolean state, String message) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    /** True when the ad's network reports itself: a type that SdkFilter does not allow. */
    public static boolean shouldSkipUpload(report.model.AdInfo info) {
        // The null test short-circuits, so a null info never reaches SplashManager and counts as
        // not skipped.
        return info != null && !SplashManager.instance.sdkFilter.isSdkAllowed(info.adsType);
    }

    /** Reports the end of a splash request, with its ad or its error, to the SDK's return URL. */
    public static void reportAdInfo(report.model.AdInfo info) {
        if (!shouldSkipUpload(info)) {
            // The duration sent is requestTime minus startTime. For example, a start of 1200 and a
            // request time of 1500 send 300.
            ForwardingConfig.instance.submitTask(new ReportTask(new FinishRequestEvent(SdkContext.current.settings.getSdkReturnUrl(),
                    info.tagId, info.pageType, info.adCount, info.platform, info.adReturn, info.requestTime - info.startTime,
                    info.batch, info.startTime, info.errorCode, info.errorMessage, info.gameType, info.isRetreatAd, info.did,
                    info.pid, info.ecpmValue, info.appId)));
        }
    }

    /** Reports the show of the reporter's ad to the SDK's show URL, with the values a click sends. */
    public static void dispatchResultEvent(AbstractReporter reporter) {
        report.model.AdInfo info = reporter.reportInfo;
        // The cast requires an AdReporter: any other AbstractReporter throws ClassCastException
        // here, before the skip check runs.
        SplashInfo ad = ((AdReporter) reporter).adInfo;
        if (!shouldSkipUpload(info)) {
            // Values of the ad itself come from the SplashInfo, and values of the request come
            // from the reporter's AdInfo. The arguments given as null or 0 are left empty for this
            // show event.
            ForwardingConfig.instance.submitTask(new ReportTask(new ShowReportEvent(SdkContext.current.settings.getSdkShowUrl(),
                    info.tagId, info.pageType, info.platform, null, null, ad.clickUrl, ad.title, info.batch,
                    reporter.isFromQueue, ad.adId, ad.imageMode, ad.description, ad.imageUrls, ad.iconUrl, ad.videoUrl, ad.endCardUrl,
                    ad.appName, ad.packageName, ad.sourceName, 0, info.gameType, info.isRetreatAd, null, null, info.appId)));
        }
    }

    /** The own network's ad reply: code, message, callback parameters and the ads. */
    public static AdResponse parseAdResponse(String text) throws JSONException {
        // Text that does not parse throws JSONException to the caller. Missing top-level keys give
        // optInt's 0 and optString's empty string.
        JSONObject json = new JSONObject(text);
        AdResponse response = new AdResponse();
        response.code = json.optInt("code");
        response.message = json.optString("message");
        response.callbackParams = json.optString("callbackparams");
        // When "ads" is absent or is not an array, response.ads is not assigned here, so callers
        // get whatever AdResponse starts with.
        JSONArray ads = json.optJSONArray("ads");
        if (ads != null) {
            response.ads = new ArrayList<>();
            for (int i = 0; i < ads.length(); i++) {
                // An element that is not an object makes getJSONObject throw, which aborts the
                // whole parse. Every element becomes a DownloadAd, whatever its content.
                JSONObject o = ads.getJSONObject(i);
                DownloadAd ad = new DownloadAd();
                // An absent appinfo or videoinfo passes null to the parse method.
                ad.info = app.core.AdInfo.parse(o.optJSONObject("appinfo"));
                ad.video = VideoInfo.parse(o.optJSONObject("videoinfo"));
                ad.setTitle(o.optString("title"));
                ad.parseImages(o);
                ad.description = o.optString("description");
                ad.packageName = o.optString("packagename");
                ad.landingUrl = o.optString("landingurl");
                ad.adId = o.optString("adid");
                ad.source = o.optString("source");
                ad.logoUrl = o.optString("logourl");
                ad.showTime = o.optInt("showtime");
                response.ads.add(ad);
            }
        }
        return response;
    }

    /** Sends each of urls as a tracking beacon. */
    private static void track(List<String> urls) {
        // A null list sends nothing. Each URL goes out with the app context and a new empty map.
        for (int i = 0; urls != null && i < urls.size(); i++) {
            AdEventTracker.sendTrack(AppContext.instance.getContext(), urls.get(i), new HashMap<String, String>());
        }
    }

    /** The ad is laid out on screen: its exposure is reported the first time only. */
    public static void markAdShown(BaseAd ad) {
        // Step 0 is shared with dispatchImpressionEvent and dispatchShowEvent, which both call
        // here, so the first of them to run is the one that reports exposure.
        if (ad.markStep(0)) {
            ad.reportExposure();
        }
    }

    /** Sends a DownloadAd's tracking URLs of event 8 (exposure) or 6 (tap); other events have none. */
    public static void dispatchAdEvent(int event, BaseAd ad) {
        if (ad instanceof DownloadAd) {
            // Event 8 picks impressionUrls, event 6 picks clickUrls, and any other code gives
            // null, which track ignores. Ads that are not DownloadAds send nothing.
            track(event == 8 ? ((DownloadAd) ad).impressionUrls : event == 6 ? ((DownloadAd) ad).clickUrls : null);
        }
    }

    /** Sends a PlainAd's tracking URLs kept under the event code. */
    public static void reportTrackingUrls(ValueHolder code, PlainAd ad) {
        // The URL list is looked up by code.value, and a null urlParams sends nothing.
        if (ad.urlParams != null) {
            track(ad.urlParams.get(code.value));
        }
    }

    /**
     * The DownloadInfo is unused. Impression and show share step 0 through markAdShown.
     */
    public static void dispatchImpressionEvent(BaseAd ad, DownloadInfo info) {
        markAdShown(ad);
    }

    public static void dispatchShowEvent(BaseAd ad, DownloadInfo info) {
        markAdShown(ad);
    }

    /**
     * Taps are not gated by markStep here, so every call reaches reportTap.
     */
    public static void dispatchClickEvent(BaseAd ad, DownloadInfo info) {
        ad.reportTap();
    }

    /** A DownloadAd's video reports, once per ad. */
    public static void dispatchPlayEvent(BaseAd ad, DownloadInfo info) {
        // The && chain marks step 1 only after the type and video checks pass, so an ad whose
        // video is null leaves the step free.
        if (ad instanceof DownloadAd && ((DownloadAd) ad).video != null && ad.markStep(1)) {
            track(((DownloadAd) ad).video.videoReports);
        }
    }

    /** A DownloadAd's download reports, once its APK is done (status 2). */
    public static void dispatchDownloadEvent(BaseAd ad, DownloadInfo info) {
        // The status is checked before markStep(2), so calls with another status leave the step
        // unmarked, and a later call with status 2 still sends. For example, status 1 sends
        // nothing, then status 2 sends downloadReports once.
        if (ad instanceof DownloadAd && ((DownloadAd) ad).info != null && info.status == 2 && ad.markStep(2)) {
            track(((DownloadAd) ad).info.downloadReports);
        }
    }

    public static void dispatchCloseEvent(BaseAd ad) {
        // Close beacons use step 3 and only exist for DownloadAds.
        if (ad instanceof DownloadAd && ad.markStep(3)) {
            track(((DownloadAd) ad).closeUrls);
        }
    }

    /** The ad's result, finish and view events send its general tracking URLs, once. */
    public static void dispatchResultEvent(BaseAd ad) {
        // Step 4 is shared by the result, finish and view events, so only the first of the three
        // to run sends trackingUrls.
        if (ad instanceof DownloadAd && ad.markStep(4)) {
            track(((DownloadAd) ad).trackingUrls);
        }
    }

    public static void dispatchFinishEvent(BaseAd ad) {
        dispatchResultEvent(ad);
    }

    public static void dispatchViewEvent(BaseAd ad) {
        dispatchResultEvent(ad);
    }

    /**
     * Opens the ad: a download ad's APK is downloaded, another's click url shown in the browser or
     * on XMLandingActivity.
     */
    public static void openAdTarget(BaseAd ad, boolean browser) {
        Context context = AppContext.instance.getContext();
        // Downloadable ads go to AppContext.addNotifier, and the browser flag is ignored for them.
        if (ad.isDownloadable()) {
            AppContext.instance.addNotifier(ad);
        } else if (browser) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity, and the context here comes from AppContext.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getClickUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            // The ad is handed over through a static field set before startActivity rather than
            // through the Intent, so a later call overwrites it.
            XMLandingActivity.pendingAd = ad;
            context.startActivity(new Intent(context, XMLandingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void logError(String message) {
        // Logs at error level under the tag "xm".
        Log.e("xm", message);
    }

    /** The saved record of the download of url, or null; kept in the SDK's store as JSON. */
    public static app.download.TaskEntry getDownloadRecord(String url) {
        // Records are keyed by "download_record_" plus the full URL. Any failure returns null: a
        // value that is absent or will not parse, or a missing total or done. The file name is
        // optional and becomes empty when absent.
        String json = ads.core.ForwardingConfig.instance.getStringValue(app.core.AppContext.instance.getContext(), "download_record_" + url);
        try {
            org.json.JSONObject o = new org.json.JSONObject(json);
            app.download.TaskEntry record = new app.download.TaskEntry();
            record.totalSize = o.getLong("total");
            record.downloadedSize = o.getLong("done");
            record.url = url;
            record.fileName = o.optString("file");
            return record;
        } catch (Exception e) {
            return null;
        }
    }

    public static void saveDownloadRecord(app.download.TaskEntry record) {
        // The JSON is built by hand, and JSONObject.quote escapes the file name. For example,
        // total 2048, done 512 and file a.apk give {"total":2048,"done":512,"file":"a.apk"}.
        // getDownloadRecord reads these same keys back.
        String json = "{\"total\":" + record.totalSize + ",\"done\":" + record.downloadedSize + ",\"file\":" + org.json.JSONObject.quote(record.fileName) + "}";
        ads.core.ForwardingConfig.instance.setStringValue(app.core.AppContext.instance.getContext(), "download_record_" + record.url, json);
    }

    public static void removeDownloadRecord(String url) {
        // Uses the same key as getDownloadRecord and saveDownloadRecord.
        ads.core.ForwardingConfig.instance.removeValue(app.core.AppContext.instance.getContext(), "download_record_" + url);
    }

    /** The host app's version name, or null when the package manager doesn't know it. */
    public static String getAppVersion(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and any
            // exception gives null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /** The request parameters as sent: the JSON text of all of them, encrypted, under "RQXGIr". */
    public static Map<String, String> buildEncryptedMap(String json) {
        // The map always holds exactly one entry: the output of Coke.ep applied to the whole JSON
        // text.
        Map<String, String> map = new HashMap<>();
        map.put("RQXGIr", Coke.ep(json));
        return map;
    }
}
