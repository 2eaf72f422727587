/*
 * Drives each ad format's entry class as a host app would, in a Robolectric FragmentActivity
 * against the local server, and records listener calls as strings in events. host stores an app
 * key for every channel so that no channel is skipped for lack of one. Each test then starts a
 * load and pumps the main looper with until or untilEvent until the expected event appears, and
 * asserts the exact event order. The last tests cover failure paths: a sequence response whose
 * body breaks while read, an unknown position, and a waterfall whose channels lack keys. Each of
 * these is checked by the error code its listener receives.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import com.fenneLin.views.YmConfig;
import com.kc.openset.OSETListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ad.device.AdEventTracker;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Okio;
import okio.Source;
import okio.Timeout;
import standin.server.StandInServer;

/**
 * Each waterfall as a host calls it, against the waterfalls of stubs/standin-ads.json: the first
 * channel of most of them has a blank position id, so its SDK fails and the next channel serves.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterfallTest {

    final List<String> events = new ArrayList<>();
    FragmentActivity host;
    FrameLayout container;
    StandInServer server;

    @Before
    public void host() throws Exception {
        server = StandInServer.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(host);
        host.setContentView(container);
        AdEventTracker.appKey = "openset-demo";
        // Every channel gets a non-empty key, such as sigmob-app, so channel checks pass; the last
        // test blanks two of them on purpose.
        for (String channel : new String[] {"guangdiantong", "chuanshanjia", "kuaishou", "sigmob", "juliym", "youxizhuan"}) {
            AdEventTracker.putValue(host, channel + "_appkey", channel + "-app");
        }
    }

    /**
     * Up to 100 rounds of a 30 ms sleep for background threads and 50 ms of looper time, about 3 s
     * of real time; on timeout it returns quietly and the assertions fail instead.
     */
    void until(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    void untilEvent(final String event) throws Exception {
        until(new Callable<Boolean>() {
            public Boolean call() {
                return events.contains(event);
            }
        });
    }

    OSETListener oset() {
        return new OSETListener() {
            public void onShow() { events.add("show"); }
            public void onClick() { events.add("click"); }
            public void onClose() { events.add("close"); }
            public void onError(String code, String message) { events.add("error " + code); }
        };
    }

    AdEventListener video() {
        return new AdEventListener() {
            public void onLoad() { events.add("load"); }
            public void onShow() { events.add("show"); }
            public void onClick() { events.add("click"); }
            public void onVideoStart() { events.add("start"); }
            public void onSkip(String token) { events.add("skip"); }
            // Only the token's length is recorded, so the check does not depend on its content.
            public void onReward(String token) { events.add("reward " + token.length()); }
            public void onError(String code, String message) { events.add("error " + code); }
        };
    }

    @Test
    public void splashFailsOverToTheNextChannelAndShows() throws Exception {
        new AdWaterfall().loadAd(host, "splash-demo", container, oset());
        untilEvent("show");
        // Only show: the failing first channel must not reach the host listener as an error.
        assertEquals("[show]", events.toString());
        container.getChildAt(0).performClick();
        assertTrue(events.contains("click"));
        boolean gdtFailed = false;
        for (String sent : server.sent("/error/log")) {
            // The failed guangdiantong attempt must be logged to /error/log with type 0, proof
            // that the waterfall really failed over.
            gdtFailed |= sent.contains("\"advertisingAgency\":\"guangdiantong\"") && sent.contains("\"type\":\"0\"");
        }
        assertTrue(gdtFailed);
    }

    @Test
    public void bannerShowsInTheContainer() throws Exception {
        AdSequenceManager.getInstance().loadAd(host, "banner-demo", container, oset());
        untilEvent("show");
        // The banner's view must be added to the host's container.
        assertTrue(container.getChildCount() > 0);
    }

    @Test
    public void interstitialShowsAndCloses() throws Exception {
        new OsetAdLoader().loadAds(host, "insert-demo", oset());
        untilEvent("show");
        // Dismissing the interstitial's dialog is what must produce close.
        ShadowDialog.getLatestDialog().dismiss();
        untilEvent("close");
        assertEquals("[show, close]", events.toString());
    }

    @Test
    public void fullScreenVideoShowsOnLoad() throws Exception {
        AdSequenceManager2.getInstance().loadAds(host, "fullscreen-demo", video());
        // The full-screen video shows as soon as it loads, with no separate show call; start
        // confirms that playback began.
        untilEvent("start");
        assertTrue(events.toString(), events.contains("show"));
    }

    @Test
    public void rewardVideoLoadsThenShowsWhenAskedAndRewards() throws Exception {
        RewardVideoManager.getInstance().loadRewardVideo(host, "reward-demo", video());
        untilEvent("load");
        // After loading, the channel that served is stored under the position id plus _load.
        assertEquals("sigmob", AdEventTracker.getValue(host, "reward-demo_load"));
        RewardVideoManager.getInstance().showRewardVideo(host);
        // Six seconds of looper time let the timed playback work run before the dialog is
        // dismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        ShadowDialog.getLatestDialog().dismiss();
        // reward 32 means onReward received a 32-character token.
        untilEvent("reward 32");
        // Showing the reward clears the stored channel, so a further show needs a new load.
        assertEquals("", AdEventTracker.getValue(host, "reward-demo_load"));
    }

    @Test
    public void feedHandsTheLoadedViewsToTheHost() throws Exception {
        final List<View> views = new ArrayList<>();
        // Width 360, height 200, two ads; loadSuccess must deliver both views.
        new AdRequestLoader().loadAds(host, 360, 200, "feed-demo", 2, new AdListener() {
            public void loadSuccess(List<View> list) { views.addAll(list); }
            public void onError(String code, String message) { events.add("error " + code); }
            public void onShow(View view) { }
            public void onClick(View view) { }
            public void onAdRendered(View view) { }
            public void onClose(View view) { }
            public void onVideoPlayError(View view, String code, String msg) { }
            public void onAdExposed(View view) { }
        });
        until(new Callable<Boolean>() {
            public Boolean call() {
                return !views.isEmpty();
            }
        });
        assertEquals(2, views.size());
    }

    @Test
    public void drawVideoHandsTheFirstViewToTheHost() throws Exception {
        // One draw ad of 360 by 640; only onAdLoaded may reach the host.
        new AdWaterfallLoader().loadDrawAds(host, "draw-demo", 360, 640, 1, new AdResultListener() {
            public void onError(String code, String message) { events.add("error " + code); }
            public void onAdLoaded(View view) { events.add("loaded"); }
            public void onAdShow(View view) { }
            public void onAdClick(View view) { }
            public void onVideoStart() { }
            public void onVideoPause() { }
            public void onVideoResume() { }
            public void onVideoEnd() { }
            public void onVideoComplete() { }
        });
        untilEvent("loaded");
        assertEquals("[loaded]", events.toString());
    }

    @Test
    public void novelReaderOpensForTheConfiguredChannel() throws Exception {
        // Cleared first, so the check below sees only the id set by this open.
        YmConfig.outUserId = null;
        new ChannelKeyChecker().openNovel(host, "novel-demo", "reader-7");
        until(new Callable<Boolean>() {
            public Boolean call() {
                return "reader-7".equals(YmConfig.outUserId);
            }
        });
        assertEquals("reader-7", YmConfig.outUserId);
    }

    @Test
    public void gameHallEntryStartsTheHallWhenItsChannelIsSet() throws Exception {
        // With the hall channel set, RewardAdInitializer.init must start HallActivity from the
        // host.
        new ad.adapter.GameHallLauncher().initAdSdk(host.getApplication(), "7", "hall-channel", "gdt-hall-app");
        new RewardAdInitializer().init(host, new InitListener() { });
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals("app.hall.activity.HallActivity", started.getComponent().getClassName());
    }

    /** A sequence answer whose body breaks off while it is read. */
    Response cutOff() {
        // A source that fails on its first read, as a connection reset in the middle of a body
        // would.
        Source broken = new Source() {
            public long read(Buffer sink, long byteCount) throws IOException { throw new IOException("connection reset"); }
            public Timeout timeout() { return Timeout.NONE; }
            public void close() { }
        };
        // Content length -1, so the body is read from the broken source instead of being taken as
        // empty.
        return new Response.Builder().request(new Request.Builder().url("https://api.adserver.example/ad/sdk/sequence").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create(null, -1, Okio.buffer(broken))).build();
    }

    @Test
    public void aSequenceAnswerCutOffWhileReadIsANetworkError() throws Exception {
        // onResponse is called directly with a null Call; both sequence callbacks must turn the
        // read failure into the same code, S70001, on their listeners.
        new SequenceRequestCallback(AdSequenceManager2.getInstance(), host, video()).onResponse(null, cutOff());
        new SplashSequenceCallback(new AdWaterfall(), host, oset()).onResponse(null, cutOff());
        // The error callbacks run on the main looper, so it is idled before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error S70001, error S70001]", events.toString());
    }

    @Test
    public void serverErrorsAndUnmatchedChannelsReachTheListener() throws Exception {
        // A position the server does not know must reach the listener as code S0.
        new OsetAdLoader().loadAds(host, "no-such-position", oset());
        untilEvent("error S0");
        // With these two keys blank, the insert-demo load must end in S70002.
        AdEventTracker.putValue(host, "chuanshanjia_appkey", "");
        AdEventTracker.putValue(host, "guangdiantong_appkey", "");
        new OsetAdLoader().loadAds(host, "insert-demo", oset());
        untilEvent("error S70002");
        assertEquals("[error S0, error S70002]", events.toString());
    }
}
