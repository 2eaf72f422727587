package ads.base.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mintegral.msdk.base.entity.CampaignEx;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Mintegral's (renamed) splash campaign cache: the campaigns last saved for a unit,
 * as their JSON.
 */
public class SplashCampaignDao {

    private static SplashCampaignDao instance;
    public final CampaignDbHelper helper;

    private SplashCampaignDao(CampaignDbHelper helper) {
        this.helper = helper;
    }

    public static synchronized SplashCampaignDao getInstance(CampaignDbHelper helper) {
        if (instance == null) {
            instance = new SplashCampaignDao(helper);
        }
        return instance;
    }

    /** Replaces what was cached for unitId. */
    public void save(List<CampaignEx> campaigns, String unitId) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.delete("splash_campaign", "unit_id = ?", new String[]{unitId});
        for (CampaignEx campaign : campaigns) {
            ContentValues values = new ContentValues();
            values.put("unit_id", unitId);
            values.put("json", campaign.json.toString());
            values.put("ts", System.currentTimeMillis());
            db.insert("splash_campaign", null, values);
        }
    }

    public List<CampaignEx> get(String unitId) {
        List<CampaignEx> campaigns = new ArrayList<>();
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT json FROM splash_campaign WHERE unit_id = ? ORDER BY ts DESC", new String[]{unitId})) {
            while (c.moveToNext()) {
                campaigns.add(new CampaignEx(new JSONObject(c.getString(0))));
            }
        } catch (JSONException e) {
            // a damaged row ends the list
        }
        return campaigns;
    }
}
