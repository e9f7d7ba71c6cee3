/*
 * Holder of one mailing address. The province, city and region each pair an id with a display
 * name. After creation only the recipient, phone, province name and default flag can be changed.
 */
package com.android.maibai.common.beans;

import java.io.Serializable;

/**
 * Mail address of getAddressList; travels in bundles as Serializable.
 */
public class MyAddressModel implements Serializable {
    private String id;//地址 ID
    private String name;//收件人
    private String phone;//电话
    private String provinceId;//省 ID
    private String provinceName;//省
    private String cityId;//市 ID
    private String cityName;//市
    private String regionId;//区 ID
    private String regionName;//区
    private String detailAddress;//详细地址
    /**
     * Compared as an int; 1 marks the default address and any other value does not.
     */
    private int isDefault;//1 默认地址

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Changes only the name; provinceId keeps its old value.
     */
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    /**
     * Changes only this object's flag; other addresses in the same list keep theirs.
     */
    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
