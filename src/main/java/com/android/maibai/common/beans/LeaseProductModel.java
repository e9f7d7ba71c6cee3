package com.android.maibai.common.beans;

/**
 * Product to rent, of getLeaseList (leaseList / leaseTopList).
 */
public class LeaseProductModel {
    private String id;//商品 ID
    private String imgUrl;//缩略图地址(相对路径)
    private String name;//商品名称
    private String description;//描述
    private String price;//租金

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
