package com.raldavo.milkeyway.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location, from the GPS provider or else the network provider, taken
 * once when the tracker is made.
 */
public class GPSTracker {

    private Location location;

    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (location == null && locationManager.isProviderEnabled(provider))
                location = locationManager.getLastKnownLocation(provider);
        }
    }

    /** True when an enabled provider has a last known location. */
    public boolean canGetLocation() {
        return location != null;
    }

    /** 0.0 when there is no location. */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0.0;
    }

    /** 0.0 when there is no location. */
    public double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }
}
