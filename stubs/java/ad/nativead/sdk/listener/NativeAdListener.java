package ad.nativead.sdk.listener;

/**
 * Stand-in for Mintegral's (renamed) banner listener, as BannerAdView reports to it.
 */
public interface NativeAdListener {

    void onLoadSuccess();

    void onLoadFailed(String message);

    void onLogImpression();

    void onClick();

    void onClose();
}
