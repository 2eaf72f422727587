package ad.adapter;

import android.app.Activity;
import android.view.View;

import ad.device.AdEventTracker;
import ad.mediation.AdListener;
import com.kwad.sdk.api.KsFeedAd;

/**
 * Reports feed events for one view. requestId is used both for tracking and as the prefix of the stored
 * click key.
 */
public class FeedInteractionListener implements KsFeedAd.AdInteractionListener {
    public final Activity activity;
    public final String requestId;
    public final View view;
    public final String adId;
    public final AdListener listener;

    public FeedInteractionListener(Activity activity, String requestId, View view, String adId, AdListener listener) {
        this.activity = activity;
        this.requestId = requestId;
        this.view = view;
        this.adId = adId;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // only the first click on each view is reported
                String click = AdEventTracker.getValue(activity, requestId + view.getTag().toString());
                // The key is requestId followed by the view's position tag, so requestId "p1" and the first view
                // give "p10". A stored "" counts as not yet clicked.
                if (click.equals("")) {
                    AdEventTracker.putValue(activity, requestId + view.getTag().toString(), "aa");
                    AdEventTracker.track("http://track.adtracker.example/track/event/click", activity, requestId, adId, 5, "kuaishou");
                }
                // Every click reaches the listener, and only the tracking is limited to the first
                // click.
                listener.onClick(view);
            }
        });


    }

    @Override
    public void onAdShow() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://track.adtracker.example/track/event/imp", activity, requestId, adId, 5, "kuaishou");
                listener.onShow(view);
            }
        });
    }

    @Override
    public void onDislikeClicked() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://track.adtracker.example/track/event/close", activity, requestId, adId, 5, "kuaishou");
                listener.onClose(view);
            }
        });
    }
}
