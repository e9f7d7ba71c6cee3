/*
 * Robolectric tests for the settings screens: clearing the cache and logging out, sharing,
 * feedback, setting and changing the pay password, changing the phone number, and leaving code
 * screens during their countdown. Each test signs in through MyTabs.signIn and drives the screens
 * with clicks and text. App dialogs are confirmed through MyTabs.confirmAppAlert, and asynchronous
 * replies are awaited with until or waitForToast. TestServer.smsCode returns the code the stubs
 * server issued for a phone, so the tests can pass the SMS steps without a real message.
 */
package com.android.maibai.my;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.view.AlertDialog;
import com.android.maibai.common.view.widget.TopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.android.maibai.Ui.click;
import static com.android.maibai.my.MyTabs.toast;
import static com.android.maibai.my.MyTabs.waitForToast;
import static com.android.maibai.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        MyTabs.signIn();
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        // An empty file in the cache dir gives the clear action something to delete. The wait
        // below requires it to be gone.
        File cached = new File(settings.getCacheDir(), "image.cache");
        new FileOutputStream(cached).close();

        click(settings, R.id.item_clear_cache);
        MyTabs.confirmAppAlert();
        // After the confirmation, the latest dialog is the loading bar. It is captured now so the
        // wait can check that it has closed.
        Dialog loadingBar = ShadowDialog.getLatestDialog();
        until(() -> !cached.exists() && !loadingBar.isShowing());

        click(settings, R.id.btn_exit_login);
        MyTabs.confirmAppAlert();
        assertFalse(UserInfo.isLogin());
        // Logging out also logs "logout" under the Ntalker tag.
        assertTrue(ShadowLog.getLogsForTag("Ntalker").stream().anyMatch(l -> l.msg.equals("logout")));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsShareTheAppToWeChat() {
        MyTabs.signIn();
        SystemSettingActivity settings = Robolectric.buildActivity(SystemSettingActivity.class).setup().get();
        click(settings, R.id.item_share_app);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        // No WeChat app here: the opensdk takes the request and answers false.
        window.getContentView().findViewById(R.id.ib_share_weixin_friend).performClick();
        // The popup is dismissed after the share button is pressed, even though the share returns
        // false.
        assertFalse(window.isShowing());
    }

    @Test
    public void feedbackIsSentWithItsType() {
        MyTabs.signIn();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        TopBar topbar = feedback.findViewById(R.id.topbar);
        // The top bar's right-hand area is the send action. An empty text is rejected before any
        // request is made.
        topbar.ll_right.performClick();
        assertEquals("您还没有填写建议", toast());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("镜框有划痕");
        topbar.ll_right.performClick();
        waitForToast("感谢您的反馈");
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void payPasswordIsSetWithAnSmsCodeThenChanged() {
        String phone = MyTabs.signIn();
        AccountSafetyActivity safety = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        assertEquals(View.GONE, safety.findViewById(R.id.item_change_pay_psw).getVisibility());
        click(safety, R.id.item_set_pay_psw);
        Intent next = shadowOf(safety).getNextStartedActivity();
        assertEquals(SettingPayPwdActivity.class.getName(), next.getComponent().getClassName());

        SettingPayPwdActivity set = Robolectric.buildActivity(SettingPayPwdActivity.class, next).setup().get();
        click(set, R.id.btn_next);
        // Checks run in order: phone, then code. A wrong code passes the local check, and the
        // server's rejection shows 获取验证码失败!.
        assertEquals("请输入手机号", toast());
        text(set, R.id.et_mobile, phone);
        click(set, R.id.btn_next);
        assertEquals("请输入验证码", toast());
        click(set, R.id.btn_getCode);
        waitForToast("已发送验证码到您手机");
        text(set, R.id.et_securityCode, "x");
        click(set, R.id.btn_next);
        waitForToast("获取验证码失败!");
        text(set, R.id.et_securityCode, TestServer.smsCode(phone));
        click(set, R.id.btn_next);
        // Once the code is accepted, the same activity switches to its second layout to take the
        // password.
        until(() -> set.findViewById(R.id.second_layout).getVisibility() == View.VISIBLE);

        click(set, R.id.btn_commit);
        assertEquals("请输入密码", toast());
        text(set, R.id.password_input_first, "123456");
        text(set, R.id.password_input_second, "654321");
        click(set, R.id.btn_commit);
        // Two different entries are rejected locally. Only matching entries reach the server.
        assertEquals("两次输入密码不一样，请重新输入!", toast());
        text(set, R.id.password_input_second, "123456");
        click(set, R.id.btn_commit);
        until(() -> set.findViewById(R.id.layout_third).getVisibility() == View.VISIBLE);
        // hasPayPwd is read from UserInfo without reloading, so the screen updates the local user
        // when it succeeds.
        assertEquals(1, UserInfo.getUser().getHasPayPwd());

        // Built without an intent: changing the password needs only the old password and the new
        // one entered twice.
        UpdatePayPwdActivity update = Robolectric.buildActivity(UpdatePayPwdActivity.class).setup().get();
        click(update, R.id.btn_commit);
        assertEquals("请输入原密码", toast());
        text(update, R.id.password_input_old_pwd, "123456");
        text(update, R.id.password_input_first, "246810");
        text(update, R.id.password_input_second, "246810");
        click(update, R.id.btn_commit);
        waitForToast("修改成功");
        assertTrue(update.isFinishing());

        AccountSafetyActivity again = Robolectric.buildActivity(AccountSafetyActivity.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.item_change_pay_psw).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.item_set_pay_psw).getVisibility());
    }

    @Test
    public void phoneIsChangedInFourStepsWithCodes() {
        String phone = MyTabs.signIn();
        // Keeps every digit after the first three and puts 138 in front. For example, 13912345678
        // becomes 13812345678.
        String newPhone = "138" + phone.substring(3);
        ChangePhoneActivity change = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // Setting a number other than the signed-in phone shows the app's own AlertDialog as the
        // text changes. The test dismisses it.
        text(change, R.id.et_mobile, "13000000000");
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ShadowDialog.getLatestDialog().dismiss();

        text(change, R.id.et_mobile, phone);
        click(change, R.id.btn_getCode);
        waitForToast("已发送验证码到您" + phone + "的手机上");
        text(change, R.id.et_securityCode, "x");
        // A wrong code is sent to updatePhone. After that reply, the latest dialog is no longer
        // showing and the screen stays on step one.
        Ui.answered("updatePhone", () -> click(change, R.id.btn_next));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        text(change, R.id.et_securityCode, TestServer.smsCode(phone));
        click(change, R.id.btn_next);
        EditText mobile = change.findViewById(R.id.et_mobile);
        // Step two is marked by the phone field's hint asking for the new number.
        until(() -> "请输入新手机号".contentEquals(mobile.getHint()));

        text(change, R.id.et_mobile, newPhone);
        click(change, R.id.btn_getCode);
        waitForToast("已发送验证码到您" + newPhone + "的手机上");
        text(change, R.id.et_securityCode, TestServer.smsCode(newPhone));
        click(change, R.id.btn_next);
        until(change::isFinishing);
        assertEquals("更换成功!", toast());
        // The local user carries the new number as soon as the screen closes.
        assertEquals(newPhone, UserInfo.getUser().getPhoneNumber());
    }

    /**
     * Both code screens are left while their 60 s countdown runs. A later tick that fails reaches the
     * main thread's uncaught-exception handler, which ends the app on a device.
     */
    @Test
    public void leavingACodeScreenDuringItsCountdownIsNoCrash() {
        String phone = MyTabs.signIn();
        ActivityController<SettingPayPwdActivity> set = Robolectric.buildActivity(SettingPayPwdActivity.class).setup();
        click(set.get(), R.id.btn_getCode);
        waitForToast("已发送验证码到您手机");
        ActivityController<ChangePhoneActivity> change = Robolectric.buildActivity(ChangePhoneActivity.class).setup();
        text(change.get(), R.id.et_mobile, phone);
        click(change.get(), R.id.btn_getCode);
        // The main thread's handler is swapped for one that collects exceptions, so a failing tick
        // is recorded instead of ending the test run. It is restored in finally for the tests that
        // follow.
        List<Throwable> uncaught = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            set.pause().stop().destroy();
            change.pause().stop().destroy();
            // Advancing the main looper by 2 seconds lets countdown ticks run after both screens
            // have been destroyed.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        } finally {
            main.setUncaughtExceptionHandler(before);
        }
        assertEquals(Collections.emptyList(), uncaught);
    }

    private static void text(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
