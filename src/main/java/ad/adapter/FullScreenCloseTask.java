/*
 * On close, tracks a close event with code 3, then calls the listener's onReward with an empty
 * string instead of a reward token.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class FullScreenCloseTask implements Runnable {
  public final FullScreenAdListener owner;

  public FullScreenCloseTask(FullScreenAdListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    AdEventTracker.track("http://stats.example/track/event/close", owner.activity,
        owner.requestId,
        owner.advertId,
        3, "sigmob");

    owner.listener.onReward("");
  }
}
