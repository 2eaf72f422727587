/*
 * Helpers for campaign objects and the local records kept about them. applyExtraJson rebuilds a
 * campaign from its JSON form and either merges the extra fields into it or writes scaled click
 * coordinates into its click and notice URLs. storeCampaigns inserts a record with zeroed counters
 * for each campaign id not yet stored. readCachedValue reads one key from a key-value store opened
 * on the same database helper. appendCappedRecords and cacheRecordsForKey keep per-key lists of id
 * and creative-id pairs in the static map CampaignRecordCache.records, at most 20 per key.
 */
package campaign.util;

import android.content.Context;
import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;

import ads.base.common.display.CampaignRecordCache;
import app.core.common.model.RecentRecord;
import mtg.core.SdkContext;
import app.core.db.CacheStore;
import ads.base.db.CampaignDao;
import ads.base.db.CampaignDbHelper;
import app.core.entity.CampaignRecord;
import ads.base.utils.CampaignUtils;
import app.link.IntentHelper;
import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CampaignHelper {


    /**
     * Returns the input unchanged when extraJson is empty. A JSON parse failure in the "notice"
     * branch also ends at the final return with the input, and a null reparse there falls back to
     * the input, as in the other branch. In the other branch, any Throwable ends there too, even
     * after some setters have run.
     */
    public static CampaignEx applyExtraJson(String extraJson, CampaignEx campaignEx) {
        if (TextUtils.isEmpty(extraJson)) {
            return campaignEx;
        }

        CampaignEx copy = null;
        if (TextUtils.isEmpty(extraJson) && campaignEx == null) {
            return copy;
        } else if (extraJson.contains("notice")) {
            // merge every extra field into the campaign json and parse it again
            try {
                // Each extra key is written into the campaign JSON as a string, overwriting any
                // field of the same name, and the whole object is then parsed into a new campaign.
                JSONObject mc = CampaignEx.campaignToJsonObject(campaignEx);
                JSONObject extra = new JSONObject(extraJson);
                Iterator<String> iterator = extra.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    String value = extra.getString(key);
                    mc.put(key, value);
                }
                CampaignEx merged = CampaignEx.parseShortCutsCampaign(mc);
                if (merged == null) {
                    merged = campaignEx;
                }
                // unitId is read from the merged JSON, so a "unitId" key in the extra fields
                // overrides the campaign's own value.
                String unitId = mc.optString("unitId");
                if (!TextUtils.isEmpty(unitId)) {
                    merged.setCampaignUnitId(unitId);
                }
                return merged;
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            try {
                JSONObject mc = CampaignEx.campaignToJsonObject(campaignEx);
                // The campaign is round-tripped through JSON so that the URL edits below land on a
                // new object, unless parsing returns null and the input itself is edited.
                copy = CampaignEx.parseShortCutsCampaign(mc);
                if (copy == null) {
                    copy = campaignEx;
                }
                if (!TextUtils.isEmpty(extraJson)) {
                    String unitId = mc.optString("unitId");
                    if (!TextUtils.isEmpty(unitId)) {
                        copy.setCampaignUnitId(unitId);
                    }
                    JSONObject json = new JSONObject(extraJson);
                    JSONObject cta_click_info_json = json.optJSONObject("cta_click_info");
                    // "-999" is the value written into the click URL when no cta_click_info object
                    // is present.
                    String click_x = "-999";
                    String click_y = "-999";
                    if (cta_click_info_json != null) {
                        // Coordinates must be integer strings; a NumberFormatException or a
                        // missing key is caught by the Throwable handler, which returns the input
                        // campaign.
                        click_x = String.valueOf(CampaignUtils.scaleCoordinate(SdkContext.getInstance().context,
                                Integer.valueOf(cta_click_info_json.getString("click_x")).intValue()));
                        click_y = String.valueOf(CampaignUtils.scaleCoordinate(SdkContext.getInstance().context,
                                Integer.valueOf(cta_click_info_json.getString("click_y")).intValue()));

                    }

                    //处理clickurl
                    copy.setClickURL(IntentHelper.fillClickPosition(copy.getClickURL()
                            , click_x, click_y));

                    // append the click info as query parameters to the notice url
                    String noticeUrl = copy.getNoticeUrl();
                    if (cta_click_info_json != null) {
                        // Every cta_click_info entry is appended with a leading "&". For example,
                        // {"click_x":"100","k":"v"} appends "&click_x=" plus the scaled 100, then
                        // "&k=v", in the JSONObject's key order.
                        Iterator<String> iterator = cta_click_info_json.keys();
                        StringBuilder sb = new StringBuilder();
                        while (iterator.hasNext()) {
                            sb.append("&");
                            String key = iterator.next();
                            String value = cta_click_info_json.optString(key);
                            if ("click_x".equals(key) || "click_y".equals(key)) {
                                value = String.valueOf(CampaignUtils.scaleCoordinate(SdkContext.getInstance().context,
                                        Integer.valueOf(value).intValue()));
                            }
                            sb.append(key).append("=").append(value);
                        }
                        copy.setNoticeUrl(noticeUrl + sb);
                    }
                }
                return copy;
            } catch (Throwable e) {
            }
        }

        return campaignEx;
    }


    public static void storeCampaigns(Context context, List<CampaignEx> campaigns) {
        if (context != null && campaigns != null) {
            if (campaigns.size() == 0) {
                return;
            }

            CampaignEx campaignEx = null;
            CampaignDao campaignDao =
                    CampaignDao.getInstance(CampaignDbHelper.getInstance(context));

            // Null entries are skipped; each non-null campaign is checked against the database by
            // id.
            for (int i = 0; i < campaigns.size(); i++) {
                campaignEx = campaigns.get(i);
                if (campaignEx != null) {
                    CampaignUtils.checkStatus();
                    if (campaignDao != null) {
                        // Only new ids are inserted, so counters already stored for a campaign are
                        // left as they are.
                        boolean hasRecord = campaignDao.exists(campaignEx.getId());
                        if (!hasRecord) {
                            CampaignRecord campaignRecord = new CampaignRecord();
                            campaignRecord.id = campaignEx.getId();
                            campaignRecord.fca = campaignEx.getFca();
                            campaignRecord.fcb = campaignEx.getFcb();
                            campaignRecord.fcbCount = 0;
                            campaignRecord.fcaCount = 0;
                            // The insert time is recorded in epoch milliseconds.
                            campaignRecord.timestamp = System.currentTimeMillis();
                            campaignDao.insert(campaignRecord);
                        }

                    }
                }
            }
        }
    }


    /**
     * The result is an empty string when context is null, when the helper is null, or when any
     * step throws.
     */
    public static String readCachedValue(Context context, String key) {
        String result = "";
        try {
            if (context != null) {
                CampaignDbHelper dbHelper = CampaignDbHelper.getInstance(context);
                if (dbHelper != null) {
                    CacheStore mStore = CacheStore.getInstance(dbHelper);
                    // prepare is called before each read, once per call.
                    mStore.prepare();
                    result = mStore.getValue(key);

                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }


    /**
     * Synchronized on the class, so concurrent appends to the shared lists are serialized. When
     * campaignExList is null or empty, resultList is returned unchanged, even if it is null.
     */
    public synchronized static List<RecentRecord> appendCappedRecords(List<RecentRecord> resultList, List<CampaignEx> campaignExList) {
        RecentRecord recentRecord;
        CampaignEx campaignEx;
            if (campaignExList != null && campaignExList.size() > 0) {
                if (resultList == null) {
                    resultList = new ArrayList<>();
                }
                // The list is changed in place. With 20 records already present, each added
                // campaign first removes index 0, so the size stays 20.
                for (int i = 0; i < campaignExList.size(); i++) {
                    campaignEx = campaignExList.get(i);
                    if (campaignEx != null) {
                        recentRecord = new RecentRecord(campaignEx.getId(), campaignEx.getCreativeId());
                        // keep at most 20 records, dropping the oldest
                        if (resultList.size() >= 20) {
                            resultList.remove(0);
                        }
                        resultList.add(recentRecord);
                    }
                }
            }
        return resultList;
    }

    public static void cacheRecordsForKey(String key, List<CampaignEx> list) {
        Map<String, List<RecentRecord>> recordMap = CampaignRecordCache.records;
        // A null map or an empty campaign list leaves the cache untouched.
        if (recordMap == null || list == null || list.size() <= 0) {
            return;
        }
        // With an empty key, no list is updated, but the map is still written back below.
        if (AppUtils.isNonEmpty(key)) {
            List<RecentRecord> keyRecords;
            if (recordMap.containsKey(key)) {
                keyRecords = recordMap.get(key);
            } else {
                keyRecords = new ArrayList<>();
            }
            // An existing list is appended in place and put back under the same key. A new list is
            // created only for an unseen key.
            recordMap.put(key, appendCappedRecords(keyRecords, list));
        }
        CampaignRecordCache.records = recordMap;
    }
}
