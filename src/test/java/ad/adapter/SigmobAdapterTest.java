/*
 * Runs SigmobAdManager's splash under Robolectric. It loads into a container, lets the main looper
 * show the ad, taps the ad view, then advances by WindSplashAD.SHOW_MS and expects show, click,
 * close and an empty container.
 */
package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;
import com.sigmob.windad.Splash.WindSplashAD;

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
public class SigmobAdapterTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final AdCallback callback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            events.add("failed");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashShowsInContainerAndCloses() {
        // Kept apart from events so that only the splash listener's calls are compared, and an
        // AdCallback failure would not appear in it.
        final List<String> splash = new ArrayList<>();
        FrameLayout container = new FrameLayout(activity);
        // as AdWaterfall calls it: (act, posId, requestId, container, key, listener, callback)
        SigmobAdManager.getInstance().loadSplashAd(activity, "pos-1", "req-1", container, "slot-s",
                new OSETListener() {
                    public void onShow() { splash.add("show"); }
                    public void onClick() { splash.add("click"); }
                    public void onClose() { splash.add("close"); }
                    public void onError(String code, String message) { splash.add("error"); }
                }, callback);
        // The splash view is attached on the main looper, so the container's first child exists
        // only after this idle.
        idle(0);
        container.getChildAt(0).performClick();
        // WindSplashAD.SHOW_MS of fake time lets the splash reach its close.
        idle(WindSplashAD.SHOW_MS);
        assertEquals(Arrays.asList("show", "click", "close"), splash);
        // The close removes the splash view from the container.
        assertEquals(0, container.getChildCount());
    }
}
