/*
 * Holds the device's display size in pixels as two constants.
 */
package ad.cache;

import android.content.res.Resources;

/**
 * Screen size in pixels, the ad size asked for non-interstitial units.
 */
public final class DisplayInfo {
    /**
     * Both values are read once when the class loads, so a later rotation does not change them.
     */
    public static final int width = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static final int height = Resources.getSystem().getDisplayMetrics().heightPixels;
}
