/*
 * Drives two splash loaders, TuiaSplashLoader and LanrenAdapter, directly in a Robolectric
 * activity and records every listener and callback call into one shared events list. Each success
 * test initializes the loader's SDK, loads a splash into a FrameLayout, then runs the main looper
 * so the ad view appears. It then clicks the view and lets five seconds of looper time pass. The
 * whole sequence must read show, click, close and leave the container empty. A blank key must
 * instead end in a single load-failed callback, with no listener calls at all.
 */
package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;

import ad.mediation.callback.AdCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TuiaLanrenAdapterTest {

    /**
     * Shared by the OSETListener and the AdCallback below, so one assertion checks the order of
     * calls across both.
     */
    private final List<String> events = new ArrayList<>();
    private FragmentActivity activity;
    private FrameLayout container;

    private final OSETListener listener = new OSETListener() {
        public void onShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
        public void onClose() { events.add("close"); }
        public void onError(String code, String message) { events.add("error"); }
    };

    private final AdCallback callback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            events.add("failed");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        container = new FrameLayout(activity);
    }

    /**
     * Advances the main looper's clock by ms and runs whatever becomes due on the way; idle(0)
     * runs only tasks already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void clickShowClose() {
        // The ad view is the container's first child only after the due main-looper work has run,
        // so getChildAt(0) would be null without this.
        idle(0);
        container.getChildAt(0).performClick();
        // The click must be followed by close and an empty container within these five seconds of
        // looper time, or both assertions below fail.
        idle(5000);
        assertEquals(Arrays.asList("show", "click", "close"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void tuiaSplashShowsClicksAndCloses() {
        // as SdkInitializer and AdWaterfall call it
        TuiaSplashLoader.getInstance().init(activity.getApplication(), "key", "secret");
        TuiaSplashLoader.getInstance().loadSplash(activity, "pos-1", "req-1", "123", container, listener, callback);
        clickShowClose();
    }

    @Test
    public void lanrenSplashShowsClicksAndCloses() {
        LanrenAdapter.getInstance().initSdk(activity.getApplication(), "key", "app", "appKey");
        LanrenAdapter.getInstance().loadSplashAd(activity, container, "pos-1", "req-1", listener, callback);
        clickShowClose();
    }

    @Test
    public void lanrenWithoutKeyFailsOver() {
        // With an empty first key the load must end only in AdCallback.onLoadFailed, the signal a
        // caller uses to move on, and no OSETListener method may fire.
        LanrenAdapter.getInstance().initSdk(activity.getApplication(), "", "app", "appKey");
        LanrenAdapter.getInstance().loadSplashAd(activity, container, "pos-1", "req-1", listener, callback);
        idle(0);
        assertEquals(Arrays.asList("failed"), events);
    }
}
