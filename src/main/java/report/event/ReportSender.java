/*
 * Builds and queues a download report for one ad. sendReport takes the package name and ad id from
 * an AdReporter payload and the batch, app, tag, platform and ecpm fields from an AdInfo. It wraps
 * them in a DownloadReportEvent aimed at ForwardingConfig's report URL and submits a ReportTask.
 */
package report.event;

import ads.core.ForwardingConfig;

import sdk.ads.mediation.splash.model.SplashData;

import report.model.AdInfo;
import report.model.AdReporter;
import report.model.Payload;

import org.json.JSONObject;

/**
 * Sends download reports for ads
 */
public class ReportSender implements SplashData {
    /**
     * Set by the constructor; sendReport reads its payload argument instead.
     */
    public Payload reporter;

    public ReportSender(Payload entity) {
        this.reporter = entity;
    }


    public boolean isReporting = false;
    public boolean isSent = false;
    public boolean hasFailed = false;
    /**
     * Set by SplashEventDispatcher once it has reported the download's start (isReporting),
     * finish (isSent) or install to this sender.
     */
    public boolean installReported = false;

    /**
     * The cast below sits outside the try, so a non-AdReporter payload throws ClassCastException
     * to the caller; failures inside, such as a null adInfo, are only printed. Package name "a.b"
     * gives additional {"packageName":"a.b"}, and a null name gives "{}".
     */
    public final void sendReport(int followpath, Payload payload, AdInfo adInfo) {
        JSONObject otherInfoData;
        try {
            otherInfoData = new JSONObject();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        AdReporter entity = (AdReporter) payload;
        try {
            // The "packageName" field of additional carries the package name.
            otherInfoData.put("packageName", entity.getPackageName());
            String reportId = ForwardingConfig.instance.getReportUrl();
            String additionalStr = otherInfoData.toString();
            String batch = adInfo.batch;
            String appId = adInfo.appId;
            String tagId = adInfo.tagId;
            String adId = entity.getAdId();
            String platform = adInfo.platform;
            String ecpmValue = adInfo.ecpmValue;
            DownloadReportEvent event = new DownloadReportEvent(reportId, 1, followpath, additionalStr, batch, appId, tagId, adId, platform, "null", ecpmValue);
            ReportTask task = new ReportTask(event);
            ForwardingConfig.instance.submitTask(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
