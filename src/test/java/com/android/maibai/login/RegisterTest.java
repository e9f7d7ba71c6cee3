/*
 * Walks registration from the login page's link through the deposit, name-check and done pages
 * against TestServer. setUp switches the activity to RegistFragment and types a new phone.
 * register() completes the first page, so each test continues from the deposit page with the user
 * signed in. One test skips the deposit and fills in the name check; the other pays the deposit,
 * with the test confirming the payment on the server and posting WeChat's result event itself.
 */
package com.android.maibai.login;

import android.widget.EditText;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.SharedPreferencesManager;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.event.PayResultEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Registration (RegistFragment, then the deposit, name check and done pages), opened from the login page. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private RegistAndLoginActivity activity;
    /**
     * The new phone typed in setUp; register() checks that it is saved under userPhone.
     */
    private String phone;

    @Before
    public void setUp() {
        TestServer.server();
        Ui.freshProcess();
        UserInfo.clearInfo();
        activity = Robolectric.buildActivity(RegistAndLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Ui.click(activity.findViewById(R.id.tv_login));
        phone = Ui.newPhone();
        type(R.id.et_mobile, phone);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Object page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content);
    }

    /** Agrees, asks for the code and registers: the deposit page follows. */
    private void register() {
        // The agreement box must be ticked first, or no code is requested.
        Ui.click(activity.findViewById(R.id.cb_checked));
        Ui.answered("getCheckCode", () -> Ui.click(activity.findViewById(R.id.btn_getCode)));
        type(R.id.et_securityCode, TestServer.smsCode(phone));
        Ui.click(activity.findViewById(R.id.btn_regist));
        // Registration moves on to RegistFlow2Fragment, the deposit page, and leaves the user
        // signed in.
        Ui.until(() -> page() instanceof RegistFlow2Fragment);
        assertEquals(phone, SharedPreferencesManager.getInstance().getString("userPhone", ""));
        assertTrue(UserInfo.isLogin());
    }

    @Test
    public void registersSkipsTheDepositPassesTheNameCheckAndCloses() {
        // With the box unticked, the tap only shows the agreement toast, and the unchanged
        // getCheckCode count proves nothing was sent.
        int sent = Ui.count("getCheckCode");
        Ui.click(activity.findViewById(R.id.btn_getCode));
        assertEquals("请阅读并同意麦拜服务协议", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, Ui.count("getCheckCode"));
        register();

        // btn_wait skips the deposit.
        Ui.click(activity.findViewById(R.id.btn_wait));
        assertTrue(page() instanceof RegistFlow3Fragment);
        // Committing an empty form stops at the first missing field, the name.
        Ui.click(activity.findViewById(R.id.btn_commit));
        assertEquals("请填写姓名!", ShadowToast.getTextOfLatestToast());
        type(R.id.et_name, "张三");
        type(R.id.et_address, "上海市");
        type(R.id.et_id_number, "310101199001011234");
        Ui.click(activity.findViewById(R.id.rb_woman));
        Ui.click(activity.findViewById(R.id.btn_commit));
        Ui.until(() -> page() instanceof RegistFlow4Fragment);
        // The name entered is what the server now holds for the user.
        JsonObject user = TestServer.post("getUserInfo", "{\"token\":\"" + UserInfo.getToken() + "\"}").getAsJsonObject("data");
        assertEquals("张三", user.get("realName").getAsString());

        // Ten seconds on the done page close the activity.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDepositGoesOnOnlyOnceWeChatReportsItPaid() throws Exception {
        register();
        // Tapping pay sends addBalance, and the page keeps the resulting order number, which is
        // read below.
        Ui.answered("addBalance", () -> Ui.click(activity.findViewById(R.id.btn_pay)));
        assertTrue(page() instanceof RegistFlow2Fragment);   // WeChat is not there: nothing is paid
        // A result code other than 200, such as 201, leaves the deposit page in place.
        EventBus.getDefault().post(new PayResultEvent(201));
        assertTrue(page() instanceof RegistFlow2Fragment);

        // The test plays the payment service and WeChat's answer.
        Field number = RegistFlow2Fragment.class.getDeclaredField("mOrderNumber");
        number.setAccessible(true);
        assertTrue(TestServer.server().confirmPayment((String) number.get(page())));
        // Code 200 makes the page ask the server for the order's result, which is now paid, and
        // move on to the name check.
        Ui.answered("getRechargeOrderPayResult", () -> EventBus.getDefault().post(new PayResultEvent(200)));
        assertTrue(page() instanceof RegistFlow3Fragment);
        JsonObject user = TestServer.post("getUserInfo", "{\"token\":\"" + UserInfo.getToken() + "\"}").getAsJsonObject("data");
        // The paid deposit shows on the server as 199, and the activity stays open because the
        // name check follows.
        assertEquals(199, user.get("myDeposit").getAsInt());
        assertFalse(activity.isFinishing());
    }
}
