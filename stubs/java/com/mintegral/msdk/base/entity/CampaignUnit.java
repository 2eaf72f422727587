package com.mintegral.msdk.base.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Mintegral's CampaignUnit: the "data" of an ad reply, its session id and ads.
 */
public class CampaignUnit {

    public String sessionId;
    public List<CampaignEx> ads;

    /** ads stays null when the reply has none. */
    public static CampaignUnit parse(JSONObject data) {
        CampaignUnit unit = new CampaignUnit();
        unit.sessionId = data.optString("session_id");
        JSONArray ads = data.optJSONArray("ads");
        if (ads != null && ads.length() > 0) {
            unit.ads = new ArrayList<>();
            for (int i = 0; i < ads.length(); i++) {
                unit.ads.add(new CampaignEx(ads.optJSONObject(i)));
            }
        }
        return unit;
    }

    public List<CampaignEx> getAds() {
        return ads;
    }

    public String getSessionId() {
        return sessionId;
    }
}
