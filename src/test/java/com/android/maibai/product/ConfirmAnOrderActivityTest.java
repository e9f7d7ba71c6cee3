/*
 * Tests the order confirmation screen, fed with CreateOrderModel lines under ORDER_LIST_KEY. It
 * covers how the address is found, how postage enters the total, what is handed to
 * OnLinePayActivity and what the server records for the order. open builds the screen and waits
 * until there is one row per line. text reads any TextView on the screen. Totals add goods to
 * postage; for example 2×129.00 + 1×129.00 + 10.00 gives 397.00.
 */
package com.android.maibai.product;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.CreateOrderModel;
import com.android.maibai.common.beans.MyAddressModel;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.my.MyAddressActivity;
import com.android.maibai.my.OnLinePayActivity;
import com.android.maibai.my.Shopper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfirmAnOrderActivityTest {

    /**
     * Set by open. row is the first line's view, and several tests read it for the degrees button.
     */
    private ConfirmAnOrderActivity screen;
    private View row;

    /**
     * Builds one chosen line. The name is "镜架" plus the product id so open can check the first
     * row, and a null rule means a line without a prescription.
     */
    private static CreateOrderModel line(String productId, String skuId, String price, int number, CreateOrderModel.MyRule rule) {
        CreateOrderModel line = new CreateOrderModel();
        line.setMyRule(rule);
        line.setProductName("镜架" + productId);
        line.setProductId(productId);
        line.setSkuId(skuId);
        line.setProductPrice(price);
        line.setNumber(number);
        return line;
    }

    /** As the cart and the product page open it: the chosen lines under ORDER_LIST_KEY. */
    private void open(CreateOrderModel... chosen) {
        // Copied into an ArrayList because putParcelableArrayListExtra takes one.
        ArrayList<CreateOrderModel> lines = new ArrayList<>(Arrays.asList(chosen));
        Intent intent = new Intent().putParcelableArrayListExtra(ConfirmAnOrderActivity.ORDER_LIST_KEY, lines);
        screen = Robolectric.buildActivity(ConfirmAnOrderActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(R.id.listview);
        // Waits until every chosen line has a laid-out row before the first row is read.
        Ui.until(() -> rows.getChildCount() == chosen.length);
        row = rows.getChildAt(0);
        // Checks that the first row shows the first chosen line, so row order follows the intent's
        // order.
        assertEquals(chosen[0].getProductName(), ((TextView) row.findViewById(R.id.tv_goods_name)).getText().toString());
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theDefaultAddressBringsPostageIntoTheTotalAndTheOrderGoesToPayment() {
        Shopper me = new Shopper("13800130006");
        me.addAddress();
        open(line("3", "301", "129.00", 1, null));
        // A line without a rule hides the degrees button.
        assertEquals(View.GONE, row.findViewById(R.id.btn_degrees_info).getVisibility());
        // Postage appears only once the default address has loaded, so its text is polled.
        Ui.until(() -> "快递(10.00)".equals(text(R.id.tv_post_fee)));
        assertEquals("共计1件商品", text(R.id.tv_goods_sum_count));
        assertEquals("129.00", text(R.id.tv_goods_sum_money));
        // Goods 129.00 plus postage 10.00 gives 139.00.
        assertEquals("139.00", text(R.id.tv_sum_money));
        ((EditText) screen.findViewById(R.id.et_remark)).setText("周末送货");
        screen.findViewById(R.id.tv_commit).performClick();
        Ui.until(screen::isFinishing);

        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(OnLinePayActivity.class.getName(), pay.getComponent().getClassName());
        // The amount reaches payment as the string "139.0", not in the two-decimal form the screen
        // shows.
        assertEquals("139.0", pay.getStringExtra(OnLinePayActivity.MONEY_KEY));
        // The order id handed to payment finds the server order, whose code must match the order
        // number handed along with it.
        JsonObject order = me.call("getOrderDetail", "\"orderId\":\"" + pay.getStringExtra(OnLinePayActivity.ORDER_ID_KEY) + "\"")
                .getAsJsonObject("data");
        assertEquals(pay.getStringExtra(OnLinePayActivity.ORDER_NUMBER_KEY), order.get("orderCode").getAsString());
        assertEquals("139.00", order.get("totalFee").getAsString());
    }

    /** Two lines of one product, as the cart sends them: the order is charged the postage the screen showed. */
    @Test
    public void twoLinesOfOneProductAreChargedThePostageShown() {
        Shopper me = new Shopper(Ui.newPhone());
        me.addAddress();
        CreateOrderModel.MyRule rule = new CreateOrderModel.MyRule();
        rule.setLeftSize("-2.00");
        // The same sku appears twice, and only the second line carries a prescription. Postage is
        // still charged once: 258.00 + 129.00 + 10.00 = 397.00.
        open(line("3", "301", "129.00", 2, null), line("3", "301", "129.00", 1, rule));
        Ui.until(() -> "快递(10.00)".equals(text(R.id.tv_post_fee)));
        assertEquals("397.00", text(R.id.tv_sum_money));
        screen.findViewById(R.id.tv_commit).performClick();
        Ui.until(screen::isFinishing);

        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals("397.0", pay.getStringExtra(OnLinePayActivity.MONEY_KEY));
        JsonObject order = me.call("getOrderDetail", "\"orderId\":\"" + pay.getStringExtra(OnLinePayActivity.ORDER_ID_KEY) + "\"")
                .getAsJsonObject("data");
        // The server total must match the shown total, which includes one postage charge.
        assertEquals("397.00", order.get("totalFee").getAsString());
    }

    /** Three of the leased product at 9.90 (the deposit paid) and the postage: payment is handed the exact total. */
    @Test
    public void threeAtNineNinetyArePaidAsTheExactTotal() {
        Shopper me = new Shopper(Ui.newPhone());
        me.addAddress();
        // The deposit is paid first, since product 6 is the leased product that needs it.
        TestServer.server().confirmPayment(me.call("addBalance", "\"payMethod\":1,\"type\":2,\"fee\":\"199.00\"")
                .getAsJsonObject("data").get("orderNumber").getAsString());
        open(line("6", "601", "9.90", 3, null));
        Ui.until(() -> "快递(10.00)".equals(text(R.id.tv_post_fee)));
        screen.findViewById(R.id.tv_commit).performClick();
        Ui.until(screen::isFinishing);
        // Three at 9.90 is 29.70, plus 10.00 postage gives 39.70, which must reach payment as
        // exactly "39.7".
        assertEquals("39.7", shadowOf(screen).getNextStartedActivity().getStringExtra(OnLinePayActivity.MONEY_KEY));
    }

    @Test
    public void withoutADefaultAddressTheOrderWaitsForOnePickedAndFreePostageShowsNoFee() {
        Shopper me = new Shopper("13800130007");
        // Taken before the screen opens, so the wait below sees this screen's address request.
        int from = Shopper.logSize();
        CreateOrderModel.MyRule rule = new CreateOrderModel.MyRule();
        rule.setLeftSize("-1.50");
        open(line("1", "1011", "299.00", 1, rule));
        // The degrees button opens a popup showing the line's rule, here a left eye of -1.50.
        row.findViewById(R.id.btn_degrees_info).performClick();
        PopupWindow degrees = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("左眼-1.50", ((TextView) degrees.getContentView().findViewById(R.id.tv_left_eye_degree)).getText().toString());
        // Dismissed so later clicks reach the screen and not the popup.
        degrees.dismiss();
        Ui.until(() -> Shopper.answered(from, "getMyAddressList", 0));
        screen.findViewById(R.id.tv_commit).performClick();
        // Without an address, commit only shows a toast and the screen stays open.
        assertEquals("请选择收货地址!", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper(); // ButterKnife takes one click per frame

        screen.findViewById(R.id.tv_empty_address).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MyAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The address is created on the server after the picker started, then fetched so the
        // result carries a real model.
        me.addAddress();
        MyAddressModel picked = GsonUtils.getGson().fromJson(
                me.call("getMyAddressList", "").getAsJsonArray("data").get(0), MyAddressModel.class);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(ConfirmAnOrderActivity.SWITCH_ADDRESS_KEY, picked));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_address).getVisibility());
        assertEquals("北京市北京市东城区长安街1号", text(R.id.tv_receive_address));
        // For this address the fee label carries no amount, and the total is just the 299.00 of
        // the goods.
        Ui.until(() -> "快递".equals(text(R.id.tv_post_fee)));
        assertEquals("299.00", text(R.id.tv_sum_money));
    }
}
