/*
 * Checks MyOrderDetailActivity and AfterSaleActivity against orders placed through Shop, where the
 * integer passed to order selects the status. open() passes the order number minus its first two
 * characters as the id, then waits until the screen shows the full number, so the detail has
 * loaded before any assertion. The tests cover the pay and chat actions of an unpaid order,
 * reviewing a finished order's product, deleting with and without a loaded order, and the
 * after-sale list with its paging. A chat start is detected from log lines tagged "Ntalker".
 */
package com.android.maibai.my;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.MyOrderModel;
import com.android.maibai.my.adapter.AfterSaleAdapter;
import com.android.maibai.product.AppraiseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    private Shop shop;

    @Before
    public void signIn() {
        shop = new Shop();
        // An image is shown only when one is read: from the server, not from a bare path.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    /** The detail as an order row opens it, once the order has arrived. */
    private static MyOrderDetailActivity open(String number) {
        // The id is the number without its first two characters; the review intent below is
        // checked for the same cut.
        Intent intent = new Intent().putExtra("MY_ORDER_FRAGMENT", 1).putExtra(MyOrderDetailActivity.ORDER_ID, number.substring(2));
        MyOrderDetailActivity activity = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();
        Ui.until(() -> number.equals(activity.tvCode.getText().toString()));
        return activity;
    }

    /**
     * Scans every log item tagged "Ntalker" and reports whether any message starts with
     * "startChat".
     */
    private static boolean chatted() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ntalker")) {
            if (item.msg.startsWith("startChat")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void detailShowsAnUnpaidOrderAndPays() {
        String number = shop.order(1);
        MyOrderDetailActivity activity = open(number);
        assertEquals("待付款", activity.tvStatus.getText().toString());
        assertEquals(View.VISIBLE, activity.payInfoView.getVisibility());
        View product = activity.productListView.getChildAt(0);
        assertEquals("经典黑框光学镜架", ((TextView) product.findViewById(R.id.tv_product_name)).getText().toString());
        ImageView image = product.findViewById(R.id.iv_image);
        // The product image and the guess-like section both arrive after the detail loads, so each
        // needs its own wait.
        Ui.until(() -> image.getDrawable() != null);
        Ui.until(() -> activity.guessLikeView.getVisibility() == View.VISIBLE);

        Ui.click(activity.btnAction);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnLinePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(number, pay.getStringExtra("ORDER_NUMBER_KEY"));
        // The amount handed to payment must equal the total fee text shown on the detail.
        assertEquals(activity.tvTotalFee.getText().toString(), pay.getStringExtra("MONEY_KEY"));

        Ui.click(activity.tvService);
        assertTrue(chatted());
    }

    @Test
    public void aDoneOrderReviewsItsProducts() {
        String number = shop.order(4);
        MyOrderDetailActivity activity = open(number);
        assertEquals("已完成", activity.tvStatus.getText().toString());
        assertEquals(View.GONE, activity.payInfoView.getVisibility());
        // This is the product row's own btn_action rather than the order's, and it opens
        // AppraiseActivity for product "1".
        Ui.click(activity.productListView.getChildAt(0).findViewById(R.id.btn_action));
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppraiseActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(number.substring(2), review.getStringExtra("OrderId"));
        assertEquals("1", ((MyOrderModel.Product) review.getParcelableExtra("Order")).getProductId());
    }

    @Test
    public void deleteAsksFirstThenClosesTheDetail() {
        String number = shop.order(4);
        MyOrderDetailActivity activity = open(number);
        Ui.click(activity.findViewById(R.id.iv_delete));
        // tv_right is the confirm button of the delete dialog.
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        Ui.until(activity::isFinishing);
        // Status 0 lists every order, so an empty list proves the server deleted the order.
        assertEquals(0, shop.api("getOrderList", "{status:0,index:1,size:15}").getAsJsonObject("data")
                .getAsJsonArray("list").size());
    }

    /** The order could not be loaded: a confirmed delete leaves the screen as it is. */
    @Test
    public void deletingAnOrderThatDidNotLoadDoesNothing() {
        // Id "0" makes the load fail, and the test waits for the failure toast so the delete runs
        // with no order loaded.
        Intent intent = new Intent().putExtra(MyOrderDetailActivity.ORDER_ID, "0");
        MyOrderDetailActivity activity = Robolectric.buildActivity(MyOrderDetailActivity.class, intent).setup().get();
        Ui.until(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
        Ui.click(activity.findViewById(R.id.iv_delete));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void afterSaleListsThePaidOrdersWithAChatPerProduct() {
        shop.order(1);
        String paid = shop.order(2);
        AfterSaleActivity activity = Robolectric.buildActivity(AfterSaleActivity.class).setup().get();
        // Only the paid order is listed, so one item is expected even though two orders exist.
        Ui.until(() -> activity.listview.getAdapter().getItemCount() == 1);
        View row = AddressTest.row(activity.listview, 0);
        assertEquals(paid, ((TextView) row.findViewById(R.id.tv_order_number)).getText().toString());
        ImageView image = row.findViewById(R.id.iv_goods_image);
        assertNotNull(image);
        Ui.until(() -> image.getDrawable() != null);
        Ui.click(row.findViewById(R.id.tv_after_sale));
        assertTrue(chatted());
    }

    @Test
    public void afterSaleAddsTheNextPageAtTheBottom() {
        // Twenty-one paid orders alternate between skus "201" and "301". The first page holds 20
        // of them, and after onScrollToBottom the 21st item, at index 20, must be the one placed
        // first, so the next page is appended at the end.
        String first = shop.order(2, "2", "201");
        for (int i = 1; i < 21; i++) {
            shop.order(2, i % 2 == 0 ? "2" : "3", i % 2 == 0 ? "201" : "301");
        }
        AfterSaleActivity activity = Robolectric.buildActivity(AfterSaleActivity.class).setup().get();
        Ui.until(() -> activity.listview.getAdapter().getItemCount() == 20);
        activity.onScrollToBottom();
        Ui.until(() -> activity.listview.getAdapter().getItemCount() == 21);
        assertEquals(first, ((MyOrderModel) ((AfterSaleAdapter) activity.listview.getAdapter()).getDatas().get(20)).getOrderCode());
    }
}
