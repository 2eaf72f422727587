package ads.splash.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

/**
 * Stand-in for Mintegral's (renamed) splash JS bridge: what the ad page may ask the SDK for.
 */
public class SplashJsBridge {

    public final Context context;
    public final String placementId;
    public final String unitId;

    public SplashJsBridge(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    @JavascriptInterface
    public String getUnitId() {
        return unitId;
    }
}
