package com.android.maibai.common.beans.event;

/**
 * Posted by MainActivity when the shown tab changes.
 */
public class TabChangedEvent {
    public int position;

    public TabChangedEvent(int position) {
        this.position = position;
    }
}
