/*
 * Packs a playback error's two ints with the interaction listener, and reaches the AdCallback
 * through its reward listener.
 */
package ad.adapter;

import android.util.Log;

/**
 * A playback error is only logged and reported as onLoadFailed. No error event is sent.
 */
public class KuaishouRewardPlayErrorTask implements Runnable {
    public final RewardInteractionListener interactionListener;
    public final int code;
    public final int extra;

    public KuaishouRewardPlayErrorTask(RewardInteractionListener interactionListener, int code, int extra) {
        this.interactionListener = interactionListener;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public void run() {
        // The extra int is logged in the message slot, after the same K prefix that the load error
        // uses.
        Log.e("showRewardVideoError", "code:K" + code + "---code:message:" + extra);
        interactionListener.rewardListener.callback.onLoadFailed();
    }
}
