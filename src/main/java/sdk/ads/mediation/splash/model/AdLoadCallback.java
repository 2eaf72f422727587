package sdk.ads.mediation.splash.model;

/**
 * Stored per sdk type through Dispatcher.dispatchRequest.
 */
public interface AdLoadCallback<T> {
}
