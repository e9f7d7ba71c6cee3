package com.android.maibai.common.beans;

/**
 * Optometrist of getMasterList; headUrl is a full URL, level 0..5.
 */
public class MasterModel {
    private String headUrl;//头像
    private String name;//姓名
    private int level;//等级
    private String address;//地址
    private String distance;//距离(公里)
    private String phone;//电话
    private String orgName;//机构名称

    public String getHeadUrl() {
        return headUrl;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getPhone() {
        return phone;
    }

    public String getOrgName() {
        return orgName;
    }
}
