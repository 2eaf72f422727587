package sdk.ads.mediation.splash.model;

/**
 * Registered per sdk type. SplashAdLoader casts it to SplashAdapter before use.
 */
public interface AdEventHandler {

}
