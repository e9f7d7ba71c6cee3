/*
 * Runs the search screen under Robolectric against the test server and checks two flows. In the
 * first, a typed keyword or a tapped hot tag starts a result screen with the matching extra, that
 * list shows the expected product, and tapping the product opens its detail page. In the second,
 * the search history kept in shared preferences under "search_history" holds the newest entries
 * first, moves a repeated keyword to the front, keeps ten entries and empties on clear. Each test
 * begins from openSearch, which builds a fresh SearchActivity and requires three hot tags to be
 * present.
 */
package com.android.maibai.product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.SearchActivity;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.SharedPreferencesManager;
import com.android.maibai.common.beans.ProductModel;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;
import com.android.maibai.product.adapter.ProductListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Built anew for each test; shadowOf(search) records every activity it asks to start.
     */
    private SearchActivity search;

    @Before
    public void openSearch() {
        TestServer.server();
        Ui.enableClicks();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Both tests read or tap children of tags_hot_search, so the hot tags must have loaded and
        // become three child views before any test body runs.
        Ui.until(() -> ((ViewGroup) search.findViewById(R.id.tags_hot_search)).getChildCount() == 3);
    }

    private static String history() {
        // History is one stored string, each keyword followed by "///", newest first; the default
        // matches what the clear test expects.
        return SharedPreferencesManager.getInstance().getString("search_history", "");
    }

    private static MBRecyclerView results(Intent intent) {
        // Robolectric only records a started intent and does not launch it, so the result screen
        // is built by hand from that intent.
        SearchResultActivity page = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        return page.findViewById(R.id.rv_product_list);
    }

    private static String first(MBRecyclerView list) {
        // Reads the adapter's data rather than the row views, so the check works before rows are
        // laid out.
        return ((ProductModel) ((ProductListAdapter) list.getAdapter()).getDatas().get(0)).getName();
    }

    @Test
    public void typedWordsAndHotTagsOpenTheirResults() {
        ((EditText) search.findViewById(R.id.et_search)).setText("黑框");
        search.findViewById(R.id.tv_search).performClick();
        // A typed word travels in the "keyword" extra, while a hot tag below sends its id in
        // "keywordid".
        Intent typed = shadowOf(search).getNextStartedActivity();
        assertEquals("黑框", typed.getStringExtra("keyword"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_history).getVisibility());
        // One search leaves one entry, still followed by the separator.
        assertEquals("黑框///", history());
        MBRecyclerView list = results(typed);
        Ui.until(() -> list.getAdapter().getItemCount() == 1 && "经典黑框光学镜架".equals(first(list)));

        ViewGroup hot = search.findViewById(R.id.tags_hot_search);
        assertEquals("钛架", ((TextView) hot.getChildAt(1)).getText().toString());
        hot.getChildAt(1).performClick();
        Intent tag = shadowOf(search).getNextStartedActivity();
        assertEquals("2", tag.getStringExtra("keywordid"));
        MBRecyclerView tagged = results(tag);
        Ui.until(() -> tagged.getAdapter().getItemCount() == 1 && "超轻钛架近视镜".equals(first(tagged)));
        // The item count comes from the adapter, but the click needs a laid-out row view, so this
        // second condition is needed.
        Ui.until(() -> tagged.getChildCount() == 1);
        tagged.getChildAt(0).performClick();
        // The detail page is started by the result activity, not the search screen, so its shadow
        // is the one to read.
        Intent page = shadowOf((SearchResultActivity) tagged.getContext()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("2", page.getStringExtra("id"));
    }

    @Test
    public void historyKeepsTheTenNewestFirstAndClears() {
        // The bound is inclusive, giving eleven searches, k0 through k10.
        for (int i = 0; i <= 10; i++) {
            search.searchContent("k" + i);
        }
        // Eleven searches against a cap of ten: k0, the oldest, is dropped and k10 leads.
        assertEquals("k10///k9///k8///k7///k6///k5///k4///k3///k2///k1///", history());
        search.searchContent("k5");
        // Searching k5 again moves it to the front instead of adding a duplicate, so the count
        // stays ten.
        assertEquals("k5///k10///k9///k8///k7///k6///k4///k3///k2///k1///", history());
        assertEquals(10, ((ViewGroup) search.findViewById(R.id.tags_history)).getChildCount());

        search.findViewById(R.id.iv_history_clear).performClick();
        assertEquals("", history());
        // Clearing empties the stored history and also hides the whole history block.
        assertEquals(View.GONE, search.findViewById(R.id.rl_history).getVisibility());
    }
}
