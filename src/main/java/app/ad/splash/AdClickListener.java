/*
 * Handles a click on a splash ad's view. When forwarding is enabled and the loader is still open,
 * it builds a ClickReportEvent from the reporter's AdInfo and SplashInfo, submits it as a
 * ReportTask, and tells the show callback's listener about the click. Then, wherever it stopped
 * inside those checks, it cancels the controller's countdown, opens the target through the config
 * and posts onClose half a second later. It casts the controller's listener to SplashCloseListener
 * and the show handle to SplashShowCallback, so any other types throw ClassCastException.
 */
package app.ad.splash;

import android.view.View;

import ads.core.ForwardingConfig;
import ads.splash.SplashCloseListener;
import ads.splash.SplashLoadCallback;
import sdk.ads.mediation.splash.model.AdShowHandle;
import app.view.effect.SplashAdLoader;
import report.event.ClickReportEvent;
import report.event.ReportTask;
import report.model.AbstractReporter;
import report.model.AdInfo;
import report.model.AdReporter;
import report.model.UrlItem;
import ads.splash.SplashInfo;
import util.AppUtils;

import java.util.List;

import org.json.JSONArray;

public class AdClickListener implements View.OnClickListener {

    public final SplashAdController host;

    public AdClickListener(SplashAdController outer) {
        host = outer;
    }

    @Override
    public void onClick(View v) {
        // With forwarding disabled a click does nothing at all, not even the close that runs
        // below.
        if (!ForwardingConfig.instance.isEnabled()) {
            return;
        }
        if (host.listener != null) {
            // The cast only holds while the controller's listener is a SplashCloseListener.
            SplashCloseListener l = (SplashCloseListener) host.listener;
            SplashLoadCallback cb = l.loadCallback;
            // The click is reported and forwarded only while the loader is not closed. The
            // delayed close below runs either way.
            if (!cb.loader.closed) {
                AdShowHandle h = cb.showHandle;
                if (h != null) {
                    SplashAdLoader.SplashShowCallback sp = (SplashAdLoader.SplashShowCallback) h;
                    AbstractReporter bindReporter = sp.reporter;
                    if (bindReporter != null) {
                        AdInfo reportInfo = bindReporter.reportInfo;
                        // Report the click unless uploading is skipped for this ad.
                        if (!AppUtils.shouldSkipUpload(reportInfo)) {
                            String reportUrl = ForwardingConfig.instance.getClickReportUrl();
                            // Each AdInfo field falls back to null when the reporter has no report
                            // info.
                            String tagId = reportInfo != null ? reportInfo.tagId : null;
                            String appId = reportInfo != null ? reportInfo.appId : null;
                            String pageType = reportInfo != null ? reportInfo.pageType : null;
                            String platform = reportInfo != null ? reportInfo.platform : null;
                            String clickUrl = null;
                            String title = null;
                            AdReporter reportHelper = (AdReporter) bindReporter;
                            if (reportHelper != null) {
                                SplashInfo model = reportHelper.adInfo;
                                if (model != null) {
                                    clickUrl = model.clickUrl;
                                    title = model.title;
                                }
                            }

                            // The count is raised before it is read, so the first click on a
                            // reporter reports 1 and the second reports 2.
                            bindReporter.clickCount = bindReporter.clickCount + 1;
                            int clickCount = bindReporter.clickCount;
                            String batch = reportInfo != null ? reportInfo.batch : null;
                            boolean isFromQueue = bindReporter.isFromQueue;
                            String adId = reportHelper.getAdId();
                            int imageMode = -1;
                            String description = null;
                            String imageUrls = null;
                            String iconUrl = null;
                            String videoUrl = null;
                            String endCardUrl = null;
                            if (reportHelper != null) {
                                SplashInfo model = reportHelper.adInfo;
                                if (model != null) {
                                    imageMode = model.imageMode;
                                    description = model.description;
                                }
                                // A JSON array is used so the whole list fits in one string
                                // argument of the event.
                                List<UrlItem> urlItems = reportHelper.getUrlItems();
                                // Only each item's url goes into a JSON array string, e.g.
                                // ["a","b"]. A null or empty list leaves imageUrls null.
                                if (urlItems != null && !urlItems.isEmpty()) {
                                    JSONArray array = new JSONArray();
                                    for (int i = 0; i < urlItems.size(); i++) {
                                        UrlItem item = urlItems.get(i);
                                        array.put(item.url);
                                    }
                                    imageUrls = array.toString();
                                }
                                if (model != null) {
                                    iconUrl = model.iconUrl;
                                    videoUrl = model.videoUrl;
                                    endCardUrl = model.endCardUrl;
                                }
                            }
                            String packageName = reportHelper.getPackageName();
                            String appName = null;
                            String sourceName = null;
                            if (reportHelper != null) {
                                SplashInfo model = reportHelper.adInfo;
                                if (model != null) {
                                    appName = model.appName;
                                    sourceName = model.sourceName;
                                }
                            }
                            // Unlike the fields above, these two fall back to the string "null"
                            // and not to a null reference.
                            String gameType = reportInfo != null ? reportInfo.gameType : "null";
                            String isRetreatAd = reportInfo != null ? reportInfo.isRetreatAd : "null";

                            // Arguments are positional and must keep the constructor's order; the
                            // null, null, 0 and null values are the same for every click.
                            ClickReportEvent event = new ClickReportEvent(reportUrl, tagId, pageType, platform, null, null, clickUrl, title, clickCount, batch, isFromQueue, adId, imageMode, description, imageUrls, iconUrl, videoUrl, endCardUrl, appName, packageName, sourceName, 0, gameType, isRetreatAd, null, appId);
                            ReportTask task = new ReportTask(event);
                            ForwardingConfig.instance.submitTask(task);
                        }
                    }
                    // The listener is told of the click even when the upload was skipped or the
                    // reporter was null, and stopThread runs after it.
                    sp.outer.listener.onAdClicked();
                    sp.outer.stopThread();
                }
            }
        }
        // Cancelling pending messages stops the countdown ticks, so onMessage cannot call onClose
        // a second time. With countdown at 0, a tick that still arrives takes it to -1, and
        // neither branch runs.
        host.handler.removeCallbacksAndMessages(null);
        host.countdown = 0;
        host.config.openTarget(false);
        // Close is delayed 500 ms after openTarget. The listener is checked again when the delay
        // ends because it is a public field that can change in the meantime.
        host.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (host.listener != null) {
                    host.listener.onClose();
                }
            }
        }, 500);
    }

}
