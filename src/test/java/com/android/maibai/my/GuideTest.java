/*
 * Drives the user-guide screen and the glass-quality question screen under Robolectric. The first
 * test taps guide rows and reads each started intent for its target, title, url ending and user
 * flag. The second signs in, then submits the quality form empty, with text only, and with a
 * picked photo, checking the toast at each step and that the last submit finishes the screen.
 */
package com.android.maibai.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.android.maibai.BrowserActivity;
import com.android.maibai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.android.maibai.Ui.click;
import static com.android.maibai.my.MyTabs.toast;
import static com.android.maibai.my.MyTabs.waitForToast;
import static com.android.maibai.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void guideRowsOpenTheirHelpPages() {
        UserGuideActivity guide = Robolectric.buildActivity(UserGuideActivity.class).setup().get();
        // Each click starts one activity, and getNextStartedActivity pops it, so the checks below
        // read the intent of this row only.
        click(guide, R.id.item_cash_explain);
        Intent page = shadowOf(guide).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("押金说明", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("question=2"));
        // getIntExtra falls back to 0, so this fails when the extra is missing as well as when it
        // differs from 1.
        assertEquals(1, page.getIntExtra("user", 0));

        click(guide, R.id.item_glass_quality);
        assertEquals(GlassQualityActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void glassQualityQuestionIsSentWithAPhoto() throws Exception {
        MyTabs.signIn();
        GlassQualityActivity quality = Robolectric.buildActivity(GlassQualityActivity.class).setup().get();
        // The two early submits fix the validation order: the description is checked before the
        // photo.
        click(quality, R.id.btn_submit);
        assertEquals("请输入问题描述", toast());
        ((EditText) quality.findViewById(R.id.et_question)).setText("镜片有气泡");
        click(quality, R.id.btn_submit);
        assertEquals("请上传照片", toast());

        click(quality, R.id.rl_upload);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(quality).getNextStartedActivityForResult().intent;
        shadowOf(quality).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(MyTabs.picture(quality))));
        // The preview shows only after the result is handled, so the test waits instead of
        // asserting at once.
        until(() -> quality.findViewById(R.id.iv_upload).getVisibility() == View.VISIBLE);

        click(quality, R.id.btn_submit);
        waitForToast("提交成功");
        assertTrue(quality.isFinishing());
    }
}
