package com.kwad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
    public static final long VIDEO_MS = 5000;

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

    /**
     * Plays a video ad: a full-screen dialog with the placeholder; start runs at once, end after
     * VIDEO_MS unless the dialog is closed first, close when it is dismissed.
     */
    static void play(Activity activity, Runnable start, Runnable click, final Runnable end,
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
