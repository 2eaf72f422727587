/*
 * Tests OpenSetAdManager's interstitial and reward dialog under Robolectric. Each test calls the
 * manager, idles the main looper, then taps or dismisses the latest dialog and checks the ordered
 * callback names. One OSETListener and one AdCallback write to a shared events list. The reward
 * test supplies its own AdEventListener that records "complete" for onSkip. A blank unit id is
 * expected to reach only the AdCallback.
 */
package ad.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.kc.openset.OSETListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MintegralAdapterTest {

    private final List<String> events = new ArrayList<>();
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
    public void setUp() {
        // A fresh activity per test, so dialogs from earlier tests are not reused.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Unlike the other adapter tests, this helper counts in seconds rather than milliseconds.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void interstitialShowsAndReportsClickAndClose() {
        OpenSetAdManager.getInstance().showInterstitial(activity, "advert-1", "req-1", "pos-1", "unit-1", listener, failed);
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Dismissing the dialog is what produces "close", which the second idle(0) lets run.
        dialog.dismiss();
        idle(0);
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    @Test
    public void rewardDialogShowsCompletesAndRewardsOnClose() {
        OpenSetAdManager.getInstance().showExitDialog(activity, false, "req-2", "pos-2", "unit-2", "advert-2", 0, new AdEventListener() {
            public void onLoad() { events.add("load"); }
            public void onShow() { events.add("show"); }
            public void onClick() { events.add("click"); }
            public void onVideoStart() { events.add("start"); }
            public void onSkip(String metadata) { events.add("complete"); }
            public void onReward(String metadata) { events.add("reward"); }
            public void onError(String code, String message) { events.add("error"); }
        }, failed);
        idle(0);
        // Five seconds of fake time let the video start and complete before the dialog is
        // dismissed. The reward only appears after the dismissal.
        idle(5);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(Arrays.asList("show", "start", "complete", "reward"), events);
    }

    @Test
    public void blankUnitIdReachesAdCallback() {
        // A unit id of a single space counts as blank here and leads to onLoadFailed with no
        // listener event.
        OpenSetAdManager.getInstance().showInterstitial(activity, "advert-1", "req-1", "pos-1", " ", listener, failed);
        idle(0);
        assertEquals(Arrays.asList("failed"), events);
    }
}
