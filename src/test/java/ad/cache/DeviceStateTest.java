/*
 * Checks three pieces of device state the ad code keeps in static fields. These are the battery
 * level and plug state from ACTION_BATTERY_CHANGED broadcasts, the last location fix taken by
 * LocationUpdater, and which package names from a server list are installed. Each part triggers
 * its source through Robolectric's shadows, runs the main looper so the callbacks are delivered,
 * then reads the static fields directly.
 */
package ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class DeviceStateTest {

    /** Battery broadcasts, one location fix and the installed-app filter, registered as a host app would. */
    @Test
    public void keepsBatteryLocationAndInstalledApps() {
        Application app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 42).putExtra("scale", 100).putExtra("plugged", 2));
        // Broadcasts are delivered on the main looper, so BatteryState changes only once it idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42, BatteryState.level);
        assertEquals(2, BatteryState.plugged);

        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        AppUtils.locationListener = new LocationUpdater(manager);
        // Zero minimum time and distance, so the simulated fix below is delivered at once.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0F, AppUtils.locationListener);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2);
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.2, AppUtils.lastLocation.getLatitude(), 0);
        // After one fix the LocationUpdater must have removed itself, leaving the manager with no
        // update listeners.
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());

        SdkInitializer.appContext = app;
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.shop";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // Only names the package manager reports as installed are kept, here one of the two.
        AppInfo.filterInstalled(new JSONArray().put("com.example.shop").put("com.example.absent"));
        assertEquals("[\"com.example.shop\"]", AppInfo.installedPackages.toString());
        // filterInstalled also records the host's own package name.
        assertEquals(app.getPackageName(), AppInfo.packageName);
    }
}
