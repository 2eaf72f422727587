package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for Pangle's TTAdSdk: init records the app id; getAdManager hands out the loaders.
 */
public class TTAdSdk {

    /** The colour of every Pangle stand-in placeholder. */
    static final int AD_COLOUR = 0xFF1565C0;

    static String appId;

    /**
     * Here the context goes unused.
     */
    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
