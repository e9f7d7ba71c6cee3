package com.android.maibai.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.maibai.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享的管理类: shares a picture or a web page to a WeChat chat (shareType 0) or to the
 * friends feed (shareType 1).
 */
public class WechatShareManager {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int THUMB_SIZE = 150;

    private static WechatShareManager INSTANCE;

    private final Context mContext;
    private final IWXAPI mWXApi;

    private WechatShareManager(Context context) {
        mContext = context.getApplicationContext();
        mWXApi = WXAPIFactory.createWXAPI(mContext, APP_ID);
        mWXApi.registerApp(APP_ID);
    }

    /**
     * Created on first call with that context's application context, reused afterwards.
     */
    public static WechatShareManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new WechatShareManager(context);
        }
        return INSTANCE;
    }

    public void sharePicture(Bitmap bitmap, int shareType) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        send("img", msg, shareType);
    }

    /**
     * @param thumbResId a bitmap resource shown as the link's thumbnail
     */
    public void shareWebPage(String url, int thumbResId, int shareType) {
        shareWebPageBitmap(url, BitmapFactory.decodeResource(mContext.getResources(), thumbResId), shareType);
    }

    public void shareWebPageBitmap(String url, Bitmap thumb, int shareType) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mContext.getString(R.string.app_name);
        if (thumb != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        send("webpage", msg, shareType);
    }

    private void send(String type, WXMediaMessage msg, int shareType) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        mWXApi.sendReq(req);
    }
}
