/*
 * Opens the capture and try-on screens with the same extras the head gallery passes and checks
 * their flows. A captured video, returned through a faked activity result, becomes a new head
 * folder under files/head. The capture screen then hands that head to try-on and finishes. Try-on
 * either fetches the product's glasses file into FileUtil's gst path or uses one already there.
 * tryOn builds the try-on screen over a head made by HeadGalleryTest.head.
 */
package com.android.maibai.dress;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.Ui;
import com.android.maibai.common.dress.DressDetailActivity;
import com.android.maibai.common.dress.ProductDressActivity;
import com.android.maibai.common.dress.util.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The capture (ProductDressActivity) and try-on (DressDetailActivity) screens, opened as the head gallery opens them. */
@RunWith(RobolectricTestRunner.class)
public class TryOnScreensTest {

    @Test
    public void aCapturedVideoBecomesANewHeadAndOpensTheTryOn() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = new Intent(app, ProductDressActivity.class)
                .putExtra("id", "7").putExtra("getModle", HeadGalleryTest.MODELS).putExtra("isDress", 1);
        ProductDressActivity activity = Robolectric.buildActivity(ProductDressActivity.class, start).setup().get();

        // The capture button starts the system video capture, whose result the test supplies
        // below.
        activity.findViewById(R.id.btn_capture).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());
        File video = new File(app.getCacheDir(), "capture.mp4");
        // The captured video is a 64-byte zero-filled file in the cache dir, returned as a file
        // Uri.
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        // The head is made after the result arrives rather than during receiveResult, so the test
        // waits until a next activity has been started.
        Ui.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DressDetailActivity.class.getName(), detail.getComponent().getClassName());
        File head = new File(detail.getStringExtra(DressImageActivity.HEAD_PATH));
        assertTrue(head.isDirectory());
        assertEquals(new File(app.getFilesDir(), "head"), head.getParentFile());
        assertEquals("7", detail.getStringExtra("id"));
        assertEquals(HeadGalleryTest.MODELS, detail.getStringExtra("getModle"));
        // The capture screen finishes once it has handed the head on.
        assertTrue(activity.isFinishing());
    }

    private static DressDetailActivity tryOn(String head) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DressDetailActivity.class)
                .putExtra(DressImageActivity.HEAD_PATH, head)
                .putExtra(DressImageActivity.GLASS_DIR, FileUtil.getGstPath())
                .putExtra("id", "7").putExtra("getModle", HeadGalleryTest.MODELS);
        // The extras mirror what the gallery sends: head folder, gst path, product id 7 and the
        // model reply.
        return Robolectric.buildActivity(DressDetailActivity.class, intent).setup().get();
    }

    @Test
    public void missingGlassesAreDownloadedAndAFailedDownloadLeavesNoFile() throws IOException {
        String head = HeadGalleryTest.head("1001", 3);
        DressDetailActivity activity = tryOn(head);
        TextView state = activity.findViewById(R.id.tv_state);
        // The state text shows while the product's glasses file is missing.
        assertEquals(View.VISIBLE, state.getVisibility());
        // Without the native library NetworkLib has no download address, so the download fails.
        Ui.until(() -> "眼镜下载失败".contentEquals(state.getText()));
        // A failed download must leave no 7.gst behind, or a later open would take the glasses as
        // present.
        assertFalse(new File(FileUtil.getGstPath(), "7.gst").exists());
    }

    @Test
    public void glassesOnDiskAreTriedOnWithoutADownload() throws IOException {
        // An empty file named after product id 7 in the gst path is enough for the screen to skip
        // the download.
        new File(FileUtil.getGstPath(), "7.gst").createNewFile();
        DressDetailActivity activity = tryOn(HeadGalleryTest.head("1001", 3));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_state).getVisibility());
        // Turning the head either way must run without error over empty frames.
        activity.findViewById(R.id.btn_turn_right).performClick();
        activity.findViewById(R.id.btn_turn_left).performClick();
    }
}
