/*
 * Stand-in for the AMap location SDK (com.amap.api.location, not served by any registry): the
 * options of a location request. Only the ones the app sets.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    boolean onceLocation;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
