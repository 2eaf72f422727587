/*
 * Runs SdkInitializer.init against the local server and checks what it leaves behind: the app key
 * in AdEventTracker, each channel's app key in AdEventTracker's store, and the /track/init
 * reports. The init's answer arrives asynchronously, so every init is followed by settle before
 * anything is read. Without a declared FileProvider the init must stop before contacting the
 * server.
 */
package ad.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import ad.device.AdEventTracker;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SdkInitializerTest {

    final Application app = RuntimeEnvironment.getApplication();

    /** FileProvider keeps each authority's roots for the process; each test has new directories. */
    @Before
    public void forgetProviderRoots() throws Exception {
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Waits for the init's answer and lets its handlers run. */
    static void settle() throws InterruptedException {
        // Thirty rounds of a 30 ms sleep and 100 ms of looper time: about 0.9 s of real time for
        // the network thread and 3 s of clock for posted work.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void initStoresEachConfiguredChannelAndTracks() throws Exception {
        StandInServer server = StandInServer.start();
        new SdkInitializer().init(app, "openset-lite");
        settle();
        assertEquals("openset-lite", AdEventTracker.appKey);
        assertEquals("tt-lite", AdEventTracker.getValue(app, "chuanshanjia_appkey"));
        // kuaishou is not configured for this app key, so its entry reads empty.
        assertEquals("", AdEventTracker.getValue(app, "kuaishou_appkey"));
        String deviceId = AdEventTracker.getDeviceId(app);
        // The device id must exist after the first init.
        assertTrue(deviceId.length() > 0);
        // The app's next launch reports the same device id.
        new SdkInitializer().init(app, "openset-lite");
        settle();
        int tracked = 0;
        for (String sent : server.sent("/track/init")) {
            tracked += sent.contains(deviceId) ? 1 : 0;
        }
        // Both inits must report the same id, so exactly two /track/init bodies carry it.
        assertEquals(2, tracked);
    }

    @Test
    public void unknownAppKeyInitsNoChannel() throws Exception {
        StandInServer.start();
        new SdkInitializer().init(app, "no-such-app");
        settle();
        // An app key the server does not know leaves every channel key empty.
        assertEquals("", AdEventTracker.getValue(app, "chuanshanjia_appkey"));
    }

    @Test
    public void missingFileProviderStopsTheInit() throws Exception {
        StandInServer server = StandInServer.start();
        // Removes the FileProvider declaration so the init finds no provider.
        shadowOf(app.getPackageManager()).removeProvider(
                new ComponentName(app, "android.support.v4.content.FileProvider"));
        new SdkInitializer().init(app, "openset-noprovider");
        settle();
        // No request for this app key may reach /app/init.
        assertTrue(server.sent("/app/init/openset-noprovider").isEmpty());
        assertEquals("", AdEventTracker.getValue(app, "chuanshanjia_appkey"));
    }
}
