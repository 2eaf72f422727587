/*
 * At playback start, tracks one impression with code 4, then calls onShow followed by onVideoStart
 * on the listener.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class RewardStartTask implements Runnable {

  public final RewardAdListener owner;

  public RewardStartTask(RewardAdListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    AdEventTracker.track("http://stats.example/track/event/imp", owner.activity,
        owner.requestId,
        owner.advertId,
        4, "sigmob");

    owner.listener.onShow();

    owner.listener.onVideoStart();
  }
}
