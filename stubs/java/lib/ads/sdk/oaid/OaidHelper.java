package lib.ads.sdk.oaid;

import android.content.Context;

/**
 * Stand-in for Mintegral's (renamed) OAID reader: the OAID an earlier OaidFetchTask stored, or
 * null.
 */
public class OaidHelper {

    public final String oaid;

    public OaidHelper(Context context) {
        oaid = context.getSharedPreferences(OaidFetchTask.PREFS, Context.MODE_PRIVATE).getString("oaid", null);
    }
}
