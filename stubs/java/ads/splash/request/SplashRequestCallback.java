package ads.splash.request;

import com.mintegral.msdk.base.entity.CampaignUnit;

import org.json.JSONObject;

/**
 * Stand-in for Mintegral's (renamed) splash request callback: a reply with status 1 carries the
 * campaign unit in "data", any other is a failure with its "msg".
 */
public abstract class SplashRequestCallback {

    public final int position;
    public String sessionToken;
    public String unitId;
    public String placementId;
    public int adType;

    public SplashRequestCallback(int position) {
        this.position = position;
    }

    public final void onResponse(JSONObject reply) {
        if (reply.optInt("status") == 1) {
            onSuccess(CampaignUnit.parse(reply.optJSONObject("data")));
        } else {
            onFailed(reply.optInt("status"), reply.optString("msg"));
        }
    }

    public abstract void onSuccess(CampaignUnit unit);

    public abstract void onFailed(int code, String message);
}
