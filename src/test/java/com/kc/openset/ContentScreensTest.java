/*
 * Opens the content screens through ContentAdLoader with adType 0, 1 and 2 and checks how each is
 * handed over: an entry view, a fragment, or a started activity. The loader is one shared instance
 * whose fields are set before each loadAd, and the shared callback appends every result to got, so
 * each test expects exactly one entry. For adType 1 the test builds the started activity itself
 * and steps its reward timer with idle, across pause and resume.
 */
package com.kc.openset;

import static com.kc.openset.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.ContentAdLoader;
import ad.mediation.ContentCallback;
import ad.mediation.IdRes;
import standin.server.StandInServer;

/** The Kuaishou content screens as ContentAdLoader opens them for adType 0, 1 and 2. */
@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

    FragmentActivity host;
    StandInServer server;
    /**
     * Callback results in arrival order, such as "view" or "error <code>".
     */
    final List<String> got = new ArrayList<>();
    View entryView;
    Fragment page;

    /**
     * Keeps the delivered view or fragment so the tests can click or attach it afterwards.
     */
    final ContentCallback callback = new ContentCallback() {
        public void onViewShown(View view) { got.add("view"); entryView = view; }
        public void onFragmentShown(Fragment fragment) { got.add("fragment"); page = fragment; }
        public void onMessage(String message) { got.add("message " + message); }
        public void onError(String code, String message) { got.add("error " + code); }
    };

    @Before
    public void setUp() throws Exception {
        host = Screens.host();
        server = Screens.server;
    }

    void load(int adType, int maxTime) throws Exception {
        // The loader is a single shared instance, so all four fields are assigned on every call
        // and no earlier test's values carry over.
        ContentAdLoader loader = ContentAdLoader.getInstance();
        loader.adType = adType;
        loader.maxTime = maxTime;
        loader.verify = true;
        loader.desc = "reward reached";
        loader.loadAd(host, "content-demo", callback);
        // Waits up to 100 × 50 ms for a callback or a started activity, idling the main looper
        // each turn so posted results are delivered.
        for (int i = 0; i < 100 && got.isEmpty() && shadowOf(host).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    @Test
    public void entryViewOpensTheContentPage() throws Exception {
        load(0, 0);
        assertEquals("[view]", got.toString());
        entryView.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(TestContentAllianceActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1003L, opened.getLongExtra("posId", 0));
    }

    @Test
    public void fragmentShowsTheContentPage() throws Exception {
        load(2, 0);
        assertEquals("[fragment]", got.toString());
        // The fragment is only handed over, so the test attaches it with commitNow to have its
        // view built at once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        idle(0);
        assertEquals("item page: Enter", ((TextView) page.getView().findViewById(IdRes.item_page_status)).getText().toString());
    }

    @Test
    public void activityRewardTimerCountsWhileShownAndRepeats() throws Exception {
        load(1, 10);
        Intent opened = shadowOf(host).getNextStartedActivity();
        // Robolectric only records the started intent, so the activity is built from it and
        // resumed here.
        ActivityController<TestContentAllianceActivity> screen = Robolectric.buildActivity(TestContentAllianceActivity.class, opened).setup();
        idle(4000);
        // While paused, five seconds of looper time must not count: after 4 s shown and 5 s
        // paused, elapsedSeconds is still 4.
        screen.pause();
        idle(5000);
        assertEquals(4, screen.get().elapsedSeconds);
        screen.resume();
        // After resume the count reaches 4 + 1 = 5, which with maxTime 10 is five seconds before
        // the end.
        idle(1000);
        // five seconds before the end the token is made and reported
        String token = screen.get().rewardToken;
        String report = "\"requestId\":\"" + token + "\"";
        // Polls up to 100 × 50 ms until a reward request carrying the token has reached the
        // server.
        for (int i = 0; i < 100 && !server.sent("/reward/input/").toString().contains(report); i++) {
            Thread.sleep(50);
        }
        assertTrue(server.sent("/reward/input/").toString().contains(report));
        // Five more seconds reach maxTime 10: the token is passed on as the message, desc is
        // toasted, and the count restarts at 0 for the next round.
        idle(5000);
        assertEquals("[message {\"rewardToken\":\"" + token + "\"}]", got.toString());
        assertEquals("reward reached", ShadowToast.getTextOfLatestToast());
        assertEquals(0, screen.get().elapsedSeconds);
    }
}
