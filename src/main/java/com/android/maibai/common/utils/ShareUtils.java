/*
 * Wraps the WeChat share manager obtained in the constructor and turns picture and web-page shares
 * into calls that carry either a fixed scene code or the caller's share type.
 */
package com.android.maibai.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.maibai.R;

public class ShareUtils {
    private Context context;
    private WechatShareManager shareManager;

    public ShareUtils(Context ctx) {
        context = ctx;
        // 微信分享的管理类
        shareManager = WechatShareManager.getInstance(context);
    }

    /**
     * 分享Bitmap
     * 消息界面
     */
    public void shareBitmapToIM(Bitmap bitmap) {
        shareManager.sharePicture(bitmap, 0);
    }

    /**
     * 分享Bitmap
     * 朋友圈
     */
    public void shareBitmapToFriends(Bitmap bitmap) {
        shareManager.sharePicture(bitmap, 1);
    }

    /**
     * 分享App
     * 消息
     */
    public void shareAppToWeiXin(String url, int shareType) {
        // Uses the app icon resource as the page thumbnail; shareAppToWeiXinBitmap takes a
        // ready-made bitmap instead.
        int thumb = R.mipmap.icon_app;
        shareManager.shareWebPage(url, thumb, shareType);
    }

    public void shareAppToWeiXinBitmap(String url, Bitmap thumb, int shareType) {
        shareManager.shareWebPageBitmap(url, thumb, shareType);
    }
}
