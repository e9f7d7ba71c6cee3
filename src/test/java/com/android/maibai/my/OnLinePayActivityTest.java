/*
 * Runs OnLinePayActivity on an order placed through a Shopper and checks both the screen and the
 * server's order status. open() builds the extras the confirm-order screen passes, and it waits
 * for UserInfo before setup. One test pays from the balance after a wrong and then the right pay
 * password. The other shows that WeChat and Alipay leave the order at status 1 until the server
 * confirms payment and the WeChat callback reports success. assertPaidAndDone checks the shared
 * ending: the screen finishes, PaySucceedActivity starts and the status is 2.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.MyAddressModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OnLinePayActivityTest {

    /**
     * me is set by each test before open(), which then fills order and screen.
     */
    private Shopper me;
    private JsonObject order;
    private OnLinePayActivity screen;

    /** As ConfirmAnOrderActivity opens it after createOrder: product 3 at 129.00 plus 10.00 postage. */
    private void open() {
        // Product "3" with sku "301" over a new address; its 129.00 plus 10.00 postage gives the
        // "139.0" passed as MONEY_KEY.
        order = me.order(me.addAddress(), "3", "301");
        JsonObject address = me.call("getMyAddressList", "").getAsJsonArray("data").get(0).getAsJsonObject();
        Intent intent = new Intent().putExtra("ORDER_ID_KEY", order.get("orderId").getAsString())
                .putExtra("ORDER_NUMBER_KEY", order.get("orderNumber").getAsString()).putExtra("MONEY_KEY", "139.0")
                .putExtra("ADDRESS_key", GsonUtils.getGson().fromJson(address, MyAddressModel.class));
        // Starts a user load with an empty callback, and the wait on hasUserInfo makes sure it
        // completed before the screen is built.
        UserInfo.getUserInfo(user -> { });
        Ui.until(UserInfo::hasUserInfo);
        screen = Robolectric.buildActivity(OnLinePayActivity.class, intent).setup().get();
    }

    /**
     * Reads the server's orderStatus for this order; the tests expect 1 before payment and 2 after
     * it.
     */
    private int orderStatus() {
        return me.call("getOrderDetail", "\"orderId\":\"" + order.get("orderId").getAsString() + "\"")
                .getAsJsonObject("data").get("orderStatus").getAsInt();
    }

    private void assertPaidAndDone() {
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaySucceedActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, orderStatus());
        PaySucceedActivity succeed = Robolectric.buildActivity(PaySucceedActivity.class, next).setup().get();
        succeed.findViewById(R.id.btn_back).performClick();
        assertTrue(succeed.isFinishing());
    }

    @Test
    public void theBalancePaysOnceTheRightPayPasswordFollowsAWrongOne() {
        me = new Shopper("13800130004");
        me.topUp(200);
        me.setPayPassword("135790");
        open();
        assertEquals("139.0", ((TextView) screen.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("张三", ((TextView) screen.findViewById(R.id.tv_name)).getText().toString());
        screen.findViewById(R.id.btn_commit).performClick(); // the balance is the first way
        // Runs the main looper so the "Pay" dialog fragment is committed before findFragmentByTag
        // looks it up.
        ShadowLooper.idleMainLooper();
        View keys = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Pay")).getDialog()
                .findViewById(R.id.pay_pwd_view);
        // Keys are found by their view tags, and no confirm tap follows, so the sixth digit alone
        // submits the password.
        for (String key : "1,1,1,1,1,1".split(",")) keys.findViewWithTag(key).performClick();
        Ui.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertEquals(1, orderStatus());

        // Six "del" taps clear the wrong entry before the right one is typed; the balance then
        // goes from 200 to 200 - 139 = 61, which is checked below.
        for (String key : "del,del,del,del,del,del,1,3,5,7,9,0".split(",")) keys.findViewWithTag(key).performClick();
        Ui.until(screen::isFinishing);
        assertPaidAndDone();
        assertEquals(61, me.user().get("myBalance").getAsFloat(), 0);
    }

    /** WeChat answers false and Alipay not 9000 here; only the payment service's confirmation pays. */
    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaidUntilThePaymentIsConfirmed() {
        me = new Shopper("13800130005");
        open();
        // The log size marks where this test starts, so prepay and answered look only at requests
        // made after it.
        int from = Shopper.logSize();
        screen.findViewById(R.id.rb_weixin_pay).performClick();
        screen.findViewById(R.id.btn_commit).performClick();
        // The WeChat attempt is logged under the tag "WechatPay", and the test expects that
        // message to end with ": false".
        Ui.until(() -> !ShadowLog.getLogsForTag("WechatPay").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("WechatPay").get(0).msg.endsWith(": false"));
        screen.findViewById(R.id.rb_zhifubao_pay).performClick();
        screen.findViewById(R.id.btn_commit).performClick();
        Ui.until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        String prepay = Shopper.prepay(from);
        // The prepay entry must name Alipay and carry the amount with two decimals, 139.00.
        assertEquals("by Alipay: 139.00", prepay.substring(prepay.indexOf(" by ") + 1));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(1, orderStatus());

        // The server confirmation comes first, then a success callback with errCode 0; only after
        // both must the order read status 2.
        TestServer.server().confirmPayment(order.get("orderNumber").getAsString());
        PayResp paid = new PayResp();
        paid.errCode = 0;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(paid);
        assertPaidAndDone();
        Ui.until(() -> Shopper.answered(from, "getOrderPayResult", 0));
    }
}
