package ad.adapter;

import android.util.Log;

import ad.device.AdEventTracker;

/**
 * Handles a load error on the UI thread. It sends the error event with type 3 and the code as
 * text, logs it, then calls onLoadFailed.
 */
public class FullScreenErrorTask implements Runnable {
    public final KuaishouFullScreenAdListener fullScreenListener;
    public final int i;
    public final String s;

    public FullScreenErrorTask(KuaishouFullScreenAdListener fullScreenListener, int i, String s) {
        this.fullScreenListener = fullScreenListener;
        this.i = i;
        this.s = s;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/error/log", fullScreenListener.activity, fullScreenListener.s, fullScreenListener.aid, 3, "kuaishou", i + "");
        Log.e("showFullVideoError", "code:K" + i + "---code:message:" + s);
        fullScreenListener.callback.onLoadFailed();
    }
}
