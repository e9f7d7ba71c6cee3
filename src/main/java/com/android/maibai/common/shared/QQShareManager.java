/*
 * Shares a link to QQ or to Qzone through the Tencent SDK. Both public share methods fill a Bundle
 * and hand it to doShare, which posts the matching SDK call onto the activity's UI thread. The
 * manager passes itself as the SDK listener, so success, error and cancel each end in a short
 * toast rather than a return value.
 */
package com.android.maibai.common.shared;

import android.app.Activity;
import android.os.Bundle;

import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.utils.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * <p>QQ 分享</p >
 */

public class QQShareManager implements IUiListener {
    /**
     * Created once per manager in the constructor; doShare does nothing while it is null.
     */
    private Tencent mTencent;
    private Activity activity;

    public QQShareManager(Activity activity) {
        this.activity = activity;
        // The client is built on the application context, while the activity is kept separately
        // for the share call itself.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MaiBaiApplication.INSTANCE);
    }

    public Tencent getmTencent() {
        return mTencent;
    }

    //QQ空间分享
    public void shareToQzone(final String title, final String summary, final String targeturl) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);//标题
        params.putString("summary", summary);//摘要
        params.putString("targetUrl", targeturl);//内容地址
        // Flag 1 makes doShare call shareToQzone.
        doShare(params, 1);
    }

    //QQ分享
    public void toShareQQ(String title, String summary, String targeturl, String imagurl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);//标题
        params.putString("summary", summary);//摘要
        params.putString("targetUrl", targeturl);//内容地址
        params.putString("imageLocalUrl", imagurl);//本地图片地址
        params.putString("appName", null);//应用名称
        params.putInt("cflag", 0);
        // Flag 0 makes doShare call shareToQQ.
        doShare(params, 0);
    }

    /**
     * qqtype 0 selects QQ and any other value selects Qzone; running inside runOnUiThread lets
     * callers invoke the share methods from any thread.
     */
    private void doShare(final Bundle params, final int qqtype) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (null != mTencent) {
                    if (qqtype == 0)
                        mTencent.shareToQQ(activity, params, QQShareManager.this);//分享QQ
                    else
                        mTencent.shareToQzone(activity, params, QQShareManager.this);//分享QQ空间
                }
            }
        });
    }

    @Override
    public void onComplete(Object o) {
        // Reached through the SDK because doShare passes QQShareManager.this as the listener.
        ToastUtils.shortToast("分享成功");
    }

    @Override
    public void onError(UiError uiError) {
        ToastUtils.shortToast("分享失败");
    }

    @Override
    public void onCancel() {
        ToastUtils.shortToast("分享取消");
    }

}
