package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.WindAds;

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
public class SigmobAdapterTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    private final AdCallback callback = new AdCallback() {
        @Override
        public void onLoadFailed() {
            events.add("failed");
        }
    };

    private final AdEventListener listener = new AdEventListener() {
        public void onLoad() { events.add("load"); }
        public void onShow() { events.add("show"); }
        public void onClick() { events.add("click"); }
        public void onVideoStart() { events.add("videoStart"); }
        public void onSkip(String s) { events.add("skip:" + s); }
        public void onReward(String s) { events.add("reward:" + s); }
        public void onError(String code, String message) { events.add("error"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void rewardVideoLoadsThenDeferredShowRewards() {
        // as RewardVideoManager calls it: (act, verify, requestId, key, advertId, loadType, ...)
        SigmobAdManager.getInstance().loadRewardVideo(activity, false, "req-1", "slot-r", "adv-1", 1,
                listener, callback);
        idle(0);
        assertEquals(Arrays.asList("load"), events);
        assertEquals("sigmob", AdEventTracker.getValue(activity, "adv-1_load"));

        SigmobAdManager.getInstance().showRewardVideo(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        idle(WindAds.VIDEO_MS);
        dialog.dismiss();
        idle(0);
        String token = AdEventTracker.getRewardToken("req-1");
        assertEquals(Arrays.asList("load", "show", "videoStart", "click", "skip:" + token,
                "reward:" + token), events);
    }

    @Test
    public void splashShowsInContainerAndCloses() {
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
        idle(0);
        container.getChildAt(0).performClick();
        idle(WindSplashAD.SHOW_MS);
        assertEquals(Arrays.asList("show", "click", "close"), splash);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void blankSlotFailsOverToNextChannel() {
        // as AdSequenceManager2 calls it: (act, requestId, key, advertId, adLimit, ...)
        SigmobAdManager.getInstance().loadFullScreenVideo(activity, "req-1", "", "adv-1", 0,
                listener, callback);
        idle(0);
        assertEquals(Arrays.asList("failed"), events);
    }
}
