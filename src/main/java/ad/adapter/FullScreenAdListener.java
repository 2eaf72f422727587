/*
 * Receives the Sigmob full-screen video callbacks for one load request and turns each into a small
 * Runnable posted to the activity's UI thread. Each task reads the request id, advert id, reqType,
 * listener and callback from this object, and FullScreenShowTask also reads the manager's current
 * fullScreenRequest. The one exception is a load success for a missing or dying activity, which
 * calls onLoadFailed inline. Preload callbacks are ignored.
 */
package ad.adapter;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAdListener;

import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;

public class FullScreenAdListener implements WindFullScreenVideoAdListener {

  public final Activity activity;
  public final String requestId;
  public final String advertId;
  public final AdEventListener listener;
  public final AdCallback callback;
  /**
   * 0 means show as soon as loading succeeds; any other value only reports the load so the caller
   * can show the ad later.
   */
  public final int reqType;
  /**
   * Kept so FullScreenShowTask can read the request that the manager stored for this load.
   */
  public final SigmobAdManager manager;

  public FullScreenAdListener(SigmobAdManager manager, final Activity activity,
      final AdCallback callback,
      final String requestId, final String advertId, final int reqType,
      final AdEventListener listener) {
    this.manager = manager;
    this.activity = activity;
    this.callback = callback;
    this.requestId = requestId;
    this.advertId = advertId;
    this.reqType = reqType;
    this.listener = listener;
  }

  @Override
  public void onFullScreenVideoAdClicked(String placementId) {
    activity.runOnUiThread(new FullScreenClickTask(this));
  }

  @Override
  public void onFullScreenVideoAdClosed(String placementId) {
    activity.runOnUiThread(new FullScreenCloseTask(this));
  }

  @Override
  public void onFullScreenVideoAdLoadError(final WindAdError error,
      String placementId) {
    activity.runOnUiThread(new FullScreenLoadErrorTask(this, error));
  }

  @Override
  public void onFullScreenVideoAdLoadSuccess(final String placementId) {
    // A loaded ad is not shown for an activity that is gone or closing. Instead callback.onLoadFailed
    // runs directly on the thread that delivered this callback.
    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
      activity.runOnUiThread(new FullScreenShowTask(this));
    } else {
      callback.onLoadFailed();
    }
  }

  @Override
  public void onFullScreenVideoAdPlayEnd(String placementId) {
    // Play end reaches the listener as onSkip with an empty string, while close, not end, is what
    // becomes onReward.
    activity.runOnUiThread(new FullScreenEndTask(this));
  }

  @Override
  public void onFullScreenVideoAdPlayError(final WindAdError error, String placementId) {
    activity.runOnUiThread(new FullScreenPlayErrorTask(this, error));
  }

  @Override
  public void onFullScreenVideoAdPlayStart(String placementId) {
    activity.runOnUiThread(new FullScreenStartTask(this));
  }

  @Override
  public void onFullScreenVideoAdPreLoadFail(String placementId) {

  }

  @Override
  public void onFullScreenVideoAdPreLoadSuccess(String placementId) {

  }
}
