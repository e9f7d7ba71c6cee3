/*
 * Checks the start-up flow under Robolectric against the stub server. The first test follows the
 * splash guide to its last page and checks that the start button opens MainActivity and finishes
 * the splash. The second checks that a "fragment" extra selects the tab, both at launch and
 * through onNewIntent. The third checks that recreating MainActivity leaves exactly one visible
 * fragment for the restored tab.
 */
package com.android.maibai;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void guideTurnsToTheLastPageAndStartOpensTheMainScreen() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        Button start = splash.findViewById(R.id.btn_startMainPage);
        // The start button is hidden until the guide reaches its last page.
        assertTrue(start.getVisibility() != View.VISIBLE);

        // The guide turns a page every two seconds; the button shows on the fourth.
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, start.getVisibility());

        start.performClick();
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // Only the target class of the started intent is checked; its extras are not.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theFragmentExtraPicksTheTab() {
        // The stub server runs before MainActivity is built.
        TestServer.server();
        Intent intent = new Intent().putExtra("fragment", 3);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_main_tab);
        // The checked button's position in the group has to be 3, which relies on the tab buttons
        // being direct children of the group in tab order.
        assertEquals(3, tabs.indexOfChild(tabs.findViewById(tabs.getCheckedRadioButtonId())));
        assertEquals(3, main.getCurrentTab());

        // onNewIntent switches the tab of the running activity without recreating it.
        main.onNewIntent(new Intent().putExtra("fragment", 1));
        assertEquals(1, main.getCurrentTab());
        assertNotNull(main);
    }

    /** Recreated, as after a rotation: the restored tab is there once and shown. */
    @Test
    public void aRecreatedMainScreenHoldsItsTabOnce() {
        TestServer.server();
        // recreate tears the activity down and rebuilds it from saved state, as a rotation would.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("fragment", 3)).setup();
        controller.recreate();
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            // Tab fragments are tagged with their index as a string, so exactly one "3" means the
            // restored fragment was not added a second time.
            if ("3".equals(fragment.getTag())) {
                tabs.add(fragment);
            }
        }
        assertEquals(1, tabs.size());
        assertTrue(tabs.get(0).isVisible());
    }
}
