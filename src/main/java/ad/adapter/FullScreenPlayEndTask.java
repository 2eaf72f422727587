/*
 * On play end, the task calls the listener's onSkip with an empty string. This is the only
 * completion signal that full-screen playback gives the listener.
 */
package ad.adapter;

public class FullScreenPlayEndTask implements Runnable {
    public final FullScreenInteractionListener interactionListener;

    public FullScreenPlayEndTask(FullScreenInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void run() {
        interactionListener.fullScreenListener.listener.onSkip("");
    }
}
