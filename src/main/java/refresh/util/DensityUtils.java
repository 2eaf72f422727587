/*
 * Converts dp to px by system density; adding 0.5 rounds, e.g. 3dp at 1.5 gives 5.
 */
package refresh.util;

import android.content.res.Resources;

public class DensityUtils {
    public static int dp2px(float pValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pValue * scale + 0.5f);
    }
}
