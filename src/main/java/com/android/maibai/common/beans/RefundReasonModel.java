/*
 * Holds one refund reason with its id, list position and a checked flag. Only reason and checked
 * can be read back, and setChecked lets a list toggle the selection in place.
 */
package com.android.maibai.common.beans;

/**
 * One choosable refund reason.
 */
public class RefundReasonModel {
    private String reason;//原因
    private int id;//ID
    private int position;//位置
    private boolean checked;//是否选中

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
