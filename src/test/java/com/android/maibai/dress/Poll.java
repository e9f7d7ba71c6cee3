/*
 * Sets the device position for the try-on tests. It grants both location permissions and stores a
 * GPS last-known location in Robolectric's location manager shadow, so screens that ask for the
 * last known fix get this one.
 */
package com.android.maibai.dress;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers of the try-on tab. */
final class Poll {

    /** The device's last known position (GPS), which the AMap location stand-in reports. */
    static void locateAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the fix is set, so a screen's permission check passes
        // before it asks for a location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // Only the GPS provider is set, and a later call replaces the earlier fix; a test clears
        // it by setting null for this provider.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }
}
