package ad.adapter;

import ad.device.AdEventTracker;

/**
 * With verify set, reward input is reported first; then the result for requestId is read and
 * passed to onSkip.
 */
public class RewardEndTask implements Runnable {
  public final RewardAdListener owner;

  public RewardEndTask(RewardAdListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    if (owner.verify) {
      AdEventTracker.reportReward("http://api.example/reward/input/", owner.requestId);
    }
    owner.listener.onSkip(AdEventTracker.getRewardToken(owner.requestId));
  }
}
