/*
 * Robolectric tests for the profile screens: head image, nickname, real-name check, invite codes,
 * and the optometrist and shop applications. Each test signs in through MyTabs.signIn and builds a
 * screen. When a screen starts another one, the test takes the captured intent and builds the next
 * activity from it. Server replies arrive asynchronously, so the test polls with until or
 * waitForToast and then reads UserInfo, reloading it when the screen does not update it. Two
 * helpers share the form flows: checks walks the validation messages in order, and
 * submitWithRegionAndPhoto fills the region and photo and then submits.
 */
package com.android.maibai.my;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.utils.StringUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static com.android.maibai.Ui.click;
import static com.android.maibai.my.MyTabs.toast;
import static com.android.maibai.my.MyTabs.waitForToast;
import static com.android.maibai.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void headIsChangedFromTheAlbum() throws Exception {
        MyTabs.signIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.item_head);
        // The head item opens a chooser dialog. Item 1 is the one that starts the document picker,
        // as the action check below shows.
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        choose.getListView().performItemClick(null, 1, 1);

        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // Answers the picker with a file Uri of a test picture, the way an album app would return
        // its choice.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(MyTabs.picture(info))));
        // The upload runs asynchronously, so the test waits for the success toast before it reads
        // the head image URL.
        waitForToast("上传成功");
        assertFalse(StringUtils.isEmpty(UserInfo.getUser().getHeadImage()));
    }

    @Test
    public void nickNameIsChangedAndShownOnTheProfile() {
        MyTabs.signIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.item_nick_name);
        // The nickname screen is started for a result. Building it from that intent gives it the
        // extras the profile passed.
        Intent next = shadowOf(info).getNextStartedActivityForResult().intent;
        ChangeNickNameActivity nick = Robolectric.buildActivity(ChangeNickNameActivity.class, next).setup().get();

        EditText field = nick.findViewById(R.id.et_nick_name);
        field.setText("");
        // Submitting uses the keyboard's done action rather than a button, so an empty field is
        // checked on that path first.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请输入昵称", toast());
        field.setText("小白");
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        until(nick::isFinishing);
        // The new name appears in the profile row's right-hand text on the same profile screen,
        // without rebuilding it.
        TextView shown = info.findViewById(R.id.item_nick_name).findViewById(R.id.tv_right);
        assertEquals("小白", shown.getText().toString());
    }

    @Test
    public void realNameChecksEachFieldThenGoesToReview() {
        MyTabs.signIn();
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info, R.id.item_real_name_auth);
        Intent next = shadowOf(info).getNextStartedActivityForResult().intent;
        RealNameAuthActivity auth = Robolectric.buildActivity(RealNameAuthActivity.class, next).setup().get();

        // Each commit stops at the first empty field, in the order name, address, ID number, so
        // one field is filled between commits.
        click(auth, R.id.btn_commit);
        assertEquals("请填写姓名!", toast());
        text(auth, R.id.et_name, "王小白");
        click(auth, R.id.btn_commit);
        assertEquals("请填写地址!", toast());
        text(auth, R.id.et_address, "上海市长宁区");
        click(auth, R.id.btn_commit);
        assertEquals("请填写身份证!", toast());
        text(auth, R.id.et_id_number, "310105199001011234");
        // The gender is chosen with a radio button before the final commit. It produces no message
        // of its own.
        click(auth, R.id.rb_woman);
        click(auth, R.id.btn_commit);
        until(auth::isFinishing);
        assertEquals("已提交审核", toast());
        // The activity returns RESULT_OK to the profile screen that started it for a result.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());

        // The submission's effect is read back from the server: a status of 2 and the name that
        // was entered.
        MyTabs.reloadUser();
        assertEquals(2, UserInfo.getUser().getRealNameStatus());
        assertEquals("王小白", UserInfo.getUser().getRealName());
    }

    @Test
    public void inviteCodeIsCopiedAndAFriendsCodeSentOnce() {
        // Signing in twice leaves the second account active. The first account's code becomes the
        // friend's code, and myCode is the signed-in user's own code.
        MyTabs.signIn();
        String friendsCode = UserInfo.getUser().getInviteCode();
        MyTabs.signIn();
        String myCode = UserInfo.getUser().getInviteCode();
        InviteFriendActivity invite = Robolectric.buildActivity(InviteFriendActivity.class).setup().get();

        click(invite, R.id.btn_change_invite_code);
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the user's own code on the clipboard as the first item.
        assertEquals(myCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // No WeChat app here: the opensdk answers false and the screen stays as it is.
        click(invite, R.id.ib_invite_weixin);

        // Three submits in order: empty, the user's own code (rejected locally), then the friend's
        // code, which the server accepts.
        click(invite, R.id.tv_submit);
        assertEquals("请输入邀请码", toast());
        text(invite, R.id.et_invite_code, myCode);
        click(invite, R.id.tv_submit);
        assertEquals("不能输入自己的邀请码", toast());
        text(invite, R.id.et_invite_code, friendsCode);
        click(invite, R.id.tv_submit);
        View form = invite.findViewById(R.id.ll_invite);
        // The invite form is hidden once the code is accepted. After that, the reloaded user
        // reports isInvited as 1.
        until(() -> form.getVisibility() == View.GONE);
        MyTabs.reloadUser();
        assertEquals(1, UserInfo.getUser().getIsInvited());
    }

    @Test
    public void authFormsCheckTheirFieldsInOrder() {
        MyTabs.signIn();
        OptometristAuthActivity master = Robolectric.buildActivity(OptometristAuthActivity.class).setup().get();
        // The name is emptied first so the first commit fails on the name, whatever value the
        // screen started with.
        text(master, R.id.et_name, "");
        // There are five fields and six messages. The sixth message is for the missing photo, and
        // no field is filled after it.
        checks(master, new int[]{R.id.et_name, R.id.et_card_code, R.id.et_org_name, R.id.et_province, R.id.et_address},
                "请填写姓名", "请填写证件号码", "请填写眼科机构", "请选择省市区", "请填写您的地址", "请上传有效照片");

        ShopAuthActivity shop = Robolectric.buildActivity(ShopAuthActivity.class).setup().get();
        text(shop, R.id.et_name, "");
        // The shop form has two starting fields, name and phone, so both are emptied before the
        // checks.
        text(shop, R.id.et_phone, "");
        checks(shop, new int[]{R.id.et_name, R.id.et_phone, R.id.et_shop_name, R.id.et_province, R.id.et_address},
                "请填写姓名", "请填写有效电话", "请填写店铺名称", "请选择省、市、区地址", "请填写详细地址", "请选择有效照片");
    }

    @Test
    public void optometristApplicationGoesToReview() throws Exception {
        MyTabs.signIn();
        OptometristAuthActivity master = Robolectric.buildActivity(OptometristAuthActivity.class).setup().get();
        // et_name is not set here, so the submission relies on the value the screen starts with.
        text(master, R.id.et_card_code, "310105199001011234");
        text(master, R.id.et_org_name, "明亮眼科");
        submitWithRegionAndPhoto(master);
        MyTabs.reloadUser();
        // The reloaded user reports a masterLevel of -2 after the application is submitted.
        assertEquals(-2, UserInfo.getUser().getMasterLevel());
    }

    @Test
    public void shopApplicationGoesToReview() throws Exception {
        MyTabs.signIn();
        ShopAuthActivity shop = Robolectric.buildActivity(ShopAuthActivity.class).setup().get();
        text(shop, R.id.et_name, "李明");
        text(shop, R.id.et_shop_name, "明亮眼镜");
        submitWithRegionAndPhoto(shop);
        // After submitting, the shop form's scroll view is hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.sv_main).getVisibility());
        // This is read without calling reloadUser, so the value comes from what the submission
        // left in UserInfo.
        assertEquals(2, UserInfo.getUser().getAuthShopStatus());
    }

    /** Picks the region and an album photo, commits, and closes the "submitted" view. */
    private static void submitWithRegionAndPhoto(Activity form) throws Exception {
        // The province field opens a region popup. Three picks, in order province, city, district,
        // fill it, and the parts are joined with hyphens.
        click(form, R.id.et_province);
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MyTabs.pickRegion(window, "广东省");
        MyTabs.pickRegion(window, "深圳市");
        MyTabs.pickRegion(window, "南山区");
        assertEquals("广东省-深圳市-南山区", ((EditText) form.findViewById(R.id.et_province)).getText().toString());
        text(form, R.id.et_address, "科技园1号");
        // The photo by the camera, its permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(form, R.id.iv_uploading_image);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture intent names the output file in EXTRA_OUTPUT. Moving a test picture to that
        // path stands in for the camera writing it, and renameTo must succeed.
        assertTrue(MyTabs.picture(form).renameTo(new File(output.getPath())));
        // The result carries no data, because the screen reads the photo from the output file it
        // chose.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, null);

        click(form, R.id.btn_commit);
        // btn_affirm exists only once the submit reply has shown the "submitted" view, so the test
        // polls for it.
        until(() -> form.findViewById(R.id.btn_affirm) != null);
        click(form, R.id.btn_affirm);
        assertTrue(form.isFinishing());
    }

    /** Commits, expects the message, fills the field, and so on; the last message is the photo's. */
    private static void checks(Activity form, int[] fields, String... messages) {
        // With the optometrist form: commit number 0 shows 请填写姓名 and then et_name gets "x"; commit
        // 4 shows 请填写您的地址 and fills et_address; commit 5 shows 请上传有效照片, and i = 5 is not less than
        // fields.length, so nothing is filled.
        for (int i = 0; i < messages.length; i++) {
            click(form, R.id.btn_commit);
            assertEquals(messages[i], toast());
            if (i < fields.length) {
                text(form, fields[i], "x");
            }
        }
        // After every failed commit the form is still on screen.
        assertTrue(form.findViewById(R.id.btn_commit).isShown());
    }

    private static void text(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
