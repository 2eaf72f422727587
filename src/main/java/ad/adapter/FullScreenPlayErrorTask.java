package ad.adapter;

import android.util.Log;

import com.sigmob.windad.WindAdError;

import ad.device.AdEventTracker;

/**
 * Same steps as FullScreenLoadErrorTask: track, log, then callback.onLoadFailed. The caller therefore
 * gets the same onLoadFailed for load and play failures.
 */
public class FullScreenPlayErrorTask implements Runnable {
  public final FullScreenAdListener owner;
  public final WindAdError error;

  public FullScreenPlayErrorTask(FullScreenAdListener owner, WindAdError error) {
    this.owner = owner;
    this.error = error;
  }

  @Override
  public void run() {
    AdEventTracker.track("http://stats.example/error/log", owner.activity,
        owner.requestId,
        owner.advertId,
        3, "sigmob", error.getErrorCode() + "");

    Log.e("showFullVodeoError",
        "code:E" + error.getErrorCode() + "---message:" + error.getMessage());

    owner.callback.onLoadFailed();
  }
}
