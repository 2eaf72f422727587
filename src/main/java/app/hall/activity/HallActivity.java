/*
 * Hosts the hall or a game: onCreate reads the launch config from the intent, goes full screen
 * when asked, and adds a HallView on first creation. onResume publishes the config's gameId to
 * HallSdk and locks the orientation HallSdk reports.
 */
package app.hall.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import app.hall.HallSdk;
import app.hall.config.GameLaunchConfig;
import app.ui.HallView;

/**
 * Hosts a HallView for the GameLaunchConfig in the intent's "config" extra: the hall (gameId 0)
 * or one game.
 */
public class HallActivity extends FragmentActivity {

    public GameLaunchConfig config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (GameLaunchConfig) getIntent().getSerializableExtra("config");
        if (config.fullscreen == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // A restored activity already gets its fragment back from the saved state, so adding it
        // again would stack a second HallView.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HallView()).commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bridge and isLandscape() answer for the hall or game in front.
        HallSdk.gameId = config.gameId;
        setRequestedOrientation(HallSdk.isLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
