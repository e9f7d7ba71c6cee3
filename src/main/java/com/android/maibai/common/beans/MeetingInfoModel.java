package com.android.maibai.common.beans;

/**
 * Try-on meeting place of viewGuide, shown as a map marker.
 */
public class MeetingInfoModel {
    private String latitude;//纬度
    private String longitude;//经度
    private String address;//地址
    private String name;//名称
    private String phone;//电话

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
