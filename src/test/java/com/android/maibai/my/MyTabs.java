package com.android.maibai.my;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.common.Action;
import com.android.maibai.common.beans.UserInfo;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.function.BooleanSupplier;

/** Small helpers of the My-tab tests: a signed-in user, waiting for replies, toasts, dialogs. */
final class MyTabs {

    private static final Random RANDOM = new Random();

    /** A new phone signed in on the stubs server, its user loaded into UserInfo. */
    static String signIn() {
        String phone = "139" + (10000000 + RANDOM.nextInt(90000000));
        TestServer.login(phone);
        reloadUser();
        return phone;
    }

    static void reloadUser() {
        final boolean[] done = {false};
        UserInfo.getUserInfo(new Action<UserInfo>() {
            @Override
            public void call(UserInfo userInfo) {
                done[0] = true;
            }
        });
        waitUntil(() -> done[0]);
    }

    /** Idles the main looper until the condition holds, at most five seconds. */
    static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Presses the OK button of the AppAlertDialog showing now. */
    static void confirmAppAlert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View ok = dialog.findViewById(R.id.tv_position);
        ok.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the row named so in the region picker (AddAddressWindow) once its list shows it. */
    static void pickRegion(PopupWindow window, String name) {
        RecyclerView list = window.getContentView().findViewById(R.id.listview);
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (name.contentEquals(((TextView) row.findViewById(R.id.tv_name)).getText())) {
                    row.performClick();
                    return true;
                }
            }
            return false;
        });
    }

    /** A small picture file, as the album hands one back. */
    static File picture(Activity activity) throws IOException {
        File file = new File(activity.getCacheDir(), "picked.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private MyTabs() {
    }
}
