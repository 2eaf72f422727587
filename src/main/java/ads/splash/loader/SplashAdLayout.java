/*
 * A FrameLayout that also records the placement and unit it serves. Both ids are fixed at
 * construction and public, so code holding the view can read them without any lookup.
 */
package ads.splash.loader;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The splash's frame in the host's container, for one unit: the splash view shows the loaded
 * campaign in it.
 */
public final class SplashAdLayout extends FrameLayout {

    public final String placementId;
    public final String unitId;

    public SplashAdLayout(Context context, String placementId, String unitId) {
        super(context);
        this.placementId = placementId;
        this.unitId = unitId;
    }
}
