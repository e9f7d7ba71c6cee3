/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry): the
 * receiver of location fixes.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
