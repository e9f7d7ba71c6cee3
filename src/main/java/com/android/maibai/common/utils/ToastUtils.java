/*
 * Shows short or long toasts with the application instance as context, so callers need no Context
 * of their own.
 */
package com.android.maibai.common.utils;

import android.widget.Toast;

import com.android.maibai.common.base.MaiBaiApplication;

/**
 * Toast
 */

public class ToastUtils {

    /**
     * 短吐司
     */
    public static void shortToast(String msg) {
        Toast.makeText(MaiBaiApplication.INSTANCE,msg,Toast.LENGTH_SHORT).show();
    }

    /**
     * 长吐司
     */
    public static void longToast(String msg) {
        Toast.makeText(MaiBaiApplication.INSTANCE,msg,Toast.LENGTH_LONG).show();
    }
}
