package ads.splash.report.ttc;

import android.content.Context;

/**
 * Stand-in for Mintegral's (renamed) TTC id store: the ids of campaigns a unit must not repeat
 * yet; the stand-in records none, so the list is "".
 */
public class TtcIdProvider {

    public static String getTtcIds(Context context, String unitId) {
        return "";
    }
}
