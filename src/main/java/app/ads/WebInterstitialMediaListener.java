/*
 * Receives the video events of an interstitial ad. Only onVideoError acts: it closes the host's
 * loading view, then forwards the SDK's code and message to the callback. Every other event just
 * logs under "ad_page".
 */
package app.ads;

import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;

import app.ui.HallView;
import app.util2.AppUtils;

/**
 * Video events of the half-screen page ad: a video error closes the spinner and goes to the
 * callback's onError.
 */
public class WebInterstitialMediaListener implements UnifiedInterstitialMediaListener {

    /**
     * Receives only onError here; this listener never reports success.
     */
    public final AdManager.AdCallback callback;
    public final HallView host;

    public WebInterstitialMediaListener(AdManager.AdCallback callback, HallView host) {
        this.callback = callback;
        this.host = host;
    }

    @Override
    public void onVideoComplete() {
        AppUtils.logIfDebug("ad_page", "--onVideoComplete");
    }

    @Override
    public void onVideoError(AdError adError) {
        AppUtils.logIfDebug("ad_page", "--onVideoError");
        // Closed first, so the loading view is gone whatever the callback does next.
        host.dismissLoading();
        callback.onError(adError.getErrorCode(), adError.getErrorMsg());
    }

    @Override
    public void onVideoInit() {
        AppUtils.logIfDebug("ad_page", "--onVideoInit");
    }

    @Override
    public void onVideoLoading() {
        AppUtils.logIfDebug("ad_page", "--onVideoLoading");
    }

    @Override
    public void onVideoPause() {
        AppUtils.logIfDebug("ad_page", "--onVideoPause");
    }

    @Override
    public void onVideoReady(long duration) {
        // duration is only received, never used.
        AppUtils.logIfDebug("ad_page", "--onVideoReady");
    }

    @Override
    public void onVideoStart() {
        AppUtils.logIfDebug("ad_page", "--onVideoStart");
    }

    @Override
    public void onVideoPageClose() {
        AppUtils.logIfDebug("ad_page", "--onVideoPageClose");
    }

    @Override
    public void onVideoPageOpen() {
        AppUtils.logIfDebug("ad_page", "--onVideoPageOpen");
    }
}
