package com.android.maibai.common.beans;

/**
 * Product category of productTypeList; the id also serves as the tab's view id.
 */
public class ProductTypeModel {
    private int id;//分类 ID
    private String name;//分类名称

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
