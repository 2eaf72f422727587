/*
 * Listens to an interstitial ad that the owning GdtAdapter holds. When an ad is received, it is
 * shown at once if the activity is alive, and counted as a load failure otherwise. A missing ad is
 * tracked with its error code, logged, and reported to AdCallback. Exposure, click and close are
 * each posted to the UI thread, where they are tracked and then forwarded to the OSETListener.
 * Caching, opening and leaving the app are ignored.
 */
package ad.adapter;

import android.app.Activity;
import android.util.Log;

import com.kc.openset.OSETListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;
import ad.util.TextBuilder;

public class InterstitialAdListener implements UnifiedInterstitialADListener {
    public final GdtAdapter owner;
    public final Activity activity;
    public final AdCallback callback;
    public final String placementId;
    public final String unitId;
    public final OSETListener listener;

    public InterstitialAdListener(GdtAdapter owner, Activity activity, AdCallback adCallback, String placementId, String unitId, OSETListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.callback = adCallback;
        this.placementId =placementId;
        this.unitId =unitId;
        this.listener =listener;
    }

    @Override
    public void onADReceive() {
        // A null, destroyed or finishing activity ends the load with onLoadFailed before any
        // tracking is sent, and nothing is shown.
        if(activity==null || activity.isDestroyed() || activity.isFinishing()){
            callback.onLoadFailed();
            return;
        }
        AdEventTracker.track(
                    "http://track.example/track/event/request_success", activity, placementId, unitId,
                    2, "guangdiantong"
            );
        // Unlike the other events, this runs on the calling thread. owner.interstitialAd is
        // dereferenced here, so it must be non-null by the time an ad is received.
        owner.interstitialAd.show();
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(final AdError adError) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track(
                        "http://track.example/error/log", activity, placementId, unitId,
                        2, "guangdiantong",
                        "" + adError.getErrorCode()
                );
                // The log line joins a fixed code prefix, the error code and the error message
                // under the showInsertError tag.
                Log.e("showInsertError", TextBuilder.of("code:A").append(adError.getErrorCode()).append("---message:").append(adError.getErrorMsg())
                        .toString());
                callback.onLoadFailed();
            }
        });
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track(
                        "http://track.example/track/event/imp", activity, placementId, unitId,
                        2, "guangdiantong"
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
                        2, "guangdiantong"
                );
                listener.onClick();
            }
        });
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track(
                        "http://track.example/track/event/close", activity, placementId, unitId,
                        2, "guangdiantong"
                );
                listener.onClose();
            }
        });
    }
}
