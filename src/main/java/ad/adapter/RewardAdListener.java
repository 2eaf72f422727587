/*
 * Receives Sigmob rewarded video callbacks for one load request and posts a matching task for each
 * to the activity's UI thread. The tasks share this object's request id, advert id, reqType,
 * verify flag, listener and callback, and RewardShowTask reads the manager's current
 * rewardRequest. Only a load success for a missing, destroyed or finishing activity skips the UI
 * thread and fails at once. Preload callbacks do nothing.
 */
package ad.adapter;

import android.app.Activity;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;

import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;

public class RewardAdListener implements WindRewardedVideoAdListener {

  public final Activity activity;
  public final String requestId;
  public final String advertId;
  public final AdEventListener listener;
  public final AdCallback callback;
  /**
   * 0 shows the ad right after loading; any other value records the load and calls onLoad so the
   * caller can show it later through the manager.
   */
  public final int reqType;
  /**
   * When true, the close and end tasks report reward input for requestId before they read the
   * reward token.
   */
  public final boolean verify;
  public final SigmobAdManager manager;

  /**
   * verify comes from loadRewardVideo's isServerSideVerify.
   */
  public RewardAdListener(SigmobAdManager manager, final Activity activity,
      final AdCallback callback,
      final String requestId, final String advertId, final int reqType,
      final AdEventListener listener,
      final boolean verify) {
    this.manager = manager;
    this.activity = activity;
    this.callback = callback;
    this.requestId = requestId;
    this.advertId = advertId;
    this.reqType = reqType;
    this.listener = listener;
    this.verify = verify;
  }

  @Override
  public void onVideoAdClicked(String placementId) {
    activity.runOnUiThread(new RewardClickTask(this));
  }

  @Override
  public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
    // The WindRewardInfo is not read; reward handling in RewardCloseTask depends only on verify
    // and requestId.
    activity.runOnUiThread(new RewardCloseTask(this));
  }

  @Override
  public void onVideoAdLoadError(final WindAdError error, String placementId) {
    activity.runOnUiThread(new RewardLoadErrorTask(this, error));
  }

  @Override
  public void onVideoAdLoadSuccess(String placementId) {
    // For a missing, destroyed or finishing activity nothing is shown, and callback.onLoadFailed runs
    // directly on the thread that delivered this callback.
    if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
      activity.runOnUiThread(new RewardShowTask(this));
    } else {
      callback.onLoadFailed();
    }
  }

  @Override
  public void onVideoAdPlayEnd(String placementId) {
    activity.runOnUiThread(new RewardEndTask(this));
  }

  @Override
  public void onVideoAdPlayError(final WindAdError error, final String placementId) {
    activity.runOnUiThread(new RewardPlayErrorTask(this, error));
  }

  @Override
  public void onVideoAdPlayStart(String placementId) {
    activity.runOnUiThread(new RewardStartTask(this));
  }

  @Override
  public void onVideoAdPreLoadFail(String placementId) {

  }

  @Override
  public void onVideoAdPreLoadSuccess(String placementId) {

  }
}
