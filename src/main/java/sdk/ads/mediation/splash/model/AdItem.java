package sdk.ads.mediation.splash.model;

/**
 * SplashAdLoader casts every item to SplashAdRequest, so other implementations fail there.
 */
public interface AdItem {

}
