package com.android.maibai.wxapi;

import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.utils.LogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付：用服务器返回的 data 发起支付，结果由 WXPayEntryActivity 通过 EventBus 发出 PayResultEvent。
 */
public class WechatPay {
    private static final String TAG = "WechatPay";
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * payJson is the server's data object with the WeChat pay fields appid, partnerid, prepayid,
     * package, noncestr, timestamp and sign.
     */
    public static void pay(String payJson) {
        try {
            JSONObject json = new JSONObject(payJson);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.getString("package");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");

            IWXAPI api = WXAPIFactory.createWXAPI(MaiBaiApplication.INSTANCE, APP_ID);
            api.registerApp(APP_ID);
            // false: WeChat is not installed or refused the request, so nothing is paid.
            boolean sent = api.sendReq(req);
            LogUtils.i(TAG, "sendReq " + req.prepayId + ": " + sent);
        } catch (JSONException e) {
            LogUtils.e(TAG, "bad pay data: " + payJson);
        }
    }
}
