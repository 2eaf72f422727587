package mtg.ads;

/**
 * Stand-in for Mintegral's (renamed) reward dialog listener: the events DialogAd sends through
 * its DialogBridge. build is only declared (the code overrides it); the stand-in never calls it.
 */
public interface UrlBuilder {

    void build(String s, String s1);

    void onLoadSuccess();

    void onLoadFail(String message);

    void onShow();

    void onShowFail(String message);

    void onClick();

    void onVideoComplete();

    void onClose();
}
