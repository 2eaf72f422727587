package ad.adapter;

import android.util.Log;

import com.sigmob.windad.WindAdError;

import ad.device.AdEventTracker;

/**
 * Load failures are tracked, logged under the same tag as play failures, and end in
 * callback.onLoadFailed. The error code is sent as text, so 500 becomes "500".
 */
public class FullScreenLoadErrorTask implements Runnable {
  public final FullScreenAdListener owner;
  public final WindAdError error;

  public FullScreenLoadErrorTask(FullScreenAdListener owner, WindAdError error) {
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
