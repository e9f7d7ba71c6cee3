/*
 * Tests the product tab of MainActivity, opened with the fragment extra 1. It covers the type
 * filter, the sort buttons, paging and the empty view's retry. names reads the adapter's data in
 * order, so the tests compare orders of product names. @Before waits until the first type's three
 * products are in the adapter and laid out, then settles, so every test starts from that list.
 */
package com.android.maibai.product;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.SearchActivity;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.ProductModel;
import com.android.maibai.common.view.widget.EmptyView;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;
import com.android.maibai.product.adapter.ProductListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    private MainActivity main;
    private MBRecyclerView list;

    @Before
    public void openTheProductTab() {
        TestServer.server();
        Ui.enableClicks();
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", 1)).setup().get();
        list = main.findViewById(R.id.rv_product_list);
        // Both the data count and the laid-out children must reach 3 before clicks can hit rows.
        Ui.until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        Ui.settle();
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // The adapter's data are read in place, so the list follows the order the last request
        // returned.
        for (Object product : ((ProductListAdapter) list.getAdapter()).getDatas()) {
            names.add(((ProductModel) product).getName());
        }
        return names;
    }

    @Test
    public void typesAndProductsShowAndAProductOpensItsPage() {
        RadioGroup types = main.findViewById(R.id.rg_glass_type);
        assertEquals("光学眼镜", ((RadioButton) types.getChildAt(0)).getText().toString());
        types.getChildAt(1).performClick();
        // The second type lists one product, and clicking its row opens product 4's page.
        Ui.until(() -> names().equals(Arrays.asList("偏光太阳镜")) && list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("4", page.getStringExtra("id"));
        main.findViewById(R.id.rl_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondTapOnASortFlipsItsDirection() {
        main.findViewById(R.id.rb_price).performClick();
        // The first tap on price sorts one way, and the second reverses that order.
        Ui.until(() -> names().equals(Arrays.asList("复古圆框镜架", "经典黑框光学镜架", "超轻钛架近视镜")));
        main.findViewById(R.id.rb_price).performClick();
        Ui.until(() -> names().equals(Arrays.asList("超轻钛架近视镜", "经典黑框光学镜架", "复古圆框镜架")));
        main.findViewById(R.id.rb_sales).performClick();
        // Sales applies its own order to the same three products.
        Ui.until(() -> names().equals(Arrays.asList("复古圆框镜架", "超轻钛架近视镜", "经典黑框光学镜架")));
        // Back on price: the direction it was left in, not flipped again.
        main.findViewById(R.id.rb_price).performClick();
        Ui.until(() -> names().equals(Arrays.asList("超轻钛架近视镜", "经典黑框光学镜架", "复古圆框镜架")));
    }

    @Test
    public void pagingStopsAtTheLastPageAndTheEmptyViewRetries() {
        int sent = Ui.count("productList");
        ((ProductFragment) main.getSupportFragmentManager().findFragmentByTag("1")).onScrollToBottom();
        // A type with no products: its one request is the only one sent, and the empty view shows.
        ((RadioGroup) main.findViewById(R.id.rg_glass_type)).getChildAt(2).performClick();
        ViewGroup parent = (ViewGroup) list.getParent();
        // The empty view is inserted right after the list in the same parent while the list is
        // hidden.
        Ui.until(() -> list.getVisibility() == View.GONE && parent.getChildAt(parent.indexOfChild(list) + 1) instanceof EmptyView);
        // Only the type change's request is counted, which shows the scroll sent none.
        assertEquals(sent + 1, Ui.count("productList"));

        EmptyView empty = (EmptyView) parent.getChildAt(parent.indexOfChild(list) + 1);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Clicking the empty view retries the load, which sends exactly one more request.
        empty.findViewById(R.id.click_view).performClick();
        Ui.until(() -> Ui.count("productList") == sent + 2);
    }
}
