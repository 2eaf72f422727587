/*
 * Posted to the UI thread by HuiliangNativeListener.onClick; it tracks the click with type 1 and
 * then tells the owner's OSETListener.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class HuiliangClickTask implements Runnable {
    public final HuiliangNativeListener owner;

    public HuiliangClickTask(HuiliangNativeListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://tracker.example/track/event/click", owner.activity, owner.adId, owner.slotName, 1, "huiliang");
        owner.listener.onClick();
    }
}
