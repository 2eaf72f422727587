/*
 * Receives the SDK's splash load result. On success it builds the splash fragment with an
 * interaction listener and swaps it into the given container. A load error goes to the AdCallback.
 * Clicks, impressions, show errors and closes go to the OSETListener, each after its beacon with
 * type 0 and this requestId and advertId. The fields are fixed at construction and are shared by
 * every callback, including the anonymous ones.
 */
package ad.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.ViewGroup;

import ad.device.AdEventTracker;
import ad.mediation.callback.AdCallback;
import com.kc.openset.OSETListener;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

//    快手开屏
public class KuaishouSplashAdListener implements KsLoadManager.SplashScreenAdListener {
    /**
     * Every SDK callback is moved to the UI thread before tracking or notifying the OSETListener.
     */
    public final FragmentActivity activity;
    public final String requestId;
    public final String advertId;
    /**
     * Hears only of load failure; everything after the ad has loaded goes to listener instead.
     */
    public final AdCallback callback;
    public final OSETListener listener;
    /**
     * The view the fragment is placed into; the transaction uses its id, not the object.
     */
    public final ViewGroup container;

    public KuaishouSplashAdListener(FragmentActivity activity, String requestId, String advertId, AdCallback callback, OSETListener listener, ViewGroup container) {
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
        this.container = container;
    }

    /**
     * Called when no splash could be loaded. code and message are final so that the posted
     * Runnable can read them.
     */
    @Override
    public void onError(final int code, final String message) {
        // The message is only logged.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://track.adtracker.example/error/log", activity, requestId, advertId, 0, "kuaishou", code + "");
                Log.e("showSplashError", "code:K" + code + "---code:message:" + message);
                // onLoadFailed is the only outcome here; the OSETListener hears nothing of a load
                // error.
                callback.onLoadFailed();
            }
        });
    }

    /**
     * Runs once the ad is ready. The request_success beacon, the fragment build and the
     * transaction all run on the calling thread and are not posted.
     */
    @Override
    public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ksSplashScreenAd) {
        // Each callback below posts its work with runOnUiThread, so beacons and listener calls run
        // on the UI thread in the order they were posted.
        Fragment fragment = ksSplashScreenAd.getFragment(new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The click beacon is queued before onClick, and onClick does not wait for
                        // it to be delivered.
                        AdEventTracker.track("http://track.adtracker.example/track/event/click", activity, requestId, advertId, 0, "kuaishou");
                        listener.onClick();
                    }
                });
            }


            @Override
            public void onAdShowError(final int code, final String extra) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // No beacon is sent for a show error; it only reaches the log and the
                        // listener.
                        Log.e("splashError", "开屏广告显示错误" + code + " extra " + extra);
                        // The code gets the same K prefix used in the log lines before it is
                        // passed to onError.
                        listener.onError("K" + code, extra);
                    }
                });
            }

            @Override
            public void onAdShowStart() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The imp beacon records the impression, and onShow follows in the same
                        // Runnable.
                        AdEventTracker.track("http://track.adtracker.example/track/event/imp", activity, requestId, advertId, 0, "kuaishou");
                        listener.onShow();
                    }
                });
            }


            // onAdShowEnd and onSkippedAd send the same close event and the same onClose, so the
            // listener sees a single close path.
            @Override
            public void onAdShowEnd() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdEventTracker.track("http://track.adtracker.example/track/event/close", activity, requestId, advertId, 0, "kuaishou");
                        listener.onClose();
                    }
                });
            }

            @Override
            public void onSkippedAd() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AdEventTracker.track("http://track.adtracker.example/track/event/close", activity, requestId, advertId, 0, "kuaishou");
                        listener.onClose();
                    }
                });
            }
        });
        // request_success is sent only after the fragment has been built.
        AdEventTracker.track("http://track.adtracker.example/track/event/request_success", activity, requestId, advertId, 0, "kuaishou");


        // The fragment replaces whatever the container holds, so the container needs a view id in
        // this activity's layout. commitAllowingStateLoss commits even after state was saved, but
        // that change is then not restored.
        activity.getSupportFragmentManager().
                beginTransaction().replace(container.getId(), fragment)
                .commitAllowingStateLoss();


    }


}
