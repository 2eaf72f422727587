package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

/** Stand-in for Sigmob's WindSplashADListener: the splash events. */
public interface WindSplashADListener {

    void onSplashAdClicked();

    void onSplashAdFailToPresent(WindAdError error, String placementId);

    void onSplashAdSuccessPresentScreen();

    void onSplashClosed();
}
