/*
 * Location callback that stores each new fix in AppUtils.lastLocation, then unregisters the
 * listener held in AppUtils.locationListener. The other callbacks do nothing.
 */
package ad.cache;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import app.util2.AppUtils;

public final class LocationUpdater implements LocationListener {
    public final LocationManager locationManager;

    public LocationUpdater(LocationManager locationManager) {
        this.locationManager = locationManager;
    }

    public void onLocationChanged(Location location) {
        AppUtils.lastLocation = location;
        LocationListener listener = AppUtils.locationListener;
        // When AppUtils.locationListener is null, nothing is removed, and later fixes keep
        // overwriting lastLocation.
        if (listener != null) {
            this.locationManager.removeUpdates(listener);
        }
    }

    public void onProviderDisabled(String str) {
    }

    public void onProviderEnabled(String str) {
    }

    public void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
