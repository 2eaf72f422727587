/*
 * Runs a full-screen video load error on the UI thread, taking the activity, requestId, advertId
 * and callback from the listener that posted it. It reports the code as text with type code 3,
 * logs the code and message, then calls callback.onLoadFailed.
 */
package ad.adapter;

import android.util.Log;

import ad.device.AdEventTracker;

public class FullScreenErrorTask implements Runnable {
    public final KuaishouFullScreenAdListener fullScreenListener;
    public final int code;
    public final String message;

    public FullScreenErrorTask(KuaishouFullScreenAdListener fullScreenListener, int code, String message) {
        this.fullScreenListener = fullScreenListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/error/log", fullScreenListener.activity, fullScreenListener.requestId, fullScreenListener.advertId, 3, "kuaishou", code + "");
        Log.e("showFullVideoError", "code:K" + code + "---code:message:" + message);
        fullScreenListener.callback.onLoadFailed();
    }
}
