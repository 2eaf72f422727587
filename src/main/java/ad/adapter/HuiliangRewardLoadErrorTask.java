/*
 * Posted task for a reward load error. It logs the message under showRewardVodeoError with the
 * prefix I, so timeout logs as code:Itimeout, then calls adCallback.onLoadFailed.
 */
package ad.adapter;

import android.util.Log;

/**
 * Reward load-error task. It logs and reports failure without tracking an error event.
 */
public class HuiliangRewardLoadErrorTask implements Runnable {
    public final OpenSetAdManager.DialogCallback owner;
    public final String errorMessage;

    public HuiliangRewardLoadErrorTask(OpenSetAdManager.DialogCallback owner, String errorMessage) {
        this.owner = owner;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        Log.e("showRewardVodeoError", "code:I" + errorMessage);
        owner.adCallback.onLoadFailed();
    }
}
