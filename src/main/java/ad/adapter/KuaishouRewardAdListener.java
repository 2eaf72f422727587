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
     * Request context for a reward video, read by the interaction and task classes. land decides
     * whether a reward report is sent on close and on play end.
     */
    public final Activity activity;
    public final String s;
    public final String adId;
    public final AdCallback callback;
    public final AdEventListener listener;
    public final boolean land;
    public final int i;
    public final KuaishouAds kuaishouAds;

    public KuaishouRewardAdListener(KuaishouAds kuaishouAds, Activity activity, String s, String adId, AdCallback callback, AdEventListener listener, boolean land, int i) {
        this.kuaishouAds = kuaishouAds;
        this.activity = activity;
        this.s = s;
        this.adId = adId;
        this.callback = callback;
        this.listener = listener;
        this.land = land;
        this.i = i;
    }

    @Override
    public void onError(int i, String s) {

        activity.runOnUiThread(new KuaishouRewardErrorTask(this, i, s));
    }

    @Override
    public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
        // Only the first ad is kept, and it overwrites any earlier kuaishouAds.rewardAd. An empty
        // or null list fails over to the next channel.
        if (adList != null && adList.size() > 0) {
            AdEventTracker.track("http://track.adtracker.example/track/event/request_success", activity, s, adId, 4, "kuaishou");
            kuaishouAds.rewardAd = adList.get(0);
            kuaishouAds.rewardAd.setRewardAdInteractionListener(new RewardInteractionListener(this));
            // Mode 0 plays immediately. Any other mode saves an "<adId>_load" marker and calls
            // onLoad so the ad can be shown later.
            if (i == 0) {
                kuaishouAds.rewardAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
            } else {
                AdEventTracker.putValue(activity, adId + "_load", "kuaishou");
                listener.onLoad();
            }

        } else {
            callback.onLoadFailed();
        }

    }

}
