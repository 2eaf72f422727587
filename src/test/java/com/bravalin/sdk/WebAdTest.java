/*
 * Tests web ads loaded through XinyiLoader. A load fetches the ad from StandInServer, caches its
 * resources in WebResourceCache and starts ControllerActivity. That activity's WebView shows the
 * ad markup, and its bridge, touch listener and WebViewClient handle closing, clicks, landing
 * pages and APK downloads. Dynamic proxies record listener calls into events, and tracking is
 * checked by counting the requests the server logged per path.
 */
package com.bravalin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import com.kc.openset.OSETListener;

import ad.adapter.XinyiLoader;
import ad.cache.WebResourceCache;
import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WebAdTest {

    private final List<String> events = new CopyOnWriteArrayList<>();
    private StandInServer server;
    private Application app;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // The server is shared, so clearing its log makes every count in a test start at zero.
        server.requests.clear();
        app = RuntimeEnvironment.getApplication();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** A listener that records the name of each call, with its String argument if any. */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            // A call records "name:arg" when its first argument is a String, otherwise just the
            // method name.
            events.add(args != null && args[0] instanceof String ? method.getName() + ":" + args[0] : method.getName());
            return null;
        }));
    }

    private static void idle(long ms) {
        // idleFor advances the looper clock by ms and runs every message due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Checks once before sleeping. Otherwise it waits up to 100 rounds of 50 ms real sleep and
        // 200 ms looper time, then fails the test.
        boolean found = done.getAsBoolean();
        for (int i = 0; i < 100 && !found; i++) {
            Thread.sleep(50);
            idle(200);
            found = done.getAsBoolean();
        }
        assertTrue(found);
    }

    /** Loads unit as the mediation loaders call XinyiLoader, opens the screen it starts and lets the page render. */
    private ActivityController<ControllerActivity> show(String unit, boolean reward) throws Exception {
        if (reward) {
            XinyiLoader.getInstance().loadInterstitialWithReward(host, true, "req-1", unit, "reward-demo",
                    recorder(AdEventListener.class), recorder(AdCallback.class));
        } else {
            XinyiLoader.getInstance().loadInterstitial(host, "insert-demo", "req-1", unit,
                    recorder(OSETListener.class), recorder(AdCallback.class));
        }
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it takes. getNextStartedActivity
        // consumes each intent it returns.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(ControllerActivity.class.getName(), started[0].getComponent().getClassName());
        // Waits until the ad image is cached, so the markup can point at a local file.
        await(() -> WebResourceCache.findCachedFileUrl("https://assets.example/webad/ad.png") != null);
        // Robolectric does not launch started activities, so the screen is built from the recorded
        // intent.
        ActivityController<ControllerActivity> screen = Robolectric.buildActivity(ControllerActivity.class, started[0]).setup();
        // Robolectric's WebView renders nothing, so onPageFinished is called by hand; a further
        // second of looper time then runs delayed work.
        screen.get().webViewClient.onPageFinished(screen.get().webView, "about:blank");
        idle(1000);
        return screen;
    }

    @Test
    public void interstitialIsCachedShownTrackedAndClosedByThePage() throws Exception {
        ActivityController<ControllerActivity> screen = show("web-1", false);
        ControllerActivity ad = screen.get();
        // the ad's markup points at its cached preload
        assertTrue(shadowOf(ad.webView).getLastLoadDataWithBaseURL().data.contains("file://"));
        // One impression goes to the ad's own tracker and one to the event tracker.
        await(() -> server.sent("/webad/track/imp").size() == 1 && server.sent("/track/event/imp").size() == 1);
        // The page's close call through the bridge finishes the screen.
        ad.bridge.dispatch("close", "");
        idle(0);
        assertTrue(ad.isFinishing());
        // Destroying and idling lets the close callbacks run before events is compared.
        screen.destroy();
        idle(0);
        assertEquals(Arrays.asList("onShow", "onClose"), events);
        await(() -> server.sent("/track/event/close").size() == 1);
    }

    @Test
    public void aRefusedAdFailsOverOnce() throws Exception {
        // The failed load and the cache's impression failure after it are one failure to the waterfall.
        XinyiLoader.getInstance().loadInterstitial(host, "insert-demo", "req-1", "",
                recorder(OSETListener.class), recorder(AdCallback.class));
        // An empty unit id is refused: the error is logged once, and onLoadFailed is the only
        // listener call.
        await(() -> server.sent("/error/log").size() == 1);
        assertEquals(Arrays.asList("onLoadFailed"), events);
    }

    @Test
    public void rewardAdLinkOpensTheLandingPageAndClosingRewards() throws Exception {
        ActivityController<ControllerActivity> screen = show("web-2", true);
        ControllerActivity ad = screen.get();
        // A DOWN and an UP at the same point make a tap before the link is followed; the events
        // then include onClick.
        ad.touchListener.onTouch(ad.webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        ad.touchListener.onTouch(ad.webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 20, 0));
        String link = "https://assets.example/webad/landing.html";
        // The link opens LandingPageActivity instead of loading in the ad's WebView, and the ad
        // screen finishes.
        assertTrue(ad.webViewClient.shouldOverrideUrlLoading(ad.webView, link));
        Intent landing = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), landing.getComponent().getClassName());
        LandingPageActivity page = Robolectric.buildActivity(LandingPageActivity.class, landing).setup().get();
        assertEquals(link, shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(ad.isFinishing());
        screen.destroy();
        idle(0);
        // The reward carries the token AdEventTracker gives for request id "req-1".
        assertEquals(Arrays.asList("onShow", "onClick", "onReward:" + AdEventTracker.getRewardToken("req-1")), events);
        await(() -> server.sent("/webad/track/click").size() == 1 && server.sent("/reward/input/").size() == 1);
    }

    @Test
    public void downloadAdFetchesTheApkPromptsInstallAndTracksIt() throws Exception {
        ControllerActivity ad = show("web-apk", false).get();
        // Marks the ad as clicked directly, in place of the tap the reward test performs.
        ad.clicked.set(true);
        // the click registers the download receivers; Robolectric then asks for the export flag
        // as Android 14 does of apps that target it
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        try {
            assertTrue(ad.webViewClient.shouldOverrideUrlLoading(ad.webView, "https://assets.example/webad/ad.apk"));
        } finally {
            // Clearing the property in finally limits the export-flag check to this one click.
            System.clearProperty("robolectric.validateReceiverExportFlags");
        }
        // A download keeps the ad screen open, unlike the landing-page link.
        assertFalse(ad.isFinishing());
        // The single pending entry is keyed by the id the DownloadManager gave the enqueued
        // request.
        long id = DownloadHelper.pendingDownloads.keySet().iterator().next();
        DownloadManager.Request request = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        // the download manager's part: fetch the file to the request's destination
        Path file = Paths.get(shadowOf(request).getDestination().getPath());
        Files.createDirectories(file.getParent());
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, file);
        }
        // The completion broadcast for this id leads to an install intent with the APK MIME type.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package-added broadcast is what triggers the installed tracking request.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.webad.app")));
        idle(0);
        await(() -> server.sent("/webad/track/installed").size() == 1);
        assertEquals(1, server.sent("/webad/track/download_begin").size());
        assertEquals(1, server.sent("/webad/track/download_ended").size());
        // Only show and click reach the listener; a download brings no close or reward.
        assertEquals(Arrays.asList("onShow", "onClick"), events);
    }
}
