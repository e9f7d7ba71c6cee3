/*
 * Opens MainActivity on its fourth fragment and checks the My tab in three states. Logged out, it
 * lists guides fetched from the server and sends the avatar to login. Logged in, it shows the user
 * panel and each row must start its own screen. With a shop application pending, the shop row
 * shows the pending label and starts nothing. UserInfo is static and shared, so each test sets it
 * through clearInfo, signIn or reloadUser before it builds the activity.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.maibai.BrowserActivity;
import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.favor.MyFavorActivity;
import com.android.maibai.login.RegistAndLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.android.maibai.Ui.click;
import static com.android.maibai.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Tab 4 我的 as the main screen shows it, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * The extra "fragment" set to 4 selects the tab, and the wait for iv_user covers views that
     * appear only after setup returns.
     */
    private static ActivityController<MainActivity> myTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("fragment", 4)).setup();
        until(() -> main.get().findViewById(R.id.iv_user) != null);
        return main;
    }

    @Test
    public void loggedOutTabListsTheGuidesAndTheHeadOpensLogin() {
        TestServer.server();
        // Clearing both the user and the cached share and question info makes the tab load them
        // again, and the check on the image url then proves that the load ran.
        UserInfo.clearInfo();
        UserInfo.setShareAndQuestionInfo(null);
        MainActivity main = myTab().get();
        assertEquals(View.GONE, main.findViewById(R.id.ll_login_show).getVisibility());
        RecyclerView guides = main.findViewById(R.id.rv_unlogin_show);
        // The wait needs three items and more than one child laid out, because the test reads
        // child 0 and clicks child 1.
        until(() -> guides.getAdapter() != null && guides.getAdapter().getItemCount() == 3 && guides.getChildCount() > 1);
        assertFalse(UserInfo.getShareAndQuestionInfo().getUseMaibaiImageUrl().isEmpty());
        assertEquals("如何使用麦拜", ((TextView) guides.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());

        guides.getChildAt(1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("关于押金和充值", page.getStringExtra("title"));
        click(main, R.id.iv_user);
        assertEquals(RegistAndLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTabShowsTheUserAndItsRowsOpenTheirScreens() {
        MyTabs.signIn();
        ActivityController<MainActivity> controller = myTab();
        MainActivity main = controller.get();
        // The logged-in panel shows only after the user data arrives, hence the wait.
        until(() -> main.findViewById(R.id.ll_login_show).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.rv_unlogin_show).getVisibility());
        assertEquals("未申请", right(main, R.id.item_shop_auth));
        assertEquals("未申请", right(main, R.id.item_my_optometrist));

        click(main, R.id.item_client_server_center);
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        click(main, R.id.ll_wait_pay);
        Intent orders = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(1, orders.getIntExtra("entry_key", 0));
        // rows and screens are parallel arrays, so rows[i] must open screens[i]. A new row needs
        // its screen at the same index, or every later pair is off by one.
        int[] rows = {R.id.item_order, R.id.item_bag, R.id.item_my_degrees_number, R.id.item_my_address, R.id.item_my_favor,
                R.id.item_user_guide, R.id.item_my_optometrist, R.id.item_shop_auth, R.id.item_invite_friend,
                R.id.item_system_setting, R.id.iv_user, R.id.ll_after_sale};
        Class<?>[] screens = {MyOrderActivity.class, MyWalletActivity.class, MyDegreeActivity.class, MyAddressActivity.class,
                MyFavorActivity.class, UserGuideActivity.class, OptometristAuthActivity.class, ShopAuthActivity.class,
                InviteFriendActivity.class, SystemSettingActivity.class, UserInfoActivity.class, AfterSaleActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // Logging out in the settings: back on the tab, it shows the logged-out state.
        UserInfo.clearInfo();
        // Pausing and resuming runs the tab's resume path again, and the test relies on that to
        // pick up the cleared UserInfo.
        controller.pause().resume();
        until(() -> main.findViewById(R.id.rv_unlogin_show).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.ll_login_show).getVisibility());
    }

    @Test
    public void authRowsStayClosedWhileTheApplicationIsUnderReview() {
        // 10000000 + nextInt(90000000) falls between 10000000 and 99999999, so the phone is always
        // 139 plus eight digits, which gives a fresh account on each run.
        String token = TestServer.login("139" + (10000000 + new java.util.Random().nextInt(90000000)));
        // The shop application is posted straight to the server, and reloadUser then refreshes
        // UserInfo before the tab is built.
        TestServer.post("authShop", "{\"token\":\"" + token + "\",\"shopName\":\"明亮眼镜\",\"pictureUrl\":\"a.png\"}");
        MyTabs.reloadUser();
        MainActivity main = myTab().get();
        until(() -> "审核中".equals(right(main, R.id.item_shop_auth)));
        click(main, R.id.item_shop_auth);
        // Null means the click started no activity while the application is under review.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Reads the tv_right text inside the given row, where the rows show their application state.
     */
    private static String right(MainActivity main, int row) {
        return ((TextView) main.findViewById(row).findViewById(R.id.tv_right)).getText().toString();
    }
}
