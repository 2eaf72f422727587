package sdk.ads.mediation.splash.model;

/**
 * SplashAdLoader casts every item to ads.splash.SplashLoader, so other implementations fail there.
 */
public interface AdItem {

}
