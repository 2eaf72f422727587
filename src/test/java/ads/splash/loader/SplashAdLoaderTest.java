package ads.splash.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.adapter.OpenSetAdManager;
import ad.mediation.callback.AdCallback;
import mtg.ads.SplashRequest;
import mtg.splash.SplashLoadCallback;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {

    private final List<String> events = new ArrayList<>();
    private StandInServer server;
    private Activity activity;

    private final OSETListener listener = new OSETListener() {
        public void onShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
        public void onClose() { events.add("close"); }
        public void onError(String code, String message) { events.add("error"); }
    };

    private final AdCallback failed = new AdCallback() {
        public void onLoadFailed() { events.add("failed"); }
    };

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        OpenSetAdManager.getInstance().initSdk(activity, "mtg-app", "mtg-app-key");
    }

    /** The owner's part: a splash view in a container, with the mediation's listeners, and its loader. */
    private SplashAdLoader load(String unitId, boolean useCache) {
        SplashRequest request = new SplashRequest("pos-1", unitId, true, 3);
        SplashRequest.SplashView view = request.splashView;
        view.container = new FrameLayout(activity);
        view.splashContainer = new SplashRequest.SplashContainer(activity);
        view.callback = new OpenSetAdManager.SplashCallback(activity, "pos-1", unitId, listener, failed, request);
        view.loadCallback = new SplashLoadCallback(view, request);
        view.loadCallback.callback = new OpenSetAdManager.RequestCallback(activity, "pos-1", unitId, request, failed);
        SplashAdLoader loader = new SplashAdLoader("pos-1", unitId, 3000);
        loader.splashCallback = view.loadCallback;
        loader.splashContainer = view.splashContainer;
        loader.useCache = useCache;
        loader.startTimeout(3000);
        loader.loadSplashAd(activity, "", 2);
        // bounded wait for the server's campaign to reach the web view
        WebView web = loader.splashContainer.getSplashWebview();
        for (int i = 0; i < 100 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            sleep();
        }
        return loader;
    }

    private static void finishPage(SplashAdLoader loader) {
        WebView web = loader.splashContainer.getSplashWebview();
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (bounded) for expected requests to path that name unit; returns how many there are. */
    private long sent(String path, String unit, int expected) {
        long count = 0;
        for (int i = 0; i < 100 && (count = server.sent(path).stream().filter(r -> r.contains(unit)).count()) < expected; i++) {
            sleep();
        }
        return count;
    }

    @Test
    public void splashFromServerShowsAndReportsLoadedAndClick() {
        SplashAdLoader loader = load("unit-show", false);
        assertEquals(1, sent("/openapi/ad", "unit_id=unit-show", 1));
        finishPage(loader);
        loader.splashContainer.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("show", "click"), events);
        assertEquals(1, sent("/track/event/request_success", "unit-show", 1));
        assertEquals(1, sent("/track/event/click", "unit-show", 1));
        assertEquals(1, sent("/report", "key=load&unit_id=unit-show", 1));
    }

    @Test
    public void timeoutFallsBackToTheCachedCampaign() {
        finishPage(load("unit-cache", true));
        events.clear();
        SplashAdLoader loader = load("unit-cache", true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList(), events);
        finishPage(loader);
        assertEquals(Arrays.asList("show"), events);
    }

    @Test
    public void timeoutWithoutCacheFailsOnceAndALatePageShowsNothing() {
        SplashAdLoader loader = load("unit-late", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        finishPage(loader);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(Arrays.asList("failed"), events);
        assertEquals(1, sent("/error/log", "load timeout", 1));
        assertEquals(0, sent("/track/event/request_success", "unit-late", 0));
    }
}
