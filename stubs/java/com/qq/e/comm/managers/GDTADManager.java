package com.qq.e.comm.managers;

import android.app.Dialog;
import android.content.Context;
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
    public static final long SHOW_MS = StandIn.PLAY_MS;

    private static GDTADManager instance;

    public String appId;

    public static GDTADManager getInstance() {
        if (instance == null) {
            instance = new GDTADManager();
        }
        return instance;
    }

    public void initWith(Context context, String appId) {
        // This stub only records the id and returns nothing, while GDT's initWith sets up the SDK
        // and returns whether that succeeded.
        this.appId = appId;
    }

    /** Shows an ad in a dialog with the placeholder (see StandIn.play). */
    public static Dialog play(Context context, boolean fullScreen, Runnable click, Runnable end, Runnable close) {
        return StandIn.play(context, COLOR, fullScreen, click, end, close);
    }
}
