package app.ad.splash;

import android.view.View;

import ads.core.ForwardingConfig;
import ads.splash.SplashCloseListener;
import ads.splash.SplashLoadCallback;
import sdk.ads.mediation.splash.model.AdShowHandle;
import app.view.effect.SplashAdLoader;

public class SkipClickListener implements View.OnClickListener {

    public final SplashAdController host;

    public SkipClickListener(SplashAdController outer) {
        host = outer;
    }

    @Override
    public void onClick(View v) {
        if (!ForwardingConfig.instance.isEnabled()) {
            return;
        }
        // Without a listener, skip does nothing. Otherwise it stops the countdown and forwards a
        // skip only while the loader is not closed. Unlike a click, it never calls onClose.
        if (host.listener != null) {
            host.handler.removeCallbacksAndMessages(null);
            host.countdown = 0;
            SplashCloseListener l = (SplashCloseListener) host.listener;
            SplashLoadCallback cb = l.loadCallback;
            if (!cb.loader.closed) {
                AdShowHandle h = cb.showHandle;
                if (h != null) {
                    SplashAdLoader.SplashShowCallback sp = (SplashAdLoader.SplashShowCallback) h;
                    sp.outer.listener.onAdSkip();
                    sp.outer.stopThread();
                }
            }
        }
    }

}
