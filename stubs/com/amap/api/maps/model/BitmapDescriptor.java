/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model, not served by any registry): a marker or
 * location icon, holding its bitmap.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
