package ad.adapter;

import android.util.Log;

import ad.device.AdEventTracker;

/**
 * Handles a feed load error on the UI thread. It sends the error event with type 5 and the code as
 * text, logs it, then calls onLoadFailed.
 */
public class FeedErrorTask implements Runnable {
    public final FeedAdListener feedListener;
    public final int i;
    public final String s;

    public FeedErrorTask(FeedAdListener feedListener, int i, String s) {
        this.feedListener = feedListener;
        this.i = i;
        this.s = s;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/error/log", feedListener.activity, feedListener.s, feedListener.adId, 5, "kuaishou", i + "");
        Log.e("showInformationError", "code:K" + i + "---message:" + s);
        feedListener.callback.onLoadFailed();
    }
}
