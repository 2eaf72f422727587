/*
 * Posted to the UI thread by HuiliangNativeListener.onClose; it tracks the close with type 1 and
 * then tells the owner's OSETListener.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class HuiliangCloseTask implements Runnable {
    public final HuiliangNativeListener owner;

    public HuiliangCloseTask(HuiliangNativeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/close", owner.activity, owner.adId, owner.slotName, 1, "huiliang");
        owner.listener.onClose();
    }
}
