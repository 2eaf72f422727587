/*
 * Exercises KuaishouAds under Robolectric: a reward video, a splash, and two failure paths. Loads
 * advance the main looper's fake clock. Shows and taps are then driven through the singleton's
 * stored rewardAd, the dialog's content view or the container's child. Every listener and the
 * AdCallback append to one events list, so each assertion fixes both which callbacks fire and
 * their order. The failure tests expect only "failed", meaning the AdCallback is told to move on
 * without any listener event.
 */
package ad.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;

import ad.device.AdEventTracker;
import ad.mediation.AdEventListener;
import ad.mediation.callback.AdCallback;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KuaishouAdapterTest {

    /**
     * Shared by the listener and the callback, so a failover and listener events land in one
     * ordered list.
     */
    private final List<String> events = new ArrayList<>();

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

    /**
     * Advances the main looper's fake clock by ms, running every task due by then.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void rewardVideoLoadsThenDeferredShowRewards() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // as RewardVideoManager calls it: (act, verify, requestId, key, advertId, loadType, ...)
        KuaishouAds.getInstance().loadRewardVideo(activity, false, "req-1", "1001", "adv-1", 1,
                listener, callback);
        // The load finishes on the main looper, so nothing is recorded until it idles.
        idle(0);
        assertEquals(Arrays.asList("load"), events);
        // A successful load stores "kuaishou" in AdEventTracker under the advert id plus "_load".
        assertEquals("kuaishou", AdEventTracker.getValue(activity, "adv-1_load"));

        // Showing is a separate call on the rewardAd that the singleton keeps after the load,
        // which is why the load alone produced only "load".
        KuaishouAds.getInstance().rewardAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().build());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Advances by KsAdSDK.VIDEO_MS so the video plays out before the dialog is dismissed.
        idle(KsAdSDK.VIDEO_MS);
        dialog.dismiss();
        idle(0);
        // Skip and reward both carry the token that AdEventTracker returns for "req-1".
        String token = AdEventTracker.getRewardToken("req-1");
        assertEquals(Arrays.asList("load", "show", "videoStart", "click", "skip:" + token,
                "reward:" + token), events);
    }

    @Test
    public void splashFragmentShowsInContainerAndCloses() {
        // Uses a FragmentActivity and gives the container id 1, as placing a fragment into a view
        // needs both.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(1);
        activity.setContentView(container);
        // as AdWaterfall calls it: (act, advertId, requestId, container, key, listener, callback)
        KuaishouAds.getInstance().loadSplashAd(activity, "pos-1", "req-1", container, "1002",
                new OSETListener() {
                    public void onShow() { events.add("show"); }
                    public void onClick() { events.add("click"); }
                    public void onClose() { events.add("close"); }
                    public void onError(String code, String message) { events.add("error"); }
                }, callback);
        idle(0);
        container.getChildAt(0).performClick();
        // Advancing by KsSplashScreenAd.SHOW_MS lets the splash run to its close.
        idle(KsSplashScreenAd.SHOW_MS);
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    @Test
    public void emptyAnswerFailsOverToNextChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Calls the load callback directly with an empty list, with no request made. The
        // AdCallback is expected to get onLoadFailed, and no listener call is made.
        new KuaishouRewardAdListener(KuaishouAds.getInstance(), activity, "req-1", "adv-1", callback,
                listener, false, 1).onRewardVideoAdLoad(new ArrayList<KsRewardVideoAd>());
        assertEquals(Arrays.asList("failed"), events);
    }

    @Test
    public void noSlotFailsOverToNextChannel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // slot ids are numbers here, so the blank slot is 0;
        // as AdSequenceManager2 calls it: (act, requestId, key, advertId, adLimit, ...)
        KuaishouAds.getInstance().loadFullScreenVideo(activity, "req-1", "0", "adv-1", 0,
                listener, callback);
        idle(0);
        // Slot "0" ends in onLoadFailed, and no listener event is recorded.
        assertEquals(Arrays.asList("failed"), events);
    }
}
