/*
 * Handles the dislike menu of an express ad. Cancel and refuse are ignored. Choosing an option, on
 * the activity's UI thread, tracks an event, empties the ad container, tells the listener the ad
 * closed and destroys the ad.
 */
package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kc.openset.OSETListener;

import ad.device.AdEventTracker;

public class ExpressDislikeListener implements TTAdDislike.DislikeInteractionCallback {

  public final Activity activity;
  public final String placementId;
  public final String unitId;
  public final ViewGroup container;
  public final OSETListener listener;
  public final TTNativeExpressAd ad;

  public ExpressDislikeListener(Activity activity,
      String placementId,
      String unitId,
      ViewGroup container,
      OSETListener listener, TTNativeExpressAd ad) {
    this.activity = activity;
    this.placementId = placementId;
    this.unitId = unitId;
    this.container = container;
    this.listener = listener;
    this.ad = ad;
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onRefuse() {

  }

  @Override
  public void onSelected(int position, String value) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The dislike choice is tracked through the click endpoint, and the ad is torn down
        // whatever position or value was picked.
        AdEventTracker
            .track("http://track.example/track/event/click", activity, placementId, unitId,
                1, "chuanshanjia");

        container.removeAllViews();
        listener.onClose();
        ad.destroy();
      }
    });

  }
}
