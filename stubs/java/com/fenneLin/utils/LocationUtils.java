package com.fenneLin.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.fenneLin.ads.AdManager;

/**
 * Stand-in for the novel SDK's location: the last fix any provider left, null without one or
 * without the location permission.
 */
public class LocationUtils {

    public static Location getLastLocation() {
        try {
            LocationManager manager = (LocationManager) AdManager.getContext().getSystemService(Context.LOCATION_SERVICE);
            return manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }
}
