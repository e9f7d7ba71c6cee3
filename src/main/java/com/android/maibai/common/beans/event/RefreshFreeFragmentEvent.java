package com.android.maibai.common.beans.event;

/**
 * Asks the free-product and map pages of the try-on tab to reload.
 */
public class RefreshFreeFragmentEvent {
}
