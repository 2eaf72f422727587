/*
 * Renders three image widgets offscreen with Robolectric's native graphics, then checks their
 * pixels, sizes, outlines and child positions. ForwardingConfig.instance is set first because the
 * widgets' converted sizes are compared against its getIntValue. The draw helper measures with
 * exact specs, lays out at the origin and paints into an ARGB_8888 bitmap, so colors and bounds
 * can be read back.
 */
package com.dallara.shadow.mediation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.dallara.shadow.widget.RoundCornerImageView;
import com.kc.openset.R;

import ads.core.ForwardingConfig;
import app.core2.DeviceInfoImpl;
import app.view.effect.ApiUrls;
import host.app.DefaultAppInfo;
import sdk.ads.mediation.init.SdkContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageWidgetsTest {

    /**
     * A view may still override the exact specs, as the ratio case does, so the bitmap uses the
     * measured size, not the requested one.
     */
    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The splash SDK's image widgets as a layout inflates them, inside the SDK's context. */
    @Test
    public void roundsCornersAndLaysOutImages() {
        Application app = RuntimeEnvironment.getApplication();
        // Assigned before any widget is built, because the widgets and the assertions below both
        // read this shared static.
        ForwardingConfig.instance = new ForwardingConfig(new SdkContext(app, new DeviceInfoImpl(app), null, new ApiUrls(), false, null,
                new DefaultAppInfo("app-1", "1.0", "")));

        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cornerRadius, "20px").build();
        RoundImageView round = new RoundImageView(app, attrs);
        round.setImageDrawable(new ColorDrawable(Color.RED));
        round.setRatio(2F);
        // The view is given 400 px of height, but ratio 2 makes its height width / 2: 200 / 2 =
        // 100.
        Bitmap image = draw(round, 200, 400);
        assertEquals(100, image.getHeight());
        // Pixel (1, 1) lies inside the 20 px corner arc, so it is left transparent; the center
        // pixel (100, 50) keeps the red fill.
        assertEquals(0, Color.alpha(image.getPixel(1, 1)));
        assertEquals(Color.RED, image.getPixel(100, 50));
        round.setCornerRadius(4F);
        // The new radius passes through getIntValue, so the stored corner value equals that
        // conversion rather than 4.
        assertEquals(ForwardingConfig.instance.getIntValue(app, 4F), round.topRightRadius);

        RoundCornerImageView corner = new RoundCornerImageView(app,
                Robolectric.buildAttributeSet().addAttribute(R.attr.roundCornerRadius, "12px").build());
        // Layout gives the view its size before the outline provider is asked for an outline.
        draw(corner, 50, 50);
        Outline outline = new Outline();
        corner.getOutlineProvider().getOutline(corner, outline);
        // The 12 px attribute reaches the outline radius without conversion.
        assertEquals(12F, outline.getRadius(), 0F);
        assertTrue(corner.getClipToOutline());

        GroupImageLayout group = new GroupImageLayout(app);
        int spacing = ForwardingConfig.instance.getIntValue(app, 3F);
        // The width fits three 100 px images and two gaps; the layout picks its own height instead
        // of 999, checked as 200 / 3, which is 66 in integer division.
        draw(group, 300 + 2 * spacing, 999);
        assertEquals(200 / 3, group.getMeasuredHeight());
        // The third image starts after two images and two gaps, at 2 * (100 + spacing).
        assertEquals(2 * (100 + spacing), group.imageViews[2].getLeft());
        assertEquals(100, group.imageViews[2].getWidth());
    }
}
