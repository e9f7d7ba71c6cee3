/*
 * Holds one liked product as five strings (ID, relative image path, name, spec and price) and
 * exposes them through getters only, so instances are read-only to callers.
 */
package com.android.maibai.common.beans;

/**
 * Liked product of getMyLikeProduct.
 */
public class MyFavorProductModel {
    private String productId;//商品 ID
    private String productImg;//图片(相对路径)
    private String productName;//商品名称
    private String productType;//规格
    private String productPrice;//价格

    public String getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductPrice() {
        return productPrice;
    }
}
