/*
 * Drives the vision tab of MainActivity against the test server. One test switches to the star
 * category, taps the first article, and checks three things: the read count rises by one, a
 * BrowserActivity intent is sent, and the browser's back button first steps back through web
 * history and only then finishes the page. The other checks that the heart sends a logged-out user
 * to the login screen, and that for a logged-in user it toggles isLiked both on the held model and
 * on the server. Each test starts logged out, and start() must be called after any login because
 * it builds a new MainActivity.
 */
package com.android.maibai.vision;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.maibai.BrowserActivity;
import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.VisionListModel;
import com.android.maibai.login.RegistAndLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FieldOfVisionTest {

    private MainActivity main;
    /**
     * Reassigned by every start() call, so item() reads the activity built last.
     */
    private RecyclerView list;

    @Before
    public void openTheVisionTab() {
        TestServer.server();
        // Every test starts logged out; the first heart tap in the like test depends on it.
        UserInfo.clearInfo();
    }

    private void start() {
        // The "fragment" extra, here 2, picks the tab MainActivity opens on.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", 2)).setup().get();
        list = main.findViewById(R.id.rv_vision_list);
        // Tests click getChildAt(0), so an adapter, data and at least one laid-out row are all
        // required.
        Ui.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
    }

    private VisionListModel item(int i) {
        // Returns the very model objects the adapter holds, so later checks see in-place changes
        // to scan and isLiked.
        return (VisionListModel) ((VisionListAdapter) list.getAdapter()).getDatas().get(i);
    }

    @Test
    public void anArticleCountsAReadAndOpensInTheBrowserWithItsHistory() {
        start();
        assertEquals("麦拜品牌故事", item(0).getTitle());
        main.findViewById(R.id.rb_star).performClick();
        // The star button swaps the list contents, seen as the first title changing.
        Ui.until(() -> "明星同款".equals(item(0).getTitle()));

        VisionListModel article = item(0);
        // Captured before the tap; the same object must later report scan + 1, so the count is
        // updated on the held model.
        int scan = article.getScan();
        list.getChildAt(0).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        Ui.until(() -> article.getScan() == scan + 1);

        // The recorded intent is launched by hand, since Robolectric does not start it.
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, browser).setup().get();
        assertEquals("明星同款", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        assertEquals(article.getDetailUrl(), shadowOf(web).getLastLoadedUrl());
        // The WebView engine keeps the history; the shadow is told of each page that loaded.
        shadowOf(web).pushEntryToHistory(article.getDetailUrl());
        // A link followed inside the page is simulated through the client's
        // shouldOverrideUrlLoading; the last loaded URL shows the client loads it in the same
        // WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, article.getDetailUrl() + "#more");
        assertEquals(article.getDetailUrl() + "#more", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(article.getDetailUrl() + "#more");
        // With two history entries, the first back tap returns to the article URL and keeps the
        // page open; the second, with nothing left to go back to, finishes it.
        page.findViewById(R.id.rl_left).performClick();
        assertEquals(article.getDetailUrl(), web.getUrl());
        assertFalse(page.isFinishing());
        page.findViewById(R.id.rl_left).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theHeartLikesAndUnlikesOnlyWhenLoggedIn() {
        start();
        list.getChildAt(0).findViewById(R.id.cb_heart).performClick();
        // Logged out, the heart does not like anything but opens the login screen.
        assertEquals(RegistAndLoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        String token = TestServer.login("13900000201");
        // A new activity is built after login so that the list reflects the logged-in user.
        start();
        VisionListModel article = item(0);
        assertEquals(0, article.getIsLiked());
        list.getChildAt(0).findViewById(R.id.cb_heart).performClick();
        Ui.until(() -> article.getIsLiked() == 1);
        // The server's viewList, type 0, must report the first article as liked too.
        assertEquals(1, TestServer.post("viewList", "{\"token\":\"" + token + "\",\"type\":0}")
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("isLiked").getAsInt());
        // A row must be laid out again before the second tap.
        Ui.until(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.cb_heart).performClick();
        Ui.until(() -> article.getIsLiked() == 0);
    }
}
