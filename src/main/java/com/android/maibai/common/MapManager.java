package com.android.maibai.common;

import com.amap.api.location.AMapLocationClientOption;

/**
 * Location options shared by the map screens.
 */
public class MapManager {

    /**
     * Options for a single fix: the client reports once, and callers start it again when they
     * want a new one.
     */
    public static AMapLocationClientOption getOnceLocationOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        return option;
    }
}
