/*
 * Tracks a rewarded ad click with code 4 and the sigmob tag, then calls the listener's onClick on
 * the UI thread.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class RewardClickTask implements Runnable {
  public final RewardAdListener owner;

  public RewardClickTask(RewardAdListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    AdEventTracker.track("http://stats.example/track/event/click", owner.activity,
        owner.requestId,
        owner.advertId,
        4, "sigmob");

    owner.listener.onClick();
  }
}
