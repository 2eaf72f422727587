package com.mintegral.msdk.base.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Mintegral's CampaignEx: one ad as the ad server sends it, kept as its JSON
 * object (keys: id, request_id, is_bid, ad_html, ad_zip, offer_type, wtick, package_name,
 * video_url, image_url, click_url, notice_url, fca, fcb, creative_id, video_tracking, and unitId,
 * is_mraid, mraid, tpl_mark that the SDK sets), so campaignToJsonObject and
 * parseShortCutsCampaign turn it into JSON and back.
 */
public class CampaignEx {

    public final JSONObject json;

    public CampaignEx(JSONObject json) {
        this.json = json;
    }

    public static JSONObject campaignToJsonObject(CampaignEx campaign) throws JSONException {
        return new JSONObject(campaign.json.toString());
    }

    public static CampaignEx parseShortCutsCampaign(JSONObject json) {
        return json == null ? null : new CampaignEx(json);
    }

    private void set(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getId() { return json.optString("id"); }
    public String getRequestIdNotice() { return json.optString("request_id"); }
    public boolean isBidCampaign() { return json.optBoolean("is_bid"); }
    public String getAdHtml() { return json.optString("ad_html"); }
    public void setAdHtml(String html) { set("ad_html", html); }
    public String getAdZip() { return json.optString("ad_zip"); }
    public int getOfferType() { return json.optInt("offer_type"); }
    public int getWtick() { return json.optInt("wtick"); }
    public String getPackageName() { return json.optString("package_name"); }
    public String getCampaignUnitId() { return json.optString("unitId"); }
    public void setCampaignUnitId(String unitId) { set("unitId", unitId); }
    public boolean isHasMtgTplMark() { return json.optBoolean("tpl_mark"); }
    public void setHasMtgTplMark(boolean mark) { set("tpl_mark", mark); }
    public boolean isMraid() { return json.optBoolean("is_mraid"); }
    public void setIsMraid(boolean mraid) { set("is_mraid", mraid); }
    public void setMraid(String mraid) { set("mraid", mraid); }
    public String getVideoUrlEncode() { return json.optString("video_url"); }
    public String getImageUrl() { return json.optString("image_url"); }
    public String getClickURL() { return json.optString("click_url"); }
    public void setClickURL(String url) { set("click_url", url); }
    public String getNoticeUrl() { return json.optString("notice_url"); }
    public void setNoticeUrl(String url) { set("notice_url", url); }
    public int getFca() { return json.optInt("fca"); }
    public int getFcb() { return json.optInt("fcb"); }
    public String getCreativeId() { return json.optString("creative_id"); }

    /** The video tracking URLs, or null when the ad has none. */
    public NativeVideoTracking getNativeVideoTracking() {
        JSONArray urls = json.optJSONArray("video_tracking");
        return urls == null ? null : new NativeVideoTracking(urls);
    }

    public static class NativeVideoTracking {
        public final String[] urls;

        public NativeVideoTracking(JSONArray array) {
            urls = new String[array.length()];
            for (int i = 0; i < urls.length; i++) {
                urls[i] = array.optString(i);
            }
        }

        public String[] j() {
            return urls;
        }
    }
}
