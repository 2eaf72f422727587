/*
 * Handles a successful dialog reward video load and tracks request success with type 4. Depending
 * on loadMode, it either shows owner.owner.dialogAd at once, or records the network under unitId
 * plus "_load" and calls onLoad.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class RewardSuccessTask implements Runnable {

    public final OpenSetAdManager.DialogCallback owner;

    public RewardSuccessTask(OpenSetAdManager.DialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/request_success",
                owner.activity, owner.placementId, owner.unitId, 4, "huiliang");
        if (owner.loadMode == 0) {
            // load mode 0 shows the dialog ad right away once it is ready
            boolean ready = false;
            // A null dialogAd leaves ready false, so isReady is never called on null. In mode 0,
            // an ad that is not ready is neither shown nor reported through onLoad.
            if (owner.owner.dialogAd != null) {
                ready = owner.owner.dialogAd.isReady();
            }
            if (ready && null != owner.owner.dialogAd) {
                owner.owner.dialogAd.show("1");
            }
        } else {
            AdEventTracker.putValue(owner.activity, owner.unitId + "_load", "huiliang");
            owner.listener.onLoad();
        }
    }
}
