/*
 * Packs a load error's code and message together with the reward listener, so both can run later
 * as one task. run reads the activity, the ids and the AdCallback from that listener.
 */
package ad.adapter;

import android.util.Log;

import ad.device.AdEventTracker;

/**
 * Handles a reward load error on the UI thread. It sends the error event with type 4 and the code
 * as text, logs it, then calls onLoadFailed.
 */
public class KuaishouRewardErrorTask implements Runnable {
    public final KuaishouRewardAdListener rewardListener;
    public final int code;
    public final String message;

    public KuaishouRewardErrorTask(KuaishouRewardAdListener rewardListener, int code, String message) {
        this.rewardListener = rewardListener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // code + "" turns the int into the errorMsg field. The message never reaches the server,
        // only the log.
        AdEventTracker.track("http://track.adtracker.example/error/log", rewardListener.activity, rewardListener.requestId, rewardListener.adId, 4, "kuaishou", code + "");
        Log.e("showRewardVideoError", "code:K" + code + "---code:message:" + message);
        rewardListener.callback.onLoadFailed();
    }
}
