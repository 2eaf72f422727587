/*
 * Built by TuiaSplashLoader.loadSplash, which tracks the request itself and then passes this
 * listener to the splash holder; every later event comes through here. Each event is tracked
 * before the OSETListener hears of it. None of these methods posts to the UI thread, so each runs
 * on whatever thread the holder calls it from.
 */
package ad.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;

import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;

/**
 * Splash load listener. Puts the loaded splash into the container and tracks each event with type
 * 0 before telling the OSETListener; a failure goes to failCallback.
 */
public class LoadListener implements FoxNativeSplashHolder.LoadSplashAdListener {

    public final ViewGroup container;
    public final Activity activity;
    public final String adId;
    public final String slotId;
    public final OSETListener listener;
    public final AdCallback failCallback;

    public LoadListener(ViewGroup container, Activity activity, String adId, String slotId, OSETListener listener, AdCallback failCallback) {
        this.container = container;
        this.activity = activity;
        this.adId = adId;
        this.slotId = slotId;
        this.listener = listener;
        this.failCallback = failCallback;
    }

    @Override
    public void onLoad(View view) {
        // The container is not cleared first, so any views already in it stay, and the splash is
        // added after them at full width and height.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Request success and impression are tracked together on load, because the view is placed
        // in the container at this point.
        AdEventTracker.track("http://tracker.example/track/event/request_success", activity, adId, slotId, 0, "tuia");
        AdEventTracker.track("http://tracker.example/track/event/imp", activity, adId, slotId, 0, "tuia");
        listener.onShow();
    }

    @Override
    public void onClick() {
        AdEventTracker.track("http://tracker.example/track/event/click", activity, adId, slotId, 0, "tuia");
        listener.onClick();
    }

    @Override
    public void onClose() {
        AdEventTracker.track("http://tracker.example/track/event/close", activity, adId, slotId, 0, "tuia");
        listener.onClose();
    }

    @Override
    public void onError(String message) {
        // The SDK's message goes as the error log's extra field. On error the OSETListener is not
        // called; only failCallback is.
        AdEventTracker.track("http://tracker.example/error/log", activity, adId, slotId, 0, "tuia", message);
        Log.e("showSplashError", "message:" + message);
        failCallback.onLoadFailed();
    }
}
