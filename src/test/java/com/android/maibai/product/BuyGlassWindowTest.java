/*
 * Exercises the product page's two buy pop-ups: the degree window opened by the bottom button, and
 * the buy window it leads to. The tests check that the lens list follows the checked spec, that a
 * prescription needs the pupil distance, that sunglasses skip the prescription, and that a deposit
 * gates the free product 5. Each test opens ProductDetailActivity through openProduct and then
 * reads whichever popup Robolectric recorded last. Most tests use their own phone number, so cart,
 * deposit and claim state from one test does not reach another.
 */
package com.android.maibai.product;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.android.maibai.BrowserActivity;
import com.android.maibai.R;
import com.android.maibai.common.beans.CreateOrderModel;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.view.AlertDialog;
import com.android.maibai.common.view.widget.AddDegreeWindow;
import com.android.maibai.my.PayDepositActivity;
import com.android.maibai.my.Shopper;
import com.android.maibai.product.view.BuyGlassWindow;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product 1 has specs 11 (lenses 1011, 1012) and 12 (lenses 1021, 1022 at 299.00 and 399.00). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class BuyGlassWindowTest {

    /**
     * Set by each test before any server call; cartLine reads the cart of this shopper.
     */
    private Shopper me;
    private ProductDetailActivity page;

    private void openProduct(String id) {
        // The log size taken before the page starts lets answered look only at requests sent after
        // this point, not those of an earlier page.
        int from = Shopper.logSize();
        page = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        // Both the spec list and the detail must be back before the bottom button is clicked, or
        // the pop-ups would open without the data they show.
        Ui.until(() -> Shopper.answered(from, "specialList", 0) && Shopper.answered(from, "productDetail", 0));
    }

    /** The product page's 立即购买 opens the degree window. */
    private AddDegreeWindow openDegreeWindow(String phone) {
        me = new Shopper(phone);
        openProduct("1");
        page.findViewById(R.id.tv_bottom_free_give).performClick();
        // The degree window is shown after asynchronous work, so the test polls for it rather than
        // reading the popup at once.
        Ui.until(() -> popup() instanceof AddDegreeWindow);
        return (AddDegreeWindow) popup();
    }

    private static PopupWindow popup() {
        // Only the most recently shown popup is returned, so a newly opened window replaces the
        // earlier one in every check.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Builds the lens button ids in child order, marking the checked one with a star. With 1021
     * checked and 1022 not, the loop yields "1021* 1022 " and trim drops the trailing space.
     */
    private static String lenses(RadioGroup group) {
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            ids.append(group.getChildAt(i).getId()).append(group.getChildAt(i).getId() == group.getCheckedRadioButtonId() ? "* " : " ");
        }
        return ids.toString().trim();
    }

    private JsonObject cartLine() {
        // Reads the first line of cart page 1; the tests expect the line they just added to sit at
        // index 0.
        return me.call("getMyCartList", "\"index\":1,\"size\":20").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    @Test
    public void theLensListFollowsTheCheckedSpecAndItsSkuGoesToTheCartAndTheOrder() {
        Ui.click(openDegreeWindow("13800130008").getContentView().findViewById(R.id.tv_buy_glass)); // plain glasses
        BuyGlassWindow buy = (BuyGlassWindow) popup();
        assertTrue(buy.isShowing());
        // Spec 11 is checked when the window opens, so its lenses are listed with the first one
        // checked.
        assertEquals("1011* 1012", lenses(buy.rg_glass));
        // The spec radio buttons use the spec id as their view id, so check(12) selects spec 12
        // and the lens group is rebuilt for it.
        buy.rg_product_special.check(12);
        assertEquals("1021* 1022", lenses(buy.rg_glass));
        // Clicking the second child picks lens 1022, the one priced at 399.00.
        buy.rg_glass.getChildAt(1).performClick();
        buy.cnbNumber.setText("5");
        Ui.click(buy.getContentView().findViewById(R.id.rl_add));
        // The add button counts up from the typed 5, so the quantity becomes 6.
        assertEquals("6", buy.cnbNumber.getText().toString());

        buy.tv_bottom_shopping_cart.performClick();
        // The toast is the only sign that the cart call returned, so the cart is read only after
        // it shows.
        Ui.until(() -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1022", cartLine().get("skuId").getAsString());
        // Buying starts ConfirmAnOrderActivity with a single line that carries the chosen sku,
        // that lens's price and the quantity 6.
        buy.tvBuy.performClick();
        CreateOrderModel line = shadowOf(page).getNextStartedActivity()
                .<CreateOrderModel>getParcelableArrayListExtra(ConfirmAnOrderActivity.ORDER_LIST_KEY).get(0);
        assertEquals("1022", line.getSkuId());
        assertEquals("399.00", line.getProductPrice());
        assertEquals(6, line.getNumber());
    }

    @Test
    public void aPrescriptionNeedsThePupilDistanceAndGoesWithTheCartLine() {
        AddDegreeWindow degree = openDegreeWindow("13800130009");
        Ui.click(degree.getContentView().findViewById(R.id.cnb_right_eye_degree).findViewById(R.id.rl_sub)); // 左眼 -0.25
        Ui.click(degree.getContentView().findViewById(R.id.tv_ok));
        // Without a pupil distance the confirm button shows a toast, and the degree window stays
        // the latest popup.
        assertEquals("请先选择瞳距！", ShadowToast.getTextOfLatestToast());
        assertTrue(popup() instanceof AddDegreeWindow);

        Ui.click(degree.getContentView().findViewById(R.id.cnb_pupil_distance).findViewById(R.id.rl_add)); // the least, 52
        Ui.click(degree.getContentView().findViewById(R.id.tv_ok));
        BuyGlassWindow buy = (BuyGlassWindow) popup();
        assertEquals("左眼-0.25", buy.tv_right_eye_degree.getText().toString());
        assertEquals("瞳距52", buy.tv_eye_distance.getText().toString());
        buy.tv_bottom_shopping_cart.performClick();
        Ui.until(() -> "已添加到购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The prescription travels with the cart line as its myRule object, holding the left-eye
        // degree and the pupil distance.
        JsonObject rule = cartLine().getAsJsonObject("myRule");
        assertNotNull(rule);
        assertEquals("-0.25", rule.get("leftSize").getAsString());
        assertEquals("52", rule.get("eyeDistance").getAsString());
    }

    @Test
    public void sunglassesSkipThePrescriptionAndTheDegreeWindowOpensItsHelpPage() {
        me = new Shopper("13800130011");
        // For product 4 the bottom button goes straight to the buy window, and its degree row is
        // hidden.
        openProduct("4"); // sunglasses
        page.findViewById(R.id.tv_bottom_free_give).performClick();
        Ui.until(() -> popup() instanceof BuyGlassWindow && popup().isShowing());
        assertEquals(View.GONE, ((BuyGlassWindow) popup()).getContentView().findViewById(R.id.ll_degrees).getVisibility());

        // A second shopper opens a new page for product 1, whose degree window links to a help
        // page shown in BrowserActivity.
        Ui.click(openDegreeWindow("13800130012").getContentView().findViewById(R.id.tv_how_to_see));
        assertEquals(BrowserActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Product 5 is free to members: 免费领取 first asks for the deposit, paid on PayDepositActivity. */
    @Test
    public void aFreeProductAsksForTheDepositFirst() {
        me = new Shopper("13800130010");
        openProduct("5");
        page.findViewById(R.id.tv_bottom_free_give).performClick();
        Ui.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Without a deposit an AlertDialog appears, and its right button leads to
        // PayDepositActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick(); // 继续
        assertEquals(PayDepositActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A balance order with type 2 and fee 199.00 is the deposit; confirming its payment on the
        // server sets the deposit without going through the screen.
        TestServer.server().confirmPayment(me.call("addBalance", "\"payMethod\":2,\"type\":2,\"fee\":\"199.00\"")
                .getAsJsonObject("data").get("orderNumber").getAsString()); // the test pays the deposit
        // Refreshing the user lets the cached deposit reflect the payment. The callback is empty
        // because the poll below waits for the result.
        UserInfo.getUserInfo(user -> { });
        Ui.until(() -> UserInfo.getUser().getMyDeposit() > 0);
        // Running pending main-looper work before the second click on the same button.
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.tv_bottom_free_give).performClick();
        Ui.until(() -> popup() instanceof AddDegreeWindow && popup().isShowing());
    }

    /** After the free glasses are claimed, authStatus 1 stops product 5 alone: 立即购买 of product 1 still opens. */
    @Test
    public void afterTheFreeClaimOnlyTheFreeProductIsRefused() {
        // A new phone each run means the free glasses have never been claimed by this shopper
        // before the order below.
        me = new Shopper(Ui.newPhone());
        TestServer.server().confirmPayment(me.call("addBalance", "\"payMethod\":2,\"type\":2,\"fee\":\"199.00\"")
                .getAsJsonObject("data").get("orderNumber").getAsString()); // the test pays the deposit
        // Ordering product 5 with sku 501 after the deposit is the claim that marks the shopper as
        // having taken the free glasses.
        me.order(me.addAddress(), "5", "501");
        openProduct("5");
        page.findViewById(R.id.tv_bottom_free_give).performClick();
        // The refusal for product 5 shows only as a toast; no popup opens.
        Ui.until(() -> "您已领取过免费眼镜".equals(ShadowToast.getTextOfLatestToast()));
        openProduct("1");
        Ui.click(page.findViewById(R.id.tv_bottom_free_give));
        Ui.until(() -> popup() instanceof AddDegreeWindow && popup().isShowing());
    }
}
