package mtg.ads;

/**
 * Stand-in for Mintegral's (renamed) interstitial listener.
 */
public interface InterstitialListener {

    void onLoadFail(String message);

    void onShow();

    void onShowFail(String message);

    void onClick();

    void onClose();
}
