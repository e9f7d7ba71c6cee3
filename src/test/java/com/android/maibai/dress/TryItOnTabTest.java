/*
 * Opens MainActivity on tab 0 with a fixed device location and drives the try-on tab. It covers
 * the map's place markers per category, the bottom bar for a tapped place, distance formatting,
 * the free button's login gate, the tab and pager sync, the free list and search. Each test starts
 * from openTheTab, which resets the test server, logs out and sets the location before building
 * the screen. map() digs the map fragment out of two nested child fragment managers.
 */
package com.android.maibai.dress;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.SearchActivity;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.login.RegistAndLoginActivity;
import com.android.maibai.product.ProductDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 0 试戴 as the main screen opens it: the map of places near the device and the free products. */
@RunWith(RobolectricTestRunner.class)
public class TryItOnTabTest {

    /**
     * Kept so tests can pause and resume the screen, as if the user had left it and come back.
     */
    private ActivityController<MainActivity> screen;
    private MainActivity main;
    private TryItOnFragment tab;

    @Before
    public void openTheTab() {
        TestServer.server();
        // Logging out first means the free button always starts at its logged-out behaviour.
        UserInfo.clearInfo();
        Poll.locateAt(39.915, 116.404);
        screen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", 0)).setup();
        main = screen.get();
        // Main tabs are tagged by their index, so "0" finds the try-on tab.
        tab = (TryItOnFragment) main.getSupportFragmentManager().findFragmentByTag("0");
    }

    private DressMapFragment map() {
        // The map fragment sits under the tab's first child fragment, tagged with
        // MakeAnAppointmentFragment's map tag.
        return (DressMapFragment) tab.getChildFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag(MakeAnAppointmentFragment.DressMapFragmentTag);
    }

