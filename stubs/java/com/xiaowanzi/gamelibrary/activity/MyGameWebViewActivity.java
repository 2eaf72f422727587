package com.xiaowanzi.gamelibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.hall.config.GameLaunchConfig;

/**
 * Stand-in for the game library's game web view screen. The library's own hall screen ships in
 * this tree (app.hall.activity.HallActivity with app.ui.HallView), so start opens that screen for
 * the hall or game of the config. It is named, not imported, so this file compiles on its own.
 */
public class MyGameWebViewActivity extends Activity {

    public static void start(Context context, GameLaunchConfig config) {
        Intent intent = new Intent().setClassName(context, "app.hall.activity.HallActivity");
        intent.putExtra("config", config);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
