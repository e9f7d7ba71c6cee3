/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model, not served by any registry): a marker on
 * the map, with its options and an object the app attaches.
 */
package com.amap.api.maps.model;

public class Marker {
    private final MarkerOptions options;
    private Object object;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
