/*
 * On close, tracks a close event with code 4, reports reward input when verify is set, then passes
 * the token for requestId to onReward.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class RewardCloseTask implements Runnable {
  public final RewardAdListener owner;

  public RewardCloseTask(RewardAdListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    AdEventTracker.track("http://stats.example/track/event/close", owner.activity,
        owner.requestId,
        owner.advertId,
        4, "sigmob");

    if (owner.verify) {
      AdEventTracker.reportReward("http://api.example/reward/input/", owner.requestId);
    }
    // Runs whether or not verify is set.
    owner.listener.onReward(AdEventTracker.getRewardToken(owner.requestId));
  }
}
