package ad.adapter;

import android.util.Log;

import com.sigmob.windad.WindAdError;

import ad.device.AdEventTracker;

/**
 * Tracks the error code as text, logs it and ends in callback.onLoadFailed. A code of 500 logs as
 * "code:E500---message:" followed by the message.
 */
public class RewardLoadErrorTask implements Runnable {
  public final RewardAdListener owner;
  public final WindAdError error;

  public RewardLoadErrorTask(RewardAdListener owner, WindAdError error) {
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
