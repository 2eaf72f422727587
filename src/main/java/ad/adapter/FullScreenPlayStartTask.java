/*
 * Treats video play start as the impression. It reports the start with type code 3, then calls
 * onShow and onVideoStart on the listener, in that order.
 */
package ad.adapter;

import ad.device.AdEventTracker;

public class FullScreenPlayStartTask implements Runnable {
    public final FullScreenInteractionListener interactionListener;

    public FullScreenPlayStartTask(FullScreenInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/track/event/imp", interactionListener.fullScreenListener.activity, interactionListener.fullScreenListener.requestId, interactionListener.fullScreenListener.advertId, 3, "kuaishou");
        interactionListener.fullScreenListener.listener.onShow();
        interactionListener.fullScreenListener.listener.onVideoStart();
    }
}
