/*
 * Receives full-screen ad events for one loadInterstitial call. When the ad arrives it records the
 * ad in AdManager's full-screen fields and attaches an InterstitialMediaListener, then shows the
 * ad at once unless this is a preload. Load failures reach the callback only for direct loads. On
 * close it reports fullscreenState and calls loadInterstitial again in preload mode with the same
 * ids, type and callback, so each close starts the next preload.
 */
package app.ads;

import android.app.Activity;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import app.ui.HallView;
import app.util2.AppUtils;

/**
 * One listener per loadInterstitial call. preload is set for a preload, which is kept ready, and
 * clear for a direct load, which is shown at once.
 */
public class InterstitialAdListener implements UnifiedInterstitialADListener {
    public final AdManager manager;
    public final String posId;
    public final String rewardPosId;
    public final AdManager.AdCallback callback;
    public final boolean preload;
    public final int adType;
    public final HallView hallView;

    /**
     * Stores the load arguments, so that the close handler can repeat the same load in preload
     * mode.
     */
    public InterstitialAdListener(AdManager manager, String posId, String rewardPosId, AdManager.AdCallback callback, boolean preload, int adType, HallView hallView) {
        this.manager = manager;
        this.posId = posId;
        this.rewardPosId = rewardPosId;
        this.callback = callback;
        this.preload = preload;
        this.adType = adType;
        this.hallView = hallView;
    }

    @Override
    public void onADReceive() {
        AppUtils.logIfDebug("ad_fullscreen", "onADReceive");
        manager.fullscreenReady = true;
        manager.fullscreenPosId = posId;
        manager.fullscreenRewardId = rewardPosId;
        // This acts on manager.fullscreenAd, the ad most recently created by loadInterstitial.
        manager.fullscreenAd.setMediaListener(new InterstitialMediaListener(this));

        // a preloaded ad is kept for later; otherwise show it right away
        if (!this.preload) {
            // Readiness is cleared before showing, so the ad cannot also be treated as a ready
            // preload; fullscreenRewardId stays set.
            manager.fullscreenReady = false;
            manager.fullscreenPosId = "";
            manager.fullscreenAd.showFullScreenAD((Activity) manager.context);
        }
    }

    @Override
    public void onVideoCached() {
        AppUtils.logIfDebug("ad_fullscreen", "onVideoCached");

    }

    @Override
    public void onNoAD(AdError adError) {

        // A failed preload reports nothing and leaves fullscreenReady false.
        if (!this.preload) {
            if (manager.isIgnorableError(adError)) {
                // For an ignorable code the caller gets a level-1 fallback instead of an error.
                callback.onFallback(rewardPosId, 1);
            } else if (null != adError) {
                callback.onError(adError.getErrorCode(), AdManager.getErrorMessage(manager, adError.getErrorCode(), adError.getErrorMsg()));
            } else {
                callback.onError(-6, AdManager.getErrorMessage(manager, -6, "unknown error"));
            }
        }


        AppUtils.logIfDebug("ad_fullscreen", "onNoAD");
    }

    @Override
    public void onADOpened() {
        AppUtils.logIfDebug("ad_fullscreen", "onADOpened");
    }

    @Override
    public void onADExposure() {
        AppUtils.logIfDebug("ad_fullscreen", "onADExposure");
    }

    @Override
    public void onADClicked() {
        AppUtils.logIfDebug("ad_fullscreen", "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        AppUtils.logIfDebug("ad_fullscreen", "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        // Every shown ad, direct or preloaded, reports its close and triggers the next preload.
        this.callback.onClose(this.manager.fullscreenState, this.rewardPosId);
        // preload the next ad
        manager.loadInterstitial(this.posId, this.rewardPosId, this.adType, this.callback, this.hallView, true);

        AppUtils.logIfDebug("ad_fullscreen", "onADClosed");
    }
}
