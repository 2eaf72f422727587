/*
 * Reacts to an ad controller's close event. Unless the loader is already closed, it tells the show
 * callback's outer listener that the ad was dismissed, then calls stopThread on that outer object;
 * clicks do nothing. Any non-null showHandle must be a SplashAdLoader.SplashShowCallback.
 */
package ads.splash;

import android.view.View;
import app.promo.AdController;
import app.view.effect.SplashAdLoader;

public class SplashCloseListener implements AdController.CallbackListener {
    public final SplashLoadCallback loadCallback;

    public SplashCloseListener(SplashLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onViewClicked(View v) {
    }

    @Override
    public void onClose() {
        if (loadCallback.loader.closed) {
            return;
        }
        if (loadCallback.showHandle != null) {
            SplashAdLoader.SplashShowCallback showCallback = (SplashAdLoader.SplashShowCallback) loadCallback.showHandle;
            showCallback.outer.listener.onAdDismiss();
            showCallback.outer.stopThread();
        }
    }
}
