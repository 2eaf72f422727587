/*
 * Runs the splash ad SDK the way a host app would, against StandInServer. startSdk resets the
 * static state earlier tests leave behind and builds SplashProxyImpl. setUp brings an activity to
 * the foreground, which starts plan polling and the hbase link fetch. Each test then shows a place
 * through its SplashLoaderWrapper and checks the listener calls and the requests the server
 * logged. mark is the log position when a test began, so sent and followpaths count only that
 * test's requests.
 */
package app.view.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.splash.base.SplashConfig;
import ad.splash.base.SplashProxy;
import ads.core.AppInfo;
import ads.core.ForwardingConfig;
import ads.core.ImageLoader;
import net.http.api.config.AppInfoSource;
import app.core.AppContext;
import app.core2.DeviceInfoImpl;
import app.ixnevel.IxneVelManager;
import app.ixnevel.PollingConfig;
import app.ixnevel.PollingScheduler;
import app.lifecycle.ActivityTracker;
import app.promo.AppManager;
import app.widget.SplashView;
import report.model.RequestState;
import sdk.ads.mediation.splash.model.SplashListener;
import standin.server.StandInServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** The splash SDK as a host runs it: SplashProxyImpl, a slot plan and ads from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SplashProxyImplTest {

    /** The host's image loader: the image from its URL, on the main thread. */
    static final ImageLoader IMAGES = (context, url, callback) -> new Thread(() -> {
        // Each image gets its own thread, so network reads stay off the main looper;
        // try-with-resources closes the stream on both paths.
        try (InputStream in = new URL(url).openStream()) {
            BitmapDrawable image = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(image));
        } catch (Exception e) {
            // An exception from opening or reading the URL is reported through onException instead
            // of being dropped.
            new Handler(Looper.getMainLooper()).post(() -> callback.onException(e));
        }
    }).start();

    /**
     * Listener callbacks and the test thread both touch this list, so a copy-on-write list avoids
     * concurrent modification.
     */
    final List<String> calls = new CopyOnWriteArrayList<>();
    StandInServer server;
    /**
     * Size of the server's request log at setUp; earlier entries belong to other tests.
     */
    int mark;
    ActivityController<Activity> controller;
    FrameLayout container;

    /**
     * A host's start: SplashConfig.Builder and SplashProxyImpl (settings null for the built-in
     * URLs), after resetting the process-wide state an earlier test left.
     */
    public static void startSdk(AppInfoSource settings) {
        Application app = RuntimeEnvironment.getApplication();
        // All of these are static and survive between tests in one process. Clearing them lets
        // SplashProxyImpl initialise from scratch.
        ForwardingConfig.enabled = false;
        SplashManager.initialized = false;
        PollingConfig.instance = null;
        AppManager.instance = null;
        ActivityTracker.instance = null;
        ActivityTracker.activityCallbacks.clear();
        ActivityTracker.startedCount = 0;
        ActivityTracker.wasForeground = false;
        PollingScheduler scheduler = PollingScheduler.SchedulerInstanceHolder.instance;
        // Clearing the schedule, fail count and request flag lets the next resume start a fresh
        // round. PollingTest's four-failure case also relies on failCount starting at zero here.
        scheduler.nextPollTime = 0;
        scheduler.failCount = 0;
        scheduler.requesting.set(false);
        AppInfo appInfo = new AppInfo() {
            public String getAppId() {
                return "xm-app";
            }

            public String getVersionName() {
                return "1.0";
            }
        };
        // The proxy is kept by nobody here; tests reach it through SplashProxy.getInstance().
        new SplashProxyImpl(new SplashConfig.Builder().application(app).config(new DeviceInfoImpl(app)).appInfo(appInfo)
                .imageLoader(IMAGES).settings(settings).build());
        // Points the scheduler and IxneVelManager at the current ForwardingConfig.instance, not
        // one left from an earlier test.
        scheduler.api = ForwardingConfig.instance;
        IxneVelManager.getInstance().api = ForwardingConfig.instance;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 150 rounds of 20 ms real sleep plus 50 ms of looper time. After about 3 s real
        // and 7.5 s looper time it returns without failing; callers assert afterwards.
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        mark = server.requests.size();
        startSdk(null);
        // setup() takes the activity through create, start and resume, which is how the host comes
        // to the foreground.
        controller = Robolectric.buildActivity(Activity.class).setup();
        container = new FrameLayout(controller.get());
        controller.get().setContentView(container);
        // The host came to the foreground: the plan is polled, the hbase link fetched.
        waitFor(() -> PollingConfig.getInstance().config.length() > 0 && sent("hbaselink") > 0);
    }

    /** Requests to path the server got since setUp. */
    int sent(String path) {
        // The server adds requests from its own threads, so the list is locked while subList and
        // the stream read it.
        synchronized (server.requests) {
            // Field 1 of a logged request is its path, matched by substring; "hbaselink" counts
            // any path containing it.
            return (int) server.requests.subList(mark, server.requests.size()).stream().filter(r -> r.split(" ", 3)[1].contains(path)).count();
        }
    }

    SplashAdLoader show(String placeId) {
        RequestState state = new RequestState();
        state.requestId = "launch";
        // findSlot's result is cast because show takes the wrapper's own signature with a
        // RequestState and listener.
        SplashLoaderWrapper slot = (SplashLoaderWrapper) SplashProxy.getInstance().findSlot(placeId);
        slot.show(controller.get(), container, state, new SplashListener() {
            public void onAdShown() { calls.add("shown"); }
            public void onAdClicked() { calls.add("clicked"); }
            public void onAdDismiss() { calls.add("dismiss"); }
            public void onAdSkip() { calls.add("skip"); }
            public void onError() { calls.add("error"); }
            public void onTimeout() { calls.add("timeout"); }
        });
        // Returns the loader so a test can reach its handler thread.
        return (SplashAdLoader) slot.loader;
    }

    static SplashView find(View view) {
        if (view instanceof SplashView) {
            return (SplashView) view;
        }
        // The search is depth-first; a view that is not a ViewGroup has no children and ends the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SplashView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void showsOwnNetworkSplashClickedAndDismissedWithItsBeacons() throws Exception {
        // The load thread is captured at show time, before the ad appears.
        Thread loadThread = show("splash-demo").handler.getLooper().getThread();
        waitFor(() -> calls.contains("shown"));
        // The shown ad needs no more of the load thread: it ends before the ad is closed.
        loadThread.join(2000);
        assertFalse(loadThread.isAlive());
        SplashView view = find(container);
        assertNotNull(view);
        assertTrue(view.splashImage.getDrawable() instanceof BitmapDrawable);
        // The skip label starts its countdown at 3.
        assertEquals("跳过广告(3)", view.skipText.getText().toString());
        // The first show wins: the other slot of the plan is never requested.
        assertEquals(1, sent("/adv.data"));
        view.performClick();
        waitFor(() -> calls.contains("dismiss"));
        assertEquals(List.of("shown", "clicked", "dismiss"), calls);
        // A download ad: the tap starts its APK download, whose start and finish are reported.
        waitFor(() -> followpaths().containsAll(List.of("1001", "1003", "1002")));
        // waitFor does not fail by itself, so the list is asserted here and printed on failure.
        assertTrue(followpaths().toString(), followpaths().containsAll(List.of("1001", "1003", "1002")));
        // Each lifecycle beacon is sent exactly once for a single shown and clicked ad.
        for (String beacon : new String[]{"sdknewrequest", "sdkreturn", "sdkshow", "sdkclick"}) {
            assertEquals(beacon, 1, sent(beacon));
        }
    }

    /** The followpath of each report the server got since setUp, in order. */
    List<String> followpaths() {
        List<String> paths = new java.util.ArrayList<>();
        synchronized (server.requests) {
            for (String r : server.requests.subList(mark, server.requests.size())) {
                // Only sdkreport requests carry a followpath. The body is opened with
                // StandInServer.sealed, and any failure names the raw request.
                if (r.split(" ", 3)[1].contains("sdkreport")) {
                    try {
                        paths.add(StandInServer.sealed(r.split(" ", 3)[2]).getString("followpath"));
                    } catch (Exception e) {
                        throw new AssertionError(r, e);
                    }
                }
            }
        }
        return paths;
    }

    @Test
    public void timesOutWhenNoNetworkAnswers() throws Exception {
        // uptimeMillis follows Robolectric's looper clock, which waitFor advances, so elapsed time
        // reflects the looper time the slots used.
        long start = SystemClock.uptimeMillis();
        show("splash-outside");
        waitFor(() -> !calls.isEmpty());
        assertEquals(Collections.singletonList("timeout"), calls);
        // Two slots of 300 ms each.
        assertTrue(SystemClock.uptimeMillis() - start >= 600);
    }

    @Test
    public void failsWhenEveryNetworkFailsOrThePlanIsOff() throws Exception {
        show("splash-empty");
        // The wait also covers the return beacon, so the count below is not read before it
        // arrives.
        waitFor(() -> !calls.isEmpty() && sent("sdkreturn") > 0);
        assertEquals(Collections.singletonList("error"), calls);
        assertEquals(1, sent("sdkreturn"));
        show("splash-off");
        // An off plan also reports through onError, giving a second "error".
        waitFor(() -> calls.size() > 1);
        assertEquals(List.of("error", "error"), calls);
    }

    /** Background pauses polling; the next foreground resumes it and finds the day's hbase link. */
    @Test
    public void foregroundAndBackgroundReachPollingAndHbaseLink() throws Exception {
        AppContext.ValueStore store = AppContext.instance.getValueStore();
        // The hbase value appears once the link fetched in setUp has been stored.
        waitFor(() -> !store.getHbase().isEmpty());
        String androidId = ((DeviceInfoImpl) ForwardingConfig.instance.getConfig()).getAndroidId();
        assertEquals("hb-" + androidId, new JSONObject(store.getHbase()).getString("hbase"));
        // Pausing and stopping the only activity sends the app to the background.
        controller.pause().stop();
        PollingScheduler scheduler = PollingScheduler.SchedulerInstanceHolder.instance;
        assertTrue(scheduler.paused && !scheduler.handler.hasMessages(1));
        // A new resumed activity brings the app back to the foreground.
        Robolectric.buildActivity(Activity.class).setup();
        assertFalse(scheduler.paused);
        assertTrue(scheduler.handler.hasMessages(1));
        // The real sleep and idle give a second hbase fetch time to arrive; the count of 1 shows
        // none was made.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent("hbaselink"));
    }
}
