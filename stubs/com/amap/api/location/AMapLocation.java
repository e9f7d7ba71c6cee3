/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry): one
 * location fix, as AMapLocationClient hands it to its listener. The client hands on known fixes
 * only, so the error code is always 0 (success).
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return 0;
    }
}
