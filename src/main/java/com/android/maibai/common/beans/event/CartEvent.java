package com.android.maibai.common.beans.event;

/**
 * Posted when the shopping cart changed (status 1 = an order was made from it).
 */
public class CartEvent {
    private int chartStatus;

    public int getChartStatus() {
        return chartStatus;
    }

    public void setChartStatus(int chartStatus) {
        this.chartStatus = chartStatus;
    }
}
