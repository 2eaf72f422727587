package app.view.effect;

import android.app.Activity;
import android.view.ViewGroup;

import ad.splash.base.SplashLoader;
import sdk.ads.mediation.splash.model.SplashListener;
import report.model.RequestState;

/**
 * Builds one SplashAdLoader per place id at construction and delegates show to it.
 */
public class SplashLoaderWrapper implements SplashLoader {

    public SplashLoader loader;

    public SplashLoaderWrapper(String placeId) {
        loader = new SplashAdLoader(placeId);
    }

    @Override
    public void show(Activity activity, ViewGroup container, RequestState requestState, SplashListener listener) {
        loader.show(activity, container, requestState, listener);
    }
}
