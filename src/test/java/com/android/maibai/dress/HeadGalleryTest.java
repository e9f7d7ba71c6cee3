/*
 * Tests the saved-head gallery by writing head folders of empty numbered jpg frames under the
 * app's files dir, then opening the screen with a product id and a model reply as extras. tryOn
 * builds that start intent and head makes one head folder; TryOnScreensTest reuses both. The
 * gallery lists heads that have frames and shows one frame of each. In edit mode it deletes heads,
 * and it forwards the head path, glasses dir, id and model reply to the try-on screen. A reply
 * without data leaves every tap inert.
 */
package com.android.maibai.dress;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.dress.DressDetailActivity;
import com.android.maibai.common.dress.ProductDressActivity;
import com.android.maibai.common.dress.util.FileUtil;
import com.android.maibai.product.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DressImageActivity, as the product page's try-on button opens it: the saved heads, deleting them, trying on. */
@RunWith(RobolectricTestRunner.class)
public class HeadGalleryTest {

    /** A getModelInfo reply, as the product page passes it on. */
    static final String MODELS = "{\"status\":0,\"message\":\"\",\"data\":[{\"modelFileUrl\":\"glass-7\"}]}";

    /**
     * The "getModle" extra carries the raw reply JSON unchanged, and id is fixed at 7 so later
     * asserts can check that it is forwarded.
     */
    static Intent tryOn(String getModle) {
        return new Intent(RuntimeEnvironment.getApplication(), DressImageActivity.class)
                .putExtra("id", "7").putExtra("getModle", getModle);
    }

    /** A head model directory holding the frames 0.jpg .. frames-1.jpg. */
    static String head(String name, int frames) throws IOException {
        // Heads live under files/head/<name>, the same parent folder the capture test expects for
        // a newly made head.
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head/" + name);
        dir.mkdirs();
        for (int i = 0; i < frames; i++) {
            // Frames are zero-byte files named by index, enough for the gallery to count and list
            // them.
            new File(dir, i + ".jpg").createNewFile();
        }
        return dir.getAbsolutePath();
    }

    @Test
    public void listsTheHeadsWithFramesAndDeletesOneInEditMode() throws IOException {
        String first = head("1001", 3);
        String second = head("1002", 1);
        // A head with no frames is left out of the list, so three folders give two items.
        head("1003", 0);
        DressImageActivity activity = Robolectric.buildActivity(DressImageActivity.class, tryOn(MODELS)).setup().get();
        GridView grid = activity.findViewById(R.id.recyclerView);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(2, adapter.getCount());
        // As asserted, the three-frame head shows 1.jpg and the one-frame head shows 0.jpg.
        assertEquals(first + "/1.jpg", adapter.getItem(0));
        assertEquals(second + "/0.jpg", adapter.getItem(1));

        activity.findViewById(R.id.ll_right).performClick(); // 编辑
        // In edit mode a tap on a head starts no activity.
        grid.performItemClick(null, 1, 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The delete icon is taken from a row the adapter inflates here rather than from a grid
        // child. Deleting removes the whole head folder and moves the second head up to position
        // 0.
        adapter.getView(0, null, grid).findViewById(R.id.img_delete).performClick();
        assertFalse(new File(first).exists());
        assertEquals(1, adapter.getCount());
        assertEquals(second + "/0.jpg", adapter.getItem(0));
    }

    @Test
    public void theProductPagesTryOnButtonOpensTheGalleryWithTheSampleGirl() {
        TestServer.server();
        // Product 1 offers try-on. The wait needs the button shown after the product loads and the
        // sample girl frames present in the assets girl folder.
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        Ui.until(() -> page.findViewById(R.id.tb_dress) != null && page.findViewById(R.id.tb_dress).getVisibility() == View.VISIBLE
                && new File(FileUtil.getAssetsGirl(), "2.jpg").exists());
        page.findViewById(R.id.tb_dress).performClick();
        Intent gallery = shadowOf(page).getNextStartedActivity();
        assertEquals(DressImageActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("1", gallery.getStringExtra("id"));

        // The intent the product page built is reused as it is, so the test covers what that page
        // really passes.
        DressImageActivity activity = Robolectric.buildActivity(DressImageActivity.class, gallery).setup().get();
        activity.findViewById(R.id.image_girl).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The sample girl's folder is passed as the head, and the model reply fetched for product
        // 1 names glass-1.
        assertEquals(FileUtil.getAssetsGirl(), detail.getStringExtra(DressImageActivity.HEAD_PATH));
        assertTrue(detail.getStringExtra("getModle").contains("glass-1"));
    }

    @Test
    public void aHeadOpensTheTryOnAndTheButtonANewCapture() throws IOException {
        String mine = head("1001", 3);
        DressImageActivity activity = Robolectric.buildActivity(DressImageActivity.class, tryOn(MODELS)).setup().get();
        GridView grid = activity.findViewById(R.id.recyclerView);

        grid.performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(DressDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(mine, detail.getStringExtra(DressImageActivity.HEAD_PATH));
        // GLASS_DIR carries FileUtil's gst path, where the try-on screen looks for glasses files.
        assertEquals(FileUtil.getGstPath(), detail.getStringExtra(DressImageActivity.GLASS_DIR));
        assertEquals("7", detail.getStringExtra("id"));
        assertEquals(MODELS, detail.getStringExtra("getModle"));

        activity.findViewById(R.id.i_dress_tv).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDressActivity.class.getName(), capture.getComponent().getClassName());
        // isDress is 1 when the capture screen is started from this gallery.
        assertEquals(1, capture.getIntExtra("isDress", 0));
        assertEquals("7", capture.getStringExtra("id"));
    }

    @Test
    public void withoutAModelReplyNothingOpens() throws IOException {
        head("1001", 3);
        // A status of 1 with no data is the failed model reply.
        DressImageActivity activity = Robolectric.buildActivity(DressImageActivity.class,
                tryOn("{\"status\":1,\"message\":\"\"}")).setup().get();
        ((GridView) activity.findViewById(R.id.recyclerView)).performItemClick(null, 0, 0);
        activity.findViewById(R.id.i_dress_tv).performClick();
        // Neither the head tap nor the capture button starts anything, because there are no models
        // to pass on.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The sample girl keeps its click listener even without a model reply.
        assertTrue(activity.findViewById(R.id.image_girl).hasOnClickListeners());
    }
}
