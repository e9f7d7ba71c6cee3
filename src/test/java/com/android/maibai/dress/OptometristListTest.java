/*
 * Puts the optometrist list fragment over MainActivity's content view and fixes the device
 * location at the test server's eye centre. It waits for the server's two optometrists to be bound
 * and laid out. It checks the first row's name, title and zero distance, and that tapping the
 * second row starts a dial intent with that optometrist's number.
 */
package com.android.maibai.dress;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * MakeAnAppointmentListFragment: nothing in the app shows it, so it is put on the main screen
 * here. The optometrists near the device, nearest first; a tap dials one.
 */
@RunWith(RobolectricTestRunner.class)
public class OptometristListTest {

    @Test
    public void listsTheOptometristsNearTheDeviceAndATapDialsOne() {
        TestServer.server();
        // Placing the device at the centre itself makes the nearest optometrist's distance round
        // to 0.0 km.
        Poll.locateAt(39.931, 116.417); // at the eye centre
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its list view exists for the lookup below.
        main.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MakeAnAppointmentListFragment()).commitNow();
        RecyclerView list = main.findViewById(R.id.rv_list_view);
        // The wait covers both the item count and the child count, because rows are read by child
        // index.
        Ui.until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        TextView name = list.getChildAt(0).findViewById(R.id.tv_name);
        assertEquals("李强", name.getText().toString());
        assertEquals("高级视光师", ((TextView) list.getChildAt(0).findViewById(R.id.tv_attestation)).getText().toString());
        assertEquals("距离您0.0公里", ((TextView) list.getChildAt(0).findViewById(R.id.tv_distance)).getText().toString());

        list.getChildAt(1).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        // ACTION_DIAL only fills in the dialer and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }
}
