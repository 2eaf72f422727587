package ad.adapter;

import android.util.Log;

import ad.device.AdEventTracker;

/**
 * Handles a reward load error on the UI thread. It sends the error event with type 4 and the code
 * as text, logs it, then calls onLoadFailed.
 */
public class KuaishouRewardErrorTask implements Runnable {
    public final KuaishouRewardAdListener rewardListener;
    public final int i;
    public final String s;

    public KuaishouRewardErrorTask(KuaishouRewardAdListener rewardListener, int i, String s) {
        this.rewardListener = rewardListener;
        this.i = i;
        this.s = s;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/error/log", rewardListener.activity, rewardListener.s, rewardListener.adId, 4, "kuaishou", i + "");
        Log.e("showRewardVideoError", "code:K" + i + "---code:message:" + s);
        rewardListener.callback.onLoadFailed();
    }
}
