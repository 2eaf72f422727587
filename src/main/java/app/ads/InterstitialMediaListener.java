/*
 * Relays video events of the shown full-screen ad to the shared state and the callback. A video
 * start resets manager.fullscreenState to -1 and reports onShow with the reward position id,
 * completion sets the state to 0, and a video error goes to onError. Other events only log.
 */
package app.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import app.util2.AppUtils;

/**
 * Tracks video progress of the full-screen ad in manager.fullscreenState, which onADClosed passes
 * to onClose.
 */
public class InterstitialMediaListener implements UnifiedInterstitialMediaListener {

    public final InterstitialAdListener listener;


    public InterstitialMediaListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoComplete() {
        AdManager manager = listener.manager;
        // Setting 0 here is what lets the later onADClosed report a completed view.
        manager.fullscreenState = 0;
        AppUtils.logIfDebug("ad_fullscreen", "--onVideoComplete");
    }

    @Override
    public void onVideoError(AdError adError) {
        AppUtils.logIfDebug("ad_fullscreen", "--onVideoError");
        if (adError != null) {
            // Same message rule as the load listeners: the preference text for the code, else the
            // SDK message, and -6 when the error is null.
            listener.callback.onError(adError.getErrorCode(), AdManager.getErrorMessage(listener.manager, adError.getErrorCode(), adError.getErrorMsg()));
        } else {
            listener.callback.onError(-6, AdManager.getErrorMessage(listener.manager, -6, "unknown error"));
        }
    }

    @Override
    public void onVideoInit() {
        AppUtils.logIfDebug("ad_fullscreen", "--onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        AppUtils.logIfDebug("ad_fullscreen", "--onVideoLoading");
    }

    @Override
    public void onVideoPause() {
        AppUtils.logIfDebug("ad_fullscreen", "--onVideoPause");
    }

    @Override
    public void onVideoReady(long duration) {
        AppUtils.logIfDebug("ad_fullscreen", "--onVideoReady");
    }

    @Override
    public void onVideoStart() {
        // Resetting the state at start keeps a completion from an earlier video from being carried
        // over.
        listener.manager.fullscreenState = -1;
        AppUtils.logIfDebug("ad_fullscreen", "--onVideoStart");
        listener.callback.onShow(listener.rewardPosId);

    }

    @Override
    public void onVideoPageClose() {
        AppUtils.logIfDebug("ad_fullscreen", "--onVideoPageClose");
    }

    @Override
    public void onVideoPageOpen() {
        AppUtils.logIfDebug("ad_fullscreen", "--onVideoPageOpen");
    }
}
