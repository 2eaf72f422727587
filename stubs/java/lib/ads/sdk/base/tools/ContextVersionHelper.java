package lib.ads.sdk.base.tools;

import android.content.Context;

/**
 * Stand-in for Mintegral's (renamed) version helper: the app's target SDK version.
 */
public class ContextVersionHelper {

    public static int getSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
