package com.sigmob.windad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import standin.StandIn;

/**
 * Stand-in for Sigmob's WindAds: the shared SDK object, started once with the app's options. It
 * also holds the stand-in's own video player, shared by the full-screen and rewarded video ads.
 */
public class WindAds {

    /** The colour of every Sigmob placeholder. */
    public static final int COLOR = Color.rgb(106, 27, 154);
    /** How long a stand-in video "plays" before its play-end callback. */
    public static final long VIDEO_MS = StandIn.PLAY_MS;

    private static WindAds sharedAds;

    public WindAdOptions options;

    public static WindAds sharedAds() {
        if (sharedAds == null) {
            sharedAds = new WindAds();
        }
        return sharedAds;
    }

    public void startWithOptions(Context context, WindAdOptions options) {
        this.options = options;
    }

    /** Plays a video ad in a full-screen dialog; start runs at once. */
    public static void play(Activity activity, Runnable start, Runnable click, Runnable end, Runnable close) {
        StandIn.play(activity, COLOR, true, click, end, close);
        start.run();
    }
}
