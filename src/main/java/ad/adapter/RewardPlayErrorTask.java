package ad.adapter;

import android.util.Log;

import com.sigmob.windad.WindAdError;

import ad.device.AdEventTracker;

/**
 * Identical steps to RewardLoadErrorTask, so the caller's onLoadFailed is the same for a load failure
 * and a play failure.
 */
public class RewardPlayErrorTask implements Runnable {
  public final RewardAdListener owner;
  public final WindAdError error;

  public RewardPlayErrorTask(RewardAdListener owner, WindAdError error) {
    this.owner = owner;
    this.error = error;
  }

  @Override
  public void run() {
    AdEventTracker.track("http://stats.example/error/log", owner.activity,
        owner.requestId,
        owner.advertId,
        4, "sigmob", error.getErrorCode() + "");

    Log.e("showRewardVodeoError",
        "code:E" + error.getErrorCode() + "---message:" + error.getMessage());

    owner.callback.onLoadFailed();
  }
}
