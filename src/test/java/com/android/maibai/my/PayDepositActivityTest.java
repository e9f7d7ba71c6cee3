/*
 * Robolectric test that drives the deposit screen through a full Alipay payment against the stubs
 * server, signed in as a Shopper. It records the size of the server log first, so Shopper.prepay
 * and Shopper.answered only read lines written after that point. The test confirms the payment on
 * the server itself and then replays the activity lifecycle, which is what makes the screen look
 * up the order's result.
 */
package com.android.maibai.my;

import android.widget.CheckBox;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayDepositActivityTest {

    /** Alipay answers unpaid here; once it is asked for, back on the screen it asks for the result, refreshes the user and closes. */
    @Test
    public void theDepositOrderIsPaidByAlipayAndTheScreenClosesOnReturn() {
        // Signs this phone in on the stubs server and re-arms clicks before any view is clicked.
        Shopper me = new Shopper("13800130002");
        ActivityController<PayDepositActivity> controller = Robolectric.buildActivity(PayDepositActivity.class).setup();
        PayDepositActivity screen = controller.get();
        // Left and back before paying: no order to ask about, the screen stays.
        controller.pause().stop().restart().start().resume();
        Ui.settle();
        assertFalse(screen.isFinishing());
        // Server log lines before this index come from the sign-in and screen setup, so the
        // searches below skip them.
        int from = Shopper.logSize();
        screen.findViewById(R.id.cb_zfb).performClick();
        assertFalse(((CheckBox) screen.findViewById(R.id.cb_wx)).isChecked());
        screen.findViewById(R.id.btn_pay).performClick();
        // A log under the AlipayManager tag shows that the pay click has reached the Alipay step.
        Ui.until(() -> !ShadowLog.getLogsForTag("AlipayManager").isEmpty());
        String prepay = Shopper.prepay(from);
        assertEquals("by Alipay: 199.00", prepay.substring(prepay.indexOf(" by ") + 1));
        assertFalse(screen.isFinishing());
        assertEquals(0, me.user().get("myDeposit").getAsFloat(), 0);

        TestServer.server().confirmPayment(prepay.split(" ")[1]);
        // This second lifecycle pass, now with an order known, triggers the result query that the
        // lines below check.
        controller.pause().stop().restart().start().resume();
        Ui.until(screen::isFinishing);
        assertTrue(Shopper.answered(from, "getRechargeOrderPayResult", 0));
        assertEquals(199, UserInfo.getUser().getMyDeposit(), 0);
    }
}
