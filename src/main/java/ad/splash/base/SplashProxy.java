package ad.splash.base;

import report.dispatch.Dispatcher;
import sdk.ads.mediation.splash.model.AdEventHandler;
import sdk.ads.mediation.splash.model.AdLoadCallback;

/**
 * Forwards every Dispatcher call to the wrapped delegate unchanged.
 */
public class SplashProxy implements Dispatcher {

    /**
     * Static holder that getInstance returns as is. It is null until something assigns it.
     */
    public static Dispatcher instance;

    public final Dispatcher delegate;
    public SplashProxy(Dispatcher delegate) {
        this.delegate = delegate;
    }

    public static Dispatcher getInstance() {
        return instance;
    }

    @Override
    public SplashLoader findSlot(String placeId) {
        return delegate.findSlot(placeId);
    }

    @Override
    public void dispatchRequest(int adsType, AdLoadCallback<?> loader) {
        delegate.dispatchRequest(adsType, loader);
    }

    @Override
    public void dispatchResponse(int adsType, AdEventHandler handler) {
        delegate.dispatchResponse(adsType, handler);
    }
}
