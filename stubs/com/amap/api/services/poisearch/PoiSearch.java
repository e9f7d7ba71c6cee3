/*
 * Stand-in for the AMap search SDK (com.amap.api.services, not served by any registry): the place
 * search; the app only implements its listener and never searches.
 */
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

public class PoiSearch {
    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }
}
