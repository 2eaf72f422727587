package ads.base.db;

import android.content.ContentValues;
import android.database.Cursor;

import app.core.entity.CampaignRecord;

/**
 * Stand-in for Mintegral's (renamed) campaign cap table: a record per campaign id with its caps
 * and shown counts; records start over after a day (refresh).
 */
public class CampaignDao {

    private static CampaignDao instance;
    public final CampaignDbHelper helper;

    private CampaignDao(CampaignDbHelper helper) {
        this.helper = helper;
    }

    public static synchronized CampaignDao getInstance(CampaignDbHelper helper) {
        if (instance == null) {
            instance = new CampaignDao(helper);
        }
        return instance;
    }

    public boolean exists(String id) {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT 1 FROM campaign WHERE id = ?", new String[]{id})) {
            return c.moveToFirst();
        }
    }

    public void insert(CampaignRecord record) {
        ContentValues values = new ContentValues();
        values.put("id", record.id);
        values.put("fca", record.fca);
        values.put("fcb", record.fcb);
        values.put("fca_count", record.fcaCount);
        values.put("fcb_count", record.fcbCount);
        values.put("ts", record.timestamp);
        helper.getWritableDatabase().insert("campaign", null, values);
    }

    /** The ids of campaigns shown as often as their cap allows. */
    public long[] getCfcCampaignIds() {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT id FROM campaign WHERE fca > 0 AND fca_count >= fca", null)) {
            long[] ids = new long[c.getCount()];
            for (int i = 0; c.moveToNext(); i++) {
                ids[i] = Long.parseLong(c.getString(0));
            }
            return ids;
        }
    }

    public void refresh() {
        helper.getWritableDatabase().delete("campaign", "ts < ?", new String[]{String.valueOf(System.currentTimeMillis() - 86400000L)});
    }
}
