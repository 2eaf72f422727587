/*
 * Runs on the UI thread after a successful rewarded load: it tracks request success with code 4,
 * then either shows the ad or records the load.
 */
package ad.adapter;

import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;

import ad.device.AdEventTracker;

public class RewardShowTask implements Runnable {
  public final RewardAdListener owner;

  public RewardShowTask(RewardAdListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    AdEventTracker
        .track("http://stats.example/track/event/request_success", owner.activity,
            owner.requestId, owner.advertId,
            4, "sigmob");

    if (owner.reqType == 0) {
      WindRewardedVideoAd.sharedInstance()
          .show(owner.activity, owner.manager.rewardRequest);
    } else {
      // For advertId "a1" this stores "sigmob" under "a1_load", and the caller shows the ad later.
      AdEventTracker.putValue(owner.activity, owner.advertId + "_load", "sigmob");
      owner.listener.onLoad();
    }
  }
}
