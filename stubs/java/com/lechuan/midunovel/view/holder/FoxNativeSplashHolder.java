package com.lechuan.midunovel.view.holder;

import android.view.View;
import android.view.ViewGroup;

import com.lechuan.midunovel.view.FoxSDK;

import standin.StandIn;

/**
 * Stand-in for Fox (Tuia)'s native splash holder: loadSplashAd gives the listener the splash view
 * of the slot (onError when the slot id is not above 0); the listener puts it on screen, and it
 * takes itself off and closes after SHOW_MS.
 */
public class FoxNativeSplashHolder {

    public static final long SHOW_MS = 5000;

    public interface LoadSplashAdListener {
        void onLoad(View view);

        void onClick();

        void onClose();

        void onError(String message);
    }

    public void loadSplashAd(final int slotId, String userId, final LoadSplashAdListener listener) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (slotId <= 0) {
                    listener.onError("slot id " + slotId + " does not exist");
                    return;
                }
                final View view = StandIn.adView(FoxSDK.application, FoxSDK.COLOR, new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                });
                listener.onLoad(view);
                StandIn.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getParent() != null) {
                            ((ViewGroup) view.getParent()).removeView(view);
                        }
                        listener.onClose();
                    }
                }, SHOW_MS);
            }
        });
    }
}
