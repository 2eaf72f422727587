/*
 * Receives the splash SDK's callbacks for one request started by GdtAdapter.loadSplashAd.
 * placementId and unitId fill the tracker's request id and advert id positions. Each event is
 * tracked with type 0 before the OSETListener hears of it, and a failed load ends in
 * callback.onLoadFailed rather than a listener call.
 */
package ad.adapter;

import android.app.Activity;
import android.util.Log;

import com.kc.openset.OSETListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;
import ad.util.TextBuilder;

/**
 * Relays splash events to the tracker and then the listener. Each is posted to the UI thread
 * except onADLoaded.
 */
public class GdtSplashAdListener implements SplashADListener {
    public final Activity activity;
    public final String placementId;
    public final String unitId;
    public final OSETListener listener;
    public final AdCallback callback;

    /**
     * The adCallback parameter is stored as callback. onNoAD reports through it, while every other
     * event goes to listener.
     */
    public GdtSplashAdListener(Activity activity, String placementId, String unitId, OSETListener listener, AdCallback adCallback) {
        this.activity = activity;
        this.placementId = placementId;
        this.unitId = unitId;
        this.listener = listener;
        this.callback = adCallback;
    }

    @Override
    public void onADDismissed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track(
                        "http://track.example/track/event/close", activity, placementId, unitId,
                        0, "guangdiantong"
                );
                listener.onClose();
            }
        });

    }

    @Override
    public void onNoAD(final AdError adError) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The SDK error code is turned into a string with "" + and sent as the error
                // event's extra value, before anything is logged.
                AdEventTracker.track(
                        "http://track.example/error/log", activity, placementId, unitId,
                        0, "guangdiantong",
                        "" + adError.getErrorCode()
                );
                // Built with TextBuilder, the log line reads code:A followed by the code, then
                // ---code:message: and the SDK message. Code 123 with message m gives
                // code:A123---code:message:m.
                Log.e("showSplashError", TextBuilder
                        .of("code:A").append(adError.getErrorCode()).append("---code:message:").append(adError.getErrorMsg())
                        .toString());
                // Failure goes to the callback only, so the OSETListener is never told about a
                // splash that did not load.
                callback.onLoadFailed();
            }
        });

    }

    @Override
    public void onADPresent() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track(
                        "http://track.example/track/event/imp", activity, placementId, unitId,
                        0, "guangdiantong"
                );
                listener.onShow();
            }
        });

    }

    @Override
    public void onADClicked() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track(
                        "http://track.example/track/event/click", activity, placementId, unitId,
                        0, "guangdiantong"
                );
                listener.onClick();
            }
        });

    }

    /**
     * Ticks and exposure are ignored. The impression is reported from onADPresent instead.
     */
    @Override
    public void onADTick(long millisUntilFinished) {
    }

    @Override
    public void onADExposure() {
    }

    /**
     * Runs on the calling thread and only tracks the load. Nothing is shown or notified here.
     */
    @Override
    public void onADLoaded(long expireTimestamp) {
        AdEventTracker.track(
                "http://track.example/track/event/request_success", activity, placementId, unitId,
                0, "guangdiantong"
        );
    }
}
