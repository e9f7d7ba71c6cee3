/*
 * Drives the favourites screen through its three tabs against TestServer, with a new phone signed
 * in for each test. setUp keeps the login token, and like() records likes straight on the server
 * before the screen opens. open() must run before page() or list(), since both read the activity
 * it builds. list() returns once a RecyclerView holds an exact row count, and deleteFirst()
 * removes the first row through its long-press dialog, so each test opens a row and then deletes
 * one.
 */
package com.android.maibai.favor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.android.maibai.BrowserActivity;
import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.product.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的喜欢 (MyFavorActivity), as the My tab opens it: liked products, liked specials, my uploaded glasses. */
@RunWith(RobolectricTestRunner.class)
public class MyFavorTest {

    /**
     * Set by open() and null until a test calls it.
     */
    private MyFavorActivity activity;
    /**
     * The login token from setUp, which goes into the JSON bodies of like() and the server
     * queries.
     */
    private String token;

    @Before
    public void setUp() {
        TestServer.server();
        Ui.freshProcess();
        token = TestServer.login(Ui.newPhone());
    }

    private void like(int type, String id) {
        // The JSON is built by concatenation, so token and id must contain no quote characters.
        // type goes in unquoted as a number, 0 for products and 1 for specials in these tests.
        TestServer.post("addLike", "{\"token\":\"" + token + "\",\"type\":" + type + ",\"id\":\"" + id + "\"}");
    }

    private <T extends Fragment> T page(Class<T> type) {
        // Returns the first attached fragment of the class, or null when the tab has not added
        // one. Callers use the result at once, so a missing page fails with a
        // NullPointerException.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private void open(int tab) {
        // setup() takes the activity through create, start and resume, so the tab group exists
        // before the click.
        activity = Robolectric.buildActivity(MyFavorActivity.class).setup().get();
        // The tab is the radio group's child index: 0 for products, 1 for specials, 2 for uploaded
        // glasses.
        Ui.click(((android.widget.RadioGroup) activity.findViewById(R.id.rg_favor_tab)).getChildAt(tab));
    }

    private RecyclerView list(RecyclerView list, int items) {
        // The condition needs both an adapter and exactly that many items, so it stays unmet while
        // the list is still loading or while it holds one row too many.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == items);
        // Runs the main-looper tasks due within the next 100 ms, so the rows are bound before
        // callers read getChildAt.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list;
    }

    /** Long-presses the first row and confirms the delete dialog (确定). */
    private void deleteFirst(RecyclerView list) {
        list.getChildAt(0).performLongClick();
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.tv_position);
        Ui.answered("deleteLike", () -> Ui.click(ok));
    }

    @Test
    public void likedProductsOpenTheProductAndAreUnliked() {
        like(0, "1");
        like(0, "2");
        open(0);
        RecyclerView products = list(page(FavorProductFragment.class).recyclerView, 2);
        Ui.click(products.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first row is the later like, id 2, so the list puts the newest like on top.
        assertEquals("2", next.getStringExtra("id"));
        deleteFirst(products);
        list(products, 1);
        // After one of the two likes is deleted, the server list holds one entry, and 1 - 1 gives
        // the expected 0.
        assertEquals(0, TestServer.post("getMyLikeProduct", "{\"token\":\"" + token + "\"}").getAsJsonObject("data")
                .getAsJsonArray("list").size() - 1);
    }

    @Test
    public void likedSpecialsOpenInTheBrowserAndAreUnliked() {
        like(1, "1");
        like(1, "2");
        open(1);
        RecyclerView specials = list(page(FavorSpecialFragment.class).recyclerView, 2);
        Ui.click(specials.getChildAt(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), next.getComponent().getClassName());
        // Only the end of the URL is fixed, so any base URL passes; 2.html confirms the newer
        // special is on top.
        assertTrue(next.getStringExtra("url").endsWith("m/vision/2.html"));
        deleteFirst(specials);
        list(specials, 1);
    }

    @Test
    public void eightPhotosAreUploadedAsOneGlassRecordThatCanBeDeleted() throws Exception {
        open(2);
        FavorGlassFragment glass = page(FavorGlassFragment.class);
        // A new user has no uploads, so the tab first shows its empty layout.
        Ui.until(() -> glass.emptyLayout.getVisibility() == View.VISIBLE);
        Ui.click(activity.findViewById(R.id.btn_upload_glass));
        assertEquals(View.VISIBLE, glass.uploadLayout.getVisibility());

        GridView photos = glass.uploadGridView;
        ShadowActivity shadow = shadowOf(activity);
        for (int i = 0; i < 8; i++) {
            // After n photos the grid holds n + 1 cells, so count - 1 always lands on the add
            // cell; for example, index 3 after three photos.
            photos.performItemClick(null, photos.getCount() - 1, 0);   // the "add" cell
            android.support.v7.app.AlertDialog pick = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
            pick.getListView().performItemClick(null, 1, 1);        // 相册
            File photo = File.createTempFile("glass", ".jpg");
            // The third byte is the loop index, so the eight files all differ.
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) i});
            // The album pick started an activity for result, and its intent is answered with
            // RESULT_OK and the photo's file URI, as a gallery would answer it.
            Intent album = shadow.getNextStartedActivityForResult().intent;
            shadow.receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
        assertEquals(9, photos.getCount());                           // eight photos and the "add" cell
        // Spinner item 1 is the type the record later shows as 太阳镜.
        glass.spCardType.setSelection(1);
        // Idling lets the posted selection callback run before the form is sent.
        ShadowLooper.idleMainLooper();
        glass.etDegreesNumber.setText("近视300度");
        Ui.click(activity.findViewById(R.id.btn_confirm));
        // The record list is read only once the upload call has reached the server and the
        // fragment has switched back to its main layout.
        Ui.until(() -> Ui.count("uploadMyLikeGlass") > 0 && glass.mainLayout.getVisibility() == View.VISIBLE);

        RecyclerView records = list(glass.listLayout, 1);
        View record = records.getChildAt(0);
        assertEquals("类型: 太阳镜", ((TextView) record.findViewById(R.id.tv_glass_type)).getText().toString());
        assertEquals("备注: 近视300度", ((TextView) record.findViewById(R.id.tv_glass_number)).getText().toString());
        // All eight photos end up in the image grid of the one record.
        assertEquals(8, ((GridView) record.findViewById(R.id.image_list)).getAdapter().getCount());

        deleteFirst(records);
        // Deleting the only record brings the empty layout back.
        Ui.until(() -> glass.emptyLayout.getVisibility() == View.VISIBLE);
    }
}
