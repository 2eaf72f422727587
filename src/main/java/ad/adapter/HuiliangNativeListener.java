/*
 * Turns native banner events from NativeAdListener into calls on an OSETListener, taking the ad
 * view from the OpenSetAdManager's adHolder. A successful load swaps that view into the container.
 * Then, on the UI thread, it tracks request success and impression together and calls onShow.
 * Click, close and failure are each posted to the UI thread as their own Runnable, which reads
 * this object's public fields.
 */
package ad.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;

import ad.mediation.callback.AdCallback;
import ad.nativead.sdk.listener.NativeAdListener;
import ad.device.AdEventTracker;

public class HuiliangNativeListener implements NativeAdListener {

    public final Activity activity;
    public final String adId;
    public final String slotName;
    public final AdCallback failCallback;
    public final ViewGroup container;
    public final OpenSetAdManager adLoader;
    public final OSETListener listener;

    public HuiliangNativeListener(OpenSetAdManager adLoader, Activity activity, String adId, String slotName, AdCallback failCallback, ViewGroup container, OSETListener listener) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.adId = adId;
        this.slotName = slotName;
        this.failCallback = failCallback;
        this.container = container;
        this.listener = listener;
    }


    @Override
    public void onLoadSuccess() {
        Log.e("onLoadSuccessed", "code:IonLoadSuccessed");
        // Clearing first leaves only the new ad view in the container. These two view calls run on
        // the callback's thread, outside the runOnUiThread block below.
        container.removeAllViews();
        container.addView(adLoader.adHolder);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://tracker.example/track/event/request_success",
                        activity, adId, slotName, 1, "huiliang");
                // The impression is tracked right after request success in the same task, not in
                // onLogImpression, which only logs.
                AdEventTracker.track("http://tracker.example/track/event/imp", activity, adId, slotName, 1, "huiliang");
                listener.onShow();
            }
        });

    }

    @Override
    public void onLoadFailed(String message) {
        // Failure handling goes to BannerErrorTask along with the SDK's message.
        activity.runOnUiThread(new BannerErrorTask(this, message));
    }

    @Override
    public void onLogImpression() {
        Log.e("onLogImpression", "code:IonLogImpression");
    }

    @Override
    public void onClick() {
        activity.runOnUiThread(new HuiliangClickTask(this));
    }

    @Override
    public void onClose() {
        activity.runOnUiThread(new HuiliangCloseTask(this));
    }
}
