/*
 * Drives the constellation flow from the launcher through the grid screen and a reward video to
 * the details screen. Screens supplies the host activity, the server and the waiting helpers; each
 * step either polls with until or advances the looper with idle, because ads and server answers
 * arrive asynchronously.
 */
package com.kc.openset;

import static com.kc.openset.Screens.idle;
import static com.kc.openset.Screens.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.kc.openset.activity.OSETConstellatoryActivity;
import com.kc.openset.activity.OSETConstellatoryDetailsActivity;
import com.sigmob.windad.WindAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import ad.mediation.ConstellationCallback;
import ad.mediation.ConstellationLauncher;
import ad.mediation.IdRes;

@RunWith(RobolectricTestRunner.class)
public class ConstellationScreenTest {

    /**
     * Counts the callback's onOpenDetails calls; after one full video it must be exactly 1.
     */
    int opened;

    @Test
    public void gridThenRewardVideoThenDetailsWithTodaysFortune() throws Exception {
        FragmentActivity host = Screens.host();
        new ConstellationLauncher().launch(host, "banner-demo", "insert-demo", "reward-demo", new ConstellationCallback() {
            public void onOpenDetails() { opened++; }
        });
        final OSETConstellatoryActivity grid = Screens.next(host, OSETConstellatoryActivity.class);
        // The grid is ready once a banner has been added and a first dialog is up; that dialog is
        // kept as the interstitial to tell the video's dialog apart.
        until(() -> grid.bannerContainer.getChildCount() > 0 && ShadowDialog.getLatestDialog() != null);
        assertEquals(12, grid.gridView.getAdapter().getCount());
        final Dialog interstitial = ShadowDialog.getLatestDialog();

        // a tap plays the reward video; the details open once it was watched to the end and closed
        grid.gridView.performItemClick(null, 3, 0);
        // A new latest dialog means the video has opened; idling VIDEO_MS plays it to the end
        // before it is dismissed.
        until(() -> ShadowDialog.getLatestDialog() != interstitial);
        idle(WindAds.VIDEO_MS);
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
        assertEquals(1, opened);
        final OSETConstellatoryDetailsActivity details = Screens.next(grid, OSETConstellatoryDetailsActivity.class);
        until(() -> details.numAllView.getText().length() > 0);
        // Grid position 3 gives this name, which the fortune request must also carry as consName.
        assertEquals("巨蟹座", details.nameView.getText().toString());
        assertTrue(Screens.server.sent("/constellation/fortune").toString().contains("\"consName\":\"巨蟹座\""));
        int score = Integer.parseInt(details.numAllView.getText().toString());
        // The overall score shown is expected between 60 and 100 inclusive.
        assertTrue(score >= 60 && score <= 100);
        idle(0);
        View bar = details.findViewById(IdRes.v_progress_all);
        // The bar width is the score's share of the background width: with a 500 px background and
        // score 80, (int) (500 / 100.0 * 80) = 400; the idle before lets the posted width update
        // run.
        assertEquals((int) (details.progressAllBg.getWidth() / 100.0 * score), bar.getLayoutParams().width);
    }
}
