/*
 * XinyiLoader.loadInterstitialWithReward builds this listener and sets it on an AdCache, alongside
 * a XinyiVideoListener for video events. Events are tracked with type 4 and passed to an
 * AdEventListener on the caller's thread. onLoaded only logs, so the caller first hears of the ad
 * through onShow when the impression ends.
 */
package ad.adapter;

import android.app.Activity;
import android.util.Log;

import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;
import ad.cache.AdListener;

/**
 * Interstitial used as a reward ad. Closing it grants the reward token, and every failure ends in
 * failCallback.onLoadFailed().
 */
public class XinyiInterstitialListener implements AdListener {
    public final AdEventListener adCallback;
    public final Activity activity;
    public final String adId;
    public final String slotName;
    public final AdCallback failCallback;
    public final boolean rewardEnabled;
    // A failed load is followed by the cache's impression failure; the caller hears of it once.
    public boolean failed;


    public XinyiInterstitialListener(AdEventListener callback, Activity activity, String adId, String slotName,
                              AdCallback failCallback, boolean showReward) {
        this.adCallback = callback;
        this.activity = activity;
        this.adId = adId;
        this.slotName = slotName;
        this.failCallback = failCallback;
        this.rewardEnabled = showReward;
    }

    @Override
    public void onLoaded() {
        Log.e("aaaaaa", "---onLoaded");
    }
    @Override
    public void onClosed() {
        // Closing tracks the close, reports the reward if enabled, then sends onReward with the
        // token. The caller gets no separate close call.
        AdEventTracker.track("http://tracker.example/track/event/close", activity, adId, slotName, 4, "xinyi");
        if (rewardEnabled) {
            AdEventTracker.reportReward("http://reward-api.example/reward/input/", adId);
        }
        adCallback.onReward(AdEventTracker.getRewardToken(adId));

        Log.e("aaaaaa", "---onClosed");

    }
    @Override
    public void onClicked() {
        AdEventTracker.track("http://tracker.example/track/event/click", activity, adId, slotName, 4, "xinyi");
        adCallback.onClick();
        Log.e("aaaaaa", "---onClicked");
    }
    @Override
    public void onLeftApplication() {
        Log.e("aaaaaa", "---onLeftApplication");
    }
    @Override
    public void onOpened() {
        Log.e("aaaaaa", "---onOpened");
    }
    @Override
    public void onImpressionFinished() {
        // onShow is sent before the impression is tracked, as in XinyiAdListener.
        adCallback.onShow();
        AdEventTracker.track("http://tracker.example/track/event/imp", activity, adId, slotName, 4, "xinyi");
        Log.e("aaaaaa", "---onImpressionFinished");
    }
    @Override
    public void onRendered() {
        Log.e("aaaaaa", "---onRendered");
    }
    @Override
    public void onImpressionFailed() {
        // Here the error is tracked before the failed check, so every impression failure is logged
        // even when onLoadFailed is not sent again.
        AdEventTracker.track("http://tracker.example/error/log", activity, adId, slotName, 4, "xinyi"
                , "onImpressionFailed");
        if (!failed) {
            failed = true;
            failCallback.onLoadFailed();
        }
        Log.e("aaaaaa", "---onImpressionFailed");
    }
    @Override
    public void onFailedToLoad(Exception exception) {

        // The exception's message, which Java allows to be null, is sent as the extra field.
        AdEventTracker.track("http://tracker.example/error/log", activity, adId, slotName, 4, "xinyi", exception.getMessage());
        if (!failed) {
            failed = true;
            failCallback.onLoadFailed();
        }
        Log.e("aaaaaa", "---onFailedToLoad--"+exception.getMessage());
    }
    @Override
    public void onImpressionReceivedError(int errorCode, String errorMessage) {
        AdEventTracker.track("http://tracker.example/error/log", activity, adId, slotName, 4, "xinyi",
                errorCode + "");
        // The failed flag is not consulted here, so each received error calls onLoadFailed.
        failCallback.onLoadFailed();
        Log.e("aaaaaa", "---onImpressionReceivedError--code:"+errorCode+"-message:"+errorMessage);
    }
}
