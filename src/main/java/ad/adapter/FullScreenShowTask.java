/*
 * Runs on the UI thread after a successful full-screen load: it tracks request success, then
 * either shows the ad at once or records the load for later.
 */
package ad.adapter;

import com.sigmob.windad.fullscreenvideo.WindFullScreenVideoAd;

import ad.device.AdEventTracker;

public class FullScreenShowTask implements Runnable {
  public final FullScreenAdListener owner;

  public FullScreenShowTask(FullScreenAdListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    AdEventTracker
        .track("http://stats.example/track/event/request_success", owner.activity,
            owner.requestId, owner.advertId,
            3, "sigmob");

    if (owner.reqType == 0) {
      WindFullScreenVideoAd
          .sharedInstance().show(owner.activity, owner.manager.fullScreenRequest);
    } else {
      // For advertId "a1" this stores "sigmob" under the key "a1_load".
      AdEventTracker.putValue(owner.activity, owner.advertId + "_load", "sigmob");
      owner.listener.onLoad();
    }
  }
}
