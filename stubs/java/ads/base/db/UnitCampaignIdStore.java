package ads.base.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Mintegral's (renamed) per-unit campaign id table: the ids a unit's requests exclude.
 */
public class UnitCampaignIdStore {

    private static UnitCampaignIdStore instance;
    public final CampaignDbHelper helper;

    private UnitCampaignIdStore(CampaignDbHelper helper) {
        this.helper = helper;
    }

    public static synchronized UnitCampaignIdStore getInstance(CampaignDbHelper helper) {
        if (instance == null) {
            instance = new UnitCampaignIdStore(helper);
        }
        return instance;
    }

    public List<String> getCampaignIds(String unitId) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT campaign_id FROM unit_campaign WHERE unit_id = ?", new String[]{unitId})) {
            while (c.moveToNext()) {
                ids.add(c.getString(0));
            }
        }
        return ids;
    }
}
