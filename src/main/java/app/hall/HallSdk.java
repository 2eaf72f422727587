/*
 * Keeps process-wide hall state in static fields. init() sets 20-second connect and read timeouts
 * on the FileDownloader library, picks the production or test endpoint pair from appVer, saves
 * them with an SDK version to two preference files and copies the channel into settings. setUid()
 * and isLandscape() read appContext, so init() must run first, except when setUid() gets a
 * non-positive id or gameId is still 0.
 */
package app.hall;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import app.ads.UserInfo;

public class HallSdk {
    /**
     * Created by the static initializer, so it exists before init() fills its channel fields.
     */
    public static UserInfo settings;
    public static app.model.HallStateListener hallState;
    /**
     * Stays true until init() gets appVer 0.
     */
    public static boolean testMode = true;
    public static Application appContext;
    /**
     * Changed only by setUid(), and only to a positive value.
     */
    public static int uid = 0;
    public static int sessionFlag = 0;
    public static int gameId = 0;
    public static String cdnUrl = "";
    public static boolean initialized = false;
    static {
        settings = new UserInfo();
    }

    public static int init(Application context, int channelId, String channel, int appVer) {
        DownloadMgrInitialParams.InitCustomMaker initMaker = FileDownloader.setupOnApplicationOnCreate(context);
        FileDownloadUrlConnection.Configuration connectionConfig = new FileDownloadUrlConnection.Configuration();
        // Milliseconds: a download waits up to 20 seconds to connect and up to 20 seconds per
        // read.
        connectionConfig.connectTimeout(20000);
        connectionConfig.readTimeout(20000);
        initMaker.connectionCreator(new FileDownloadUrlConnection.Creator(connectionConfig));
        String cdn, url;
        HallSdk.appContext = context;
        // 0 selects the production endpoints, any other value the test ones
        if (appVer == 0) {
            HallSdk.testMode = false;
            cdn = "https://app.cdn.example/appgames/updating/happygame/";
            url = "https://main.portal.example/happy_game/";
        } else {
            HallSdk.testMode = true;
            cdn = "https://testcdn.portal.example/other/hg/";
            url = "https://testapi.portal.example/happy_game/";
        }
        // apply() updates the in-memory copy at once and writes to disk later, so a crash right
        // after init() can lose these values.
        SharedPreferences.Editor hallEditor = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE).edit();
        hallEditor.putString("cdn", cdn);
        hallEditor.putString("url", url);
        // Stored as an int here but as the string "1002" in the second file, so readers need
        // getInt() here and getString() there.
        hallEditor.putInt("sdk_ver", 1002);
        hallEditor.apply();
        SharedPreferences.Editor gameEditor = context.getSharedPreferences("HappyGame", Context.MODE_PRIVATE).edit();
        gameEditor.putString("game_sdk_ver", String.valueOf(1002));
        gameEditor.apply();
        HallSdk.settings.channel = channel;
        HallSdk.settings.channelId = channelId;
        return 0;
    }

    public static void setUid(int user) {
        // Non-positive ids are ignored, leaving both the stored and the static uid unchanged.
        if (user > 0) {
            Application ctx = HallSdk.appContext;
            SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("uid", user);
            editor.apply();
            HallSdk.uid = user;
        }
    }

    public static boolean isLandscape() {
        int id = HallSdk.gameId;
        if (id == 0) return true;
        Application ctx = HallSdk.appContext;
        SharedPreferences prefs = ctx.getApplicationContext().getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        // gameId 7 reads "game_7_landscape"; a missing key defaults to 0, which means landscape,
        // so only a stored non-zero value returns false.
        String key = String.format("game_%d_landscape", id);
        int orient = prefs.getInt(key, 0);
        return orient == 0;
    }
}
