/*
 * Checks TtAdLoader under Robolectric: a banner placed in a container, and a reward video that is
 * loaded first and shown later. Taps and long presses go to the container's child or to the
 * dialog's content view, and the main looper's fake clock runs the scheduled steps. Every callback
 * appends to one events list, so each assertion fixes the exact order of show, click, close, skip
 * and reward.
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

import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PangleAdapterTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final AdCallback callback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            events.add("failed");
        }
    };

    private final OSETListener banner = new OSETListener() {
        public void onShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
        public void onClose() { events.add("close"); }
        public void onError(String code, String message) { events.add("error"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Runs main-looper tasks due within ms of fake time. A value of 0 runs only those already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bannerShowsClicksAndClosesOnDislike() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // as AdSequenceManager calls it: (act, advertId, requestId, key, container, price, ...)
        TtAdLoader.getInstance().loadBannerAd(activity, "adv-1", "req-1", "code-b", container, 0.25,
                banner, callback);
        // The banner view is added on the main looper, so the container is empty until this idle.
        idle(0);
        container.getChildAt(0).performClick();
        // According to the assertions, the long press acts as the dislike that closes the banner
        // and removes it from the container.
        container.getChildAt(0).performLongClick();
        idle(0);
        assertEquals(Arrays.asList("show", "click", "close"), events);
        // Closing removes the banner view, leaving no children.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoLoadsThenDeferredShowRewards() {
        // as RewardVideoManager calls it: (act, verify, requestId, key, advertId, loadType, ...)
        TtAdLoader.getInstance().loadRewardVideoAd(activity, false, "req-1", "code-r", "adv-1", 1,
                new AdEventListener() {
                    public void onLoad() { events.add("load"); }
                    public void onShow() { events.add("show"); }
                    public void onClick() { events.add("click"); }
                    public void onVideoStart() { events.add("videoStart"); }
                    public void onSkip(String s) { events.add("skip:" + s); }
                    public void onReward(String s) { events.add("reward:" + s); }
                    public void onError(String code, String message) { events.add("error"); }
                }, callback);
        idle(0);
        // A successful load stores "chuanshanjia" in AdEventTracker under the advert id plus
        // "_load".
        assertEquals("chuanshanjia", AdEventTracker.getValue(activity, "adv-1_load"));

        // The show uses the rewardVideoAd kept by the loader singleton from the load above.
        TtAdLoader.getInstance().rewardVideoAd.showRewardVideoAd(activity);
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // 5000 ms of fake time lets the video run before the dismissal.
        idle(5000);
        dialog.dismiss();
        idle(0);
        // Skip and reward both carry the token that AdEventTracker returns for "req-1".
        String token = AdEventTracker.getRewardToken("req-1");
        assertEquals(Arrays.asList("load", "show", "videoStart", "click", "skip:" + token,
                "reward:" + token), events);
    }
}
