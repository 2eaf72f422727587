package com.sigmob.windad.Splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAds;

import standin.StandIn;

/**
 * Stand-in for Sigmob's WindSplashAD: creating it fetches the splash for the request's slot and
 * shows it in the container for SHOW_MS, then closes it (and removes it unless auto-hide is off).
 */
public class WindSplashAD {

    public static final long SHOW_MS = 5000;

    public WindSplashAD(final Activity activity, final ViewGroup container,
            final WindSplashAdRequest request, final WindSplashADListener listener) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(request.placementId)) {
                    listener.onSplashAdFailToPresent(new WindAdError(400, "blank placement id"),
                            request.placementId);
                    return;
                }
                // This stub shows a local placeholder, while Sigmob's SDK requests the splash from
                // its servers.
                final View view = StandIn.adView(activity, WindAds.COLOR, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSplashAdClicked();
                    }
                });
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onSplashAdSuccessPresentScreen();
                StandIn.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!request.disableAutoHideAd) {
                            container.removeView(view);
                        }
                        listener.onSplashClosed();
                    }
                }, SHOW_MS);
            }
        });
    }
}
