package lib.ads.sdk.event.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Mintegral's (renamed) ad event report: its fields as one JSON text.
 */
public class AdEventPayload {

    public String eventCode;
    public String mtgId;
    public String unitId;
    public String requestId;
    public String errorType;
    public int reportType;
    public boolean bidCampaign;

    public String toJson() {
        try {
            return new JSONObject().put("key", eventCode).put("cid", mtgId).put("unit_id", unitId)
                    .put("request_id", requestId).put("reason", errorType).put("result", reportType)
                    .put("hb", bidCampaign).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
