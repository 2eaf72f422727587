/*
 * Declares how int slot ids are tied to load callbacks and event handlers, and how a splash loader
 * is found by place id.
 */
package report.dispatch;

import ad.splash.base.SplashLoader;

import sdk.ads.mediation.splash.model.AdEventHandler;
import sdk.ads.mediation.splash.model.AdLoadCallback;

public interface Dispatcher {
    void dispatchRequest(int slotId, final AdLoadCallback<? extends Object> callback);

    void dispatchResponse(int slotId, final AdEventHandler callback);

    SplashLoader findSlot(String placeId);
}
