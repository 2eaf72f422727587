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

    /**
     * The ad is on screen: its size goes to the ad once laid out, and the countdown starts.
     */
    @Override
    public void onShow() {
        host.skipView.post(new SizeUpdateTask(this));
        host.handler.sendEmptyMessageDelayed(1, 1000);
    }

}
