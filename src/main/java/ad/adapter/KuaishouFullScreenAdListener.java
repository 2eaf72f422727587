/*
 * Listens for one full-screen video load. An error is posted to the UI thread as a
 * FullScreenErrorTask. A successful load tracks request_success with type 3, keeps the first ad in
 * the shared KuaishouAds and attaches a FullScreenInteractionListener that wraps this object. It
 * then either shows the ad or marks it loaded.
 */
package ad.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import ad.mediation.AdEventListener;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsVideoPlayConfig;
import ad.device.AdEventTracker;
import ad.mediation.callback.AdCallback;

import java.util.List;

//快手全屏视频
public class KuaishouFullScreenAdListener implements KsLoadManager.FullScreenVideoAdListener {
    /**
     * Carries the request context for a full-screen ad, and the interaction and task classes read
     * its public fields. advertId holds the caller's id.
     */
    public final Activity activity;
    public final String requestId;
    public final String advertId;
    public final AdCallback callback;
    public final AdEventListener listener;
    public final int loadMode;
    public final KuaishouAds kuaishouAds;

    public KuaishouFullScreenAdListener(KuaishouAds kuaishouAds, Activity activity, String requestId, String advertId, AdCallback callback, AdEventListener listener, int loadMode) {
        this.kuaishouAds = kuaishouAds;
        this.activity = activity;
        this.requestId = requestId;
        this.advertId = advertId;
        this.callback = callback;
        this.listener = listener;
        this.loadMode = loadMode;
    }

    @Override
    public void onError(int code, String message) {
        // The error task receives this object so that it can read the request ids and the
        // callback.
        activity.runOnUiThread(new FullScreenErrorTask(this, code, message));
    }

    @Override
    public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {

        // Only the first ad in the list is used. An empty or null list fails over to the next
        // channel.
        if (adList != null && adList.size() > 0) {
            // Unlike onError, nothing here is posted. Tracking, showing and onLoad all run on
            // whatever thread the SDK calls back on.
            AdEventTracker.track("http://track.adtracker.example/track/event/request_success", activity, requestId, advertId, 3, "kuaishou");
            kuaishouAds.fullScreenAd = adList.get(0);
            // The interaction listener gets this object, so the click, close and play-error tasks
            // read the activity, ids, listener and callback from its fields.
            kuaishouAds.fullScreenAd.setFullScreenVideoAdInteractionListener(new FullScreenInteractionListener(this));
            // 0 shows the ad immediately. Any other value saves an "<advertId>_load" marker and calls
            // onLoad, leaving the ad in kuaishouAds.fullScreenAd.
            if (loadMode == 0) {
                kuaishouAds.fullScreenAd.showFullScreenVideoAd(activity, new KsVideoPlayConfig.Builder().build());
            } else {
                AdEventTracker.putValue(activity, advertId + "_load", "kuaishou");
                listener.onLoad();
            }

        } else {
            // An empty list is reported only through the callback, and no error event is tracked
            // for it.
            callback.onLoadFailed();
        }
    }

}
