/*
 * Contract for screens that expose their TopBar title bar.
 */
package com.android.maibai.common.view.abstracts;

import com.android.maibai.common.view.widget.TopBar;

/**
 * 标题栏
 */

public interface ITopbar {
    TopBar getTopbar();
}
