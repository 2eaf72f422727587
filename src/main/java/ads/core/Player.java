/*
 * Minimal player contract: start, duration and playing state, plus four empty nested interfaces.
 */
package ads.core;

public interface Player {
    void start();

    int getDuration();

    boolean isPlaying();

    interface MediaState {
    }

    interface PlayerCallback {
    }

    interface PlayerListener {
    }

    interface PlayerEvents {
    }
}
