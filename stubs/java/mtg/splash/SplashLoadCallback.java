package mtg.splash;

import mtg.ads.SplashRequest;
import mtg.ads.TrackingRecord;

/**
 * Stand-in for Mintegral's (renamed) splash load callback: the view reports its load result to
 * callback.
 */
public class SplashLoadCallback {

    public final SplashRequest.SplashView view;
    public final SplashRequest config;
    public TrackingRecord callback;

    public SplashLoadCallback(SplashRequest.SplashView view, SplashRequest config) {
        this.view = view;
        this.config = config;
    }

    /** A failed load of the SDK's loader; position is the request type it loaded for. */
    public void onLoadFailed(String message, int position) {
        callback.onLoadFail(message, position);
    }
}
