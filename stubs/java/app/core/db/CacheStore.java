package app.core.db;

import android.database.Cursor;

import ads.base.db.CampaignDbHelper;

/**
 * Stand-in for Mintegral's (renamed) key-value cache table: prepare drops expired values, getValue
 * reads one ("" when absent).
 */
public class CacheStore {

    private static CacheStore instance;
    public final CampaignDbHelper helper;

    private CacheStore(CampaignDbHelper helper) {
        this.helper = helper;
    }

    public static synchronized CacheStore getInstance(CampaignDbHelper helper) {
        if (instance == null) {
            instance = new CacheStore(helper);
        }
        return instance;
    }

    public void prepare() {
        helper.getWritableDatabase().delete("cache", "expires < ?", new String[]{String.valueOf(System.currentTimeMillis())});
    }

    public String getValue(String key) {
        try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT value FROM cache WHERE key = ?", new String[]{key})) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }
}
