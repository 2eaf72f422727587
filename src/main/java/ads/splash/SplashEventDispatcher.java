/*
 * Turns download callbacks into reports. Each callback first sends the reporter an AdSize event
 * built from a per-callback code and a value, then walks the reporter's weakly held SplashData
 * listeners. For state changes, finished downloads and installs, each live listener sends its
 * report codes once, guarded by a flag of its own. It sends them only when it has a reporter with
 * ad info whose adsType the SplashManager's SdkFilter allows. Progress and idle send only the
 * event.
 */
package ads.splash;

import ads.core.WeakKey;
import sdk.ads.mediation.splash.model.AdSize;
import sdk.ads.mediation.splash.model.SplashData;
import sdk.ads.mediation.splash.sdk.SdkFilter;
import report.event.ReportSender;
import app.view.effect.SplashManager;
import report.model.AbstractReporter;
import report.model.AdInfo;
import report.model.Payload;
import app.download.callback.DownloadListener2;

public final class SplashEventDispatcher implements DownloadListener2 {
    /**
     * Its listeners set may be null, which every callback checks before iterating.
     */
    public final AbstractReporter dispatcher;

    public SplashEventDispatcher(AbstractReporter dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onStateChanged(int state) {
        // The first AdSize argument differs per callback: 1 idle, 2 state change, 3 finished, 4
        // installed, 5 progress. Here the second argument is the raw state.
        AdSize event = new AdSize(2, state);
        dispatcher.onReport(event);
        if (dispatcher.listeners == null) {
            return;
        }
        // A referent that has been collected yields null; it is skipped, and its key is left in
        // place.
        for (WeakKey<SplashData> referent : dispatcher.listeners) {
            SplashData callback = referent.get();
            if (null != callback) {
                // Every live SplashData in listeners must be a ReportSender, or this
                // cast throws ClassCastException.
                ReportSender listener = (ReportSender) callback;
                if (!listener.isReporting) {
                    // The flag is set before the reporter, ad info and filter checks. A listener
                    // that fails any of them is therefore marked and skipped on every later state
                    // change.
                    listener.isReporting = true;
                    Payload reporter = listener.reporter;
                    if (reporter == null) {
                        continue;
                    }
                    AdInfo adInfo = ((AbstractReporter) reporter).reportInfo;
                    if (adInfo == null) {
                        continue;
                    }
                    // SplashManager.instance and its sdkFilter must be non-null once a listener
                    // reaches this point.
                    SdkFilter filter = SplashManager.instance.sdkFilter;
                    int adCount = adInfo.adsType;
                    if (!filter.isSdkAllowed(adCount)) {
                        continue;
                    }
                    // Sent at most once per listener, and only from the first state change that
                    // listener sees.
                    listener.sendReport(1001, listener.reporter, adInfo);
                }
            }
        }
    }

    @Override
    public void onProgressChanged(int percent) {
        AdSize event = new AdSize(5, percent);
        dispatcher.onReport(event);
        if (dispatcher.listeners == null) {
            return;
        }
        for (WeakKey<SplashData> referent : dispatcher.listeners) {
            SplashData callback = referent.get();
            if (null != callback) {
                ReportSender listener = (ReportSender) callback;
            }
        }
    }

    @Override
    public void onDownloadFinished() {
        AdSize event = new AdSize(3, 100);
        dispatcher.onReport(event);
        if (dispatcher.listeners == null) {
            return;
        }
        for (WeakKey<SplashData> referent : dispatcher.listeners) {
            SplashData callback = referent.get();
            if (null != callback) {
                ReportSender listener = (ReportSender) callback;
                // isSent is separate from isReporting, so a listener can report a finished
                // download without ever having reported a state change.
                if (!listener.isSent) {
                    listener.isSent = true;
                    Payload reporter = listener.reporter;
                    if (reporter == null) {
                        continue;
                    }
                    AdInfo adInfo = ((AbstractReporter) reporter).reportInfo;
                    if (adInfo == null) {
                        continue;
                    }
                    SdkFilter filter = SplashManager.instance.sdkFilter;
                    int adCount = adInfo.adsType;
                    if (!filter.isSdkAllowed(adCount)) {
                        continue;
                    }
                    // Code 1003 goes out before 1002, both with the same reporter and ad info, and
                    // the pair is sent at most once per listener.
                    listener.sendReport(1003, listener.reporter, adInfo);
                    listener.sendReport(1002, listener.reporter, adInfo);
                }
            }
        }
    }

    @Override
    public void onIdle() {
        AdSize event = new AdSize(1, 0);
        dispatcher.onReport(event);
        if (dispatcher.listeners == null) {
            return;
        }
        for (WeakKey<SplashData> referent : dispatcher.listeners) {
            SplashData callback = referent.get();
            if (null != callback) {
                ReportSender listener = (ReportSender) callback;
            }
        }
    }

    @Override
    public void onInstalled() {
        AdSize event = new AdSize(4, 100);
        dispatcher.onReport(event);
        if (dispatcher.listeners == null) {
            return;
        }
        for (WeakKey<SplashData> referent : dispatcher.listeners) {
            SplashData callback = referent.get();
            if (null != callback) {
                ReportSender listener = (ReportSender) callback;
                // installReported is a third flag, independent of the other two, so 1004 is sent
                // at most once per listener.
                if (!listener.installReported) {
                    listener.installReported = true;
                    Payload reporter = listener.reporter;
                    if (reporter == null) {
                        continue;
                    }
                    AdInfo adInfo = ((AbstractReporter) reporter).reportInfo;
                    if (adInfo == null) {
                        continue;
                    }
                    SdkFilter filter = SplashManager.instance.sdkFilter;
                    int adCount = adInfo.adsType;
                    if (!filter.isSdkAllowed(adCount)) {
                        continue;
                    }
                    listener.sendReport(1004, listener.reporter, adInfo);
                }
            }
        }
    }
}
