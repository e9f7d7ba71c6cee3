package com.android.maibai.my;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.TestServer;
import com.android.maibai.Ui;
import com.android.maibai.common.Action;
import com.android.maibai.common.beans.UserInfo;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/** Small helpers of the My-tab tests: a signed-in user, toasts, dialogs. */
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
        Ui.until(() -> done[0]);
    }

    static void waitForToast(String text) {
        Ui.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Presses the OK button of the AppAlertDialog showing now. */
    static void confirmAppAlert() {
        Ui.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_position));
    }

    /** Taps the row named so in the region picker (AddAddressWindow) once its list shows it. */
    static void pickRegion(PopupWindow window, String name) {
        RecyclerView list = window.getContentView().findViewById(R.id.listview);
        Ui.until(() -> {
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
