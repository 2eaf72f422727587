package ads.splash;

import ads.core.WeakKey;
import ads.engine.api.DownloadEvent;
import sdk.ads.mediation.splash.model.SplashData;
import sdk.ads.mediation.splash.sdk.SdkFilter;
import ads.engine.listener.DownloadReportListener;
import ads.engine.loader.AdManager;
import report.model.AbstractReporter;
import report.model.AdInfo;
import ads.engine.model.Reporter;
import app.download.callback.DownloadListener2;

/**
 * Forwards each download state change to the reporter. It then reports each still-live listener at
 * most once per stage (start, finish, install), using that listener's own flags.
 */
public final class SplashEventDispatcher implements DownloadListener2 {
    public final AbstractReporter dispatcher;

    public SplashEventDispatcher(AbstractReporter dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onStateChanged(int state) {
        // The reporter gets the event before listeners is checked, so the event is sent even when
        // listeners is null.
        DownloadEvent event = new DownloadEvent(2, state);
        dispatcher.onReport(event);
        if (dispatcher.listeners == null) {
            return;
        }
        for (WeakKey<SplashData> referent : dispatcher.listeners) {
            SplashData callback = referent.get();
            if (null != callback) {
                // Every live SplashData in listeners must be a DownloadReportListener, or this
                // cast throws ClassCastException.
                DownloadReportListener listener = (DownloadReportListener) callback;
                if (!listener.startReported) {
                    // The flag is set before the null and filter checks. A listener skipped for a
                    // missing reporter, missing ad info or a filtered count is therefore never
                    // reported for this stage again.
                    listener.startReported = true;
                    Reporter reporter = listener.reporter;
                    if (reporter == null) {
                        continue;
                    }
                    // reporter must be an AbstractReporter, or this cast fails.
                    AdInfo adInfo = ((AbstractReporter) reporter).adInfo;
                    if (adInfo == null) {
                        continue;
                    }
                    // AdManager.instance and its sdkFilter must be non-null once a listener
                    // reaches this point.
                    SdkFilter filter = AdManager.instance.sdkFilter;
                    String requestId = adInfo.requestId;
                    int adCount = adInfo.adCount;
                    int position = adInfo.position;
                    String platform = adInfo.platform;
                    if (filter.isFiltered(adCount)) {
                        continue;
                    }
                    listener.report(1001, listener.reporter, adInfo);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(int percent) {
        DownloadEvent event = new DownloadEvent(5, percent);
        dispatcher.onReport(event);
        if (dispatcher.listeners == null) {
            return;
        }
        for (WeakKey<SplashData> referent : dispatcher.listeners) {
            SplashData callback = referent.get();
            if (null != callback) {
                DownloadReportListener listener = (DownloadReportListener) callback;
            }
        }
    }

    @Override
    public void onDownloadFinished() {
        DownloadEvent event = new DownloadEvent(3, 100);
        dispatcher.onReport(event);
        if (dispatcher.listeners == null) {
            return;
        }
        for (WeakKey<SplashData> referent : dispatcher.listeners) {
            SplashData callback = referent.get();
            if (null != callback) {
                DownloadReportListener listener = (DownloadReportListener) callback;
                if (!listener.finishReported) {
                    listener.finishReported = true;
                    Reporter reporter = listener.reporter;
                    if (reporter == null) {
                        continue;
                    }
                    AdInfo adInfo = ((AbstractReporter) reporter).adInfo;
                    if (adInfo == null) {
                        continue;
                    }
                    SdkFilter filter = AdManager.instance.sdkFilter;
                    String requestId = adInfo.requestId;
                    int adCount = adInfo.adCount;
                    int position = adInfo.position;
                    String platform = adInfo.platform;
                    if (filter.isFiltered(adCount)) {
                        continue;
                    }
                    // Finish sends 1003 and then 1002, in that order, once per listener.
                    listener.report(1003, listener.reporter, adInfo);
                    listener.report(1002, listener.reporter, adInfo);
                }
            }
        }
    }

    @Override
    public void onIdle() {
        DownloadEvent event = new DownloadEvent(1, 0);
        dispatcher.onReport(event);
        if (dispatcher.listeners == null) {
            return;
        }
        for (WeakKey<SplashData> referent : dispatcher.listeners) {
            SplashData callback = referent.get();
            if (null != callback) {
                DownloadReportListener listener = (DownloadReportListener) callback;
            }
        }
    }

    @Override
    public void onInstalled() {
        DownloadEvent event = new DownloadEvent(4, 100);
        dispatcher.onReport(event);
        if (dispatcher.listeners == null) {
            return;
        }
        for (WeakKey<SplashData> referent : dispatcher.listeners) {
            SplashData callback = referent.get();
            if (null != callback) {
                DownloadReportListener listener = (DownloadReportListener) callback;
                if (!listener.installReported) {
                    listener.installReported = true;
                    Reporter reporter = listener.reporter;
                    if (reporter == null) {
                        continue;
                    }
                    AdInfo adInfo = ((AbstractReporter) reporter).adInfo;
                    if (adInfo == null) {
                        continue;
                    }
                    SdkFilter filter = AdManager.instance.sdkFilter;
                    String requestId = adInfo.requestId;
                    int adCount = adInfo.adCount;
                    int position = adInfo.position;
                    String platform = adInfo.platform;
                    if (filter.isFiltered(adCount)) {
                        continue;
                    }
                    listener.report(1004, listener.reporter, adInfo);
                }
            }
        }
    }
}
