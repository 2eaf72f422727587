/*
 * Listens for one reward video load. Errors are posted to the UI thread as a
 * KuaishouRewardErrorTask. A successful load tracks request_success with type 4, stores the first
 * ad in the shared KuaishouAds and attaches a RewardInteractionListener that wraps this object. It
 * then plays the ad or marks it loaded.
 */
package ad.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import ad.mediation.AdEventListener;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import ad.device.AdEventTracker;
import ad.mediation.callback.AdCallback;

import java.util.List;

//       快手激励视频广告
public class KuaishouRewardAdListener implements KsLoadManager.RewardVideoAdListener {
    /**
     * Request context for a reward video, read by the interaction and task classes. rewardEnabled decides
     * whether a reward report is sent on close and on play end.
     */
    public final Activity activity;
    public final String requestId;
    public final String adId;
    public final AdCallback callback;
    public final AdEventListener listener;
    public final boolean rewardEnabled;
    public final int loadMode;
    public final KuaishouAds kuaishouAds;

    public KuaishouRewardAdListener(KuaishouAds kuaishouAds, Activity activity, String requestId, String adId, AdCallback callback, AdEventListener listener, boolean rewardEnabled, int loadMode) {
        this.kuaishouAds = kuaishouAds;
        this.activity = activity;
        this.requestId = requestId;
        this.adId = adId;
        this.callback = callback;
        this.listener = listener;
        this.rewardEnabled = rewardEnabled;
        this.loadMode = loadMode;
    }

    @Override
    public void onError(int code, String message) {

        // The error task gets this object so that it can reach the callback and the request ids.
        activity.runOnUiThread(new KuaishouRewardErrorTask(this, code, message));
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        // Only the first ad is kept, and it overwrites any earlier kuaishouAds.rewardAd. An empty
        // or null list fails over to the next channel.
        if (adList != null && adList.size() > 0) {
            // The success path is not posted, so tracking, playback and onLoad all run on the
            // SDK's callback thread.
            AdEventTracker.track("http://track.adtracker.example/track/event/request_success", activity, requestId, adId, 4, "kuaishou");
            kuaishouAds.rewardAd = adList.get(0);
            kuaishouAds.rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
            // Mode 0 plays immediately. Any other mode saves an "<adId>_load" marker and calls
            // onLoad so the ad can be shown later.
            if (loadMode == 0) {
                kuaishouAds.rewardAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
            } else {
                // The marker key uses adId, not requestId, so adId r9 stores the key r9_load with
                // the channel name as its value.
                AdEventTracker.putValue(activity, adId + "_load", "kuaishou");
                listener.onLoad();
            }

        } else {
            // No error event is tracked for an empty list; only the callback hears of it.
            callback.onLoadFailed();
        }

    }

}
