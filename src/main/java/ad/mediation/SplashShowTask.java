/*
 * Runnable that, when run, asks TtAdLoader to load a splash ad into the given container for one
 * waterfall step. It reads the waterfall's placement id, request id, splash listener and load
 * callback at run time, not at construction.
 */
package ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import ad.adapter.TtAdLoader;

public class SplashShowTask implements Runnable {
    public final Activity activity;
    public final String adId;
    public final AdWaterfall waterfall;
    public final ViewGroup container;

    @Override
    public void run() {
        TtAdLoader.getInstance().loadSplashAd(activity, waterfall.advertId, waterfall.requestId, adId, container, waterfall.splashListener, waterfall.loadCallback);
    }

    public SplashShowTask(AdWaterfall waterfall, Activity activity, String adId, ViewGroup container) {
        this.waterfall = waterfall;
        this.activity = activity;
        this.adId = adId;
        this.container = container;
    }
}
