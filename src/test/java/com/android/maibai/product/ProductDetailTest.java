/*
 * Tests product page 1 and the review list screen against the test server. It covers the header,
 * tags, services, first review and detail web view; review tabs and paging; liking with and
 * without a login; navigation from the bottom bar and the menu; and how reviewer names are masked.
 * @Before starts the server, enables clicks and clears the cached user, so every test begins
 * logged out. open builds the page and waits for the product name and the review row. The like
 * test logs in through TestServer.login and opens the page again.
 */
package com.android.maibai.product;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.MoreAppraiseModel;
import com.android.maibai.common.beans.ProductDetailModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.event.LikeEvent;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.login.RegistAndLoginActivity;
import com.android.maibai.my.Shopper;
import com.android.maibai.product.adapter.MoreAppraiseAdapter;
import com.android.maibai.product.adapter.ProductAppraiseViewHolder;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screen is tall enough here for the three rows of the page to be laid out at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProductDetailTest {

    private ProductDetailActivity page;

    @Before
    public void server() {
        TestServer.server();
        Ui.enableClicks();
        UserInfo.clearInfo();
    }

    private void open() {
        page = Robolectric.buildActivity(ProductDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        // tv_appraise_counts is absent until the review row is built, so the wait covers both the
        // product data and that row.
        Ui.until(() -> "经典黑框光学镜架".equals(text(R.id.tv_name)) && page.findViewById(R.id.tv_appraise_counts) != null);
    }

    private String text(int id) {
        View view = page.findViewById(id);
        // Returns null for a missing view, which lets the poll in open run before the review row
        // exists.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Asks the server directly with the user's token. An isLiked value of 1 means liked, so the
     * check does not depend on the heart's looks.
     */
    private static boolean liked(String token) {
        return TestServer.post("productDetail", "{\"id\":\"1\",\"token\":\"" + token + "\"}")
                .getAsJsonObject("data").get("isLiked").getAsInt() == 1;
    }

    @Test
    public void pageShowsTheProductItsFirstReviewAndItsDetail() {
        open();
        assertEquals("199.00", text(R.id.tv_price));
        // The original price carries a ￥ prefix, while the current price has none.
        assertEquals("￥299.00", text(R.id.tv_origin_price));
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_tags)).getChildCount());
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_service)).getChildCount());
        assertEquals("(2)", text(R.id.tv_appraise_counts));
        assertEquals("小林", text(R.id.tv_appraise_name));

        page.findViewById(R.id.rb_tab2).performClick();
        // Idling 300 ms runs the delayed work of the tab switch, so the web view has its data
        // before it is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        WebView detail = page.findViewById(R.id.webview);
        assertTrue(shadowOf(detail).getLastLoadDataWithBaseURL().data.contains("板材镜框"));
    }

    @Test
    public void reviewsListAllOrWithImagesAndStopAtTheLastPage() {
        open();
        page.findViewById(R.id.tv_more_appraise).performClick();
        // The intent from the more-reviews link builds the review screen, so the screen gets
        // whatever extras the page put on it.
        Intent more = shadowOf(page).getNextStartedActivity();
        MoreProductAppraiseActivity reviews = Robolectric.buildActivity(MoreProductAppraiseActivity.class, more).setup().get();
        Ui.until(() -> reviews.recyclerView.getAdapter().getItemCount() == 2);
        assertEquals("全部(2)", reviews.rbAllAppraise.getText().toString());
        reviews.rbHasImage.performClick();
        // The image tab filters to the one review with a picture.
        Ui.until(() -> reviews.recyclerView.getAdapter().getItemCount() == 1);

        int sent = Ui.count("commentList");
        reviews.onScrollToBottom();
        reviews.rbAllAppraise.performClick();
        Ui.until(() -> reviews.recyclerView.getAdapter().getItemCount() == 2);
        // Scrolling on the last page sends no request, and switching tabs sends one, so the count
        // grows by exactly one.
        assertEquals(sent + 1, Ui.count("commentList"));
    }

    /** Product 4 gets 21 reviews without pictures: 有图 is empty and 全部 has a second page. */
    @Test
    public void reviewsShowAgainAfterAnEmptyTabAndANewScreenPagesAllReviews() {
        // A fresh phone means all 21 orders and reviews are this shopper's. Each order is paid
        // before its comment is added.
        Shopper me = new Shopper(Ui.newPhone());
        String address = me.addAddress();
        for (int i = 0; i < 21; i++) {
            JsonObject order = me.order(address, "4", "401");
            me.call("getPrePayId", "\"payMethod\":2,\"orderNumber\":\"" + order.get("orderNumber").getAsString() + "\"");
            TestServer.server().confirmPayment(order.get("orderNumber").getAsString());
            me.call("addComment", "\"orderId\":\"" + order.get("orderId").getAsString() + "\",\"productId\":\"4\",\"comment\":\"好\"");
        }
        Intent more = new Intent().putExtra("id", "4").putExtra("commentCount", "21");
        MoreProductAppraiseActivity first = Robolectric.buildActivity(MoreProductAppraiseActivity.class, more).setup().get();
        // The first page holds 20 reviews, so the 21st needs a second page.
        Ui.until(() -> first.recyclerView.getAdapter().getItemCount() == 20);
        first.rbHasImage.performClick();
        // The image tab has no entries for product 4, so the list is hidden.
        Ui.until(() -> first.recyclerView.getVisibility() == View.GONE);
        first.rbAllAppraise.performClick();
        // Returning to all reviews must show the list again with the full count of 21.
        Ui.until(() -> "全部(21)".equals(first.rbAllAppraise.getText().toString()));
        assertEquals(View.VISIBLE, first.recyclerView.getVisibility());
        first.rbHasImage.performClick();
        Ui.until(() -> first.recyclerView.getVisibility() == View.GONE);
        // A new screen on the same intent checks that paging works from a clean start.
        first.finish();

        MoreProductAppraiseActivity next = Robolectric.buildActivity(MoreProductAppraiseActivity.class, more).setup().get();
        Ui.until(() -> next.recyclerView.getAdapter().getItemCount() == 20);
        next.onScrollToBottom();
        // The scroll loads page 2, adding the 21st review.
        Ui.until(() -> next.recyclerView.getAdapter().getItemCount() == 21);
        assertEquals(View.VISIBLE, next.recyclerView.getVisibility());
    }

    /** Receives the LikeEvent the page posts. */
    public static class Likes {
        final List<Integer> types = Collections.synchronizedList(new ArrayList<Integer>());

        @Subscribe
        public void on(LikeEvent event) {
            types.add(event.getLikeType());
        }
    }

    @Test
    public void theHeartLikesAndUnlikesOnlyWhenLoggedIn() {
        open();
        // Logged out, the heart opens the login screen and does not post a like.
        page.findViewById(R.id.tv_bottom_favor).performClick();
        assertEquals(RegistAndLoginActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        String token = TestServer.login("13900000301");
        Likes likes = new Likes();
        // Registered before the page opens, so the first like event is not missed.
        EventBus.getDefault().register(likes);
        try {
            open();
            page.findViewById(R.id.tv_bottom_favor).performClick();
            Ui.until(() -> likes.types.size() == 1);
            assertTrue(liked(token));
            page.findViewById(R.id.tv_bottom_favor).performClick();
            Ui.until(() -> likes.types.size() == 2);
            assertEquals(false, liked(token));
            // The second click unlikes, and its event carries type 2.
            assertEquals(Integer.valueOf(2), likes.types.get(1));
        } finally {
            // Unregistered in finally so the subscriber does not keep receiving events in later
            // tests.
            EventBus.getDefault().unregister(likes);
        }
    }

    @Test
    public void homeAndMenuOpenTheMainScreenOnTheirTabAndServiceStartsAChat() {
        open();
        page.findViewById(R.id.tv_bottom_client_service).performClick();
        // The service button logs a chat request under the Ntalker tag that names goods_id=1.
        assertTrue(ShadowLog.getLogsForTag("Ntalker").get(0).msg.contains("goods_id=1"));
        // Idling the looper lets the next click through after the one just made.
        ShadowLooper.idleMainLooper();

        page.findViewById(R.id.iv_more).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) menu.getContentView()).getChildAt(2).performClick();
        Intent main = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("fragment", -1));
        assertTrue(page.isFinishing());

        // Reopened because the menu finished the last page.
        open();
        page.findViewById(R.id.iv_home).performClick();
        assertEquals(0, shadowOf(page).getNextStartedActivity().getIntExtra("fragment", -1));
    }

    @Test
    public void reviewerNamesLoseOnlyTheirLastFourCharacters() {
        open();
        View row = page.getLayoutInflater().inflate(R.layout.layout_product_appraise, null);
        // A minimal model with an 11-character name. The last four characters become stars, so
        // 13812341234 shows as 1381234****.
        new ProductAppraiseViewHolder(page, row).bindView(page, GsonUtils.fromJson(
                "{\"comments\":{\"commentCount\":\"1\",\"commentFirst\":{\"userName\":\"13812341234\"}}}", ProductDetailModel.class));
        assertEquals("1381234****", ((TextView) row.findViewById(R.id.tv_appraise_name)).getText().toString());

        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        MoreAppraiseAdapter adapter = new MoreAppraiseAdapter(page);
        adapter.setDatas(Collections.singletonList(GsonUtils.fromJson("{\"userName\":\"13812341234\"}", MoreAppraiseModel.class)));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        // Binding through the adapter checks that the review list masks names the same way as the
        // page's first review.
        adapter.onBindViewHolder((com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder) holder, 0);
        assertEquals("1381234****", ((TextView) holder.itemView.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
