/*
 * Stand-in for the Tencent QQ SDK (com.tencent.tauth, not served by any registry): the QQ
 * sign-in/share service. There is no QQ app here, so each share is logged and answered with
 * listener.onCancel() (nothing was shared).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Tencent {
    private static final String TAG = "Tencent";
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, "shareToQQ appId=" + appId + " " + params + ": no QQ app, cancelled");
        listener.onCancel();
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        Log.i(TAG, "shareToQzone appId=" + appId + " " + params + ": no QQ app, cancelled");
        listener.onCancel();
    }
}
