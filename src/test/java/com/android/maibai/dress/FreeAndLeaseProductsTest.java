/*
 * Drives the free-product and lease-product screens under Robolectric against the test server. It
 * checks that each tappable product view starts ProductDetailActivity with the expected product
 * id. The opened helper pops the next started intent, asserts its target and returns its "id"
 * extra, so every click is read by its own opened call before the next click.
 */
package com.android.maibai.dress;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.product.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** FreeProductActivity (from the map's 免费领取, logged in) and LeaseProductActivity (which nothing opens). */
@RunWith(RobolectricTestRunner.class)
public class FreeAndLeaseProductsTest {

    private static String opened(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // If the click started nothing, the popped intent is null and this line throws instead of
        // failing an assertion.
        assertEquals(ProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("id");
    }

    @Test
    public void theFreeProductsAndTheFeaturedOneOpenTheirPages() {
        TestServer.server();
        // A login is made before the screen is built, because the map opens this screen only for a
        // logged-in user.
        TestServer.login("13800000012");
        FreeProductActivity activity = Robolectric.buildActivity(FreeProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FreeProductActivity.class)).setup().get();
        GridView grid = activity.findViewById(R.id.recyclerView);
        ImageView featured = activity.findViewById(R.id.iv_startProduct);
        // Waits for both the grid's single item and the featured image, since both arrive from the
        // server after setup and a click before that finds no data.
        Ui.until(() -> grid.getAdapter().getCount() == 1 && featured.getDrawable() != null);

        grid.performItemClick(null, 0, 0);
        // Grid position 0 and the featured product both resolve to id 5 on the test server, so the
        // same id is expected twice.
        assertEquals("5", opened(activity));
        activity.findViewById(R.id.rl_startProduct).performClick();
        assertEquals("5", opened(activity));
    }

    @Test
    public void theLeaseBannerRankingAndGridOpenTheirProducts() {
        TestServer.server();
        LeaseProductActivity activity = Robolectric.buildActivity(LeaseProductActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LeaseProductActivity.class)).setup().get();
        RecyclerView ranking = activity.findViewById(R.id.rv_lease_ranking);
        GridView grid = activity.findViewById(R.id.gv_lease_product);
        ImageView banner = activity.findViewById(R.id.iv_banner);
        // The banner's image comes from the shop's server, like every other image.
        Ui.until(() -> ranking.getChildCount() == 2 && grid.getAdapter() != null && banner.getDrawable() != null);
        // The size is checked only after the wait, because an adapter being present does not mean
        // its rows have arrived.
        assertEquals(2, grid.getAdapter().getCount());

        Ui.click(banner);
        String bannerId = opened(activity);
        ranking.getChildAt(1).performClick();
        String second = opened(activity);
        // Grid position 1 must open the same product as ranking row 1, which shows that both lists
        // are in the same order.
        grid.performItemClick(null, 1, 1);
        assertEquals(second, opened(activity));
        // The test does not fix the banner's product, which is either 6 or 7; the second ranking
        // row must be the other of the two.
        assertEquals(bannerId.equals("6") ? "7" : "6", second);
    }
}
