package com.android.maibai.common.beans.event;

/**
 * Outcome of a WeChat or Alipay payment: 200 = paid, 201 = failed or cancelled.
 */
public class PayResultEvent {
    public int payResult;

    public PayResultEvent(int payResult) {
        this.payResult = payResult;
    }
}
