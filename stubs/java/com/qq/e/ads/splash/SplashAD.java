package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import standin.StandIn;

/**
 * Stand-in for Tencent GDT's SplashAD: fetches the splash of a slot and shows it in the container
 * for GDTADManager.SHOW_MS, then removes it and reports the dismissal.
 */
public class SplashAD {

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAndShowIn(final ViewGroup container) {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                if (StandIn.blank(posId)) {
                    listener.onNoAD(new AdError(4001, "blank posId"));
                    return;
                }
                listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000);
                final View view = StandIn.adView(activity, GDTADManager.COLOR, new Runnable() {
                    @Override
                    public void run() {
                        listener.onADClicked();
                    }
                });
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onADPresent();
                listener.onADExposure();
                // The splash closes only after the fixed SHOW_MS, with no skip control, unlike
                // GDT's splash, which shows a skip button.
                StandIn.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(view);
                        listener.onADDismissed();
                    }
                }, GDTADManager.SHOW_MS);
            }
        });
    }
}
