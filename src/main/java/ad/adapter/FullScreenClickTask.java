/*
 * Tracks a full-screen ad click, with code 3 and the sigmob tag, then calls the listener's onClick
 * on the UI thread.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class FullScreenClickTask implements Runnable {
  public final FullScreenAdListener owner;

  public FullScreenClickTask(FullScreenAdListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    AdEventTracker.track("http://stats.example/track/event/click", owner.activity,
        owner.requestId,
        owner.advertId,
        3, "sigmob");

    owner.listener.onClick();
  }
}
