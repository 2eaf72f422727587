package com.xiaowanzi.gamelibrary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for the game library's game web view screen: start opens it for a game config (the
 * hall's GameLaunchConfig, not read here); it shows a plain screen.
 */
public class MyGameWebViewActivity extends Activity {

    public static void start(Context context, Object config) {
        Intent intent = new Intent(context, MyGameWebViewActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
