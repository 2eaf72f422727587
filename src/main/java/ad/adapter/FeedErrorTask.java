/*
 * Runs a feed load error on the UI thread, reading the activity, ids and callback from the
 * FeedAdListener that posted it. It reports the SDK code as text with type code 5, logs the code
 * and message, then fails the load.
 */
package ad.adapter;

import android.util.Log;

import ad.device.AdEventTracker;

public class FeedErrorTask implements Runnable {
    public final FeedAdListener feedListener;
    public final int code;
    public final String message;

    public FeedErrorTask(FeedAdListener feedListener, int code, String message) {
        this.feedListener = feedListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/error/log", feedListener.activity, feedListener.requestId, feedListener.adId, 5, "kuaishou", code + "");
        Log.e("showInformationError", "code:K" + code + "---message:" + message);
        feedListener.callback.onLoadFailed();
    }
}
