/*
 * Keeps an SQLite table that maps each cached URL to a local file path, with its download time and
 * last access time. Callers construct it, call open() first, then use find and save to look up and
 * record entries, while cleanupExpired prunes old rows together with their files. Every method
 * that touches the database is synchronized on the instance.
 */
package ad.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public final class CacheStore {
    // Without a name the database lives in memory.
    public static final String DB_NAME = null;
    /**
     * Shared by every query. Values are read back by column name, so only the set of names
     * matters, not their order.
     */
    public static final String[] COLUMNS = {"url", "date", "last_accessed", "filename"};
    /**
     * Static, so the once-a-day throttle is shared by all instances in the process. Starting at
     * zero makes the first call run.
     */
    public static long lastCleanupTime = 0;
    public SQLiteDatabase database;
    public CacheDbHelper helper;

    /**
     * In-memory form of one row. date and lastAccessed are compared with
     * System.currentTimeMillis(), so they hold epoch milliseconds, and filename is opened directly
     * as a File path.
     */
    public static class CacheEntry {
        public String filename;
        public long date;
        public long lastAccessed;
        public String url;

    }

    public static class CacheDbHelper extends SQLiteOpenHelper {
        public CacheDbHelper(Context context) {
            super(context, CacheStore.DB_NAME, null, 1);
        }

        public void onCreate(SQLiteDatabase database) {
            // url is the primary key, so each URL has at most one row.
            database.execSQL("CREATE TABLE cache( url TEXT PRIMARY KEY, date DATETIME, last_accessed DATETIME, filename TEXT);");
        }

        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            // An upgrade discards all cached rows instead of migrating them.
            database.execSQL("DROP TABLE IF EXISTS cache");
            database.execSQL("CREATE TABLE cache( url TEXT PRIMARY KEY, date DATETIME, last_accessed DATETIME, filename TEXT);");
        }
    }

    public CacheStore(Context context) {
        this.helper = new CacheDbHelper(context);
    }

    public final synchronized void deleteByUrl(String url) {
        this.database.delete("cache", "url=?", new String[]{url});
    }

    // Runs at most once a day; removes entries older than a day that were not used in the last hour.
    public synchronized void cleanupExpired() {
        if (lastCleanupTime + 86400000 > System.currentTimeMillis()) {
            return;
        }
        lastCleanupTime = System.currentTimeMillis();
        // Example: a row saved at T and last read at T+10 min is picked at T+25 h, because both
        // T+24 h and T+70 min lie before now.
        Cursor query = this.database.query("cache", COLUMNS, "date + 86400000 < " + lastCleanupTime + " AND last_accessed + 3600000 < " + lastCleanupTime, null, null, null, null);
        if (query != null && query.moveToFirst()) {
            do {
                String url = query.getString(query.getColumnIndex("url"));
                String filename = query.getString(query.getColumnIndex("filename"));
                File file = new File(filename);
                // The row is deleted only when its file is already gone or was just deleted. A
                // file that cannot be deleted keeps its row for a later pass.
                if (!file.exists() || file.delete()) {
                    deleteByUrl(url);
                }
            } while (query.moveToNext());
            query.close();
        } else if (query != null) {
            query.close();
        }
    }

    /**
     * Must run before any other method, since database stays null until then. It returns this so
     * construction and opening chain in one expression.
     */
    public synchronized CacheStore open() {
        this.database = this.helper.getWritableDatabase();
        return this;
    }

    /**
     * A hit also rewrites last_accessed to the current time, so any lookup counts as a use and
     * keeps the row out of cleanup for another hour.
     */
    public synchronized CacheEntry find(String url) {
        CacheEntry cacheEntry;
        Cursor query = this.database.query("cache", COLUMNS, "url=?", new String[]{url}, null, null, null);
        if (query == null || !query.moveToFirst()) {
            if (query != null) {
                query.close();
            }
            cacheEntry = null;
        } else {
            CacheEntry entry = new CacheEntry();
            entry.url = url;
            entry.date = query.getLong(query.getColumnIndex("date"));
            entry.lastAccessed = System.currentTimeMillis();
            entry.filename = query.getString(query.getColumnIndex("filename"));
            query.close();
            ContentValues contentValues = new ContentValues();
            contentValues.put("url", entry.url);
            contentValues.put("date", entry.date);
            contentValues.put("last_accessed", entry.lastAccessed);
            contentValues.put("filename", entry.filename);
            this.database.update("cache", contentValues, "url=?", new String[]{entry.url});
            cacheEntry = entry;
        }
        return cacheEntry;
    }

    public synchronized void save(CacheEntry cacheEntry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", cacheEntry.url);
        contentValues.put("date", cacheEntry.date);
        contentValues.put("last_accessed", cacheEntry.lastAccessed);
        contentValues.put("filename", cacheEntry.filename);
        // find decides between update and insert. It also touches last_accessed, but the update
        // below then writes the entry's own value.
        if (find(cacheEntry.url) != null) {
            this.database.update("cache", contentValues, "url=?", new String[]{cacheEntry.url});
        } else {
            this.database.insert("cache", null, contentValues);
        }
    }


}
