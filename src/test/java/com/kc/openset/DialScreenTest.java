/*
 * Opens the dial screen through DialLauncher and plays it as a user would: a free first spin, a
 * second spin unlocked by a reward video watched to the end, then a click past the daily limit.
 * Spins are counted through AdEventTracker.getDialCount, and the callback collects each prize's
 * name in prizes. Three seconds of looper time cover each spin's run before its result is checked.
 */
package com.kc.openset;

import static com.kc.openset.Screens.idle;
import static com.kc.openset.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.kc.openset.activity.OSETDialActivity;
import com.sigmob.windad.WindAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import ad.device.AdEventTracker;
import ad.mediation.DialCallback;
import ad.mediation.DialLauncher;
import app.ads.dialog.PrizeDialog;
import app.ads.dialog.RuleDialog;

@RunWith(RobolectricTestRunner.class)
public class DialScreenTest {

    /**
     * Prize names in callback order, "top" or "small".
     */
    final List<String> prizes = new ArrayList<>();

    /** Opens the dial as a host app does and waits for its banner and first dialog. */
    OSETDialActivity open() throws Exception {
        FragmentActivity host = Screens.host();
        new DialLauncher().launch(host, "phone", 100, "coupon", "banner-demo", "insert-demo", "reward-demo", 1, 2, new DialCallback() {
            public void onTopPrize() { prizes.add("top"); }
            public void onSmallAward() { prizes.add("small"); }
        });
        // Robolectric only records the started intent, so next builds and resumes the dial
        // activity from it.
        final OSETDialActivity dial = Screens.next(host, OSETDialActivity.class);
        // The screen is ready once its ad container has a child and a first dialog has been shown.
        until(() -> dial.adContainer.getChildCount() > 0 && ShadowDialog.getLatestDialog() != null);
        return dial;
    }

    @Test
    public void freeSpinThenOneRewardVideoPerSpinUpToTheDailyMaximum() throws Exception {
        final OSETDialActivity dial = open();

        // the free spin: no video
        dial.indicatorLayout.performClick();
        // Three seconds let the spin finish, record the count and show the prize dialog.
        idle(3000);
        assertEquals(1, AdEventTracker.getDialCount(dial));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrizeDialog);

        // the next spin comes after a reward video watched to the end
        dial.indicatorLayout.performClick();
        // The latest dialog stops being a prize dialog once the reward video has opened.
        until(() -> !(ShadowDialog.getLatestDialog() instanceof PrizeDialog));
        idle(WindAds.VIDEO_MS);
        ShadowDialog.getLatestDialog().dismiss();
        idle(3000);
        assertEquals(2, AdEventTracker.getDialCount(dial));

        // the daily maximum is reached
        dial.indicatorLayout.performClick();
        // A third click after two spins only shows this toast; no spin starts and the count stays
        // 2.
        assertEquals("今天已达到最大抽奖次数，请明天再来~", ShadowToast.getTextOfLatestToast());
        // Both spins ended on the top prize, so the list holds two entries.
        assertEquals("[top, top]", prizes.toString());
        dial.ruleView.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RuleDialog);
    }

    @Test
    public void backDuringTheSpinShowsNoPrizeOnTheClosedScreen() throws Exception {
        final OSETDialActivity dial = open();

        dial.indicatorLayout.performClick();
        dial.backView.performClick();
        idle(3000);
        assertTrue(dial.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PrizeDialog);
        // The spin is counted when it starts, so the count is 1 even though the screen closed
        // before it ended and no prize dialog followed.
        assertEquals(1, AdEventTracker.getDialCount(dial));
    }
}
