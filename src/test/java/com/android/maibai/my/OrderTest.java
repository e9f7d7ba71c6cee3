/*
 * Checks MyOrderActivity, where entry_key selects both the pager page and the checked radio
 * button, against orders placed through Shop. page() polls the fragment manager for the visible
 * MyOrderFragment whose arguments carry the requested status, and it waits until that fragment's
 * list shows the expected count, because pages fill in asynchronously. The tests cover each
 * counter entry, pager and tabs staying in step, deleting an unpaid order, the row actions for
 * paying, tracking and opening the detail, and loading a second page past 15 orders.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.maibai.BrowserActivity;
import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.MyOrderModel;
import com.android.maibai.my.adapter.MyOrderListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * Indices 1 to 4 match the statuses given to shop.order; index 0 is the all-orders page, which
     * has no label, hence null.
     */
    private static final String[] STATUS = {null, "待付款", "待发货", "配送中", "已完成"};
    private Shop shop;

    @Before
    public void signIn() {
        shop = new Shop();
    }

    /** My orders as the My tab's counter opens it. */
    private static MyOrderActivity open(int entry) {
        Intent intent = new Intent().putExtra("entry_key", entry);
        return Robolectric.buildActivity(MyOrderActivity.class, intent).setup().get();
    }

    /** The list of the page for that status, once it shows the given number of orders. */
    private RecyclerView page(MyOrderActivity activity, int status, int orders) {
        // A one-element array lets the polling lambda hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        Ui.until(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // isVisible skips fragments of the same status that exist but are not on screen.
                if (f.getArguments().getInt("entry_key") == status && f.isVisible()) {
                    list[0] = ((MyOrderFragment) f).recyclerView;
                }
            }
            return list[0] != null && list[0].getAdapter() != null && list[0].getVisibility() == View.VISIBLE
                    && list[0].getAdapter().getItemCount() == orders;
        });
        return list[0];
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The order row's own action button (its product rows have one each too). */
    private static TextView action(View row) {
        // The lookup starts from the row's third child, because product rows inside the order also
        // hold a btn_action, and a search of the whole row could return one of those.
        return ((ViewGroup) row).getChildAt(2).findViewById(R.id.btn_action);
    }

    @Test
    public void eachCounterOpensItsTabWithTheOrdersOfThatStatus() {
        // numbers is indexed by status, with one order each for statuses 1 to 4, so the all-orders
        // page shows 4.
        String[] numbers = {null, shop.order(1), shop.order(2), shop.order(3), shop.order(4)};
        for (int status = 0; status <= 4; status++) {
            MyOrderActivity activity = open(status);
            assertEquals(status, activity.viewPager.getCurrentItem());
            assertEquals(activity.radioGroup.getChildAt(status).getId(), activity.radioGroup.getCheckedRadioButtonId());
            RecyclerView list = page(activity, status, status == 0 ? 4 : 1);
            if (status > 0) {
                View row = AddressTest.row(list, 0);
                assertEquals(numbers[status], text(row, R.id.tv_number));
                // The delete icon must be visible on unpaid rows only, which are status 1.
                assertEquals(status == 1, row.findViewById(R.id.iv_delect).getVisibility() == View.VISIBLE);
                // Status 1 rows are not checked for a type label.
                if (status > 1) {
                    assertEquals(STATUS[status], text(row, R.id.tv_order_type));
                }
            }
        }
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        shop.order(4);
        MyOrderActivity activity = open(0);
        // The click moves the pager to page 4, and setting the pager back to 1 checks rb_wait_pay,
        // so the two stay in step both ways.
        Ui.click(activity.findViewById(R.id.rb_wait_appraise));
        assertEquals(4, activity.viewPager.getCurrentItem());
        page(activity, 4, 1);
        activity.viewPager.setCurrentItem(1);
        assertEquals(R.id.rb_wait_pay, activity.radioGroup.getCheckedRadioButtonId());
    }

    @Test
    public void deleteAnUnpaidOrderAsksFirstThenReloads() {
        shop.order(1);
        MyOrderActivity activity = open(1);
        RecyclerView list = page(activity, 1, 1);
        Ui.click(AddressTest.row(list, 0).findViewById(R.id.iv_delect));
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        // Deleting the only order hides the list.
        Ui.until(() -> list.getVisibility() == View.GONE);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shop.api("getOrderList", "{status:0,index:1,size:15}").getAsJsonObject("data")
                .getAsJsonArray("list").size());
    }

    @Test
    public void rowsOpenPaymentTrackingAndTheDetail() {
        String shipping = shop.order(3);
        String unpaid = shop.order(1);
        MyOrderActivity activity = open(0);
        // The unpaid order was placed second yet sits in row 0, so the list is newest first.
        RecyclerView list = page(activity, 0, 2);

        View row = AddressTest.row(list, 0);
        assertEquals("去付款", action(row).getText().toString());
        Ui.click(action(row));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnLinePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("ORDER_NUMBER_KEY"));

        row = AddressTest.row(list, 1);
        assertEquals("追踪物流", action(row).getText().toString());
        Ui.click(action(row));
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), track.getComponent().getClassName());
        // The tracking page url ends in /m/logistics/ followed by the full order number and .html.
        assertTrue(track.getStringExtra("url").endsWith("/m/logistics/" + shipping + ".html"));

        // Clicking the row itself opens the detail with the number minus its first two characters.
        Ui.click(row);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(shipping.substring(2), detail.getStringExtra(MyOrderDetailActivity.ORDER_ID));
    }

    @Test
    public void scrollingToTheBottomAddsTheNextPageOfOrders() {
        // The skus cycle with i % 3: i=1 gives {"3","301"}, i=2 gives {"4","401"} and i=3 gives
        // {"1","101"}, for 16 unpaid orders in all.
        String[][] skus = {{"1", "101"}, {"3", "301"}, {"4", "401"}};
        String first = shop.order(1);
        for (int i = 1; i < 16; i++) {
            shop.order(1, skus[i % 3][0], skus[i % 3][1]);
        }
        MyOrderActivity activity = open(1);
        // The first page shows 15, so the order placed first is still missing from the list.
        RecyclerView list = page(activity, 1, 15);
        // Finds the fragment that owns this list and calls its scroll hook directly.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (((MyOrderFragment) f).recyclerView == list) {
                ((MyOrderFragment) f).onScrollToBottom();
            }
        }
        page(activity, 1, 16);
        // After the second page loads, index 15 holds the oldest order, so the new page is
        // appended below the first.
        assertEquals(first, ((MyOrderModel) ((MyOrderListAdapter) list.getAdapter()).getDatas().get(15)).getOrderCode());
    }
}
