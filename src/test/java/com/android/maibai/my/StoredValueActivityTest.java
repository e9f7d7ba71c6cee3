/*
 * Robolectric test for a 100 top-up by WeChat on the stored-value screen. It checks the prepay
 * line the server logged, and that the WeChat request returned false. It then confirms the payment
 * on the server and delivers a successful PayResp through WXPayEntryActivity, the way WeChat's
 * callback would. The screen closes only after that, and the balance is read back from the server.
 */
package com.android.maibai.my;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StoredValueActivityTest {

    /** WeChat answers false here: nothing is paid until the payment is confirmed (by the test). */
    @Test
    public void aTopUpByWeChatIsCreditedOnlyOnceThePaymentIsConfirmed() {
        Shopper me = new Shopper("13800130001");
        StoredValueActivity screen = Robolectric.buildActivity(StoredValueActivity.class).setup().get();
        // Server log lines written before this index are ignored when the test looks for the
        // prepay line.
        int from = Shopper.logSize();
        screen.findViewById(R.id.tv_value_100).performClick();
        screen.findViewById(R.id.btn_next).performClick();
        // A log under the WechatPay tag shows the request has reached the WeChat SDK.
        Ui.until(() -> !ShadowLog.getLogsForTag("WechatPay").isEmpty());
        String prepay = Shopper.prepay(from);
        assertEquals("by WeChat: 100.00", prepay.substring(prepay.indexOf(" by ") + 1));
        assertTrue(ShadowLog.getLogsForTag("WechatPay").get(0).msg.endsWith(": false"));
        assertFalse(screen.isFinishing());
        assertEquals(0, me.user().get("myBalance").getAsFloat(), 0);

        TestServer.server().confirmPayment(prepay.split(" ")[1]);
        PayResp paid = new PayResp();
        // An errCode of 0 is the opensdk's success code.
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        Ui.until(screen::isFinishing);
        assertEquals(100, me.user().get("myBalance").getAsFloat(), 0);
    }
}
