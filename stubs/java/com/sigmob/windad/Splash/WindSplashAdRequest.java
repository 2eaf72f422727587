package com.sigmob.windad.Splash;

import java.util.Map;

/** Stand-in for Sigmob's WindSplashAdRequest: which splash slot to fetch, and how to show it. */
public class WindSplashAdRequest {

    final String placementId;
    boolean disableAutoHideAd;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    /** Seconds the SDK may spend fetching; the stand-in answers at once. */
    public void setFetchDelay(int fetchDelay) {
    }
}
