package com.android.maibai.common.beans;

/**
 * Option of the degree pickers: a number, with an optional label to show instead of it.
 */
public class TypeBean {
    private float id;//数值
    private String name;//显示文字

    public TypeBean(float id) {
        this.id = id;
    }

    public TypeBean(float id, String name) {
        this.id = id;
        this.name = name;
    }

    public float getId() {
        return id;
    }

    /**
     * Null when built from the number alone.
     */
    public String getName() {
        return name;
    }
}
