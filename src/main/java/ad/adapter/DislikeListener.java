/*
 * Reacts to a user's dislike choice on a native express ad by recording a close event and handing
 * the ad's view to a close listener. Both steps run on the activity's UI thread, while cancel and
 * refuse choices produce no event.
 */
package ad.adapter;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import ad.device.AdEventTracker;
import ad.mediation.AdListener;

public class DislikeListener implements TTAdDislike.DislikeInteractionCallback {

  public final Activity activity;
  public final String positionId;
  public final String sourceId;
  public final AdListener closeListener;
  public final TTNativeExpressAd expressAd;

  public DislikeListener(Activity activity, String positionId, String sourceId,
      AdListener closeListener, TTNativeExpressAd expressAd) {
    this.activity = activity;
    this.positionId = positionId;
    this.sourceId = sourceId;
    this.closeListener = closeListener;
    this.expressAd = expressAd;
  }

  @Override
  public void onSelected(int position, String value) {
    // The selected position and value are ignored, so any choice leads to the same tracked close,
    // with code 5, and the same onClose call.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AdEventTracker.track("http://stats.example/track/event/close", activity, positionId,
            sourceId, 5, "chuanshanjia");
        closeListener.onClose(expressAd.getExpressAdView());
      }
    });
  }

  @Override
  public void onCancel() {

  }

  @Override
  public void onRefuse() {

  }

}
