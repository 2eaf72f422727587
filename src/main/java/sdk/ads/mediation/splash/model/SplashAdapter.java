/*
 * Declares the splash handler contract: besides the AdEventHandler events, an implementation
 * returns a fresh AdItem from each newRequest call.
 */
package sdk.ads.mediation.splash.model;

/**
 * The handler a network registers through Dispatcher.dispatchResponse: it makes one request per
 * slot, which SplashAdLoader loads as an ads.splash.SplashLoader.
 */
public interface SplashAdapter extends AdEventHandler {

    AdItem newRequest();
}
