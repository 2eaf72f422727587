package app.view.effect;

import sdk.ads.mediation.splash.model.SplashListener;

/**
 * Posted to a handler, so onError arrives only after show has already returned.
 */
public class SplashErrorTask implements Runnable {

    public final SplashListener listener;

    public SplashErrorTask(SplashAdLoader loader, SplashListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onError();
    }
}
