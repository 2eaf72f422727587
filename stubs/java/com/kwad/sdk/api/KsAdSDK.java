package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import standin.StandIn;

/**
 * Stand-in for Kuaishou's KsAdSDK: init records the app id, getLoadManager hands out the one
 * load manager. It also holds the stand-in's own video player, shared by the full-screen and
 * reward video ads.
 */
public class KsAdSDK {

    /** The colour of every Kuaishou placeholder. */
    public static final int COLOR = Color.rgb(255, 87, 34);
    /** How long a stand-in video "plays" before its play-end callback. */
    public static final long VIDEO_MS = StandIn.PLAY_MS;

    public static String appId;

    private static final KsLoadManager loadManager = new KsLoadManager();

    /** Returns false, as a failed init, when the config has no app id. */
    public static boolean init(Context context, SdkConfig config) {
        appId = config.appId;
        return !StandIn.blank(appId);
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    /** Plays a video ad in a full-screen dialog; start runs at once. */
    static void play(Activity activity, Runnable start, Runnable click, Runnable end, Runnable close) {
        StandIn.play(activity, COLOR, true, click, end, close);
        start.run();
    }
}
