/*
 * Calls OpenDspSDK directly with the argument orders its mediation callers use, for a banner, a
 * reward video and an insert with a blank slot. Listener events and the callback's load failure
 * all go into events, so each test compares the whole sequence in order. The private idle advances
 * the main looper so posted ad work runs before the checks.
 */
package com.kc.openset.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kc.openset.OSETListener;
import com.od.OpenDsp;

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
public class OpenDspAdapterTest {

    private final List<String> events = new ArrayList<>();
    private Activity activity;

    /**
     * Only load failure is recorded here, since that callback is how the adapter passes the
     * request on to the next channel.
     */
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
    public void bannerShowsInContainerClicksAndCloses() {
        FrameLayout container = new FrameLayout(activity);
        // as AdSequenceManager calls it: (act, advertId, requestId, container, key, listener, callback)
        OpenDspSDK.getInstance().showBanner(activity, "pos-1", "req-1", container, "slot-b",
                new OSETListener() {
                    public void onShow() { events.add("show"); }
                    public void onClick() { events.add("click"); }
                    public void onClose() { events.add("close"); }
                    public void onError(String code, String message) { events.add("error"); }
                }, callback);
        idle(0);
        // The banner's first child is the clickable ad and its second child closes it, which also
        // removes the banner from the container.
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        banner.getChildAt(0).performClick();
        banner.getChildAt(1).performClick();
        assertEquals(Arrays.asList("show", "click", "close"), events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rewardVideoLoadsThenDeferredShowRewards() {
        AdEventListener listener = new AdEventListener() {
            public void onLoad() { events.add("load"); }
            public void onShow() { events.add("show"); }
            public void onClick() { events.add("click"); }
            public void onVideoStart() { events.add("videoStart"); }
            public void onSkip(String s) { events.add("skip:" + s); }
            public void onReward(String s) { events.add("reward:" + s); }
            public void onError(String code, String message) { events.add("error"); }
        };
        // as RewardVideoManager calls it: (act, verify, requestId, key, advertId, loadType, ...)
        OpenDspSDK.getInstance().showRewardVideo(activity, false, "req-1", "slot-r", "adv-1", 1,
                listener, callback);
        idle(0);
        // Loading records "opendsp" under the advert id plus "_load", here "adv-1_load".
        assertEquals("opendsp", AdEventTracker.getValue(activity, "adv-1_load"));

        // Loading alone shows nothing; the video appears in a dialog only when this show call is
        // made.
        OpenDspSDK.getInstance().showRewardVideoAd(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The ad view is the first child of the dialog's content frame: child 0 takes the click,
        // child 1 ends the video.
        ViewGroup ad = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ad.getChildAt(0).performClick();
        // Idling VIDEO_MS plays the video to its end before the second child is clicked.
        idle(OpenDsp.VIDEO_MS);
        ad.getChildAt(1).performClick();
        idle(0);
        // The token is looked up by request id; the skip and reward events must both carry it.
        String token = AdEventTracker.getRewardToken("req-1");
        assertEquals(Arrays.asList("load", "show", "videoStart", "click", "skip:" + token,
                "reward:" + token), events);
    }

    @Test
    public void blankSlotFailsOverToNextChannel() {
        // as OsetAdLoader calls it: (act, advertId, requestId, key, listener, callback)
        OpenDspSDK.getInstance().showInsert(activity, "pos-1", "req-1", "", null, callback);
        idle(0);
        assertEquals(Arrays.asList("failed"), events);
    }
}
