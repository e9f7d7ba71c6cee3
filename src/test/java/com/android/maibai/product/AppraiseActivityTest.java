/*
 * Drives the review screen end to end against the test server. A shopper orders product 3 and pays
 * for it, and the first product line of the first listed order is handed to AppraiseActivity. A
 * photo is then picked through the album choice of the add-photo dialog, and the review is
 * committed. The test then reads the text and image back from the server's comment list for
 * product 3. Each step depends on server or screen state left by the one before, so the order
 * cannot change.
 */
package com.android.maibai.product;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.MyOrderModel;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.my.Shopper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppraiseActivityTest {

    /** As the order screens open it: a bought product under "Order", its order under "OrderId". */
    @Test
    public void aBoughtProductIsReviewedWithAPhotoFromTheAlbum() throws Exception {
        Shopper me = new Shopper("13800130003");
        JsonObject order = me.order(me.addAddress(), "3", "301");
        // Requesting a prepay id and then confirming payment on the test server settles the order
        // before the order list is read.
        me.call("getPrePayId", "\"payMethod\":2,\"orderNumber\":\"" + order.get("orderNumber").getAsString() + "\"");
        TestServer.server().confirmPayment(order.get("orderNumber").getAsString());
        // Takes page 1 (size 10) of the order list, its first order and that order's first
        // product. The test relies on the order just paid being at index 0.
        JsonObject item = me.call("getOrderList", "\"index\":1,\"size\":10").getAsJsonObject("data")
                .getAsJsonArray("list").get(0).getAsJsonObject().getAsJsonArray("productList").get(0).getAsJsonObject();
        Intent intent = new Intent().putExtra("Order", GsonUtils.getGson().fromJson(item, MyOrderModel.Product.class))
                .putExtra("OrderId", order.get("orderId").getAsString());
        Activity screen = Robolectric.buildActivity(AppraiseActivity.class, intent).setup().get();

        RecyclerView grid = screen.findViewById(R.id.gridView);
        // The grid starts with one cell, the add-photo cell, so the click below needs exactly one
        // child to be laid out.
        Ui.until(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick(); // the "add a photo" cell
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // 相册
        // Choosing the album starts a document picker for a result. The captured intent is what
        // the screen is answered with below.
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, album.getAction());
        // A real file on disk gives the returned file Uri something to read; its three bytes only
        // need to exist.
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // After the result the adapter holds the picked photo plus the add cell, so its count goes
        // from 1 to 2.
        Ui.until(() -> grid.getAdapter().getItemCount() == 2);

        ((EditText) screen.findViewById(R.id.et_appraise)).setText("戴着很舒服");
        screen.findViewById(R.id.btn_commit).performClick();
        // Commit finishes the screen only after it has sent the review, so waiting for isFinishing
        // orders the server check after it.
        Ui.until(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Reads page 1 of product 3's comments with type 1. The review just sent is expected at
        // index 0.
        JsonObject review = TestServer.post("commentList", "{\"id\":\"3\",\"type\":1,\"index\":1,\"size\":20}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("戴着很舒服", review.get("content").getAsString());
        // An image path containing upload/ shows the photo went through the upload and not just
        // the local Uri.
        assertTrue(review.getAsJsonArray("imgList").get(0).getAsString().contains("upload/"));
    }
}
