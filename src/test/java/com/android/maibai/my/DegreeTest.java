/*
 * Covers the eye-degree list (MyDegreeActivity) and its AddDegreeWindow popup, which both adds and
 * edits records, against the Shop fixture's getMyGlassSize and createMyGlassSize calls. degree()
 * seeds records, degrees() reads the stored list fresh on each call, and open() returns once the
 * list shows as many rows as are stored. The tests check adding a record with a prescription
 * photo, editing in place, returning to add mode after an edit is closed, and deleting after
 * confirmation.
 */
package com.android.maibai.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.Ui;
import com.android.maibai.common.view.widget.AddDegreeWindow;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DegreeTest {

    /**
     * Made anew before each test, so each test starts with no stored degrees.
     */
    private Shop shop;

    @Before
    public void signIn() {
        shop = new Shop();
    }

    private JsonArray degrees() {
        return shop.api("getMyGlassSize", "{}").getAsJsonArray("data");
    }

    private void degree(String leftSize) {
        // Only leftSize varies; the other fields are fixed, with no photo URL.
        shop.api("createMyGlassSize", "{leftSize:" + leftSize + ",rightSize:-1.5,eyeDistance:62,leftLight:0,rightLight:0,"
                + "leftLocal:0,rightLocal:0,fromSource:'眼镜店',customSize:0,ticketUrl:''}");
    }

    /** My degrees as the My tab opens it, with its list loaded. */
    private MyDegreeActivity open() {
        MyDegreeActivity activity = Robolectric.buildActivity(MyDegreeActivity.class).setup().get();
        // degrees() asks Shop on every check, so the condition follows the stored list.
        Ui.until(() -> activity.rvListView.getAdapter().getItemCount() == degrees().size());
        return activity;
    }

    private static AddDegreeWindow window() {
        // The popup is the newest one the application shadow has seen, and tests keep this
        // reference across reopenings.
        return (AddDegreeWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void addSavesTheDegreesWithThePhotoOfThePrescription() throws Exception {
        MyDegreeActivity activity = open();
        Ui.click(activity.findViewById(R.id.btn_add_degree));
        AddDegreeWindow window = window();
        // The button reads 新增度数 in add mode and 更新度数 in edit mode.
        assertEquals("新增度数", window.btnCommit.getText().toString());
        window.rightDegreeBtn.setValue(-2.5f);
        window.pupilDistanceBtn.setValue(62);
        window.etSource.setText("眼镜店");

        // The camera permission is granted first so that the tap starts the capture intent read
        // next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Ui.click(window.tvDegressPhoto);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app chooses the output file, and the test writes the photo there itself.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // A square photo, larger than the 480 x 800 bound.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(960, 960, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result carries no data; the app reads the file it asked the camera to write.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // photoUrl is set once the photo has been processed and sent.
        Ui.until(() -> !TextUtils.isEmpty(window.photoUrl));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.getPath(), bounds);
        // The 960 x 960 photo is scaled by 480 / 960 = 0.5 to fit the width, giving 480 x 480
        // written back to the same file; inJustDecodeBounds reads only the size.
        assertEquals(480, bounds.outWidth);
        String url = window.photoUrl;

        Ui.click(window.btnCommit);
        Ui.until(() -> activity.rvListView.getAdapter().getItemCount() == 1);
        JsonObject saved = degrees().get(0).getAsJsonObject();
        assertEquals("-2.5", saved.get("leftSize").getAsString());
        assertEquals("62", saved.get("eyeDistance").getAsString());
        // The uploaded photo's URL is saved as the record's ticketUrl.
        assertEquals(url, saved.get("ticketUrl").getAsString());
        // The row shows the degree times 100, so -2.5 becomes -250度.
        assertEquals("左眼近视-250度", text(AddressTest.row(activity.rvListView, 0), R.id.tv_right_eye_degree));
    }

    @Test
    public void editUpdatesTheRecord() {
        degree("-1");
        MyDegreeActivity activity = open();
        Ui.click(AddressTest.row(activity.rvListView, 0).findViewById(R.id.tv_edit));
        AddDegreeWindow window = window();
        assertEquals("更新度数", window.btnCommit.getText().toString());
        // The edit popup opens filled with the record's value of -1.
        assertEquals(-1f, window.rightDegreeBtn.getValue(), 0);
        window.rightDegreeBtn.setValue(-3f);

        Ui.click(window.btnCommit);
        Ui.until(() -> "-3".equals(degrees().get(0).getAsJsonObject().get("leftSize").getAsString()));
        // The edit changes the one record rather than adding another, and the row then reads -3 ×
        // 100 = -300度.
        assertEquals(1, degrees().size());
        Ui.until(() -> text(AddressTest.row(activity.rvListView, 0), R.id.tv_right_eye_degree).equals("左眼近视-300度"));
    }

    @Test
    public void afterAnEditIsClosedAddMakesANewRecord() {
        degree("-1");
        MyDegreeActivity activity = open();
        Ui.click(AddressTest.row(activity.rvListView, 0).findViewById(R.id.tv_edit));
        AddDegreeWindow window = window();
        // Closing an edit and then using the add button must leave edit mode: the title and the
        // reset value of 0 show add mode.
        Ui.click(window.icClose);

        Ui.click(activity.findViewById(R.id.btn_add_degree));
        assertEquals("新增度数", window.btnCommit.getText().toString());
        assertEquals(0f, window.rightDegreeBtn.getValue(), 0);
        window.rightDegreeBtn.setValue(-4f);
        Ui.click(window.btnCommit);
        Ui.until(() -> degrees().size() == 2);
        // The new record follows the old one, so -1 stays first and -4 comes second.
        assertEquals("-1", degrees().get(0).getAsJsonObject().get("leftSize").getAsString());
        assertEquals("-4", degrees().get(1).getAsJsonObject().get("leftSize").getAsString());
    }

    @Test
    public void deleteAsksFirstThenReloadsTheList() {
        degree("-1");
        degree("-2");
        MyDegreeActivity activity = open();
        Ui.click(AddressTest.row(activity.rvListView, 0).findViewById(R.id.tv_delect));
        // The delete link only asks, so both records remain until tv_right confirms.
        assertEquals(2, degrees().size());
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right));
        Ui.until(() -> activity.rvListView.getAdapter().getItemCount() == 1);
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        // The first record was removed, so -2 remains and its row shows -200.
        assertEquals("-2", degrees().get(0).getAsJsonObject().get("leftSize").getAsString());
        assertTrue(text(AddressTest.row(activity.rvListView, 0), R.id.tv_right_eye_degree).contains("-200"));
    }
}
