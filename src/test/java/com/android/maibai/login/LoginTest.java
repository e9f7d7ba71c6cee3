/*
 * Checks the phone-and-SMS-code login screen against TestServer. setUp gives each test a fresh
 * server, process and cleared UserInfo, then builds RegistAndLoginActivity and idles the main
 * looper so its first fragment is in place before any view is looked up. requestCode() types the
 * phone, taps for a code, and reads the code the server made for that phone; the tests then type,
 * reuse or replace that code. The tests cover a successful login that survives a restart, the
 * phone-number check, refused codes, and switching to registration and back.
 */
package com.android.maibai.login;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.SharedPreferencesManager;
import com.android.maibai.common.beans.UserInfo;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Phone + SMS code login (LoginFragment), as the My tab and the product page open it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Built anew in setUp for each test.
     */
    private RegistAndLoginActivity activity;

    @Before
    public void setUp() {
        TestServer.server();
        Ui.freshProcess();
        UserInfo.clearInfo();
        activity = Robolectric.buildActivity(RegistAndLoginActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private Button button(int id) {
        return (Button) activity.findViewById(id);
    }

    private String requestCode(String phone) {
        type(R.id.et_mobile, phone);
        // The code is read from the server only after the getCheckCode request, since none exists
        // for the phone before it.
        Ui.answered("getCheckCode", () -> Ui.click(button(R.id.btn_getCode)));
        return TestServer.smsCode(phone);
    }

    @Test
    public void logsInWithTheSmsCodeAndTheLoginSurvivesARestart() throws Exception {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content) instanceof LoginFragment);
        String phone = Ui.newPhone();
        String code = requestCode(phone);
        assertEquals("验证码已发送至手机", ShadowToast.getTextOfLatestToast());
        // The button counts down from 60s and stays disabled in the meantime.
        assertEquals("60s", button(R.id.btn_getCode).getText().toString());
        assertFalse(button(R.id.btn_getCode).isEnabled());
        // Advancing an hour runs every due countdown tick, far past the 60 seconds, so the button
        // returns to its first state.
        ShadowLooper.idleMainLooper(1, TimeUnit.HOURS);
        assertTrue(button(R.id.btn_getCode).isEnabled());
        assertEquals("获取验证码", button(R.id.btn_getCode).getText().toString());

        type(R.id.et_securityCode, code);
        Ui.click(button(R.id.btn_regist));
        // A successful login finishes the activity. The token stored under "token" in shared
        // preferences is the same one UserInfo hands out.
        Ui.until(() -> activity.isFinishing());
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        String token = SharedPreferencesManager.getInstance().getString("token", "");
        assertEquals(token, UserInfo.getToken());
        assertEquals(phone, UserInfo.getUser().getPhoneNumber());

        // A new process starts with UserInfo empty; the saved token still signs the user in.
        for (String name : new String[]{"TOKEN", "INSTANCE"}) {
            Field field = UserInfo.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, "TOKEN".equals(name) ? "" : null);
        }
        assertFalse(UserInfo.hasUserInfo());
        // With the user object gone, isLogin still holds and getToken returns the stored token, so
        // both fall back to the preferences.
        assertTrue(UserInfo.isLogin());
        assertEquals(token, UserInfo.getToken());
        // Extra fragment 3 opens MainActivity on the page that shows the empty-cart text, which
        // the test expects for this new user.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", 3)).setup().get();
        Ui.until(() -> main.findViewById(R.id.empty_info) != null);
        assertEquals("您的购物车没有商品", ((TextView) main.findViewById(R.id.empty_info)).getText().toString());
    }

    @Test
    public void onlyAOneAndTenDigitsPhoneGetsACode() {
        // Valid numbers are eleven digits beginning with 1. A +86 prefix, a leading 2 or only ten
        // digits are each refused.
        assertTrue(LoginController.get().isMobileNo("13800000000"));
        assertFalse(LoginController.get().isMobileNo("+8613800000000"));
        assertFalse(LoginController.get().isMobileNo("23800000000"));
        assertFalse(LoginController.get().isMobileNo("1380000000"));

        type(R.id.et_mobile, "1380000000");
        // Comparing the getCheckCode count before and after the tap shows that no request was sent
        // for the short number.
        int sent = Ui.count("getCheckCode");
        Ui.click(button(R.id.btn_getCode));
        assertEquals("请输入正确地手机号！", ShadowToast.getTextOfLatestToast());
        assertTrue(button(R.id.btn_getCode).isEnabled());
        assertEquals(sent, Ui.count("getCheckCode"));
        assertNull(TestServer.smsCode("1380000000"));
    }

    @Test
    public void aWrongOrReplacedCodeIsRefused() {
        String phone = Ui.newPhone();
        String first = requestCode(phone);
        // A second request made straight to the server replaces the code, so the code requestCode
        // returned is now stale.
        TestServer.post("getCheckCode", "{\"userPhone\":\"" + phone + "\"}");
        String second = TestServer.smsCode(phone);

        // The first refused code is any six digits other than the current code; for example,
        // 111111 when the current code is 000000. The second refused code is the replaced first
        // code.
        for (String refused : new String[]{"000000".equals(second) ? "111111" : "000000", first}) {
            type(R.id.et_securityCode, refused);
            Ui.answered("userlogin", () -> Ui.click(button(R.id.btn_regist)));
            // A refused code keeps the screen open and the user signed out.
            assertFalse(activity.isFinishing());
            assertFalse(UserInfo.isLogin());
        }
        // Only the current code signs the user in.
        type(R.id.et_securityCode, second);
        Ui.click(button(R.id.btn_regist));
        Ui.until(() -> activity.isFinishing());
        assertTrue(UserInfo.isLogin());
    }

    @Test
    public void theLinkOpensRegistrationAndBackReturnsToLogin() {
        // The tv_login link on the login page swaps in the registration fragment.
        Ui.click(activity.findViewById(R.id.tv_login));
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content);
        assertTrue(page instanceof RegistFragment);
        // Back once returns to login after the fragment transaction runs; back again, with login
        // showing, finishes the activity.
        activity.onLeftClick(null);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content) instanceof LoginFragment);
        activity.onLeftClick(null);
        assertTrue(activity.isFinishing());
    }
}
