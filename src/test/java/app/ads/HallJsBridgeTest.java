/*
 * Drives HallJsBridge the way the hall page would, after opening the hall through
 * GameHallLauncher. The @Before step initializes the ad SDK, launches the hall from a plain host
 * activity, builds HallActivity from the intent that launch started, and waits until the hall's
 * WebView has loaded index.html. It then takes the bridge registered under "HappyGame". Each test
 * calls bridge methods and checks what reached the page through the last evaluated JavaScript,
 * what reached the host listener, which activities were started, and the state left in the ad and
 * audio managers.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.xiaowanzi.gamelibrary.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.adapter.GameHallLauncher;
import app.hall.HallSdk;
import app.hall.activity.HallActivity;
import app.hall.config.GameLaunchConfig;
import app.init.HostInitListener;
import app.sound.SoundItem;
import app.ui.HallView;
import standin.server.StandInServer;

/** The hall opened as GameHallLauncher opens it, answering the page's calls. */
@RunWith(RobolectricTestRunner.class)
public class HallJsBridgeTest {

    /**
     * Records every call the hall makes on the host listener, in order, as short strings that
     * prefsUserStatsAndGameStart compares exactly.
     */
    final List<String> host = new ArrayList<>();
    Activity hostActivity;
    HallView hall;
    HallJsBridge bridge;

