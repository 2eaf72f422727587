/*
 * Reaches the request context two steps away, through interactionListener.fullScreenListener. The
 * tracked ids and the listener are therefore those of the KuaishouFullScreenAdListener that loaded
 * this ad, and tracking runs before onClick.
 */
package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Sends the click event with type 3, then forwards the click to the AdEventListener.
 */
public class KuaishouFullScreenClickTask implements Runnable {
    public final FullScreenInteractionListener interactionListener;

    public KuaishouFullScreenClickTask(FullScreenInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/track/event/click", interactionListener.fullScreenListener.activity, interactionListener.fullScreenListener.requestId, interactionListener.fullScreenListener.advertId, 3, "kuaishou");
        interactionListener.fullScreenListener.listener.onClick();
    }
}
