package app.ad.splash;

import com.sdk.app.widget.CallbackView;

/**
 * Holds the controller so that callbacks can reach its skip view and config.
 */
public class ViewCallback implements CallbackView.Callback {

    public final SplashAdController host;

    public ViewCallback(SplashAdController outer) {
        host = outer;
    }

}
