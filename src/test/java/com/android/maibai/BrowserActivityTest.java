/*
 * Opens BrowserActivity with user 1 on a page of the stub server and checks the title, the
 * progress bar, and the loaded URL. It then simulates a second page in the WebView's history and
 * checks that the left back control steps back once before it finishes the activity.
 */
package com.android.maibai;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    /** The guides open their pages with "user" 1: BrowserFragmentMy, with its progress bar. */
    @Test
    public void userOneShowsBrowserFragmentMyAndBackWalksThePageHistory() {
        // The URL points at the stub server's port, so the page load stays local.
        String url = "http://127.0.0.1:" + TestServer.server().port() + "/m/guide.html";
        Intent intent = new Intent().putExtra("title", "用户指南").putExtra("user", 1).putExtra("url", url);
        BrowserActivity page = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertNotNull(page.findViewById(R.id.progressBar));
        assertEquals("用户指南", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The shadow WebView records no history by itself, so both entries are pushed by hand. The
        // client is also told about the "#2" navigation, just as a real link click would.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "#2");
        shadowOf(web).pushEntryToHistory(url + "#2");

        // With two history entries, the first back click returns to url and the activity keeps
        // running.
        page.findViewById(R.id.rl_left).performClick();
        assertEquals(url, web.getUrl());
        assertFalse(page.isFinishing());
        // With no history left, the second back click finishes the activity.
        page.findViewById(R.id.rl_left).performClick();
        assertTrue(page.isFinishing());
    }
}
