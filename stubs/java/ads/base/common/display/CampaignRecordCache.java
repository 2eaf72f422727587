package ads.base.common.display;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.core.common.model.RecentRecord;

/**
 * Stand-in for Mintegral's (renamed) display records: the campaigns recently shown per unit id,
 * sent with the next request as display_info.
 */
public class CampaignRecordCache {

    public static Map<String, List<RecentRecord>> records = new ConcurrentHashMap<>();

    /** "" when the unit has no records. */
    public static String getDisplayInfo(String unitId, String adType) {
        List<RecentRecord> list = records.get(unitId);
        if (list == null || list.isEmpty()) {
            return "";
        }
        JSONArray info = new JSONArray();
        try {
            for (RecentRecord record : list) {
                info.put(new JSONObject().put("cid", record.campaignId).put("crid", record.creativeId));
            }
        } catch (JSONException e) {
            return "";
        }
        return info.toString();
    }
}
