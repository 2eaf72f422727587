package sdk.ads.mediation.splash.model;

/**
 * Callbacks from SplashAdLoader. For one show call, onTimeout and onError exclude each other
 * because each is sent under the same lock only if the other flag is unset.
 */
public interface SplashListener {

    void onAdShown();

    void onAdClicked();

    void onAdDismiss();

    void onAdSkip();

    void onError();

    void onTimeout();

}
