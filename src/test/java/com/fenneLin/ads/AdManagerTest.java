/*
 * Starts the SDK through AdManager.init, then builds an HttpRequest whose info headers must carry
 * what init stored. AdManager keeps its state in static fields and shared preferences, so the
 * request step relies on init having run earlier in the same process. Some results arrive later:
 * the user agent only after main-looper time passes, and the SDK names and cache folder after a
 * polling wait, so the test advances the looper and polls before it reads them.
 */
package com.fenneLin.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Looper;

import com.fenneLin.net.HttpRequest;

import java.io.File;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /** The novel SDK's start-up from a host app, then a request carrying what it found. */
    @Test
    public void initStoresIdsAndRequestsCarryThem() throws Exception {
        // Set before init; the later getChannelId check shows init keeps this value.
        AdManager.setChannelId("ch-9");
        AdManager.init(RuntimeEnvironment.getApplication(), "ad-1", "r-7", false);
        assertTrue(AdManager.initialized);
        assertEquals("ad-1", AdManager.lastAppId);
        assertEquals("ad-1", AdManager.getPrefs().getString("last_appid", null));
        assertEquals("r-7", AdManager.getPrefs().getString("last_reward_appid", null));
        assertTrue(AdManager.getPrefs().getLong("app_install_time", 0L) > 0L);
        // Two seconds of main-looper time let the user agent be captured and saved, which the next
        // lines compare with the stored preference.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(AdManager.userAgent, AdManager.getPrefs().getString("user_agent", null));
        assertFalse(AdManager.userAgent.isEmpty());
        File cacheDir = new File(Environment.getExternalStorageDirectory(), ".ibkcache");
        // Polls up to 100 times at 20 ms, about 2 s, and stops early once the SDK name list is
        // filled and the cache folder exists.
        for (int i = 0; i < 100 && (AdManager.adSdkNames.isEmpty() || !cacheDir.isDirectory()); i++) {
            Thread.sleep(20);
        }
        assertEquals("ch-9", AdManager.getChannelId());

        // Coordinates keep their decimal point under a locale that writes a comma.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.PASSIVE_PROVIDER);
        fix.setLatitude(39.904);
        fix.setLongitude(116.397);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, fix);
        Locale locale = Locale.getDefault();
        // The German locale writes decimals with a comma, so the header values show whether
        // formatting ignores the default locale.
        Locale.setDefault(Locale.GERMANY);

        HttpRequest request = new HttpRequest("novel.example/book list", null);
        try {
            request.addInfoHeaders();
        } finally {
            // Restored in finally so the changed locale cannot leak into later tests, even if
            // addInfoHeaders throws.
            Locale.setDefault(locale);
        }
        Map<String, String> headers = request.getHeaders();
        // Coordinates are rounded to two decimals: 116.397 becomes 116.40 and 39.904 becomes
        // 39.90.
        assertEquals("116.40", headers.get("info-lon"));
        assertEquals("39.90", headers.get("info-lat"));
        // The scheme is added and the space is percent-encoded as %20.
        assertEquals("http://novel.example/book%20list", request.getUrl());
        // The product header carries the reward id given to init and the ad-product header the app
        // id.
        assertEquals("r-7", headers.get("info-product"));
        assertEquals("ad-1", headers.get("info-adproduct"));
        assertEquals("sigmobsdk,gdtsdk,snssdk", headers.get("info-thirdsdk"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), headers.get("info-pkg"));
    }
}
