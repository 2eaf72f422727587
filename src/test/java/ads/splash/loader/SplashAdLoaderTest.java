/*
 * Plays the huiliang splash end to end under Robolectric. AdWaterfall gets a waterfall from the
 * server, and the mtg layer hands the load to SplashAdLoader, which requests a campaign from
 * /openapi/ad and loads it into a WebView. No page runs, so PageWebView captures that view and the
 * test drives it by hand, finishing the page load and, for a zip template, calling the bridge's
 * ready. The main looper's clock is never advanced while waiting, so the loader's 2 s timeout
 * cannot fire early. A direct SplashAdLoader call covers a campaign unit with no ads.
 */
package ads.splash.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;
import com.mintegral.msdk.base.entity.CampaignUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import ad.adapter.OpenSetAdManager;
import ad.device.AdEventTracker;
import ad.mediation.AdWaterfall;
import ads.splash.bridge.SplashJsBridge;
import mtg.splash.SplashLoadCallback;
import standin.server.StandInServer;

/**
 * The huiliang splash as a host starts it, new AdWaterfall().loadAd(...), on the waterfalls of
 * stubs/standin-ads.json whose first entry is huiliang: the mtg stand-in hands on to
 * SplashAdLoader, which asks the stand-in server for a campaign.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashAdLoaderTest.PageWebView.class)
public class SplashAdLoaderTest {

    /** Robolectric's web view runs no page; this one keeps the last one asked to load, so the test plays its page. */
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Static, so the test can reach the view captured during a load; it is reset before each
         * splash.
         */
        static WebView loaded;
        @RealObject WebView web;

        @Override
        @Implementation
        protected void loadUrl(String url) {
            // super still records the URL, so getLastLoadedUrl keeps working.
            super.loadUrl(url);
            loaded = web;
        }
    }

    final List<String> events = new ArrayList<>();
    FragmentActivity host;
    StandInServer server;

    final OSETListener listener = new OSETListener() {
        public void onShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
        public void onClose() { events.add("close"); }
        public void onError(String code, String message) { events.add("error " + code); }
    };

    @Before
    public void host() throws Exception {
        server = StandInServer.start();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdEventTracker.appKey = "openset-demo";
        // Keys for huiliang and chuanshanjia, so both the first waterfall entry and the one after
        // it can serve.
        AdEventTracker.putValue(host, "huiliang_appkey", "mtg-app");
        AdEventTracker.putValue(host, "chuanshanjia_appkey", "tt-app");
        // The mtg SDK is initialized before any huiliang splash is loaded.
        OpenSetAdManager.getInstance().initSdk(host, "mtg-app", "mtg-app-key");
    }

    /** Runs the main looper's due work, its clock held (the loader's timeout is 2 s), until done. */
    static void until(Callable<Boolean> done) throws Exception {
        // Up to 200 rounds of a 20 ms sleep, about 4 s of real time, each running only work
        // already due.
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The host's splash call, into a new container on its screen. */
    void startSplash(String advertId) {
        FrameLayout container = new FrameLayout(host);
        // The container becomes the content view, so the ad's view is attached to a window, as
        // asserted later.
        host.setContentView(container);
        new AdWaterfall().loadAd(host, advertId, container, listener);
    }

    @Test
    public void htmlAndZipCampaignsShowClickAndClose() throws Exception {
        for (final String unit : new String[] {"mtg-unit", "mtg-zip-unit"}) {
            events.clear();
            PageWebView.loaded = null;
            startSplash(unit.contains("zip") ? "splash-huiliang-zip" : "splash-huiliang");
            until(() -> PageWebView.loaded != null);
            // Exactly one campaign request per unit.
            assertEquals(1, server.sent("/openapi/ad").stream().filter(r -> r.contains("unit_id=" + unit)).count());
            WebView web = PageWebView.loaded;
            // Plays the page-finished callback that a real page load would trigger.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            if (unit.contains("zip")) {
                // a template page is ready only once its script says so
                shadowOf(Looper.getMainLooper()).idle();
                // Before the script's ready call, no show may be reported.
                assertEquals(unit, "[]", events.toString());
                ((SplashJsBridge) shadowOf(web).getJavascriptInterface("splashBridge")).ready();
            }
            until(() -> events.contains("show"));
            assertTrue(web.isAttachedToWindow());
            ((View) web.getParent()).performClick();
            // Five seconds of looper time after the click let the splash close itself.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(unit, "[show, click, close]", events.toString());
        }
    }

    @Test
    public void blankUnitIdFailsWithTheLoadersErrorAndTheWaterfallMovesOn() throws Exception {
        startSplash("splash-huiliang-blank");
        // The blank unit id fails in the loader, and the next channel of the waterfall must show.
        until(() -> events.contains("show"));
        assertEquals("[show]", events.toString());
        // The loader's error text must reach /error/log exactly once.
        assertEquals(1, server.sent("/error/log").stream().filter(r -> r.contains("UnitId is null")).count());
    }

    @Test
    public void unitWithoutAdsFailsAsAnInvalidCampaign() {
        // Built directly with a 2000 ms timeout; no network is involved.
        SplashAdLoader loader = new SplashAdLoader("mtg-splash", "mtg-unit", 2000);
        loader.splashCallback = new SplashLoadCallback(null, null) {
            @Override
            public void onLoadFailed(String message, int position) {
                events.add(message + " " + position);
            }
        };
        CampaignUnit unit = new CampaignUnit();
        unit.ads = new ArrayList<>();
        // Hands over an empty ads list as if it came from the server; position 1 is passed on to
        // onLoadFailed.
        SplashAdLoader.onUnitLoaded(loader, unit, 1, null, "token");
        // The message is matched exactly, including its double space.
        assertEquals("[invalid  campaign 1]", events.toString());
    }
}
