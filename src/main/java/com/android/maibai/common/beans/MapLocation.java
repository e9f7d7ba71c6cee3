/*
 * Wraps an AMap location client created on the application context. registLocation must run first,
 * since startLocation uses the client it creates. unRegist detaches the listener, stops and
 * destroys that client, and does nothing if none was created.
 */
package com.android.maibai.common.beans;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.maibai.common.base.MaiBaiApplication;

public class MapLocation {
    private AMapLocationClient mLocationClient = null;
    private AMapLocationListener mLocationListener;

    public void registLocation(AMapLocationListener locationListener) {
        this.mLocationListener = locationListener;
        // Each call builds a new client and listener binding.
        mLocationClient = new AMapLocationClient(MaiBaiApplication.INSTANCE);
        mLocationClient.setLocationListener(mLocationListener);
    }

    public void startLocation(AMapLocationClientOption mLocationOption) {
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public void unRegist() {
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mLocationListener);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

}
