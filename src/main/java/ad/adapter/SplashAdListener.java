/*
 * Turns Sigmob splash callbacks into tracked events and calls to an OSETListener or AdCallback,
 * each posted to the activity's UI thread. A successful presentation records request success and
 * then an impression before onShow, and a failure logs the error and ends in onLoadFailed. Click
 * and close events are tracked before being forwarded. Every event uses code 0 and the sigmob tag.
 */
package ad.adapter;

import android.app.Activity;
import android.util.Log;

import com.kc.openset.OSETListener;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.WindAdError;

import ad.device.AdEventTracker;
import ad.mediation.callback.AdCallback;

public class SplashAdListener implements WindSplashADListener {

  public final Activity activity;
  public final String requestId;
  public final String advertId;
  public final OSETListener listener;
  public final AdCallback callback;

  public SplashAdListener(Activity activity, String requestId, String advertId,
      OSETListener listener,
      AdCallback callback) {
    this.activity = activity;
    this.requestId = requestId;
    this.advertId = advertId;
    this.listener = listener;
    this.callback = callback;
  }

  @Override
  public void onSplashAdClicked() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AdEventTracker.track("http://stats.example/track/event/click", activity, requestId,
            advertId, 0, "sigmob");
        listener.onClick();
      }
    });
  }

  /**
   * This listener has no activity liveness check, so the activity must be non-null for any
   * callback.
   */
  @Override
  public void onSplashAdFailToPresent(final WindAdError error, String s) {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The error code is sent as text, so 500 goes out as "500" and is logged as "code:E500".
        AdEventTracker.track("http://stats.example/error/log", activity, requestId,
            advertId,
            0, "sigmob", error.getErrorCode() + "");
        Log.e("showSplashError",
            "code:E" + error.getErrorCode() + "---message:" + error.getMessage());
        callback.onLoadFailed();
      }
    });
  }

  @Override
  public void onSplashAdSuccessPresentScreen() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // Request success is recorded only when the splash is presented, so it is always tracked
        // together with the impression.
        AdEventTracker.track("http://stats.example/track/event/request_success", activity,
            requestId,
            advertId, 0, "sigmob");

        AdEventTracker.track("http://stats.example/track/event/imp", activity, requestId,
            advertId, 0, "sigmob");
        listener.onShow();
      }
    });
  }

  @Override
  public void onSplashClosed() {
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AdEventTracker.track("http://stats.example/track/event/close", activity, requestId,
            advertId, 0, "sigmob");
        listener.onClose();
      }
    });
  }
}
