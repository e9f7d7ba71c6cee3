/*
 * Stand-in for the AMap map SDK (com.amap.api.maps, not served by any registry): a camera move, a
 * plain holder of the zoom and/or the position it asks for.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdate {
    final float zoom;
    final CameraPosition position;

    CameraUpdate(float zoom, CameraPosition position) {
        this.zoom = zoom;
        this.position = position;
    }
}
