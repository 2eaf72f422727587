package ad.splash.base;

import android.app.Activity;
import android.view.ViewGroup;

import sdk.ads.mediation.splash.model.SplashListener;
import report.model.RequestState;

/**
 * Entry point for showing a splash ad in a given container. Results come back through the
 * listener.
 */
public interface SplashLoader {

    void show(Activity activity, ViewGroup container, RequestState requestState, SplashListener listener);

}
