/*
 * Holds one share grid item: the platform a click triggers, plus the icon resource and label the
 * adapter shows.
 */
package com.android.maibai.common.shared;

/**
 * <p>分享平台的bean</p >
 */

public class SharedModel {
    public int iconRes;
    public String name;
    public SharedManager.SharedPlatform platform;

    public SharedModel(SharedManager.SharedPlatform platform, int iconRes, String name) {
        this.platform = platform;
        this.iconRes = iconRes;
        this.name = name;
    }

}
