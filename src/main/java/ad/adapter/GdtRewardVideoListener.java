/*
 * Turns reward-video SDK events into calls on the mediation layer. Most events are moved onto the
 * activity's UI thread, reported to AdEventTracker with type 4 and the network label, then passed
 * to the AdEventListener. Load and play errors go to failCallback instead. The GdtAdapter holder
 * owns the rewardVideoAd that onADLoad may show at once. loadMode decides whether a loaded ad is
 * shown right away or reported through onLoad so the caller can show it later.
 */
package ad.adapter;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;
import ad.device.AdEventTracker;

public class GdtRewardVideoListener implements RewardVideoADListener {
    public final GdtAdapter holder;
    public final Activity activity;
    public final AdEventListener callback;
    public final AdCallback failCallback;
    public final String adId;
    public final String slotName;
    /**
     * Set from the constructor's rewardEnabled argument. It gates only the reward report call;
     * onSkip and onReward are sent either way.
     */
    public final boolean reportEnabled;
    public final int loadMode;

    public GdtRewardVideoListener(GdtAdapter gdtAdapter, Activity activity, AdCallback failCallback, String adId,
                           String slotName, int loadMode, AdEventListener callback, boolean rewardEnabled) {
        this.holder = gdtAdapter;
        this.activity = activity;
        this.failCallback = failCallback;
        this.adId = adId;
        this.slotName = slotName;
        this.loadMode = loadMode;
        this.callback = callback;
        this.reportEnabled = rewardEnabled;
    }

    @Override
    public void onADLoad() {
        // A null, destroyed or finishing activity cannot host the ad, so the load is reported as
        // failed and no success event is tracked.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            failCallback.onLoadFailed();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://tracker.example/track/event/request_success",
                        activity, adId, slotName, 4, "guangdiantong");
                if (loadMode == 0) {
                    // load mode 0 shows the ad as soon as it has loaded
                    holder.rewardVideoAd.showAD();
                } else {
                    // Stores the network label under the slot name plus "_load"; for slot "home"
                    // the key is "home_load". In mode 0 this step and onLoad are both skipped.
                    AdEventTracker.putValue(activity, slotName + "_load", "guangdiantong");
                    callback.onLoad();
                }
            }
        });
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
        // The impression is tracked and onShow is sent here on exposure; onADShow does nothing.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://tracker.example/track/event/imp", activity, adId, slotName, 4, "guangdiantong");
                callback.onShow();
            }
        });
    }

    @Override
    public void onReward() {
    }

    @Override
    public void onADClick() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://tracker.example/track/event/click", activity, adId, slotName, 4, "guangdiantong");
                callback.onClick();
            }
        });
    }

    @Override
    public void onVideoComplete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Finishing the video reports the reward when enabled, then sends onSkip with the
                // reward token. Closing the ad does the same but sends onReward.
                if (reportEnabled) {
                    AdEventTracker.reportReward("http://reward-api.example/reward/input/", adId);
                }
                callback.onSkip(AdEventTracker.getRewardToken(adId));
            }
        });
    }

    @Override
    public void onADClose() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdEventTracker.track("http://tracker.example/track/event/close", activity, adId, slotName, 4, "guangdiantong");
                if (reportEnabled) {
                    AdEventTracker.reportReward("http://reward-api.example/reward/input/", adId);
                }
                callback.onReward(AdEventTracker.getRewardToken(adId));
            }
        });
    }

    @Override
    public void onError(AdError adError) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The numeric error code is made a string by joining it to "" and is sent as the
                // error log's extra field.
                AdEventTracker.track("http://tracker.example/error/log", activity, adId, slotName, 4, "guangdiantong",
                        "" + adError.getErrorCode());
                Log.e("showRewardVodeoError", "code:A"+adError.getErrorCode()+"---message:"+adError.getErrorMsg());
                failCallback.onLoadFailed();
            }
        });
    }


    @Override
    public void onVideoCached() {
        // Unlike the other callbacks, this runs on the SDK's calling thread, not through
        // runOnUiThread.
        callback.onVideoStart();
    }

}
