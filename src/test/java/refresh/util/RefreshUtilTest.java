/*
 * Checks how AppBarOffsetListener turns an AppBarLayout's vertical offset into refresh and
 * load-more flags, and checks ViscousFluidInterpolator's two endpoints. The app bar holds one
 * scrolling child 100 pixels tall and is laid out by hand, so its scroll range is 100 and the
 * offsets 0, -40 and -100 mean open, part-way and collapsed.
 */
package refresh.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import refresh.listener.RefreshHeaderListener;

@RunWith(RobolectricTestRunner.class)
public class RefreshUtilTest {

    /** An app bar above a refresh layout allows pulling only when open and loading more only when closed. */
    @Test
    public void appBarOffsetGatesRefreshAndLoadMore() {
        final List<String> updates = new ArrayList<>();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppBarLayout appBar = new AppBarLayout(activity);
        AppBarLayout.LayoutParams params = new AppBarLayout.LayoutParams(AppBarLayout.LayoutParams.MATCH_PARENT, 100);
        // Only a child with a scroll flag adds to the app bar's total scroll range.
        params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        appBar.addView(new View(activity), params);
        // A width of exactly 300 and an unspecified height let the 100-pixel child set the bar's
        // height before layout.
        appBar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        appBar.layout(0, 0, 300, 100);

        AppBarOffsetListener listener = new AppBarOffsetListener(new RefreshHeaderListener() {
            @Override
            public void onOffsetUpdate(boolean canRefresh, boolean canLoadMore) {
                updates.add(canRefresh + "/" + canLoadMore);
            }
        });
        // Offset 0 gives true/false, -40 gives false/false, and -100, the full range, gives
        // false/true; updates records each pair in order.
        listener.onOffsetChanged(appBar, 0);
        listener.onOffsetChanged(appBar, -40);
        listener.onOffsetChanged(appBar, -100);
        assertEquals("[true/false, false/false, false/true]", updates.toString());

        ViscousFluidInterpolator interpolator = new ViscousFluidInterpolator();
        // Both ends are checked within 1e-6: 0 maps to 0 and 1 maps to 1.
        assertEquals(0F, interpolator.getInterpolation(0F), 1e-6F);
        assertEquals(1F, interpolator.getInterpolation(1F), 1e-6F);
    }
}
