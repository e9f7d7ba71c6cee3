/*
 * Central entry point for sharing. A lazily created singleton opens a bottom share popup with
 * WeChat friend, WeChat timeline and Qzone items, and exposes the per-platform send methods that
 * the popup's item clicks call back into. The WeChat methods wrap the URL in a webpage message and
 * send it through one IWXAPI held in a static field, created and registered on first use. A Qzone
 * share builds a new QQShareManager on each call.
 */
package com.android.maibai.common.shared;

import android.app.Activity;
import android.os.Bundle;

import com.android.maibai.R;
import com.android.maibai.common.base.MaiBaiApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>多个分享管理器</p >
 */

public class SharedManager {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static SharedManager INSTANCE;
    /**
     * Static, so every caller shares one client; getWXApi creates and registers it once.
     */
    private static IWXAPI api;

    private SharedManager() {

    }

    public static SharedManager getInstance() {
        if (INSTANCE == null)
            INSTANCE = new SharedManager();

        return INSTANCE;
    }

    /**
     * 弹出分享窗口
     */
    public void showSharedWinodw(Activity context) {

        // A new window and item list are built on each call; the add order below is the grid
        // order, so three items fill exactly one row of the three-column grid.
        SharedWindow mSharedWindow = new SharedWindow(context);

        List<SharedModel> mSharedModels = new ArrayList<>();
        //------------------------设置分享平台
        mSharedModels.add(new SharedModel(SharedPlatform.WX_SESSION, R.mipmap.ic_launcher_round, "微信好友"));
        mSharedModels.add(new SharedModel(SharedPlatform.WX_TIME_LINE, R.mipmap.ic_launcher_round, "微信朋友圈"));
        mSharedModels.add(new SharedModel(SharedPlatform.QQ_ZONE, R.mipmap.ic_launcher_round, "QQ空间"));
        //------------------------设置分享平台
        mSharedWindow.setSharedItem(mSharedModels);
        // Dims the activity window to alpha 0.5 while the popup is open.
        mSharedWindow.setScreenToDark(true);
        // Must come after setSharedItem, because commit hands the list held at that moment to the
        // grid adapter.
        mSharedWindow.commit();
        // Anchored to the activity's content root and shown at the bottom edge.
        mSharedWindow.showPopupwindow(context.findViewById(android.R.id.content));
    }

    /**
     * Returns whatever sendReq reports; the SDK delivers the share's outcome separately.
     */
    public boolean sharedWXSession(String title, String message, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = message;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.transaction = "WXSession";
        return getWXApi().sendReq(req);
    }

    /**
     * Built the same way as sharedWXSession; only the scene differs, sending to the timeline
     * instead of a chat.
     */
    public boolean sharedWXTimeLine(String title, String message, String url) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = message;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.transaction = "WXSession";
        return getWXApi().sendReq(req);
    }

    /**
     * Returns nothing: the result appears only as the toast shown by the QQShareManager created
     * here, which also creates its own Tencent client.
     */
    public void sharedQQZone(Activity activity, String title, String message, String url) {
        Bundle shareParams = new Bundle();
        QQShareManager mQQShareManager = new QQShareManager(activity);
        mQQShareManager.shareToQzone(title, message, url);
    }

    public void sharedSina(Activity context, String title, String message, String url) {

    }

    /**
     * registerApp runs right after creation, so the app id is registered before the first sendReq.
     */
    public IWXAPI getWXApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(MaiBaiApplication.INSTANCE, "YOUR_WX_APP_ID");
            api.registerApp("YOUR_WX_APP_ID");
        }
        return api;
    }

    /**
     * Each value tags a SharedModel; SharedWindow's click handler maps WX_SESSION, WX_TIME_LINE
     * and QQ_ZONE to the send methods above.
     */
    public enum SharedPlatform {
        WX_SESSION, WX_TIME_LINE, QQ_ZONE, SINA
    }
}
