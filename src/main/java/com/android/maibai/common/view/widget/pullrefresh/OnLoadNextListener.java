/*
 * Single-method callback that IPullToRefresh implementations accept through setLoadNextListener.
 */
package com.android.maibai.common.view.widget.pullrefresh;

public interface OnLoadNextListener {

    void onLoadNext();

}
