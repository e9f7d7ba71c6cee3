/*
 * Robolectric tests for the wallet, account details and deposit refund. @Before creates a new
 * Shop, and Shop's static counter gives each one the next phone number, so every test works on a
 * fresh account. A deposit is paid through the API and confirmed on the server without any UI. The
 * screens are then opened and polled until the server's data shows.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * A new Shop per test; its token signs the API calls this class makes directly.
     */
    private Shop shop;

    @Before
    public void signIn() {
        shop = new Shop();
    }

    /** A deposit paid by WeChat, as the payment service confirms it. */
    private void payDeposit() {
        // A deposit (type 2) of 199.00 by WeChat (payMethod 1). Confirming it on the server
        // completes the payment.
        String number = shop.api("addBalance", "{payMethod:1,type:2,fee:'199.00'}").getAsJsonObject("data")
                .get("orderNumber").getAsString();
        TestServer.server().confirmPayment(number);
    }

    private static MyWalletActivity open() {
        MyWalletActivity activity = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // Waits until the wallet has loaded: either the assets are non-empty and not "0.00", or
        // one of the two deposit rows is visible. For a new account the balance stays "0.00", so
        // the undeposited row is what ends the wait.
        Ui.until(() -> activity.tvAssets.getText().length() > 0 && !activity.tvAssets.getText().toString().equals("0.00")
                || activity.rlUndeposit.getVisibility() == View.VISIBLE || activity.rlDeposited.getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String next(MyWalletActivity activity) {
        // Each call takes the next intent the activity started, so the calls must follow the
        // clicks in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void walletShowsTheBalanceAndOpensItsScreens() {
        MyWalletActivity activity = open();
        assertEquals("0.00", activity.tvAssets.getText().toString());
        assertEquals(View.VISIBLE, activity.rlUndeposit.getVisibility());
        assertEquals(View.GONE, activity.rlDeposited.getVisibility());

        Ui.click(activity.rlUndeposit);
        assertEquals(PayDepositActivity.class.getName(), next(activity));
        Ui.click(activity.findViewById(R.id.btn_save));
        assertEquals(StoredValueActivity.class.getName(), next(activity));
        Ui.click(activity.mTopBar.ll_right);
        assertEquals(BagDetailActivity.class.getName(), next(activity));
    }

    @Test
    public void aUserUpdateReloadsTheWallet() {
        MyWalletActivity activity = open();
        payDeposit();
        // As the deposit and stored-value screens do once paid.
        UserInfo.getUserInfo(userInfo -> { });
        Ui.until(() -> activity.rlDeposited.getVisibility() == View.VISIBLE);
        assertEquals("199.00", activity.tvGive.getText().toString());
    }

    @Test
    public void accountDetailsListThePayments() {
        payDeposit();
        BagDetailActivity activity = Robolectric.buildActivity(BagDetailActivity.class).setup().get();
        // The deposit is the only entry for a new account.
        Ui.until(() -> activity.rvRecyclerView.getAdapter().getItemCount() == 1);
        View row = AddressTest.row(activity.rvRecyclerView, 0);
        assertEquals("缴纳押金", ((TextView) row.findViewById(R.id.tv_pay_des)).getText().toString());
        // The details list shows the fee with one decimal and 元, where the other screens show
        // 199.00.
        assertEquals("199.0元", ((TextView) row.findViewById(R.id.tv_pay_fee)).getText().toString());
    }

    @Test
    public void refundWithAReasonClearsTheDeposit() {
        payDeposit();
        MyWalletActivity wallet = open();
        Ui.until(() -> wallet.rlDeposited.getVisibility() == View.VISIBLE);
        Ui.click(wallet.rlDeposited);
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        DepositDetailActivity deposit = Robolectric.buildActivity(DepositDetailActivity.class, intent).setup().get();
        assertEquals("199.00", deposit.tvDeposit.getText().toString());

        Ui.click(deposit.findViewById(R.id.btn_back_deposit));
        intent = shadowOf(deposit).getNextStartedActivity();
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class, intent).setup().get();
        assertEquals("￥199.00", refund.tvDeposit.getText().toString());
        Ui.click(refund.findViewById(R.id.btn_commit));
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());

        // Row 4 is the reason chosen. A commit without a reason shows 请选择退款原因.
        View reason = AddressTest.row(refund.rvRefundReason, 4);
        Ui.click(reason);
        assertEquals(true, ((CheckBox) AddressTest.row(refund.rvRefundReason, 4).findViewById(R.id.checkbox)).isChecked());
        Ui.click(refund.findViewById(R.id.btn_commit));
        Ui.until(refund::isFinishing);
        assertEquals("退款成功", ShadowToast.getTextOfLatestToast());
        // A successful refund closes both the refund screen and the deposit detail screen, and the
        // wallet switches back to its undeposited row.
        assertEquals(true, deposit.isFinishing());
        Ui.until(() -> wallet.rlUndeposit.getVisibility() == View.VISIBLE);
        // On the server the deposit is back to 0.00, while the wallet stays open.
        assertEquals("0.00", shop.api("getMyBalanceInfo", "{}").getAsJsonObject("data").get("deposit").getAsString());
        assertFalse(wallet.isFinishing());
    }
}
