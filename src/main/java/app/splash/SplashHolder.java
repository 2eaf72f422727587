/*
 * Pairs the ad slot with the listener that SplashResponseHandler reports results to.
 */
package app.splash;

import app.promo.AdSlot;
import app.promo.Storage;

public class SplashHolder {
    public Storage.StorageListener listener;
    public AdSlot slot;

    public SplashHolder(AdSlot adSlot, Storage.StorageListener impl) {
        this.slot = adSlot;
        this.listener = impl;
    }
}
