/*
 * Links an AdReporter to the splash loader. After the superclass registers each added SplashData,
 * the loader is asked to attach a download dispatcher to the stored AdController. The loader
 * performs that attachment at most once.
 */
package ads.splash;

import app.promo.AdController;
import sdk.ads.mediation.splash.model.SplashData;
import report.model.AdReporter;

/**
 * Wrapper class to listen to ad related events
 *
 */

public class SplashListenerWrapper extends AdReporter {
    public final SplashLoadCallback loadCallback;
    public final AdController callback;

    public SplashListenerWrapper(SplashLoadCallback loadCallback, SplashInfo adInfo, AdController callback) {
        super(adInfo);
        this.loadCallback = loadCallback;
        this.callback = callback;
    }

    @Override
    public void addCallback(SplashData callback) {
        super.addCallback(callback);
        loadCallback.loader.attachDispatcher(this.callback, this);
    }
}
