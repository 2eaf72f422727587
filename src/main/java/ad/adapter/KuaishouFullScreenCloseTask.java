/*
 * Reads the loading request's activity, ids and AdEventListener through
 * interactionListener.fullScreenListener. Closing a full-screen video sends no reward report and
 * fetches no reward token; onReward only receives an empty string.
 */
package ad.adapter;

import ad.device.AdEventTracker;

/**
 * Closing the page sends the close event, then tells the listener onReward with an empty string.
 */
public class KuaishouFullScreenCloseTask implements Runnable {
    public final FullScreenInteractionListener interactionListener;

    public KuaishouFullScreenCloseTask(FullScreenInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        AdEventTracker.track("http://track.adtracker.example/track/event/close", interactionListener.fullScreenListener.activity, interactionListener.fullScreenListener.requestId, interactionListener.fullScreenListener.advertId, 3, "kuaishou");
        interactionListener.fullScreenListener.listener.onReward("");
    }
}
