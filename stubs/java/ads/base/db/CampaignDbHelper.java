package ads.base.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Stand-in for Mintegral's (renamed) campaign database: campaign frequency caps, the splash
 * campaign cache, campaign ids per unit and a key-value cache.
 */
public class CampaignDbHelper extends SQLiteOpenHelper {

    private static CampaignDbHelper instance;

    private CampaignDbHelper(Context context) {
        super(context, "mtg_campaign.db", null, 1);
    }

    public static synchronized CampaignDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CampaignDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE campaign (id TEXT PRIMARY KEY, fca INTEGER, fcb INTEGER, fca_count INTEGER, fcb_count INTEGER, ts INTEGER)");
        db.execSQL("CREATE TABLE splash_campaign (unit_id TEXT, json TEXT, ts INTEGER)");
        db.execSQL("CREATE TABLE unit_campaign (unit_id TEXT, campaign_id TEXT)");
        db.execSQL("CREATE TABLE cache (key TEXT PRIMARY KEY, value TEXT, expires INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
