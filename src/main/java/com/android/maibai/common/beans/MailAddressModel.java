package com.android.maibai.common.beans;

/**
 * Province, city or district choosable in the address picker.
 */
public class MailAddressModel {

    private String id;//ID
    private String name;//名称

    public MailAddressModel() {
    }

    public MailAddressModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
