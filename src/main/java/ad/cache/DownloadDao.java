/*
 * Stores one row per URL in a download table holding an id, a package name and a version. open()
 * must be called before delete, save or find, since they use the database it assigns. All four
 * methods are synchronized on the DAO, so save's lookup-then-write cannot interleave with another
 * call on the same instance.
 */
package ad.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DownloadDao {

    // Without a name the database lives in memory.
    public static final String DB_NAME = null;
    public static final String[] COLUMNS = new String[]{"url", "id", "package", "version"};

    public DownloadDbHelper helper;
    public SQLiteDatabase database;

    public DownloadDao(Context context) {
        helper = new DownloadDbHelper(context);
    }

    public synchronized DownloadDao open() {
        // Create a database instance: either creates or opens existing one
        database = helper.getWritableDatabase();
        return this;
    }

    public synchronized void delete(String url) {
        database.delete("download", "url=?", new String[]{url});
    }

    /**
     * Upsert: an existing row for url is updated in place, otherwise a row is inserted, which
     * keeps url unique as the primary key requires.
     */
    public synchronized void save(String url, long id, String packageName, int version) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("id", id);
        values.put("package", packageName);
        values.put("version", version);

        if (find(url) != null) {
            // Update
            database.update("download", values, "url=?", new String[]{url});
        } else {
            // Insert
            database.insert("download", null, values);
        }
    }

    /**
     * Maps only the first matching row; the cursor is closed on both the found and the not-found
     * path, and null means no row for url.
     */
    public synchronized DownloadRecord find(String url) {
        Cursor c = database.query("download", COLUMNS, "url=?", new String[]{url}, null, null, null);
        if (c != null && c.moveToFirst()) {
            DownloadRecord record = new DownloadRecord();
            record.id = c.getLong(c.getColumnIndex("id"));
            record.packageName = c.getString(c.getColumnIndex("package"));
            record.version = c.getInt(c.getColumnIndex("version"));
            c.close();
            return record;
        }
        if (c != null) {
            c.close();
        }
        return null;
    }

    public static class DownloadRecord {

        public long id;
        public String packageName;
        public int version;
    }

    public static class DownloadDbHelper extends SQLiteOpenHelper {

        public DownloadDbHelper(Context context) {
            super(context, DB_NAME, null, 1);
        }

        /**
         * Moving to a newer schema version drops the table with all its rows and recreates it
         * empty.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Drop old table
            db.execSQL("DROP TABLE IF EXISTS download");

            // Create new table
            db.execSQL("CREATE TABLE download( url TEXT PRIMARY KEY, id BIGINT, package TEXT, version INTEGER);");
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE download( url TEXT PRIMARY KEY, id BIGINT, package TEXT, version INTEGER);");
        }
    }
}
