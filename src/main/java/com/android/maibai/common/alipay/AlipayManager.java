package com.android.maibai.common.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.android.maibai.common.Action;
import com.android.maibai.common.beans.event.PayResultEvent;
import com.android.maibai.common.utils.LogUtils;

import java.util.Map;

/**
 * 支付宝支付：Alipay SDK 的 payV2 在子线程执行，结果回到主线程。
 */
public class AlipayManager {
    private static final String TAG = "AlipayManager";
    /**
     * resultStatus of a completed payment; any other status is not paid.
     */
    private static final String PAY_SUCCESS = "9000";

    private static AlipayManager instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized AlipayManager getInstance() {
        if (instance == null) {
            instance = new AlipayManager();
        }
        return instance;
    }

    /**
     * Pays the server's order string, then calls back on the main thread with PayResultEvent 200
     * (paid) or 201 (failed or cancelled).
     */
    public void pay(final Activity activity, final String orderInfo, final Action<PayResultEvent> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                LogUtils.i(TAG, "alipay result: " + result);
                String resultStatus = result == null ? null : result.get("resultStatus");
                final PayResultEvent event = new PayResultEvent(PAY_SUCCESS.equals(resultStatus) ? 200 : 201);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.call(event);
                    }
                });
            }
        }).start();
    }
}
