/*
 * Robolectric tests of the version check that MainActivity starts. The installed versionCode is
 * changed through the shadow package manager before the activity is built. The dialog is then
 * either expected, or shown to be absent once the reply has been handled. The updateDialog helper
 * finds the dialog by its type among all shown dialogs.
 */
package com.android.maibai.my;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.common.view.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static com.android.maibai.Ui.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen asks versionCheck with the installed version (9, as the stubs server's latest). */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    @Test
    public void anOlderInstalledVersionGetsTheUpdateDialog() {
        // The stub server is set up before MainActivity sends versionCheck.
        TestServer.server();
        PackageInfo installed = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.android.maibai");
        // 8 is below the server's 9, so the reply reports a newer version.
        installed.versionCode = 8;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> updateDialog() != null);

        Dialog dialog = updateDialog();
        assertEquals("修复已知问题，提升稳定性", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // OK opens the download page with ACTION_VIEW and dismisses the dialog.
        dialog.findViewById(R.id.btn_ok).performClick();
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().endsWith("m/download.html"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theSameVersionShowsNoDialog() {
        TestServer.server();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The test waits for the reply to be logged before asserting that no dialog is shown.
        // Asserting earlier could pass just because the reply had not arrived yet.
        until(() -> ShadowLog.getLogsForTag("common_tag").stream().anyMatch(l -> l.msg.contains("hasNewVersion")));
        assertNull(updateDialog());
    }

    /** The update dialog among the dialogs shown (tab 0 shows its loading bar too). */
    private static Dialog updateDialog() {
        // Every shown dialog is scanned, because the latest one may be the loading bar.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpdateDialog) {
                return dialog;
            }
        }
        return null;
    }
}
