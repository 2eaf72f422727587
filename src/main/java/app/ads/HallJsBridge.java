/*
 * Connects a WebView page to native code: JavaScript calls the @JavascriptInterface methods below,
 * and native results go back through callJs, which evaluates a natvieCallJs(name, json) script in
 * the same WebView. Most calls read or write the "HappyGame_Hall" preferences, and many writes
 * take effect only while HallSdk.gameId is 0, which means the hall rather than a running game.
 * Bridge calls arrive on a WebView background thread, so work on views, ads and audio is posted to
 * a Handler. Ad outcomes reach the page later as "error", "reward", "noad" and "video" events. Ad
 * and sound state live in the shared AdManager and AudioManager, which release() tears down.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.umeng.analytics.MobclickAgent;
import com.xiaowanzi.gamelibrary.activity.MyGameWebViewActivity;
import com.xiaowanzi.gamelibrary.common.MediaHelper;

import app.hall.HallSdk;
import app.hall.activity.HallActivity;
import app.hall.config.GameLaunchConfig;
import app.model.Record;
import app.model.SimpleRecord;
import app.model.SizedRecord;
import app.ui.HallView;
import app.sound.SoundItem;
import ad.mediation.InitListener;
import ad.adapter.HallCallbackAdapter;
import app.init.HostInitListener;
import ad.util.TextBuilder;
import app.util2.AppUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class HallJsBridge {

    /**
     * Used for every preferences read and write on this instance. closeHall finishes it only when
     * it is a HallActivity. The ad code casts the AdManager's copy of it to Activity, so it is
     * expected to be an Activity.
     */
    public Context context;
    public HallView hallView;
    /**
     * One shared Gson instance serialises every HashMap that is sent to the page or returned from
     * a getter.
     */
    public static Gson gson = new Gson();

    public WebView webView = null;
    /**
     * handler and mainHandler both use the no-argument constructor, so both bind to the looper of
     * the thread that builds the bridge. That thread must have a looper, and all posted view, ad
     * and audio work runs on it. handler serves login and closeWaitting; mainHandler serves
     * everything else.
     */
    public Handler handler = new Handler();

    /**
     * Created eagerly, but its SoundPool, MediaHelper and executor are built lazily by playSound
     * and playMusic and torn down by release().
     */
    public AudioManager audioManager = new AudioManager();
    public AdManager adManager;

    public Handler mainHandler = new Handler();

    /**
     * AdManager receives the banner container and the WebView. audioManager.hallView must be set
     * here because playSound and playMusic resolve relative sound names against hallView.gamePath,
     * and stopMusic updates the view through it.
     */
    public HallJsBridge(Context context, WebView webview, FrameLayout container, HallView hall) {
        this.context = context;
        this.webView = webview;
        this.hallView = hall;
        this.adManager = new AdManager(container, context, webview);
        audioManager.hallView = hallView;
    }

    /**
     * Destroys the three ad objects, releases the SoundPool and MediaPlayer, and shuts down the
     * music executor. The fields it nulls make playSound and playMusic rebuild their objects if
     * the bridge is used again afterwards.
     */
    public void release() {
        AdManager ads = adManager;
        UnifiedBannerView banner = ads.banner;
        if (banner != null) {
            banner.destroy();
            ads.banner = null;
        }
        UnifiedInterstitialAD fullScreen = ads.fullscreenAd;
        if (fullScreen != null) {
            fullScreen.destroy();
        }
        UnifiedInterstitialAD page = ads.interstitialAd;
        if (page != null) {
            page.destroy();
        }

        AudioManager audio = audioManager;
        SoundPool pool = audio.soundPool;
        if (pool != null) {
            pool.release();
            audio.soundPool = null;
        }
        MediaHelper helper = audio.mediaHelper;
        if (helper != null) {
            // MediaPlayer.isPlaying and stop throw IllegalStateException when the player is in an
            // invalid state. In that case the reference is simply dropped so the helper's player
            // is not reused.
            try {
                MediaPlayer player = helper.player;
                if (player != null) {
                    if (player.isPlaying()) {
                        helper.player.stop();
                    }
                    helper.player.release();
                    helper.player = null;
                }
            } catch (IllegalStateException e) {
                helper.player = null;
            }
            audio.mediaHelper = null;
        }
        // shutdown lets queued MusicPlayTask runs finish but rejects new ones. Nulling the field
        // makes the next playMusic create a fresh pool of three threads.
        if (audio.executor != null) {
            audio.executor.shutdown();
            audio.executor = null;
        }
    }

    //--------------------------------------------
    //  native call js interface
    //--------------------------------------------

    public void callJs(String method, HashMap<String, Object> data) {
        // Both the event name and the JSON text are quoted as JavaScript string literals, so the
        // page receives the payload as a string and must parse it. For example, callJs("login",
        // {code=0}) evaluates natvieCallJs("login","{\"code\":0}"). evaluateJavascript must run on
        // the UI thread, which is why the bridge methods post to a Handler before calling this.
        String json = gson.toJson(data);
        String script = String.format("natvieCallJs(%s,%s)", JSONObject.quote(method), JSONObject.quote(json));
        webView.evaluateJavascript(script, null);
    }

    /**
     * A message stored under "error_<code>" replaces the callback's text; for example, code 4011
     * looks up "error_4011". When no such key exists, the given errmsg is returned unchanged.
     */
    public String getErrorMessage(int errcode, String errmsg) {
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        return settings.getString(String.format("error_%d", errcode), errmsg);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    //--------------------------------------------
    //  js call java interface
    //--------------------------------------------

    /**
     * ,弹出Toast信息
     * @param message
     */
    @JavascriptInterface
    public void showMessage(String message) {
        // Shown with HallSdk.appContext rather than this bridge's context.
        Toast.makeText(HallSdk.appContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * KV
     * @param key
     * @param value
     */
    @JavascriptInterface
    public void setItem(String key, String value) {
        // Game-side storage lives in a separate "HappyGame" file, and every key gets a "game_"
        // prefix. So setItem("level", "3") writes "game_level" and cannot collide with hall
        // settings. getItem reads the same prefixed key and returns defaultValue when it is
        // absent.
        SharedPreferences settings = context.getSharedPreferences("HappyGame", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("game_" + key, value);
        editor.apply();
    }

    @JavascriptInterface
    public String getItem(String key, String defaultValue) {
        SharedPreferences settings = context.getSharedPreferences("HappyGame", Context.MODE_PRIVATE);
        return settings.getString("game_" + key, defaultValue);
    }

    /**
     * The width is stored as an int under "banner_width". The second value is narrowed from double
     * to float and stored as "banner_rate", not as a pixel height.
     */
    @JavascriptInterface
    public void setBannerAdSize(int width, double height) {
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("banner_width", width);
        editor.putFloat("banner_rate", (float)height);
        editor.apply();
    }

    /**
     *
     * @param width
     * @param height
     */
    @JavascriptInterface
    public void setInteractionAdSize(int width, int height) {
        // Both sizes are stored as given, with no range checks, under "interaction_width" and
        // "interaction_height".
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("interaction_width", width);
        editor.putInt("interaction_height", height);
        editor.apply();
    }

    /**
     * The fourth value, tips, is stored under the key "token", and getLayout returns it under that
     * same name.
     */
    @JavascriptInterface
    public void setLayout(int ui, int group, int games, int tips) {
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("ui", ui);
        editor.putInt("group", group);
        editor.putInt("games", games);
        editor.putInt("token", tips);
        editor.apply();
    }

    /**
     * Any value never set by setLayout comes back as 0 in the returned JSON object.
     */
    @JavascriptInterface
    public String getLayout() {
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        int ui = settings.getInt("ui", 0);
        int group = settings.getInt("group", 0);
        int games = settings.getInt("games", 0);
        int token = settings.getInt("token", 0);
        HashMap<String, Object> data = new HashMap<>();
        data.put("ui", ui);
        data.put("group", group);
        data.put("games", games);
        data.put("token", token);
        return gson.toJson(data);
    }

    /**
     * The key is written as given into the hall preferences with no prefix, so it shares a
     * namespace with every other hall setting. getLayoutJson returns an empty string for a key
     * that was never written.
     */
    @JavascriptInterface
    public void layoutJson(String key, String json) {
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, json);
        editor.apply();
    }

    @JavascriptInterface
    public String getLayoutJson(String key) {
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    /**
     * Records launch data per game only while in the hall (gameId 0); calls from inside a game are
     * ignored. For id 12 the keys are "game_12_token", "game_12_version", "game_12_landscape" and
     * "game_12_fullscreen". starGame reads the last two and getGameInfo reads the first two.
     */
    @JavascriptInterface
    public void setGameInfo(int id, String token, int version, int landscape, int fullscreen) {
        if (HallSdk.gameId == 0) {
            SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(String.format("game_%d_token", id), token);
            editor.putInt(String.format("game_%d_version", id), version);
            editor.putInt(String.format("game_%d_landscape", id), landscape);
            editor.putInt(String.format("game_%d_fullscreen", id), fullscreen);
            editor.apply();

        }

    }

    /**
     * Reads the entries of the game currently running, HallSdk.gameId, not an argument. In the
     * hall that is game 0, so the result holds an empty token and version 0 unless game 0 was
     * recorded.
     */
    @JavascriptInterface
    public String getGameInfo() {
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        String token = settings.getString(String.format("game_%d_token", HallSdk.gameId), "");
        int version = settings.getInt(String.format("game_%d_version", HallSdk.gameId), 0);
        HashMap<String, Object> data = new HashMap<>();
        data.put("token", token);
        data.put("version", version);
        data.put("gameid", HallSdk.gameId);
        return gson.toJson(data);
    }

    /**
     * 根据记录信息启动指定版本的游戏
     * @param id
     */
    @JavascriptInterface
    public void starGame(int id, int version) {

        // Without a prior setGameInfo for this id, landscape defaults to 0 and fullscreen defaults
        // to 1.
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        int landscape = settings.getInt(String.format("game_%d_landscape", id), 0);
        int fullscreen = settings.getInt(String.format("game_%d_fullscreen", id), 1);

        // cdnUrl is joined directly to "zip/", so it must end with a slash. Id 7 and version 3
        // give <cdnUrl>zip/game_7.zip?ver=3, with the version travelling as a query parameter.
        String zipname = String.format("%szip/game_%d.zip?ver=%d", HallSdk.cdnUrl, id, version);
        GameLaunchConfig config = new GameLaunchConfig();
        config.gameId = id;
        config.gameKey = "game_" + id;
        config.url = zipname;
        config.orientation = 0;
        config.fullscreen = fullscreen;
        config.landscape = landscape;
        config.version = version;

        MyGameWebViewActivity.start(hallView.getContext(), config);
    }

    /**
     * Unlike starGame, this reads nothing from preferences. The URL is used as given, landscape is
     * fixed at 0, fullscreen at 1, and hGame is set to 1.
     */
    @JavascriptInterface
    public void starHGame(int id, String url) {
        GameLaunchConfig config = new GameLaunchConfig();
        config.gameId = id;
        config.gameKey = "game_" + id;
        config.url = url;
        config.orientation = 0;
        config.fullscreen = 1;
        config.landscape = 0;
        config.hGame = 1;

        MyGameWebViewActivity.start(hallView.getContext(), config);
    }

    /**
     * Accepted in the hall or when the reporting game is the one running. The best score is keyed
     * by HallSdk.gameId, not by the game argument, and is written only when beaten. With a stored
     * 120, mark 150 saves 150 and reports flag 1, while mark 100 writes nothing and reports flag
     * 0.
     */
    @JavascriptInterface
    public void setMark(int game, int mark) {
        if (HallSdk.gameId == 0 || game == HallSdk.gameId) {

            boolean bestMark = false;
            SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
            int bestScore = settings.getInt(String.format("game_%d_mark", HallSdk.gameId), 0);
            if (mark > bestScore) {
                bestMark = true;
                bestScore = mark;

                SharedPreferences.Editor editor = settings.edit();
                editor.putInt(String.format("game_%d_mark", HallSdk.gameId), bestScore);
                editor.apply();
            }

            if (HallSdk.hallState != null) {

                // The host is told only while a game is running. The casts assume hallState is a
                // HallCallbackAdapter whose listener is a HostInitListener; any other type throws
                // ClassCastException.
                if (HallSdk.gameId != 0) {
                    SizedRecord rec = new SizedRecord();
                    rec.count = game;
                    rec.label = getGameName("" + game);
                    rec.width = mark;
                    rec.height = bestMark ? 1 : 0;
                    InitListener listener = ((HallCallbackAdapter) HallSdk.hallState).listener;
                    ((HostInitListener) listener).reportScore(rec.width, rec.height);
                }
            }
        }
    }

    /**
     * 获取最高分
     * @return
     */
    @JavascriptInterface
    public int getMark() {
        // Returns 0 until setMark or setGameScore has stored a best score for the current game.
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        return settings.getInt(String.format("game_%d_mark", HallSdk.gameId), 0);
    }

    /**
     * 设置大厅的整型值
     * @param fieldName
     * @param value
     */
    @JavascriptInterface
    public void setIntValue(String fieldName, int value) {
        // Writes only in the hall; inside a game the call is silently dropped.
        if (HallSdk.gameId == 0) {
            SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt(fieldName, value);
            editor.apply();
        }
    }

    /**
     * 获取大厅的整型值
     * @param fieldName
     * @return
     */
    @JavascriptInterface
    public int getIntValue(String fieldName, int defaultValue) {
        // Inside a game the preferences are not consulted at all, and defaultValue comes back even
        // if the key exists.
        if (HallSdk.gameId == 0) {
            SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
            return settings.getInt(fieldName, defaultValue);
        } else {
            return defaultValue;
        }
    }

    @JavascriptInterface
    public void setStringValue(String fieldName, String value) {
        // As with setIntValue, writes happen only while HallSdk.gameId is 0.
        if (HallSdk.gameId == 0) {
            SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString(fieldName, value);
            editor.apply();
        }
    }

    @JavascriptInterface
    public String getStringValue(String fieldName, String defaultValue) {
        // Unlike getIntValue, this reads regardless of whether a game is running.
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        return settings.getString(fieldName, defaultValue);
    }

    /**
     * 事件统计
     * @param event
     */
    @JavascriptInterface
    public void umlog(String event) {
        // Forwards the event id to the analytics agent using the application context.
        MobclickAgent.onEvent(HallSdk.appContext, event);
    }


    @JavascriptInterface
    public int login() {
        // The "login" event with code 0 is delivered to the page asynchronously through handler,
        // while this method returns 2 immediately.
        handler.post(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> data = new HashMap<>();
                data.put("code", 0);
                callJs("login", data);
            }
        });
        return 2;
    }

    /**
     * 用户名
     * @return
     */
    @JavascriptInterface
    public String loginName() {
        // These getters return the current HallSdk.settings values as they stand, with no fallback
        // to stored preferences.
        return HallSdk.settings.loginName;
    }

    /**
     * 登录方式
     * @return
     */
    @JavascriptInterface
    public int loginType() {
        return HallSdk.settings.loginType;
    }

    /**
     * 性别
     * @return
     */
    @JavascriptInterface
    public String getGender() {
        return HallSdk.settings.gender;
    }

    /**
     * 头像
     * @return
     */
    @JavascriptInterface
    public String getAvatar() {
        return HallSdk.settings.avatar;
    }

    /**
     * 获取 uid
     * @return
     */
    @JavascriptInterface
    public int getUserGameID() {
        // A non-positive HallSdk.uid falls back to the "uid" value cached in preferences, and 0 is
        // returned when neither is set.
        int uid = HallSdk.uid;
        if (uid <= 0) {
            // 从缓存存储信息当中继续查看
            Context context = HallSdk.appContext.getApplicationContext();
            SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
            uid = settings.getInt("uid", 0);
        }

        return uid;
    }

    /***
     * 平台
     * @return
     */
    @JavascriptInterface
    public int getPlatform() {
        return HallSdk.settings.platform;
    }

    /**
     * token
     * @return
     */
    @JavascriptInterface
    public String getToken() {
        return HallSdk.settings.token;
    }

    /***
     * 获取 uid
     * @return uid
     */
    @JavascriptInterface
    public String getUid() {
        // Resolution order is the in-memory account, then the stored "account", then a newly
        // generated one. A generated id is the channel, an underscore, and 32 hex digits of an MD5
        // of a random UUID; for channel 3 that is "3_" followed by 32 hex digits. It is saved and
        // copied into settings with loginType 1. An account found only in preferences is returned
        // without being copied into settings.
        String uid = "";
        if (HallSdk.settings.getAccount().equals("")) {
            Context context = HallSdk.appContext.getApplicationContext();

            SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);

            uid = settings.getString("account", "");
            if (uid.equals("")) {

                Object[] formatArgs = new Object[2];
                formatArgs[0] = HallSdk.settings.getChannel();
                String seed = UUID.randomUUID().toString();
                byte[] mdBytes;
                try {
                    // MD5 and UTF-8 are required to exist on every Java platform, so these checked
                    // exceptions are rewrapped as unchecked ones.
                    MessageDigest md = MessageDigest.getInstance("MD5");
                    mdBytes = md.digest(seed.getBytes("UTF-8"));
                } catch (NoSuchAlgorithmException e) {
                    throw new RuntimeException("NoSuchAlgorithmException", e);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException("UnsupportedEncodingException", e);
                }
                StringBuilder hexValue = new StringBuilder(mdBytes.length * 2);
                for (int val : mdBytes) {
                    // Masking with 0xff turns the signed byte into 0..255. Values below 16 get a
                    // leading zero so every byte yields exactly two characters; for example, 10
                    // becomes "0a".
                    int i = val & 0xff;
                    if (i < 0x10) {
                        hexValue.append("0");
                    }
                    hexValue.append(Integer.toHexString(i));

                }
                formatArgs[1] = hexValue.toString();
                // %d requires getChannel() to return an integral type; any other type makes
                // String.format throw.
                uid = String.format("%d_%s", formatArgs);

                SharedPreferences.Editor editor = settings.edit();
                editor.putString("account", uid);
                editor.apply();

                HallSdk.settings.loginType = 1;
                HallSdk.settings.account = uid;
            }
        } else {
            uid = HallSdk.settings.getAccount();
        }

        return uid;
    }

    @JavascriptInterface
    public String phoneInfo() {

        HashMap<String, Object> info = new HashMap<>();
        // "ios" is always 2, and "lh" is HallSdk.sessionFlag.
        info.put("ios", 2);
        info.put("lh", HallSdk.sessionFlag);
        return gson.toJson(info);
    }

    /*
        广告部分
     */

    @JavascriptInterface
    public int showVideo(final String posId, final String rewardId, final int type, final int forceRefresh) {

        // Returns 0 at once; the outcome reaches the page only through the callback events. Type 1
        // requests a reward video and type 2 a full-screen interstitial. With forceRefresh 0,
        // neither is loaded or shown.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Only onError carries a message, which getErrorMessage may replace. onShow and
                // onClose also notify HallSdk.hallState with the current game's id and name before
                // sending the "video" and "reward" events. Every path except onClose calls
                // dismissLoading.
                AdManager.AdCallback callback = new AdManager.AdCallback() {
                    @Override
                    public void onError(int errcode, String errmsg) {

                        hallView.dismissLoading();

                        HashMap<String, Object> data = new HashMap<>();
                        data.put("code", errcode);
                        data.put("message", getErrorMessage(errcode, errmsg));
                        callJs("error", data);
                    }

                    @Override
                    public void onClose(int state, String key) {
                        if (HallSdk.hallState != null) {
                            SimpleRecord rec = new SimpleRecord();
                            rec.count = HallSdk.gameId;
                            rec.label = getGameName("" + HallSdk.gameId);
                            ((HallCallbackAdapter) HallSdk.hallState).onProgressUpdate(rec);
                        }

                        HashMap<String, Object> data = new HashMap<>();
                        data.put("code", state);
                        data.put("key", key);
                        callJs("reward", data);
                    }

                    @Override
                    public void onFallback(String key, int type) {
                        hallView.dismissLoading();

                        HashMap<String, Object> data = new HashMap<>();
                        data.put("key", key);
                        data.put("channel", type);
                        callJs("noad", data);
                    }

                    @Override
                    public void onShow(String key) {

                        if (HallSdk.hallState != null) {
                            Record rec = new Record();
                            rec.count = HallSdk.gameId;
                            rec.label = getGameName("" + HallSdk.gameId);
                            ((HallCallbackAdapter) HallSdk.hallState).onResultFailed(rec);
                        }

                        hallView.dismissLoading();

                        HashMap<String, Object> data = new HashMap<>();
                        data.put("code", 0);
                        data.put("key", key);
                        callJs("video", data);
                    }
                };

                if (type == 1) {
                    if (forceRefresh == 0) {
                        HallSdk.isLandscape();
                    } else {
                        // The preloaded video is reused only if it matches both ids, has not been
                        // shown, and has more than one second left before its expiry timestamp.
                        // With an expiry of 60000, the check passes at 58000 and fails at 59500,
                        // which forces a fresh load.
                        AdManager ads = adManager;
                        // 已预加载、未展示且未过期的激励视频直接展示
                        if (ads.rewardReady && ads.rewardVideo != null && ads.pendingPosId.equals(posId)
                                && ads.rewardPosId.equals(rewardId) && !ads.rewardVideo.hasShown()
                                && SystemClock.elapsedRealtime() < ads.rewardVideo.getExpireTimestamp() - 1000L) {
                            // The ready flag and stored ids are cleared before showAD, so a second
                            // request cannot pick up the same ad and falls through to a new load.
                            ads.rewardReady = false;
                            ads.pendingPosId = "";
                            ads.rewardPosId = "";
                            ads.rewardVideo.showAD();
                        } else {
                            ads.loadRewardVideo(posId, rewardId, 0, callback, hallView);
                        }
                    }
                }

                if (type == 2) {
                    if (forceRefresh == 0) {
                        HallSdk.isLandscape();
                    } else {
                        // Unlike the reward path, a preloaded full-screen ad is reused once both
                        // ids match, without any shown or expiry check.
                        AdManager ads = adManager;
                        // 已预加载的全屏广告直接展示
                        if (ads.fullscreenReady && ads.fullscreenAd != null && ads.fullscreenPosId.equals(posId)
                                && ads.fullscreenRewardId.equals(rewardId)) {
                            ads.fullscreenReady = false;
                            ads.fullscreenPosId = "";
                            ads.fullscreenRewardId = "";
                            // ads.context is cast to Activity, so the AdManager must have been
                            // built with an Activity.
                            ads.fullscreenAd.showFullScreenAD((Activity) ads.context);
                        } else {
                            ads.loadInterstitial(posId, rewardId, 0, callback, hallView, false);
                        }
                    }
                }
            }
        });

        return 0;
    }

    @JavascriptInterface
    public int closeBanner(final String appId, final int source) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Source 0 only hides the container and keeps the banner object. Any other source
                // also empties the container, destroys the banner and nulls the field.
                if (source == 0) {
                    adManager.container.setVisibility(View.GONE);
                } else {
                    AdManager ads = adManager;
                    ads.container.setVisibility(View.GONE);
                    ads.container.removeAllViews();
                    UnifiedBannerView banner = ads.banner;
                    if (banner != null) {
                        banner.destroy();
                        ads.banner = null;
                    }
                }
            }
        });

        return 0;
    }

    @JavascriptInterface
    public int showBanner(final String appId, final String xpos, final String ypos, final int source) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (source == 0) {
                    // xpos and ypos are parsed with Double.valueOf, so they must be numeric
                    // strings. With source 0 the banner is moved by moveBanner without
                    // coordinates; otherwise adManager.showBanner receives them.
                    double x = Double.valueOf(xpos);
                    double y = Double.valueOf(ypos);
                    adManager.moveBanner();
                } else {
                    double x = Double.valueOf(xpos);
                    double y = Double.valueOf(ypos);
                    adManager.showBanner(appId, x, y);
                }
            }
        });
        return 0;
    }

    @JavascriptInterface
    public int showBanner(final String appId, final  String xpos, final String ypos, final int source, final double rate) {
        // Behaves exactly like the four-argument overload.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (source == 0) {
                    double x = Double.valueOf(xpos);
                    double y = Double.valueOf(ypos);
                    adManager.moveBanner();
                } else {
                    double x = Double.valueOf(xpos);
                    double y = Double.valueOf(ypos);
                    adManager.showBanner(appId, x, y);
                }
            }
        });
        return 0;
    }

    @JavascriptInterface
    public int showPageAD(final String posId, final int source) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                // Only onError reports to the page; the close, fallback and show events of this ad
                // are not forwarded.
                AdManager.AdCallback callback = new AdManager.AdCallback() {
                    @Override
                    public void onError(int errcode, String errmsg) {
                        HashMap<String, Object> data = new HashMap<>();
                        data.put("code", errcode);
                        data.put("message", getErrorMessage(errcode, errmsg));
                        callJs("error", data);
                    }

                    @Override
                    public void onClose(int state, String key) {

                    }

                    @Override
                    public void onFallback(String key, int type) {

                    }

                    @Override
                    public void onShow(String key) {

                    }
                };

                // Source 0 calls adManager.pause. Otherwise any previous interstitial is closed
                // and destroyed before a new one is built, so ads.interstitialAd holds at most
                // one.
                if (source == 0) {
                    adManager.pause();
                } else {
                    AdManager ads = adManager;
                    HallView hall = hallView;
                    UnifiedInterstitialAD current = ads.interstitialAd;
                    if (current != null) {
                        current.close();
                        ads.interstitialAd.destroy();
                        ads.interstitialAd = null;
                    }
                    WebInterstitialAd listener = new WebInterstitialAd(ads.webView);
                    ads.interstitialAd = new UnifiedInterstitialAD((Activity) ads.context, HallSdk.settings.gdtAppId, posId, listener);
                    // The listener's host, callback and ad are assigned after construction but
                    // before loadAD, so they are in place before loading starts.
                    listener.host = hall;
                    listener.callback = callback;
                    listener.ad = ads.interstitialAd;
                    VideoOption option = new VideoOption.Builder().build();
                    UnifiedInterstitialAD ad = ads.interstitialAd;
                    int autoPlayPolicy = option.getAutoPlayPolicy();
                    Context adContext = ads.context;
                    // 根据自动播放策略和当前网络换算视频播放策略
                    int playPolicy = 1;
                    // Maps the options' auto-play policy to a play policy. Policy 1 stays 1; 0
                    // gives 1 on a connected Wi-Fi network and 2 otherwise; 2 gives 2; any other
                    // value gives 0.
                    if (autoPlayPolicy != 1) {
                        if (autoPlayPolicy == 0) {
                            NetworkInfo networkInfo = ((ConnectivityManager) adContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                            if (networkInfo == null || !networkInfo.isConnected()) {
                                playPolicy = 2;
                            }
                        } else if (autoPlayPolicy != 2) {
                            playPolicy = 0;
                        } else {
                            playPolicy = 2;
                        }
                    }
                    ad.setVideoPlayPolicy(playPolicy);
                    ads.interstitialAd.loadAD();
                    hall.showLoading(false, "");
                }
            }
        });
        return 0;
    }

    @JavascriptInterface
    public int showOpenAD(final String posId, final int source) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Source 0 calls adManager.destroy; otherwise a splash ad is opened for posId.
                if (source == 0) {
                    adManager.destroy();
                } else {
                    adManager.openSplash(posId);
                }
            }
        });
        return 0;
    }

    @JavascriptInterface
    public int preloadVideo(String posId, final int cerFlag, final int rewardFlag) {

        // Returns 0 at once; the two flags travel to the Handler's thread inside a
        // PreloadVideoTask.
        mainHandler.post(new PreloadVideoTask(cerFlag, rewardFlag));
        return 0;
    }

    /*
        游戏和大厅的一些配置项信息
     */

    @JavascriptInterface
    public void setUserGameID(int value) {
        HallSdk.setUid(value);
    }

    @JavascriptInterface
    public void gameStart() {

        if (HallSdk.hallState != null) {
            // The host listener hears of the start only when hallState is set. It receives the
            // game id as a string and the name from getGameName.
            int id = HallSdk.gameId;
            String label = getGameName("" + HallSdk.gameId);

            InitListener listener = ((HallCallbackAdapter) HallSdk.hallState).listener;
            ((HostInitListener)listener).reportGameStart("" + id, label);
        }

        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        // Start counts use the "games_<id>_starts" key, which is separate from the
        // "game_<id>_mark" best-score key. For game 5, a stored 4 becomes 5.
        int starts = settings.getInt(String.format("games_%d_starts", HallSdk.gameId), 0);
        starts += 1;

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(String.format("games_%d_starts", HallSdk.gameId), starts);
        editor.apply();
    }

    @JavascriptInterface
    public void gameOver() {

        // Notifies hallState that a result is ready, then increments three counters in one apply:
        // "games_total", "day_count" and the per-game "games_<id>_count". Each counter starts from
        // 0 when absent.
        if (HallSdk.hallState != null) {
            Record rec = new Record();
            rec.count = HallSdk.gameId;
            rec.label = getGameName("" + HallSdk.gameId);
            ((HallCallbackAdapter) HallSdk.hallState).onResultReady(rec);
        }

        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        int total = settings.getInt("games_total", 0);
        total += 1;

        int day = settings.getInt("day_count", 0);
        day += 1;

        int games = settings.getInt(String.format("games_%d_count", HallSdk.gameId), 0);
        games += 1;

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("games_total", total);
        editor.putInt(String.format("games_%d_count", HallSdk.gameId), games);
        editor.putInt("day_count", day);
        editor.apply();
    }

    @JavascriptInterface
    public void gameOver(String resJson) {

        // Performs exactly the same bookkeeping as the no-argument gameOver.
        if (HallSdk.hallState != null) {
            Record rec = new Record();
            rec.count = HallSdk.gameId;
            rec.label = getGameName("" + HallSdk.gameId);
            ((HallCallbackAdapter) HallSdk.hallState).onResultReady(rec);
        }

        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        int total = settings.getInt("games_total", 0);
        total += 1;

        int day = settings.getInt("day_count", 0);
        day += 1;

        int games = settings.getInt(String.format("games_%d_count", HallSdk.gameId), 0);
        games += 1;

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("games_total", total);
        editor.putInt(String.format("games_%d_count", HallSdk.gameId), games);
        editor.putInt("day_count", day);
        editor.apply();
    }

    /**
     * Static and based on HallSdk.appContext, so it works without a bridge instance. It expects
     * "games_json" to hold an object such as {"game_5":{"name":"Puzzle"}}, for which
     * getGameName("5") returns "Puzzle". A missing entry, a missing name or unparsable JSON yields
     * an empty string.
     */
    public static String getGameName(String gameId) {
        String name = "";

        SharedPreferences settings = HallSdk.appContext.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        String json = settings.getString("games_json", "{}");
        JSONObject object;
        try {
            object = new JSONObject(json);
            if (object.has("game_" + gameId)) {
                JSONObject info = object.getJSONObject("game_" + gameId);
                if (info.has("name")) {
                    name = info.getString("name");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return name;
    }

    @JavascriptInterface
    public void updateHall(int version) {

        // The first call only records the version as "hall_version_first" and never downloads.
        // Later calls compare against "hall_version", or against the first version when that is 0
        // or unset; this method never writes "hall_version". With first version 3 and version 4, 4
        // > 3 starts a download of game_0.zip?ver=4, while an equal or lower version does nothing.
        SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
        int firstVersion = settings.getInt("hall_version_first", 0);
        int newVersion = settings.getInt("hall_version", 0);

        if (firstVersion <= 0) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("hall_version_first", version);
            editor.apply();
            return;
        }

        if (newVersion == 0) {
            newVersion = firstVersion;
        }

        if (version > newVersion) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String zipname = String.format("%szip/game_0.zip?ver=%d", HallSdk.cdnUrl, version);
                    HallView hall = hallView;
                    // The view's update fields and progress display are set before
                    // downloadHall(true) runs. The progress text is reset to "0%" and the loading
                    // view is hidden.
                    hall.updating = true;
                    hall.hallVersion = version;
                    hall.progressText.setVisibility(View.VISIBLE);
                    hall.loadingView.setVisibility(View.INVISIBLE);
                    hall.progressText.setText("0%");
                    hall.updateUrl = zipname;
                    hall.downloadHall(true);
                }
            });
        }
    }

    @JavascriptInterface
    public void closeWaitting() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // While hallView.loadState is 0, the page gets an "enter_hall" event with code
                // 1000 before the waiting view is hidden. Otherwise the view is only hidden.
                if (hallView.loadState == 0) {
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("code", 1000);
                    callJs("enter_hall", data);
                }

                hallView.hideWaiting();
            }
        });
    }

    @JavascriptInterface
    public float closeBtnY() {
        // The value of AppUtils.dpToPx(46) is divided by the display height in pixels. For
        // example, 138 over a 1920-pixel-high display gives about 0.072.
        float d = AppUtils.dpToPx(46);

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager window = (WindowManager)HallSdk.appContext.getSystemService(Context.WINDOW_SERVICE);
        window.getDefaultDisplay().getMetrics(dm);
        return d / dm.heightPixels;
    }

    @JavascriptInterface
    public void closeHall() {
        // Only the hall can close itself, and only when the bridge's context is a HallActivity.
        if (HallSdk.gameId == 0) {
            if (context instanceof HallActivity) {
                ((HallActivity)context).finish();
            }
        }
    }

    @JavascriptInterface
    public void saveScreen() {
        // Does nothing when the view or its screen capture is absent.
        if (hallView != null && hallView.screenCapture != null) {
            hallView.screenCapture.capture();
        }
    }

    @JavascriptInterface
    public void setGameScore(int gameid, int value) {
        // Uses the same acceptance check and best-score rule as setMark. Unlike setMark, the host
        // is notified whenever hallState is set, including in the hall.
        if (HallSdk.gameId == 0 || gameid == HallSdk.gameId) {

            boolean bestMark = false;
            int bestScore = 0;
            SharedPreferences settings = context.getSharedPreferences("HappyGame_Hall", Context.MODE_PRIVATE);
            bestScore = settings.getInt(String.format("game_%d_mark", HallSdk.gameId), 0);
            if (value > bestScore) {
                bestMark = true;
                bestScore = value;
                SharedPreferences.Editor editor = settings.edit();
                editor.putInt(String.format("game_%d_mark", HallSdk.gameId), bestScore);
                editor.apply();
            }

            if (HallSdk.hallState != null) {
                SizedRecord rec = new SizedRecord();
                rec.count = gameid;
                rec.label = getGameName("" + gameid);
                rec.width = value;
                rec.height = bestMark ? 1 : 0;
                InitListener listener = ((HallCallbackAdapter) HallSdk.hallState).listener;
                ((HostInitListener) listener).reportScore(rec.width, rec.height);
            }
        }
    }

    @JavascriptInterface
    public void playSound(final  String name, final int type) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AudioManager audio = audioManager;
                String path = name;
                // A muted manager or an empty name turns the call into a no-op, including the
                // vibration for type 1.
                if (!audio.muted && !TextUtils.isEmpty(path)) {
                    if (audio.soundPool == null) {
                        // The SoundPool is built once, for game sonification with up to 10
                        // simultaneous streams. It gets a load-complete listener tied to this
                        // AudioManager.
                        AudioAttributes attributes = new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build();
                        audio.soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(10).build();
                        audio.soundPool.setOnLoadCompleteListener(new SoundLoadListener(audio));
                    }
                    SoundItem item = new SoundItem(false);
                    item.url = path;
                    // A new SoundItem replaces any earlier entry for the same path in
                    // audio.sounds.
                    audio.sounds.put(path, item);
                    String localPath;
                    SoundPool pool;
                    if (path.startsWith("http")) {
                        // 网络音效先查本地缓存，没有则下载后再加载
                        localPath = audio.getCachePath(path);
                        // Remote sounds are loaded from the cache when a copy is present.
                        // Otherwise the download starts with an AdBinding for this item, and
                        // nothing is loaded now.
                        if (!TextBuilder.exists(localPath)) {
                            audio.download(item, new AdBinding(audio, item));
                        } else {
                            pool = audio.soundPool;
                            item.soundId = pool.load(localPath, 1);
                        }
                    } else {
                        // Relative names resolve to hallView.gamePath + "/" + name. A missing file
                        // leaves the item without a sound id.
                        File file = new File(TextBuilder.concat(new StringBuilder(), audio.hallView.gamePath, "/", path));
                        if (file.exists()) {
                            pool = audio.soundPool;
                            localPath = file.getPath();
                            // Nothing here plays the sound; only load runs, and the pool's
                            // SoundLoadListener receives the completion.
                            item.soundId = pool.load(localPath, 1);
                        }
                    }
                    if (type == 1) {
                        Vibrator vibrator = (Vibrator) HallSdk.appContext.getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            // The argument is 50 milliseconds; vibrating needs the VIBRATE
                            // permission.
                            vibrator.vibrate(50L);
                        }
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void stopMusic() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AudioManager audio = audioManager;
                // When muted, this neither marks music as stopped on the view nor stops the
                // helper.
                if (!audio.muted) {
                    audio.hallView.setMusicPlaying(false);
                    MediaHelper helper = audio.mediaHelper;
                    if (helper != null) {
                        helper.stop();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void playMusic(final String name, final int loop) {

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AudioManager audio = audioManager;
                String path = name;
                if (!audio.muted && !TextUtils.isEmpty(path)) {
                    // The MediaHelper and a three-thread executor are created on first use.
                    // release() nulls both, so they are rebuilt here.
                    if (audio.mediaHelper == null) {
                        audio.mediaHelper = new MediaHelper(new MediaCallback());
                    }
                    boolean looping = true;
                    // Only loop == 1 enables looping; any other value plays once.
                    if (loop != 1) {
                        looping = false;
                    }
                    if (audio.executor == null) {
                        audio.executor = Executors.newFixedThreadPool(3);
                    }
                    String localPath;
                    if (!path.startsWith("http")) {
                        localPath = TextBuilder.concat(new StringBuilder(), audio.hallView.gamePath, "/", path);
                    } else {
                        localPath = audio.getCachePath(path);
                    }
                    // 本地已有则播放本地文件，否则边下载边播放原地址
                    if (TextBuilder.exists(localPath)) {
                        // A local or cached copy is played when it exists. Otherwise a download
                        // starts with no callback, and the original path, a remote URL or the
                        // relative name, is played directly.
                        path = localPath;
                    } else {
                        SoundItem item = new SoundItem(false);
                        item.url = path;
                        audio.download(item, null);
                    }
                    // The play task runs on the executor thread rather than the Handler's thread.
                    audio.executor.execute(new MusicPlayTask(audio, looping, path));
                }
            }
        });
    }
}
