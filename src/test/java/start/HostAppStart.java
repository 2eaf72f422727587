/*
 * Drives the SDK as a host app would, in one long Robolectric test. It initialises the SDK, then
 * calls each public ad entry point in turn on a FragmentActivity whose content is a vertical
 * LinearLayout. Every callback is printed with the "[host] " prefix. Between steps, settle
 * advances the main looper while real time passes, so server replies and posted work can finish.
 * Taps, dialog dismissals and building the activities the SDK launched (through started) imitate
 * the user and the system. The steps share host, page and the seenScript and seenUrl pair, and
 * must run in this order. The test ends by printing every request StandInServer recorded.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.kc.openset.OSETListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import ad.device.AdEventTracker;
import ad.adapter.XinyiLoader;
import ad.mediation.ChannelKeyChecker;
import ad.mediation.ConstellationCallback;
import ad.mediation.ConstellationLauncher;
import ad.mediation.ContentAdLoader;
import ad.mediation.ContentCallback;
import ad.mediation.DialCallback;
import ad.mediation.DialLauncher;
import ad.mediation.NewsAdListener;
import ad.mediation.NewsAdManager;
import ad.mediation.RewardAdInitializer;
import ad.mediation.callback.AdCallback;
import android.app.Activity;
import android.content.Intent;
import app.hall.activity.HallActivity;
import app.ads.HallJsBridge;
import app.ui.HallView;
import com.bravalin.sdk.ControllerActivity;
import com.fenneLin.views.YmConfig;
import com.kc.openset.activity.OSETConstellatoryActivity;
import com.kc.openset.activity.OSETConstellatoryDetailsActivity;
import com.kc.openset.activity.OSETDialActivity;
import com.kc.openset.news.OsetNewsActivity;
import news.ui.NewsListFragment;
import ad.splash.base.SplashConfig;
import ad.splash.base.SplashProxy;
import ads.core.AppInfo;
import app.core.AdInfo;
import app.core.AppContext;
import app.core.DownloadAd;
import app.core2.DeviceInfoImpl;
import app.core2.ImageLoaderImpl;
import app.download.DownloadManager;
import app.download.callback.DownloadListener2;
import app.ixnevel.PollingConfig;
import app.net.queue.RequestQueue;
import app.view.effect.SplashProxyImpl;
import report.model.RequestState;
import sdk.ads.mediation.splash.model.SplashListener;
import ad.mediation.AdEventListener;
import ad.mediation.AdListener;
import ad.mediation.AdResultListener;
import ad.mediation.AdRequestLoader;
import ad.mediation.AdSequenceManager;
import ad.mediation.AdSequenceManager2;
import ad.mediation.AdWaterfall;
import ad.mediation.AdWaterfallLoader;
import ad.mediation.OsetAdLoader;
import ad.mediation.RewardVideoManager;
import ad.mediation.SdkInitializer;
import standin.server.StandInServer;

/**
 * The start command: the SDK run as a host app runs it, under Robolectric (the host), against the
 * stand-in server and the stand-in ad SDKs. It prints each callback the SDK gives the host.
 * Run it with: mvn -B -q test -Dtest=HostAppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppStart {

    /**
     * Channel names whose "_appkey" values are printed after initialisation.
     */
    static final String[] CHANNELS = {"guangdiantong", "chuanshanjia", "kuaishou", "sigmob", "huiliang", "opendsp",
            "xinyi", "tuia", "lanren", "youxizhuan", "juliym"};

    FragmentActivity host;
    LinearLayout page;

    /**
     * All output goes to standard out with one fixed prefix, so host lines can be told apart from
     * the SDK's own logging.
     */
    static void say(String line) {
        System.out.println("[host] " + line);
    }

    /** Lets the server's answers arrive and the SDK's posted work run, for about `seconds`. */
    static void settle(int seconds) throws InterruptedException {
        // Each round sleeps 20 ms of real time and runs 100 ms of looper time. settle(1) therefore
        // advances the looper one second in about 200 ms of wall time, giving network threads time
        // to answer.
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Tags each callback with the ad label, so lines from different formats can be told apart.
     */
    static OSETListener osetListener(final String ad) {
        return new OSETListener() {
            public void onShow() { say(ad + ": onShow"); }
            public void onClick() { say(ad + ": onClick"); }
            public void onClose() { say(ad + ": onClose"); }
            public void onError(String code, String message) { say(ad + ": onError " + code + " " + message); }
        };
    }

    static AdEventListener eventListener(final String ad) {
        return new AdEventListener() {
            public void onLoad() { say(ad + ": onLoad"); }
            public void onShow() { say(ad + ": onShow"); }
            public void onClick() { say(ad + ": onClick"); }
            public void onVideoStart() { say(ad + ": onVideoStart"); }
            public void onSkip(String metadata) { say(ad + ": onSkip " + metadata); }
            public void onReward(String metadata) { say(ad + ": onReward " + metadata); }
            public void onError(String code, String message) { say(ad + ": onError " + code + " " + message); }
        };
    }

    /** Taps the first ad view found under group, as a user would. */
    static boolean tap(View view) {
        // Searches depth-first and tries children before the group itself, so the first descendant
        // with a click listener, in child order, gets the tap.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        // performClick reports whether a listener ran, which stops the search at the first view
        // that handled the tap.
        return view.hasOnClickListeners() && view.performClick();
    }

    /** The activity the host's last call started, created and resumed as Android would. */
    <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity takes the oldest intent not yet consumed, so calls must follow
        // the order in which activities were started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The last script and URL answer looked at; they are compared by reference to detect a new
     * answer.
     */
    String seenScript, seenUrl;

    /**
     * What the hall's page got from the SDK since the last look: the script it ran or the
     * javascript: url it loaded, or "no answer". The shadow keeps only the last of each, so a new
     * answer is a new string object.
     */
    String answer(android.webkit.WebView web) {
        String script = shadowOf(web).getLastEvaluatedJavascript(), url = shadowOf(web).getLastLoadedUrl();
        // A script counts as an answer if it is a different object from the last one seen.
        // Otherwise a new URL counts only if it starts with "javascript:". Both references are
        // then updated, so each answer is reported once.
        String got = script != seenScript ? script : url != seenUrl && url.startsWith("javascript:") ? url : "no answer";
        seenScript = script;
        seenUrl = url;
        return got;
    }

    ViewGroup slot() {
        FrameLayout container = new FrameLayout(host);
        // Each slot is a 1080 × 600 frame added below the previous one, so ads stay attached and
        // laid out on the page.
        page.addView(container, 1080, 600);
        return container;
    }

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        // Robolectric's media player plays any file for a second.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();

        say("SdkInitializer.init(app, \"openset-demo\")");
        // Initialisation reaches the server, so the two-second settle lets the reply arrive before
        // the app keys are read.
        new SdkInitializer().init(app, "openset-demo");
        settle(2);
        for (String channel : CHANNELS) {
            // Prints each channel's app key as the SDK stored it after initialisation.
            say("  " + channel + "_appkey = \"" + AdEventTracker.getValue(app, channel + "_appkey") + "\"");
        }
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        page = new LinearLayout(host);
        page.setOrientation(LinearLayout.VERTICAL);
        host.setContentView(page);

        say("splash: new AdWaterfall().loadAd(host, \"splash-demo\", container, listener)");
        ViewGroup splash = slot();
        new AdWaterfall().loadAd(host, "splash-demo", splash, osetListener("splash"));
        settle(1);
        // The tap comes after one settle so the splash view exists; the longer settle that follows
        // lets the splash run out.
        tap(splash);
        settle(6);

        say("banner: AdSequenceManager.getInstance().loadAd(host, \"banner-demo\", container, listener)");
        ViewGroup banner = slot();
        AdSequenceManager.getInstance().loadAd(host, "banner-demo", banner, osetListener("banner"));
        settle(1);
        tap(banner);

        say("interstitial: new OsetAdLoader().loadAds(host, \"insert-demo\", listener)");
        new OsetAdLoader().loadAds(host, "insert-demo", osetListener("interstitial"));
        settle(2);
        // The interstitial shows as a dialog; getLatestDialog would return null, and this line
        // would fail, if none had been shown.
        ShadowDialog.getLatestDialog().dismiss();
        settle(1);

        say("full-screen: AdSequenceManager2.getInstance().loadAds(host, \"fullscreen-demo\", listener)");
        AdSequenceManager2.getInstance().loadAds(host, "fullscreen-demo", eventListener("full-screen"));
        // Seven seconds covers the one-second media play plus the ad's own timing, so every
        // full-screen callback can print.
        settle(7);

        say("reward: RewardVideoManager.getInstance().loadRewardVideo(host, \"reward-demo\", listener), then showRewardVideo(host)");
        RewardVideoManager.getInstance().loadRewardVideo(host, "reward-demo", eventListener("reward"));
        settle(1);
        // show is called only after a settle, so the load has had time to finish.
        RewardVideoManager.getInstance().showRewardVideo(host);
        settle(7);
        ShadowDialog.getLatestDialog().dismiss();
        settle(1);

        say("feed: new AdRequestLoader().loadAds(host, 360, 200, \"feed-demo\", 2, listener)");
        new AdRequestLoader().loadAds(host, 360, 200, "feed-demo", 2, new AdListener() {
            public void loadSuccess(List<View> views) {
                say("feed: loadSuccess " + views.size() + " views");
                // The first returned view is placed in a new slot, so it is attached before onShow
                // and the exposure callbacks.
                slot().addView(views.get(0));
            }
            public void onError(String code, String message) { say("feed: onError " + code + " " + message); }
            public void onShow(View view) { say("feed: onShow"); }
            public void onClick(View view) { say("feed: onClick"); }
            public void onAdRendered(View view) { say("feed: onAdRendered"); }
            public void onClose(View view) { say("feed: onClose"); }
            public void onVideoPlayError(View view, String code, String msg) { say("feed: onVideoPlayError " + code); }
            public void onAdExposed(View view) { say("feed: onAdExposed"); }
        });
        settle(2);

        say("draw: new AdWaterfallLoader().loadDrawAds(host, \"draw-demo\", 360, 640, 1, listener)");
        new AdWaterfallLoader().loadDrawAds(host, "draw-demo", 360, 640, 1, new AdResultListener() {
            public void onError(String code, String message) { say("draw: onError " + code + " " + message); }
            public void onAdLoaded(View view) { say("draw: onAdLoaded"); }
            public void onAdShow(View view) { say("draw: onAdShow"); }
            public void onAdClick(View view) { say("draw: onAdClick"); }
            public void onVideoStart() { say("draw: onVideoStart"); }
            public void onVideoPause() { say("draw: onVideoPause"); }
            public void onVideoResume() { say("draw: onVideoResume"); }
            public void onVideoEnd() { say("draw: onVideoEnd"); }
            public void onVideoComplete() { say("draw: onVideoComplete"); }
        });
        settle(2);

        say("novel reader: new ChannelKeyChecker().openNovel(host, \"novel-demo\", \"reader-7\")");
        new ChannelKeyChecker().openNovel(host, "novel-demo", "reader-7");
        settle(1);
        // YmConfig.outUserId is read back to show that openNovel passed on the user ID.
        say("novel: reader opened for user " + YmConfig.outUserId);

        say("content: ContentAdLoader adType 0 (entry view) and 2 (content fragment)");
        ContentCallback content = new ContentCallback() {
            public void onFragmentShown(android.support.v4.app.Fragment fragment) { say("content: onFragmentShown"); }
            public void onViewShown(View view) { say("content: onViewShown"); }
            public void onMessage(String message) { say("content: onMessage " + message); }
            public void onError(String code, String message) { say("content: onError " + code + " " + message); }
        };
        // adType is a field on the shared loader, so it must be set before each loadAd call; 0 and
        // then 2 give the two content forms.
        ContentAdLoader.getInstance().adType = 0;
        ContentAdLoader.getInstance().loadAd(host, "content-demo", content);
        settle(1);
        ContentAdLoader.getInstance().adType = 2;
        ContentAdLoader.getInstance().loadAd(host, "content-demo", content);
        settle(1);

        say("constellation: new ConstellationLauncher().launch(host, banner, insert, reward, callback)");
        new ConstellationLauncher().launch(host, "banner-demo", "insert-demo", "reward-demo", new ConstellationCallback() {
            public void onOpenDetails() { say("constellation: onOpenDetails"); }
        });
        // The constellation screen is built from the intent launch just started.
        OSETConstellatoryActivity signs = started(host, OSETConstellatoryActivity.class);
        settle(1);
        // Clicking grid item 0 selects the first sign; the settle that follows covers the ad that
        // click shows.
        signs.gridView.performItemClick(null, 0, 0);
        settle(7);
        ShadowDialog.getLatestDialog().dismiss();
        settle(1);
        // The details screen is started from signs, not host, so its intent is read from signs.
        OSETConstellatoryDetailsActivity details = started(signs, OSETConstellatoryDetailsActivity.class);
        settle(1);
        say("constellation: " + details.nameView.getText() + " all " + details.numAllView.getText() + ", colour "
                + details.colorView.getText() + ", " + details.summaryView.getText());

        say("lucky dial: new DialLauncher().launch(host, ..., free 1, max 3, callback)");
        new DialLauncher().launch(host, "a phone", 30, "ten coins", "banner-demo", "insert-demo", "reward-demo", 1, 3, new DialCallback() {
            public void onTopPrize() { say("dial: onTopPrize"); }
            public void onSmallAward() { say("dial: onSmallAward"); }
        });
        OSETDialActivity dial = started(host, OSETDialActivity.class);
        settle(1);
        // Clicking the indicator starts one spin; four seconds covers the spin and its award
        // callback.
        dial.indicatorLayout.performClick();
        settle(4);

        say("news: NewsAdManager.getInstance().openNewsFeed(host, \"feed-demo\", \"content-demo\", 15, 5, listener)");
        NewsAdManager.getInstance().openNewsFeed(host, "feed-demo", "content-demo", 15, 5, new NewsAdListener() {
            public void onTimeOver(String rewardId) { say("news: onTimeOver " + rewardId); }
        });
        OsetNewsActivity news = started(host, OsetNewsActivity.class);
        settle(2);
        // Casts the first tab to NewsListFragment to count the rows it loaded.
        say("news: first tab has " + ((NewsListFragment) news.fragments.get(0)).items.size() + " rows");

        say("game hall: new RewardAdInitializer().init(host, listener)");
        new RewardAdInitializer().init(host, new app.init.HostInitListener() {
            public void onResult(String gameId, String gameName) { say("hall: onResult " + gameId + " " + gameName); }
            public void reportScore(int score, int newBest) { say("hall: reportScore " + score + " best " + newBest); }
            public void reportGameStart(String gameId, String gameName) { say("hall: reportGameStart " + gameId); }
        });
        HallActivity hall = started(host, HallActivity.class);
        // Assumes the hall's first fragment is its HallView.
        HallView hallView = (HallView) hall.getSupportFragmentManager().getFragments().get(0);
        // Polls up to 50 one-second settles until the web view has loaded a URL ending in
        // index.html; String.valueOf keeps a null URL from failing the check.
        for (int i = 0; i < 50 && !String.valueOf(shadowOf(hallView.webView).getLastLoadedUrl()).endsWith("index.html"); i++) {
            settle(1);
        }
        say("hall: page " + shadowOf(hallView.webView).getLastLoadedUrl());
        // Takes the bridge object registered under "HappyGame" and calls it directly, as the
        // page's script would.
        HallJsBridge js = (HallJsBridge) shadowOf(hallView.webView).getJavascriptInterface("HappyGame");
        js.setItem("coins", "12");
        say("hall: getItem(coins) -> " + js.getItem("coins", "0"));
        say("hall: getUid() -> " + js.getUid());
        js.gameStart();
        js.setGameScore(0, 120);
        js.gameOver();
        settle(1);
        js.starGame(1, 1);
        settle(1);
        say("hall: starGame(1, 1) started " + shadowOf(hall).getNextStartedActivity());
        // Called once to record the current script and URL, so later answers show only what each
        // bridge call produced.
        answer(hallView.webView);
        js.showBanner("b", "0", "-1", 1);
        settle(1);
        // Shows the banner by reading the first child of the bridge's ad container, which is null
        // if nothing was added.
        View hallBanner = js.adManager.container.getChildAt(0);
        say("hall: showBanner shows " + (hallBanner == null ? "nothing" : hallBanner.getClass().getSimpleName()) + " in the hall's banner container, answered " + answer(hallView.webView));
        js.showVideo("r", "coins", 1, 1);
        settle(7);
        // The reward video shows as a dialog, dismissed here once it has played.
        ShadowDialog.getLatestDialog().dismiss();
        settle(1);
        say("hall: showVideo(reward) -> " + answer(hallView.webView));
        js.showPageAD("p", 1);
        settle(2);
        ShadowDialog.getLatestDialog().dismiss();
        settle(1);
        say("hall: showPageAD, closed -> " + answer(hallView.webView));
        js.showOpenAD("s", 1);
        settle(2);
        say("hall: showOpenAD -> " + answer(hallView.webView));
        js.playSound("https://app.cdn.example/appgames/updating/happygame/sound/click.wav", 0);
        js.playMusic("bgm.wav", 1);
        settle(2);
        say("hall: playSound, playMusic -> " + answer(hallView.webView));
        // The page stops its looping music before the host moves on.
        js.stopMusic();
        settle(1);

        say("web ad: XinyiLoader.getInstance().loadInterstitial(host, \"insert-demo\", \"req-1\", \"web-1\", listener, callback)");
        XinyiLoader.getInstance().loadInterstitial(host, "insert-demo", "req-1", "web-1", osetListener("web ad"), new AdCallback() {
            public void onLoadFailed() { say("web ad: onLoadFailed"); }
        });
        // Waits for the ad page itself: a screen that an earlier step opened late comes first.
        Intent shown = null;
        // Keeps taking started intents until one targets ControllerActivity, skipping any screen
        // an earlier step opened late; it gives up after 50 rounds.
        for (int i = 0; i < 50 && (shown == null || shown.getComponent() == null
                || !ControllerActivity.class.getName().equals(shown.getComponent().getClassName())); i++) {
            settle(1);
            shown = shadowOf(host).getNextStartedActivity();
        }
        org.robolectric.android.controller.ActivityController<ControllerActivity> page = Robolectric.buildActivity(ControllerActivity.class, shown).setup();
        ControllerActivity web = page.get();
        // Reporting the page as finished, then sending "close" through the bridge, imitates the ad
        // page loading and the user closing it.
        web.webViewClient.onPageFinished(web.webView, "about:blank");
        settle(1);
        web.bridge.dispatch("close", "");
        settle(1);
        // Destroying the activity lets the SDK's teardown callbacks run before the next step.
        page.destroy();
        settle(1);

        say("splash SDK: new SplashProxyImpl(new SplashConfig.Builder()...build()), then findSlot(\"splash-demo\").show(...)");
        new SplashProxyImpl(new SplashConfig.Builder().application(app).config(new DeviceInfoImpl(app)).appInfo(new AppInfo() {
            public String getAppId() { return "xm-app"; }
            public String getVersionName() { return "1.0"; }
        }).imageLoader(new ImageLoaderImpl(new RequestQueue(app))).debug(true).build());
        // A host shows its splash once the SDK is ready: its slot plan has come in.
        for (int i = 0; i < 50 && PollingConfig.getInstance().config.length() == 0; i++) {
            settle(1);
        }
        RequestState state = new RequestState();
        state.requestId = "launch";
        ViewGroup splashSlot = slot();
        SplashProxy.getInstance().findSlot("splash-demo").show(host, splashSlot, state, new SplashListener() {
            public void onAdShown() { say("splash SDK: onAdShown"); }
            public void onAdClicked() { say("splash SDK: onAdClicked"); }
            public void onAdDismiss() { say("splash SDK: onAdDismiss"); }
            public void onAdSkip() { say("splash SDK: onAdSkip"); }
            public void onError() { say("splash SDK: onError"); }
            public void onTimeout() { say("splash SDK: onTimeout"); }
        });
        settle(2);
        // The user taps the ad itself (not its skip button): it offers an app, whose download starts.
        View splashAd = splashSlot;
        // Follows first children down until a SplashView is reached; this needs each level above
        // it to be a ViewGroup.
        while (!(splashAd instanceof app.widget.SplashView)) {
            splashAd = ((ViewGroup) splashAd).getChildAt(0);
        }
        splashAd.performClick();
        settle(4);

        say("APK download: AppContext.instance.addNotifier(ad) for an ad that offers an app");
        DownloadAd offer = new DownloadAd();
        offer.info = new AdInfo();
        // The URL carries a __CLICK_ID__ placeholder; install is later given
        // offer.getDownloadUrl() rather than this field.
        offer.info.downloadUrl = "http://packages.example/apk/click/demo?cid=__CLICK_ID__";
        offer.setTitle("Demo game");
        offer.attachListener(new DownloadListener2() {
            public void onStateChanged(int percent) { say("APK: state " + percent + "%"); }
            public void onProgressChanged(int percent) { say("APK: progress " + percent + "%"); }
            public void onDownloadFinished() { say("APK: finished"); }
            public void onIdle() { say("APK: idle"); }
            public void onInstalled() { say("APK: installed"); }
        });
        // Registering the ad starts its download; each state and progress change prints through
        // the attached listener.
        AppContext.instance.addNotifier(offer);
        settle(3);
        DownloadManager.Holder.instance.install(offer.getDownloadUrl());
        settle(1);
        // Reads the application's started intents to show the install screen the SDK asked for.
        say("APK: install prompt " + shadowOf(app).getNextStartedActivity());

        say("what the SDK sent to the servers:");
        // Holds the list's monitor while iterating, since server threads may still be appending.
        synchronized (server.requests) {
            for (String request : server.requests) {
                // The splash SDK's forms carry their parameters encrypted under RQXGIr; shown decrypted,
                // a report's followpath first.
                if (request.contains(" RQXGIr=")) {
                    // StandInServer.sealed recovers the JSON parameters from the RQXGIr form.
                    org.json.JSONObject params = StandInServer.sealed(request);
                    // Keeps the request text up to and including the space before RQXGIr, then
                    // adds followpath first when present, then the whole parameter object.
                    request = request.substring(0, request.indexOf(" RQXGIr=") + 1) + (params.has("followpath") ? "followpath " + params.get("followpath") + " " : "") + params;
                }
                // Lines longer than 160 characters are cut there and marked with "...".
                say("  " + (request.length() > 160 ? request.substring(0, 160) + "..." : request));
            }
        }
    }
}
