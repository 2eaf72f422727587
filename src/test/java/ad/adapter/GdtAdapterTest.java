/*
 * Drives GdtAdapter under Robolectric for a splash and a reward video. Each test starts a load,
 * advances the main looper's fake clock, simulates a tap or a dismissal, and compares the callback
 * names recorded in order. The listeners and the AdCallback all append to one events list, so a
 * failure path would appear as "failed" or "error" in the same sequence the test checks.
 */
package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;

@RunWith(RobolectricTestRunner.class)
public class GdtAdapterTest {

    final List<String> events = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    final OSETListener splashListener = new OSETListener() {
        public void onShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
        public void onClose() { events.add("close"); }
        public void onError(String code, String message) { events.add("error"); }
    };
    final AdEventListener rewardListener = new AdEventListener() {
        public void onLoad() { events.add("load"); }
        public void onShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
        public void onVideoStart() { events.add("start"); }
        public void onSkip(String metadata) { events.add("skip"); }
        public void onReward(String metadata) { events.add("reward " + metadata); }
        public void onError(String code, String message) { events.add("error"); }
    };
    final AdCallback failed = new AdCallback() {
        public void onLoadFailed() { events.add("failed"); }
    };

    /**
     * Runs the main-looper tasks that fall due within ms of fake time. idle(0) runs only what is
     * already due.
     */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashShowsClicksAndCloses() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        GdtAdapter.getInstance().loadSplashAd(activity, "advert1", "req1", container, "pos1", splashListener, failed);
        idle(0);
        // The ad's view is the container's first child once idle(0) has run the load.
        container.getChildAt(0).performClick();
        // According to the assertions, 5000 ms of fake time is enough for the splash to reach
        // close and leave the container empty.
        idle(5000);
        assertEquals(List.of("show", "click", "close"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoRewardsOnClose() {
        GdtAdapter.getInstance().loadRewardVideo(activity, false, "req2", "pos2", "advert2", 0, rewardListener, failed);
        idle(0);
        // The reward ad appears as a dialog, and the first child of its content view takes the
        // click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle(5000);
        dialog.dismiss();
        idle(0);
        // The reward comes only after the dismissal and carries the token that AdEventTracker
        // returns for the request id "req2".
        assertEquals(List.of("show", "start", "click", "skip", "reward " + AdEventTracker.getRewardToken("req2")), events);
    }
}
