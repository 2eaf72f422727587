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

    static final String[] CHANNELS = {"guangdiantong", "chuanshanjia", "kuaishou", "sigmob", "huiliang", "opendsp",
            "xinyi", "tuia", "lanren", "youxizhuan", "juliym"};

    FragmentActivity host;
    LinearLayout page;

    static void say(String line) {
        System.out.println("[host] " + line);
    }

    /** Lets the server's answers arrive and the SDK's posted work run, for about `seconds`. */
    static void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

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
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return view.hasOnClickListeners() && view.performClick();
    }

    ViewGroup slot() {
        FrameLayout container = new FrameLayout(host);
        page.addView(container, 1080, 600);
        return container;
    }

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();

        say("SdkInitializer.init(app, \"openset-demo\")");
        new SdkInitializer().init(app, "openset-demo");
        settle(2);
        for (String channel : CHANNELS) {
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
        ShadowDialog.getLatestDialog().dismiss();
        settle(1);

        say("full-screen: AdSequenceManager2.getInstance().loadAds(host, \"fullscreen-demo\", listener)");
        AdSequenceManager2.getInstance().loadAds(host, "fullscreen-demo", eventListener("full-screen"));
        settle(7);

        say("reward: RewardVideoManager.getInstance().loadRewardVideo(host, \"reward-demo\", listener), then showRewardVideo(host)");
        RewardVideoManager.getInstance().loadRewardVideo(host, "reward-demo", eventListener("reward"));
        settle(1);
        RewardVideoManager.getInstance().showRewardVideo(host);
        settle(7);
        ShadowDialog.getLatestDialog().dismiss();
        settle(1);

        say("feed: new AdRequestLoader().loadAds(host, 360, 200, \"feed-demo\", 2, listener)");
        new AdRequestLoader().loadAds(host, 360, 200, "feed-demo", 2, new AdListener() {
            public void loadSuccess(List<View> views) {
                say("feed: loadSuccess " + views.size() + " views");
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

        say("what the SDK sent to the servers:");
        synchronized (server.requests) {
            for (String request : server.requests) {
                say("  " + (request.length() > 160 ? request.substring(0, 160) + "..." : request));
            }
        }
    }
}
