/*
 * Drives the cart tab of MainActivity against the test server. Each test starts from a fresh
 * process state and is logged out. Most then log in a new phone number and fill the cart through
 * the server's addCard call before opening the tab. openCartTab waits for the two cart requests a
 * logged-in open makes, cart waits for a given number of rows and lays them out, and child finds
 * the cart or guess-you-like fragment inside the tab. The tests cover selection totals and
 * checkout, long-press delete, the logged-out and empty states, a login from the My tab, and
 * paging.
 */
package com.android.maibai.favor;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.CreateOrderModel;
import com.android.maibai.common.beans.ShoppingCartModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.view.AlertDialog;
import com.android.maibai.common.view.widget.DegressDialog;
import com.android.maibai.login.RegistAndLoginActivity;
import com.android.maibai.product.ConfirmAnOrderActivity;
import com.android.maibai.product.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 3 购物车 (FavorFragment): the cart, or guess-you-like when logged out or empty. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    private MainActivity main;
    /**
     * Token of the logged-in user, used to build addCard requests; each test that logs in sets it.
     */
    private String token;

    @Before
    public void setUp() {
        TestServer.server();
        Ui.freshProcess();
        UserInfo.clearInfo();
    }

    private void addToCart(String productId, String skuId, int number, String myRule) {
        // myRule is spliced in as raw JSON, so callers pass an object literal such as {} rather
        // than a quoted string.
        TestServer.post("addCard", "{\"token\":\"" + token + "\",\"productId\":\"" + productId + "\",\"skuId\":\""
                + skuId + "\",\"number\":" + number + ",\"myRule\":" + myRule + "}");
    }

    /** Opens the tab; logged in, it asks for the cart twice (tab event and resume) before it settles. */
    private void openCartTab() {
        int before = Ui.count("getMyCartList");
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", 3)).setup().get();
        // Logged out, no cart is requested, so waiting for requests would never end.
        if (UserInfo.isLogin()) {
            // Counting from the number seen before the build keeps requests from earlier tests out
            // of the count.
            Ui.until(() -> Ui.count("getMyCartList") >= before + 2);
            Ui.settle();
        }
    }

    private Fragment child(String tag) {
        Fragment favor = main.getSupportFragmentManager().findFragmentByTag("3");
        return favor.getChildFragmentManager().findFragmentByTag(tag);
    }

    private ShoppingCartFragment cart(int items) {
        // Both the fragment and its row count are awaited, because the fragment may not exist yet
        // when the cart reply is still on its way.
        Ui.until(() -> child("ShoppingCartFragment") != null
                && ((ShoppingCartFragment) child("ShoppingCartFragment")).getAdapter().getItemCount() == items);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // lays the rows out
        return (ShoppingCartFragment) child("ShoppingCartFragment");
    }


    @Test
    public void selectsItemsSeesTheTotalAndChecksOut() {
        // A new phone number per test gives an empty cart on the shared server.
        token = TestServer.login(Ui.newPhone());
        addToCart("1", "101", 1, "{}");
        // The second item is two units with prescription values, which the degree dialog shows
        // later.
        addToCart("1", "1011", 2, "{\"leftSize\":\"-2.00\",\"rightSize\":\"-1.50\",\"eyeDistance\":\"62\"}");
        openCartTab();
        ShoppingCartFragment cart = cart(2);
        assertFalse(child("ShoppingCartFragment").isHidden());
        RecyclerView rows = main.findViewById(R.id.rv_shopping_cart);

        Ui.click(main.findViewById(R.id.tv_pay));
        // Paying with nothing selected only shows a toast and starts no screen.
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(main).getNextStartedActivity() == null);

        Ui.click(rows.getChildAt(0));                        // 2 x 299.00
        // Row 0 is the prescription item: 2 × 299.00 = 598.00, select all adds 199.00 for 797.00,
        // and deselecting row 0 leaves 199.00 and unchecks select all.
        assertEquals("￥598.00", cart.tvPrice.getText().toString());
        Ui.click(main.findViewById(R.id.ll_select_all));     // + 199.00
        assertEquals("￥797.00", cart.tvPrice.getText().toString());
        Ui.click(rows.getChildAt(0));
        assertEquals("￥199.00", cart.tvPrice.getText().toString());
        assertFalse(cart.cbSelectAll.isChecked());

        Ui.click(rows.getChildAt(0).findViewById(R.id.btn_info));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DegressDialog && dialog.isShowing());
        assertEquals("左眼-2.00", ((TextView) dialog.findViewById(R.id.tv_right_eye_degree)).getText().toString());

        Ui.click(main.findViewById(R.id.tv_pay));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ConfirmAnOrderActivity.class.getName(), next.getComponent().getClassName());
        // Only the selected row is passed to ConfirmAnOrderActivity, and the cart still holds both
        // rows after checkout.
        ArrayList<CreateOrderModel> orders = next.getExtras().getParcelableArrayList("ORDER_LIST_KEY");
        assertEquals(1, orders.size());
        assertEquals("1", orders.get(0).getProductId());
        assertEquals(cart.getAdapter().getItemCount(), 2);
    }

    @Test
    public void aLongPressDeletesAfterConfirmAndTheLastDeleteShowsGuessYouLike() {
        token = TestServer.login(Ui.newPhone());
        addToCart("1", "101", 1, "{}");
        addToCart("1", "102", 1, "{}");
        openCartTab();
        for (int left = 1; left >= 0; left--) {
            // Goes from two rows down to none, waiting each time for left + 1 rows before the long
            // press.
            RecyclerView rows = cart(left + 1).shoppingCartListView;
            rows.getChildAt(0).performLongClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's right button confirms the delete, which sends deleteCart, and the
            // dialog is closed afterwards.
            Ui.answered("deleteCart", () -> Ui.click(dialog.findViewById(R.id.tv_right)));
            assertFalse(dialog.isShowing());
        }
        // Once the cart is empty, the cart fragment is hidden and guess-you-like shows the
        // empty-cart message.
        Ui.until(() -> child("GuessYouLikeFragment") != null && !child("GuessYouLikeFragment").isHidden());
        assertTrue(child("ShoppingCartFragment").isHidden());
        assertEquals("您的购物车没有商品", ((TextView) main.findViewById(R.id.empty_info)).getText().toString());
    }

    @Test
    public void loggedOutItShowsGuessYouLikeAndATapOpensTheProduct() {
        openCartTab();
        Ui.until(() -> child("GuessYouLikeFragment") != null);
        assertEquals("您未登录", ((TextView) main.findViewById(R.id.empty_info)).getText().toString());
        RecyclerView list = main.findViewById(R.id.rv_favor_list);
        // The list loads from the server, then a short idle lays out its rows before the tap.
        Ui.until(() -> list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Ui.click(list.getChildAt(0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The expected id comes from the server's own guessYouLike reply, so the test holds
        // whatever that list contains.
        String id = TestServer.post("guessYouLike", "{}").getAsJsonObject("data").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("id").getAsString();
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void afterALoginOnTheMyTabTheEmptyCartNoLongerSaysLoggedOut() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("fragment", 3)).setup();
        main = controller.get();
        Ui.until(() -> child("GuessYouLikeFragment") != null);
        TextView empty = main.findViewById(R.id.empty_info);
        assertEquals("您未登录", empty.getText().toString());
        // The My tab's avatar, tapped while logged out, opens the login screen.
        Ui.click(main, R.id.rb_main_my);
        Ui.click(main, R.id.iv_user);
        assertEquals(RegistAndLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        token = TestServer.login(Ui.newPhone());   // signed in on the login screen
        controller.pause().resume();               // back from it
        Ui.click(main, R.id.rb_main_cart);
        // The message changes only after the cart tab is shown again with the user now logged in.
        Ui.until(() -> "您的购物车没有商品".equals(empty.getText().toString()));
        assertFalse(child("GuessYouLikeFragment").isHidden());
    }

    @Test
    public void scrollingToTheBottomAddsTheSecondPage() {
        token = TestServer.login(Ui.newPhone());
        // 21 items, with leftSize 0 to 20, one more than the 20 rows of the first page.
        for (int i = 0; i < 21; i++) {
            addToCart("1", "101", 1, "{\"leftSize\":\"" + i + "\"}");
        }
        openCartTab();
        ShoppingCartFragment cart = cart(20);
        // Scrolling to the bottom fetches the second page, which holds the single 21st row.
        Ui.answered("getMyCartList", cart::onScrollToBottom);
        cart(21);
        // Row 20 holds the first item added, so the rows come newest first.
        assertEquals("0", ((ShoppingCartModel) cart.getAdapter().getDatas().get(20)).getMyRule().getLeftSize());
        int asked = Ui.count("getMyCartList");
        // With every row loaded, a further scroll to the bottom sends no new request.
        cart.onScrollToBottom();
        assertEquals(asked, Ui.count("getMyCartList"));
    }
}
