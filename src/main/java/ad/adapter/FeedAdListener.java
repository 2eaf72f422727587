/*
 * Handles the SDK's feed-ad load result. Errors are handed to a FeedErrorTask on the UI thread.
 * Each loaded ad gets a feed view and a position tag, and its interaction listener is bound
 * through the KuaishouAds controller. All views go together to AdListener.loadSuccess, and every
 * failure path ends in AdCallback.onLoadFailed.
 */
package ad.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import ad.mediation.AdListener;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import ad.device.AdEventTracker;
import ad.mediation.callback.AdCallback;

import java.util.ArrayList;
import java.util.List;

//快手信息流

public class FeedAdListener implements KsLoadManager.FeedAdListener {
    public final Activity activity;
    public final String requestId;
    public final String adId;
    public final AdCallback callback;
    public final AdListener listener;
    public final KuaishouAds adController;

    public FeedAdListener(KuaishouAds adController, Activity activity, String requestId, String adId, AdCallback callback, AdListener listener) {
        this.adController = adController;
        this.activity = activity;
        this.requestId = requestId;
        this.adId = adId;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        activity.runOnUiThread(new FeedErrorTask(this, code, message));
    }

    @Override
    public void onFeedAdLoad(@Nullable List<KsFeedAd> adList) {
        // A missing, destroyed or finishing activity fails the load before any view is built,
        // because each view is created from that activity.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            callback.onLoadFailed();
            return;
        }
        if (adList == null || adList.size() == 0) {
            Log.e("showInformationError", "code:K  获取广告数量为0");
            callback.onLoadFailed();
            return;
        }
        AdEventTracker.track("http://track.adtracker.example/track/event/request_success", activity, requestId, adId, 5, "kuaishou");

        List<View> views = new ArrayList<>();
        for (int i = 0; i < adList.size(); i++) {
            View adView = adList.get(i).getFeedView(activity);
            // The tag is the list index as text, so the first ad gets "0". The click listener
            // joins it to requestId to build its once-per-view click key, for example "p10".
            adView.setTag(i + "");
            adController.bindFeedInteraction(activity, requestId, adId, adView, adList.get(i), listener);
            views.add(adView);
        }
        listener.loadSuccess(views);

    }

}
