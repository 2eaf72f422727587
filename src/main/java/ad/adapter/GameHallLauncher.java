package ad.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.qq.e.comm.managers.GDTADManager;
import com.xiaowanzi.gamelibrary.activity.MyGameWebViewActivity;

import ad.mediation.InitListener;
import app.hall.HallSdk;
import app.hall.StringIds;
import app.hall.config.GameLaunchConfig;

public class GameHallLauncher {
    public static GameHallLauncher instance;

    public void launchGameHall(Activity activity, InitListener listener) {
        // hallState is set first so that results from the hall reach this listener.
        HallSdk.hallState = new HallCallbackAdapter(listener);

        // cdnUrl must not be null. An empty value falls back to the string resource, and a
        // stored "cdn" value then overrides either.
        if (HallSdk.cdnUrl.equals(""))
            HallSdk.cdnUrl = activity.getString(StringIds.xwz_cdn);

        SharedPreferences sp = HallSdk.appContext.getApplicationContext().getSharedPreferences("HappyGame_Hall", 0);
        HallSdk.cdnUrl = sp.getString("cdn", HallSdk.cdnUrl);

        GameLaunchConfig cfg = new GameLaunchConfig();
        // cdnUrl is used as a prefix as is, so it needs a trailing slash. With "base/" at
        // 1700000000 seconds this gives "base/zip/game_0.zip?tick=1700000000".
        cfg.url = String.format("%szip/game_0.zip?tick=%d", HallSdk.cdnUrl, System.currentTimeMillis() / 1000);
        cfg.orientation = 0;
        cfg.mode = 1;
        cfg.gameId = 0;
        cfg.gameKey = "game_" + 0;
        cfg.level = 0;
        cfg.showCloseBtn = false;
        cfg.showLoading = false;
        {
            /* 当前游戏最新版本 */
            SharedPreferences pref = activity.getSharedPreferences("HappyGame_Hall", Activity.MODE_PRIVATE);
            // Defaults to version 0 when no hall_version has been stored.
            cfg.version = pref.getInt("hall_version", 0);
        }

        MyGameWebViewActivity.start(activity, cfg);
    }

    public void initAdSdk(Application application, String platformId, String upAppId, String gdtAppId) {
        // platformId must be numeric, or parseInt throws NumberFormatException. An empty gdtAppId
        // skips GDT setup.
        HallSdk.init(application, Integer.parseInt(platformId), upAppId, 0);
        if (!gdtAppId.equals("")) {
            HallSdk.settings.gdtAppId = gdtAppId;
            GDTADManager.getInstance().initWith(HallSdk.appContext, gdtAppId);
        }
    }
}
