package mtg.bridge;

import mtg.ads.UrlBuilder;

/**
 * Stand-in for Mintegral's (renamed) bridge that carries a reward ad's events to the listener.
 */
public class DialogBridge {

    public final UrlBuilder listener;

    public DialogBridge(UrlBuilder listener) {
        this.listener = listener;
    }
}
