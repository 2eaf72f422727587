/*
 * When playback starts, tracks one impression with code 3, then calls onShow before onVideoStart
 * on the listener, all on the UI thread.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class FullScreenStartTask implements Runnable {
  public final FullScreenAdListener owner;

  public FullScreenStartTask(FullScreenAdListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    AdEventTracker.track("http://stats.example/track/event/imp", owner.activity,
        owner.requestId,
        owner.advertId,
        3, "sigmob");

    owner.listener.onShow();

    owner.listener.onVideoStart();
  }
}
