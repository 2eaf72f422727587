package com.sigmob.windad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
    public static final long VIDEO_MS = 5000;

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

    /**
     * Plays a video ad: a full-screen dialog with the placeholder; start runs at once, end after
     * VIDEO_MS unless the dialog is closed first, close when it is dismissed.
     */
    public static void play(Activity activity, Runnable start, Runnable click, final Runnable end,
            final Runnable close) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(StandIn.adView(activity, COLOR, click));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                StandIn.MAIN.removeCallbacks(end);
                close.run();
            }
        });
        dialog.show();
        start.run();
        StandIn.MAIN.postDelayed(end, VIDEO_MS);
    }
}
