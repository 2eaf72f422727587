/*
 * Starts a splash ad request. It wraps the slot and the storage listener in a SplashHolder, builds
 * RequestParams from that holder's slot, and submits a SplashRequest whose response goes to a
 * SplashResponseHandler bound to the same holder.
 */
package app.ad.splash;

import ads.core.ForwardingConfig;
import app.promo.AdSlot;
import app.promo.Storage;
import app.splash.RequestParams;
import app.splash.SplashHolder;
import app.splash.SplashRequest;
import app.splash.SplashResponseHandler;

public class AdRequestStarter implements Storage {

    @Override
    public void startRequest(AdSlot slot, Storage.StorageListener listener) {
        SplashHolder results;
        if (slot.type == 4) {
            results = new SplashHolder(slot, listener);
        } else {
            results = new SplashHolder(slot, listener);
        }
        RequestParams params = new RequestParams(results.slot);
        SplashRequest request = new SplashRequest(params, new SplashResponseHandler(results));
        ForwardingConfig.instance.submitRequest(request);
    }

}
