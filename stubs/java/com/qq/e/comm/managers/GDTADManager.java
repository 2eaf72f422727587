package com.qq.e.comm.managers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import standin.StandIn;

/**
 * Stand-in for Tencent GDT's GDTADManager: the SDK object that init gives the app id. It also
 * holds the stand-in's own player, shared by the interstitial, full-screen and reward video ads.
 */
public class GDTADManager {

    /** The colour of every GDT placeholder. */
    public static final int COLOR = Color.rgb(21, 101, 192);
    /** How long a stand-in splash shows, or a stand-in video "plays" before it completes. */
    public static final long SHOW_MS = 5000;

    private static GDTADManager instance;

    public String appId;

    public static GDTADManager getInstance() {
        if (instance == null) {
            instance = new GDTADManager();
        }
        return instance;
    }

    public void initWith(Context context, String appId) {
        this.appId = appId;
    }

    /**
     * Shows an ad in a dialog with the placeholder: end runs after SHOW_MS unless the dialog is
     * closed first, close when it is dismissed.
     */
    public static Dialog play(Context context, boolean fullScreen, Runnable click, final Runnable end,
            final Runnable close) {
        Dialog dialog = fullScreen
                ? new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                : new Dialog(context);
        dialog.setContentView(StandIn.adView(context, COLOR, click));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                StandIn.MAIN.removeCallbacks(end);
                close.run();
            }
        });
        dialog.show();
        StandIn.MAIN.postDelayed(end, SHOW_MS);
        return dialog;
    }
}
