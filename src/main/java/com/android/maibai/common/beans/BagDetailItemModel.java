/*
 * Plain holder for one payment entry: a description, a time string, a float fee and a payment-way
 * string, each read and written through a getter and setter with no checks.
 */
package com.android.maibai.common.beans;

public class BagDetailItemModel {
    private String payDes;
    private String payTime;
    private float payFee;
    private String payWay;

    public String getPayDes() {
        return payDes;
    }

    public void setPayDes(String payDes) {
        this.payDes = payDes;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public float getPayFee() {
        return payFee;
    }

    public void setPayFee(float payFee) {
        this.payFee = payFee;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }
}
