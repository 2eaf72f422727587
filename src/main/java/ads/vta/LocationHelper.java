/*
 * One shared instance, created lazily through the Holder class. start reads the newest last known
 * position on the calling thread. It then fills the country, province, city and position names
 * from the system geocoder on a thread of its own, so the names appear some time after start
 * returns. getLocation is static and can be used on its own. It also records when that position
 * was taken.
 */
package ads.vta;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import ad.device.Coordinate;
import ad.device.DeviceUtil;
import ads.core.ForwardingConfig;

import java.util.List;

/**
 * Where the device is: its last known position and the place names the system geocoder gives for
 * it. DeviceInfoImpl and the report parameters read the fields; a field nothing has set goes out
 * as "null".
 */
public class LocationHelper {

    public static class Holder {
        public static final LocationHelper INSTANCE = new LocationHelper();
    }

    /** When the last known position was taken, in ms; 0 while there is none. */
    public static long lastLocationTime;

    public String position;
    public String city;
    public String country;
    public String province;
    public String provinceName;
    public String cityName;
    public String countryName;
    public String positionName;
    public String historyPid;
    public String historyCid;
    public String historyPidc;
    public String historyCidc;

    /** Reads the last known position and, off the main thread, the names of its place. */
    public void start() {
        // The context comes from ForwardingConfig.instance, so that config must be set up before
        // start is called.
        final Context context = ForwardingConfig.instance.getContext();
        final Coordinate coordinate = getLocation(context);
        // With no position or no geocoder backend, start returns at once and earlier names stay as
        // they were.
        if (coordinate == null || !Geocoder.isPresent()) {
            return;
        }
        // Geocoder lookups can block on the network, so they run on a separate thread named
        // "location-names".
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Asks for at most one address for the position.
                    List<Address> found = new Geocoder(context).getFromLocation(coordinate.latitude, coordinate.longitude, 1);
                    if (found != null && !found.isEmpty()) {
                        Address address = found.get(0);
                        // All five names come from the same address. Any of them may be null when
                        // the geocoder lacks that part.
                        country = address.getCountryCode();
                        countryName = address.getCountryName();
                        provinceName = address.getAdminArea();
                        cityName = address.getLocality();
                        positionName = address.getSubLocality();
                    }
                } catch (Exception e) {
                }
            }
        }, "location-names").start();
    }

    /** The base station the device is attached to. */
    public String getClientStation() {
        return DeviceUtil.getCellLocation(ForwardingConfig.instance.getContext());
    }

    /**
     * The newest last known position of the enabled providers, or null when there is none or the
     * app may not read it. Sets lastLocationTime.
     */
    public static Coordinate getLocation(Context context) {
        Location newest = null;
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) lists only enabled providers. Each one's last known fix is
            // compared, and none is requested fresh.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // For example, fixes taken at times 1000 and 2000 keep the one at 2000, and a
                // provider with no fix is skipped.
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (Exception e) {
        }
        if (newest == null) {
            return null;
        }
        // lastLocationTime only changes when a position is found; a null result leaves the
        // previous value.
        lastLocationTime = newest.getTime();
        // Latitude and longitude are narrowed from double to float, which keeps about seven
        // significant digits.
        return new Coordinate((float) newest.getLatitude(), (float) newest.getLongitude());
    }
}
