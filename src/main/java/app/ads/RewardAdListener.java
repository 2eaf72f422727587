/*
 * Serves the reward video that AdManager preloads after a reward ad closes. onADLoad publishes
 * readiness and both ids in the manager, onADShow resets rewardState and reports onShow,
 * onVideoComplete sets the state to 0, and onADClose reports that state. Unlike the inline
 * listener in loadRewardVideo, its close starts no further preload.
 */
package app.ads;

import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import app.util2.AppUtils;

/**
 * Listener for a preloaded reward video. On load it only records readiness and ids and does not
 * show the ad. Every error goes to the callback's onError, with no fallback.
 */
public class RewardAdListener implements RewardVideoADListener {

    public final AdManager manager;
    public final String posId;

    public final String rewardPosId;
    public final AdManager.AdCallback callback;

    public RewardAdListener(AdManager manager, String posId, String rewardPosId, AdManager.AdCallback callback) {
        this.manager = manager;
        this.posId = posId;
        this.rewardPosId = rewardPosId;
        this.callback = callback;
    }


    @Override
    public void onADClose() {
        AppUtils.logIfDebug("ad_reward", "onADClose");
        // The state is passed as it stands: 0 only if the video completed after the last show, -1
        // otherwise.
        callback.onClose(manager.rewardState, rewardPosId);
    }

    @Override
    public void onADLoad() {
        manager.rewardReady = true;
        // A non-empty pendingPosId together with rewardReady marks a preloaded video that is ready
        // to show.
        manager.pendingPosId = posId;
        manager.rewardPosId = rewardPosId;
    }

    @Override
    public void onADShow() {
        AppUtils.logIfDebug("ad_reward", "onADShow");
        manager.rewardState = -1;
        callback.onShow(rewardPosId);
    }

    @Override
    public void onError(AdError adError) {
        AppUtils.logIfDebug("ad_reward", "onError");
        if (null != adError) {
            // There is no isIgnorableError check here, so even listed codes arrive as errors.
            callback.onError(adError.getErrorCode(), AdManager.getErrorMessage(manager, adError.getErrorCode(), adError.getErrorMsg()));
        } else {
            callback.onError(-6, AdManager.getErrorMessage(manager, -6, "unknown error"));
        }
    }

    @Override
    public void onReward() {
        AppUtils.logIfDebug("ad_reward", "onReward");
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoComplete() {
        AppUtils.logIfDebug("ad_reward", "onVideoComplete");
        manager.rewardState = 0;
    }

    @Override
    public void onADExpose() {
        AppUtils.logIfDebug("ad_reward", "onADExpose");
    }

    @Override
    public void onADClick() {
        AppUtils.logIfDebug("ad_reward", "onADClick");
    }
}
