/*
 * Formats the playback error as code:K plus code, then ---code:message: plus extra, so code 2 and
 * extra 7 give code:K2---code:message:7. It then calls the loading request's callback; no error
 * event is tracked.
 */
package ad.adapter;

import android.util.Log;

/**
 * A playback error is logged and then reported as onLoadFailed, the same callback used for load
 * errors.
 */
public class KuaishouFullScreenPlayErrorTask implements Runnable {
    public final FullScreenInteractionListener interactionListener;
    public final int code;
    public final int extra;

    public KuaishouFullScreenPlayErrorTask(FullScreenInteractionListener interactionListener, int code, int extra) {
        this.interactionListener = interactionListener;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public void run() {
        Log.e("showFullVideoError", "code:K" + code + "---code:message:" + extra);
        interactionListener.fullScreenListener.callback.onLoadFailed();
    }
}
