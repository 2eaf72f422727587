/*
 * XinyiLoader.loadInterstitial builds this listener and sets it on an AdCache. Events are tracked
 * with type 2 and passed to the OSETListener directly on the caller's thread, with no
 * runOnUiThread. The listener hears nothing when the ad loads; its first call is onShow, after the
 * impression ends.
 */
package ad.adapter;

import android.app.Activity;
import android.util.Log;

import com.kc.openset.OSETListener;

import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;
import ad.cache.AdListener;

/**
 * Maps interstitial events to tracking and the caller's OSETListener. Every failure path ends in
 * callback.onLoadFailed().
 */
public class XinyiAdListener implements AdListener {

    public final OSETListener listener;
    public final Activity activity;
    public final String adId;
    public final String slotName;
    public final AdCallback callback;
    // A failed load is followed by the cache's impression failure; the caller hears of it once.
    public boolean failed;

    public XinyiAdListener(OSETListener listener, Activity activity, String adId, String slotName,
                    AdCallback failCallback) {
        this.listener = listener;
        this.activity = activity;
        this.adId = adId;
        this.slotName = slotName;
        this.callback = failCallback;
    }

    @Override
    public void onLoaded() {
        // Request success is tracked here, but the OSETListener gets no call until
        // onImpressionFinished.
        AdEventTracker.track("http://tracker.example/track/event/request_success",
                activity, adId, slotName, 2, "xinyi");
    }
    @Override
    public void onClosed() {
        AdEventTracker.track("http://tracker.example/track/event/close", activity, adId, slotName, 2, "xinyi");
        listener.onClose();
    }
    @Override
    public void onClicked() {
        AdEventTracker.track("http://tracker.example/track/event/click", activity, adId, slotName, 2, "xinyi");
        listener.onClick();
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

        // onShow is sent before the impression is tracked, the reverse of the order onClosed and
        // onClicked use.
        listener.onShow();
        AdEventTracker.track("http://tracker.example/track/event/imp", activity, adId, slotName, 2, "xinyi");
        Log.e("aaaaaa", "---onImpressionFinished");
    }
    @Override
    public void onRendered() {
        Log.e("aaaaaa", "---onRendered");
    }
    @Override
    public void onImpressionFailed() {
        // The failed flag is shared with onFailedToLoad. For example, a load failure followed by
        // an impression failure gives one onLoadFailed call but still one error-log event.
        if (!failed) {
            failed = true;
            callback.onLoadFailed();
        }
        AdEventTracker.track("http://tracker.example/error/log", activity, adId, slotName, 2, "xinyi"
                , "onImpressionFailed");
        Log.e("aaaaaa", "---onImpressionFailed");
    }
    @Override
    public void onFailedToLoad(Exception exception) {
        if (!failed) {
            failed = true;
            callback.onLoadFailed();
        }
        // A load failure is only written to the local log; nothing is sent to the tracker.
        Log.e("showInsertError", "code:X"+"--message:"+exception.getMessage());
    }
    @Override
    public void onImpressionReceivedError(int errorCode, String errorMessage) {
        // The numeric code is made a string and sent as the extra field; errorMessage is not sent.
        AdEventTracker.track("http://tracker.example/error/log", activity, adId, slotName, 2, "xinyi",
                errorCode + "");
        // This path neither checks nor sets failed, so it calls onLoadFailed each time it runs.
        callback.onLoadFailed();
        Log.e("aaaaaa", "---onImpressionReceivedError");
    }
}
