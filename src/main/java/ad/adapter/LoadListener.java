package ad.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;
import com.lechuan.midunovel.view.holder.FoxNativeSplashHolder;

import ad.mediation.sdk.callback.AdCallback;

/**
 * Splash load listener. The constructor keeps none of its arguments.
 */
public class LoadListener implements FoxNativeSplashHolder.LoadSplashAdListener {

    public LoadListener(ViewGroup container, Activity activity, String adId, String slotId, OSETListener listener, AdCallback failCallback) {
    }

}
