/*
 * Exercises AdCache readiness and retry rules and DownloadDao's cursor handling under Robolectric.
 * Readiness is set up purely through the adtalos_cache SharedPreferences entries for a unit: the
 * stored ad under the unit name, its save time under unit_date and its preload URLs under
 * unit_preloads. The retry test runs a real load against the local server and counts the requests
 * it logs, while every AdListener call lands in the events list through a dynamic proxy. setUp
 * points SdkInitializer.appContext at the test application before each test, and the tests read
 * their preferences and build the DAO from it.
 */
package ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdCacheTest {

    /**
     * A CopyOnWriteArrayList, since listener calls may come from a loader thread while the test
     * thread polls the list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() {
        SdkInitializer.appContext = RuntimeEnvironment.getApplication();
    }

    private AdCache cache(String unit) {
        AdCache cache = new AdCache(unit, 0);
        // Every AdListener method records its own name and returns null; add always yields true,
        // so the ternary only gives the lambda a null result.
        cache.listeners.listener = (AdListener) Proxy.newProxyInstance(AdListener.class.getClassLoader(),
                new Class<?>[] {AdListener.class}, (proxy, method, args) -> events.add(method.getName()) ? null : null);
        return cache;
    }

    @Test
    public void storedAdIsReadyForAnHourAndOnlyWithItsPreloadsCached() {
        SharedPreferences prefs = SdkInitializer.appContext.getSharedPreferences("adtalos_cache", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        // The save time is 61 minutes old, one minute past the hour, so the stored ad must count
        // as expired.
        prefs.edit().putString("u", "{}").putLong("u_date", now - 61 * 60 * 1000).commit();
        assertFalse(cache("u").isReady());
        // Moving the date to now makes the same stored ad fresh again.
        prefs.edit().putLong("u_date", now).commit();
        assertTrue(cache("u").isReady());
        // A preload URL with no cached copy makes even a fresh ad not ready.
        prefs.edit().putStringSet("u_preloads", Collections.singleton("https://assets.example/webad/none.png")).commit();
        assertFalse(cache("u").isReady());
    }

    @Test
    public void failedLoadIsRetriedMaxRetriesTimesThenTheImpressionFails() throws Exception {
        StandInServer server = StandInServer.start();
        // Requests already logged on this path are counted first, so the final check compares only
        // the difference.
        int before = server.sent("/webad/request").size();
        AdCache cache = cache(""); // the stand-in server has no ad for an empty unit
        // One load plus two retries: three requests and three onFailedToLoad calls, as asserted
        // below.
        cache.maxRetries = 2;
        cache.loadedAt = System.currentTimeMillis();
        cache.load();
        // Waits up to 10 s for a ready ad; once every retry has failed it must end in
        // onImpressionFailed.
        cache.waitAndShow(10000);
        // Up to 100 rounds: a 50 ms sleep for the network thread, then 200 ms of looper time so
        // posted retries and callbacks run.
        for (int i = 0; i < 100 && !events.contains("onImpressionFailed"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(Arrays.asList("onFailedToLoad", "onFailedToLoad", "onFailedToLoad", "onImpressionFailed"), events);
        assertEquals(3, server.sent("/webad/request").size() - before);
    }

    @Test
    public void downloadRecordLookupsCloseTheirCursors() {
        List<Cursor> cursors = new ArrayList<>();
        DownloadDao dao = new DownloadDao(SdkInitializer.appContext);
        // The cursor factory keeps every cursor the DAO's queries open, so the test can check
        // afterwards that each one was closed.
        dao.database = SQLiteDatabase.create((db, driver, table, query) -> {
            Cursor c = new SQLiteCursor(driver, table, query);
            cursors.add(c);
            return c;
        });
        // Creates the DAO's tables in the in-memory database that replaced its own.
        dao.helper.onCreate(dao.database);
        dao.save("https://assets.example/webad/ad.apk", 7, "", 0); // the first save finds no row
        assertEquals(7, dao.find("https://assets.example/webad/ad.apk").id);
        // Two cursors: one from the lookup inside save, which finds no row, and one from find.
        assertEquals(2, cursors.size());
        assertTrue(cursors.get(0).isClosed() && cursors.get(1).isClosed());
    }
}
