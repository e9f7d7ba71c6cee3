package com.android.maibai.common.beans;

/**
 * Product of productList / searchResult; prices are numeric strings.
 */
public class ProductModel {
    private String id;//商品 ID
    private String imgUrl;//缩略图地址(相对路径)
    private String name;//商品名称
    private String price;//商品价格
    private String originPrice;//原价

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }
}