    private static List<String> titles(AMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers()) {
            // Each marker's title holds the place's address, which the tests compare.
            titles.add(marker.getOptions().getTitle());
        }
        return titles;
    }

    @Test
    public void theMapShowsThePlacesOfEachTypeNearTheDevice() {
        DressMapFragment fragment = map();
        AMap map = fragment.mMapView.getMap();
        // The default category gives two markers from the test server near this location.
        Ui.until(() -> map.getMarkers().size() == 2);
        assertEquals("北京市东城区王府井大街 1 号", titles(map).get(0));

        fragment.getView().findViewById(R.id.rb_ophthalmology_center).performClick();
        Ui.until(() -> titles(map).equals(java.util.Collections.singletonList("北京市东城区东四北大街 3 号")));
        // The remark layout is hidden for eye centres and shown for optometrists.
        assertEquals(View.GONE, fragment.remarkLayout.getVisibility());

        fragment.getView().findViewById(R.id.rb_optometrist).performClick();
        Ui.until(() -> titles(map).equals(java.util.Collections.singletonList("北京市朝阳区建国路 4 号")));
        assertEquals(View.VISIBLE, fragment.remarkLayout.getVisibility());
    }

    @Test
    public void aTappedPlaceShowsItsNameAddressDistanceAndPhone() {
        DressMapFragment fragment = map();
        AMap map = fragment.mMapView.getMap();
        Ui.until(() -> map.getMarkers().size() == 2);

        // The first marker's place is 600 m from the device, so its distance reads in metres, and
        // it has a phone number that the phone view dials.
        map.performMarkerClick(map.getMarkers().get(0));
        assertEquals(View.VISIBLE, fragment.rlBottomBar.getVisibility());
        assertEquals("麦拜眼镜王府井店", fragment.tvName.getText().toString());
        assertEquals("北京市东城区王府井大街 1 号", fragment.tvAddress.getText().toString());
        assertEquals("距您600米", fragment.tvDistance.getText().toString());
        fragment.tvPhone.performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals("tel:010-60000001", dial.getDataString());

        // A tap on the map away from any marker closes the bottom bar.
        map.performMapClick(new LatLng(39.9, 116.4));
        assertEquals(View.GONE, fragment.rlBottomBar.getVisibility());

        fragment.getView().findViewById(R.id.rb_optometrist).performClick();
        Ui.until(() -> map.getMarkers().size() == 1);
        map.performMarkerClick(map.getMarkers().get(0));
        assertEquals("距您4.8公里", fragment.tvDistance.getText().toString());
        // The optometrist place has no phone, so the phone view is hidden and its distance reads
        // in kilometres.
        assertEquals(View.GONE, fragment.tvPhone.getVisibility());
    }

    /** Back on the screen with no fix to be had: a tap measures from the last fix, and a chosen category waits for the next. */
    @Test
    public void backWithoutAFixATapStillMeasuresAndTheChosenCategoryLoadsWithTheNextFix() {
        DressMapFragment fragment = map();
        AMap map = fragment.mMapView.getMap();
        Ui.until(() -> map.getMarkers().size() == 2);
        // Clearing the last known location means the resumed screen gets no fresh fix.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        screen.pause().resume();

        map.performMarkerClick(map.getMarkers().get(0));
        // The distance still reads 600 m, measured from the fix taken before the pause.
        assertEquals("距您600米", fragment.tvDistance.getText().toString());
        fragment.getView().findViewById(R.id.rb_optometrist).performClick();
        // A category chosen without a fix loads only after a location is set again and the screen
        // resumes.
        Poll.locateAt(39.915, 116.404);
        screen.pause().resume();
        Ui.until(() -> titles(map).equals(java.util.Collections.singletonList("北京市朝阳区建国路 4 号")));
    }

    @Test
    public void distancesReadInMetresOrKilometres() {
        DressMapFragment fragment = map();
        // As asserted: 12999 m shows whole kilometres (12), while 10000 keeps a decimal (10.0).
        // 1549 gives 1.5 km and 1000 stays 1000 m. 149 falls to 100 m and 59 to 50 m, and 3 m
        // shows as 10 m.
        assertEquals("12公里", fragment.getFriendlyLength(12999));
        assertEquals("10.0公里", fragment.getFriendlyLength(10000));
        assertEquals("1.5公里", fragment.getFriendlyLength(1549));
        assertEquals("1000米", fragment.getFriendlyLength(1000));
        assertEquals("100米", fragment.getFriendlyLength(149));
        assertEquals("50米", fragment.getFriendlyLength(59));
        assertEquals("10米", fragment.getFriendlyLength(3));
    }

    @Test
    public void freeProductsNeedALogin() {
        // Logged out, the free button starts the login screen.
        Ui.click(map().getView().findViewById(R.id.btn_free_get));
        assertEquals(RegistAndLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // After a login on the test server the same button opens the free products.
        TestServer.login("13800000011");
        Ui.click(map().getView().findViewById(R.id.btn_free_get));
        assertEquals(FreeProductActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTabsFollowThePagerTheFreePageListsAndSearchOpens() {
        RadioGroup tabs = tab.mTabGrouop;
        assertEquals(R.id.rb_tryon_appointment, tabs.getCheckedRadioButtonId());
        // Buttons and pager stay in step both ways: checking a button moves the pager, and paging
        // checks the matching button.
        tabs.findViewById(R.id.rb_tryon_free).performClick();
        assertEquals(1, tab.mViewPager.getCurrentItem());
        tab.mViewPager.setCurrentItem(0);
        assertEquals(R.id.rb_tryon_appointment, tabs.getCheckedRadioButtonId());
        tab.mViewPager.setCurrentItem(1);
        assertEquals(R.id.rb_tryon_free, tabs.getCheckedRadioButtonId());

        RecyclerView list = tab.getView().findViewById(R.id.rv_freeList);
        // The free list holds three products from the test server, and row 1's price is shown per
        // month.
        Ui.until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        assertEquals("¥ 9.90/月", ((TextView) list.getChildAt(1).findViewById(R.id.tv_price)).getText().toString());
        list.getChildAt(0).performClick();
        Intent product = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("5", product.getStringExtra("id"));

        tab.mTopBar.findViewById(R.id.ll_right).performClick();
        // Search is started for a result, so it is read from the for-result queue rather than the
        // plain one.
        Intent search = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The top bar's left icon is not shown on this tab.
        assertTrue(tab.mTopBar.findViewById(R.id.iv_left).getVisibility() != View.VISIBLE);
    }
}