    @Before
    public void openHall() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The "7" passed here is the prefix the uid is expected to carry in
        // prefsUserStatsAndGameStart, as 7_ followed by 32 hex digits.
        new GameHallLauncher().initAdSdk(app, "7", "chan", "gdt-app");
        hostActivity = Robolectric.buildActivity(Activity.class).setup().get();
        new GameHallLauncher().launchGameHall(hostActivity, new HostInitListener() {
            public void onResult(String gameId, String gameName) { host.add("result " + gameId); }
            public void reportScore(int score, int newBest) { host.add("score " + score + " " + newBest); }
            public void reportGameStart(String gameId, String gameName) { host.add("start " + gameId); }
        });
        // launchGameHall only starts an activity, and Robolectric records that intent without
        // running it, so HallActivity is built from the intent by hand.
        Intent open = shadowOf(hostActivity).getNextStartedActivity();
        HallActivity activity = Robolectric.buildActivity(HallActivity.class, open).setup().get();
        // The hall's UI is the first fragment of HallActivity; the tests read its webView,
        // container, gamePath and musicPlaying fields directly.
        hall = (HallView) activity.getSupportFragmentManager().getFragments().get(0);
        // Polls at most 100 times at 50 ms each, about 5 s, until the last URL loaded into the
        // WebView ends with index.html. String.valueOf turns a null, not-yet-loaded URL into
        // "null", so endsWith never throws.
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(hall.webView).getLastLoadedUrl()).endsWith("index.html"); i++) {
            settle(50);
        }
        // The loop above does not fail when it times out, so this check is what fails setup if the
        // game files never reach gamePath.
        assertTrue(new File(hall.gamePath, "index.html").exists());
        // The bridge is the object registered as a JavaScript interface under "HappyGame", so the
        // calls below are the same ones the page makes.
        bridge = (HallJsBridge) shadowOf(hall.webView).getJavascriptInterface("HappyGame");
    }

    /**
     * Both waits are needed: the real sleep gives background threads time to finish, and idleFor
     * then runs main-looper tasks due within ms, including delayed ones.
     */
    static void settle(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Robolectric keeps only the most recent evaluated script, so each check must come right after
     * the step that produced it.
     */
    String lastJs() {
        return shadowOf(hall.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void prefsUserStatsAndGameStart() {
        bridge.setItem("best", "9");
        assertEquals("9", bridge.getItem("best", ""));
        // The uid is the app id from initAdSdk, an underscore and 32 lowercase hex digits, and the
        // same string is stored as the account in HallSdk.settings.
        assertTrue(bridge.getUid().matches("7_[0-9a-f]{32}"));
        assertEquals(bridge.getUid(), HallSdk.settings.getAccount());

        // login answers the page on the main looper, so the looper must be idled before the answer
        // appears. It is a natvieCallJs("login", ...) call whose JSON argument, code 0, is escaped
        // inside the script.
        bridge.login();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("natvieCallJs(\"login\",\"{\\\"code\\\":0}\")", lastJs());
        bridge.closeWaitting();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastJs().contains("enter_hall"));

        // These three calls reach the host without idling the looper. For a score of 120 the host
        // is told newBest 1, and gameId 0 is passed to both start and result.
        bridge.gameStart();
        bridge.setGameScore(0, 120);
        bridge.gameOver();
        assertEquals("[start 0, score 120 1, result 0]", host.toString());
        assertEquals(120, bridge.getMark());

        // starGame(1, 3) starts the game with a GameLaunchConfig whose url names game_1.zip from
        // id 1 and carries ver=3 from the second argument.
        bridge.starGame(1, 3);
        // The game activity is started from the application, not the host activity, so its intent
        // is read from the application's shadow.
        Intent game = shadowOf(hostActivity.getApplication()).getNextStartedActivity();
        GameLaunchConfig config = (GameLaunchConfig) game.getSerializableExtra("config");
        assertEquals("https://app.cdn.example/appgames/updating/happygame/zip/game_1.zip?ver=3", config.url);
        assertEquals(1, config.gameId);
    }

    @Test
    public void eachAdKindAnswersThePage() throws Exception {
        // With y of "-1" the banner view becomes the first child of the hall's container.
        bridge.showBanner("banner-pos", "0", "-1", 1);
        settle(10);
        assertSame(bridge.adManager.banner, hall.container.getChildAt(0));
        // y is a fraction of the screen's height
        bridge.showBanner("banner-pos", "0", "0.5", 1);
        shadowOf(Looper.getMainLooper()).idle();
        int height = hall.getResources().getDisplayMetrics().heightPixels;
        // With y 0.5 and a screen height h, the top margin is h / 2 in integer division. For
        // example, 1920 gives 960.
        assertEquals(height / 2, ((ViewGroup.MarginLayoutParams) hall.container.getLayoutParams()).topMargin);

        // With 1 as the third argument, showVideo runs the reward video. The page first hears a
        // "video" message carrying the key.
        bridge.showVideo("reward-pos", "coins", 1, 1);
        settle(10);
        assertTrue(lastJs().contains("video") && lastJs().contains("coins"));
        // The dialog is closed only after this 6 s wait, and the close is reported with code 0 and
        // the key coins.
        settle(6000);
        ShadowDialog.getLatestDialog().dismiss();
        settle(10);
        assertEquals("natvieCallJs(\"reward\",\"{\\\"code\\\":0,\\\"key\\\":\\\"coins\\\"}\")", lastJs());

        // With 2 as the third argument, the full-screen ad runs instead. Its close is checked in
        // preloadedFullScreenAdReportsItsClose.
        bridge.showVideo("full-pos", "life", 2, 1);
        settle(10);
        assertTrue(lastJs().contains("video") && lastJs().contains("life"));

        // A page ad's close reaches the page by loading a URL containing pageAdClose, not through
        // evaluated JavaScript.
        bridge.showPageAD("page-pos", 1);
        settle(10);
        ShadowDialog.getLatestDialog().dismiss();
        settle(10);
        assertTrue(shadowOf(hall.webView).getLastLoadedUrl().contains("pageAdClose"));

        // The open ad starts SplashActivity from the application and passes the slot as the pos_id
        // extra.
        bridge.showOpenAD("splash-pos", 1);
        settle(10);
        Intent splash = shadowOf(hostActivity.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("splash-pos", splash.getStringExtra("pos_id"));

        // An empty slot id makes the page receive an error carrying 4001.
        bridge.showVideo("", "coins", 1, 1);
        settle(10);
        assertTrue(lastJs().contains("error") && lastJs().contains("4001"));
    }

    /** A reward video preloaded after a close is shown as is for the same slot and key. */
    @Test
    public void preloadedRewardIsReused() throws Exception {
        bridge.showVideo("reward-pos", "coins", 1, 1);
        settle(10);
        ShadowDialog.getLatestDialog().dismiss();
        settle(10);
        // Closing the first video leaves another RewardVideoAD in adManager, with rewardReady set.
        RewardVideoAD preloaded = bridge.adManager.rewardVideo;
        assertTrue(bridge.adManager.rewardReady);

        bridge.showVideo("reward-pos", "coins", 1, 1);
        settle(10);
        assertSame(preloaded, bridge.adManager.rewardVideo);
        assertTrue(preloaded.hasShown());
        ShadowDialog.getLatestDialog().dismiss();
        settle(10);

        // Only the key differs from the previous call, and that alone makes a new ad object.
        bridge.showVideo("reward-pos", "gems", 1, 1);
        settle(10);
        assertNotSame(preloaded, bridge.adManager.rewardVideo);
    }

    /** A full-screen ad preloaded after a close reports its own close and preloads the next. */
    @Test
    public void preloadedFullScreenAdReportsItsClose() {
        // Idling the main looper, with no sleep, is enough for the full-screen flow to show and
        // close.
        bridge.showVideo("full-pos", "life", 2, 1);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        UnifiedInterstitialAD preloaded = bridge.adManager.fullscreenAd;
        assertTrue(bridge.adManager.fullscreenReady);

        bridge.showVideo("full-pos", "life", 2, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastJs().contains("video"));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Closed at once, the preloaded ad reports code -1 with its key, and its own close sets up
        // yet another preload.
        assertEquals("natvieCallJs(\"reward\",\"{\\\"code\\\":-1,\\\"key\\\":\\\"life\\\"}\")", lastJs());
        assertTrue(bridge.adManager.fullscreenReady);
        assertNotSame(preloaded, bridge.adManager.fullscreenAd);
    }

    /** GDT's no-fill codes fall back to "noad"; others are errors, their text from prefs; preloads stay silent. */
    @Test
    public void fallbackCodes() {
        final List<String> got = new ArrayList<>();
        AdManager.AdCallback callback = new AdManager.AdCallback() {
            public void onError(int code, String message) { got.add("error " + code + " " + message); }
            public void onFallback(String posId, int level) { got.add("noad " + posId + " " + level); }
            public void onShow(String posId) { }
            public void onClose(int code, String info) { }
        };
        // The error text for 4001 is read from the HappyGame_Hall preferences under error_4001, so
        // it is stored before any listener runs.
        hall.getContext().getSharedPreferences("HappyGame_Hall", 0).edit().putString("error_4001", "later").apply();
        for (int code : new int[]{5004, 5005, 5013, 5018, 5019, 5021, 4001}) {
            // Each code goes through one listener built with false and one built with true, so
            // fourteen calls are made. Only the seven false ones add entries.
            new InterstitialAdListener(bridge.adManager, "full-pos", "coins", callback, false, 0, hall).onNoAD(new AdError(code, "x"));
            new InterstitialAdListener(bridge.adManager, "full-pos", "coins", callback, true, 0, hall).onNoAD(new AdError(code, "x"));
        }
        // The fallback names the key, coins, rather than the slot. With 0 passed as the level, it
        // reports level 1.
        assertEquals("[noad coins 1, noad coins 1, noad coins 1, noad coins 1, noad coins 1, noad coins 1, error 4001 later]", got.toString());
    }

    @Test
    public void soundAndMusicPlay() throws Exception {
        String url = "https://app.cdn.example/appgames/updating/happygame/sound/click.wav";
        // playSound works from a cached copy of the URL. The loop waits up to about 5 s for the
        // entry's soundId to become nonzero.
        bridge.playSound(url, 0);
        settle(10);
        AudioManager audio = bridge.audioManager;
        String cached = audio.getCachePath(url);
        for (int i = 0; i < 100 && audio.sounds.get(url).soundId == 0; i++) {
            settle(50);
        }
        // Robolectric's SoundPool loads nothing itself. notifyPathLoaded fires the load-complete
        // callback, and the manager plays the sound from there.
        shadowOf(audio.soundPool).notifyPathLoaded(cached, true);
        assertTrue(shadowOf(audio.soundPool).wasPathPlayed(cached));
        // a looping sound repeats until stopped
        SoundItem looped = new SoundItem(true);
        // The looping item is registered by hand with its own soundId so that the load callback
        // plays it. In SoundPool, a loop value of -1 repeats forever.
        looped.soundId = audio.soundPool.load(cached, 1);
        audio.sounds.put("looped", looped);
        shadowOf(audio.soundPool).notifyPathLoaded(cached, true);
        int loop = 0;
        // Both sounds share the cached path, so playbacks are told apart by soundId.
        for (ShadowSoundPool.Playback playback : shadowOf(audio.soundPool).getPathPlaybacks(cached)) {
            if (playback.soundId == looped.soundId) {
                loop = playback.loop;
            }
        }
        assertEquals(-1, loop);

        String music = hall.gamePath + "/bgm.wav";
        // ShadowMediaPlayer needs media info for a data source before it can prepare. Here that is
        // a 1000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // playMusic takes a name relative to gamePath, which is why the media info above is
        // registered under gamePath/bgm.wav.
        bridge.playMusic("bgm.wav", 1);
        settle(10);
        for (int i = 0; i < 100 && !audio.mediaHelper.player.isPlaying(); i++) {
            settle(50);
        }
        assertTrue(hall.musicPlaying);
        bridge.stopMusic();
        settle(10);
        assertFalse(audio.mediaHelper.player.isPlaying());
        assertFalse(hall.musicPlaying);
    }
}
