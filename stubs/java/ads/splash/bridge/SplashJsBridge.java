package ads.splash.bridge;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.mintegral.msdk.base.entity.CampaignEx;

import java.util.List;

import mtg.ads.SplashRequest.SplashContainer;
import standin.StandIn;

/**
 * Stand-in for Mintegral's (renamed) splash JS bridge: what the ad page may ask the SDK for, and
 * the ready call of a template page, which marks its container's page ready and hands the
 * campaign to the container's loader as a ready part.
 */
public class SplashJsBridge {

    public final Context context;
    public final String placementId;
    public final String unitId;
    /** The container whose web view has this bridge. */
    public SplashContainer container;
    /** The campaigns of the page. */
    public List<CampaignEx> campaigns;

    public SplashJsBridge(Context context, String placementId, String unitId) {
        this.context = context;
        this.placementId = placementId;
        this.unitId = unitId;
    }

    @JavascriptInterface
    public String getUnitId() {
        return unitId;
    }

    @JavascriptInterface
    public void ready() {
        StandIn.answer(new Runnable() {
            @Override
            public void run() {
                container.setH5Ready(true);
                container.loader.handleCampaignReady(campaigns.get(0), container.loader.placementType);
            }
        });
    }
}
